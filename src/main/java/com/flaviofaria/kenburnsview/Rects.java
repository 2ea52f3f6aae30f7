package com.flaviofaria.kenburnsview;

import android.graphics.RectF;

public class Rects {
	
	/**
	 * Returns the ratio between the rectangle's width and height, rounded to
	 * three decimal digits.
	 * 
	 * @param rect
	 *            the rectangle whose ratio must be calculated
	 */
	protected static float getRectRatio(RectF rect) {
		float ratio = rect.width() / rect.height();
		// Rounds the ratio to three decimals so nearly equal ratios compare equal; for example
		// 1920/1080 = 1.77777 becomes round(1777.77) / 1000 = 1.778.
		ratio = Math.round(ratio * 1000) / 1000.0f;
		return ratio;
	}

}
