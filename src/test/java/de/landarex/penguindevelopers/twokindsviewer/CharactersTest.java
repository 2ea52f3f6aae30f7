package de.landarex.penguindevelopers.twokindsviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CharactersTest {
	@Test
	public void startsWithItsLayoutMenuAndOpenDrawer() {
		characters screen = Run.start(characters.class).get();
		Menu menu = shadowOf(screen).getOptionsMenu();
		assertEquals("Increase Fontsize", menu.getItem(0).getTitle().toString());
		assertEquals("Characters", screen.getTitle().toString());
		assertTrue(characters.mostCurrent._md.IsDrawerOpen());
	}
}
