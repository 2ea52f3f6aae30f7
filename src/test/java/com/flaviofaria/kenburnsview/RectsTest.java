/*
 * Checks that Rects.getRectRatio rounds to three decimals. 1920/1080 is 1.7777…, and the expected
 * 1.778 is compared with zero tolerance.
 */
package com.flaviofaria.kenburnsview;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RectsTest {
	@Test
	public void ratioIsRoundedToThreeDecimals() {
		assertEquals(1.778f, Rects.getRectRatio(new RectF(0, 0, 1920, 1080)), 0f);
	}
}
