/*
 * Loads each shipped layout into the running characters screen and checks the positions and sizes
 * its designer script computed, read as AbsoluteLayout params. load removes what earlier loads
 * added and remembers where the new views begin. at finds a view by tag among those new children,
 * and dip converts designer lengths into pixels with the screen density.
 */
package de.landarex.penguindevelopers.twokindsviewer;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AbsoluteLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

/** Each shipped layout, loaded through the layout loader, is placed by its designer script. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class LayoutsTest {
	private BALayout root;
	private int first;

	private void load(String layout) {
		characters screen = characters.mostCurrent;
		root = screen.layout;
		// Keeps only the first child, so views of an earlier layout that share a tag can't be
		// found.
		root.removeViews(1, root.getChildCount() - 1);
		first = root.getChildCount();
		screen._activity.LoadLayout(layout, screen.activityBA);
	}

	private AbsoluteLayout.LayoutParams at(String name) {
		for (int i = first; i < root.getChildCount(); i++) {
			// findViewWithTag also searches nested views, such as those inside panels and scroll
			// views.
			View view = root.getChildAt(i).findViewWithTag(name);
			if (view != null)
				return (AbsoluteLayout.LayoutParams) view.getLayoutParams();
		}
		throw new AssertionError("no view " + name);
	}

	private static int dip(double length) {
		// The cast truncates: 30 dip at density 1.5 is 45 pixels, and 103 dip at 1.5 is 154.
		return (int) (length * Common.Density);
	}

	@Test
	public void eachLayoutIsPlacedByItsScript() {
		Run.start(characters.class);
		// The activity has been laid out at this point, and the scripts size views from these
		// dimensions.
		int width = characters.mostCurrent.layout.getWidth(), height = characters.mostCurrent.layout.getHeight();

		load("characters");
		assertEquals(dip(103), at("name").x);
		assertEquals(width - dip(30) - dip(83), at("race").width);
		// name, addinfo and class are stacked from the top, so race begins at the sum of their
		// heights.
		assertEquals(at("name").height + at("addinfo").height + at("class").height, at("race").y);

		load("dwof");
		assertEquals((int) (0.9 * width), at("dlbtn").width);
		// Centres the button by taking half of its own width from half of the layout width.
		assertEquals((int) (0.5 * width - at("dlbtn").width / 2), at("dlbtn").x);
		assertEquals(at("count").y + at("count").height + dip(15), at("dlbtn").y);
		assertEquals(at("count").x + at("count").width, at("label3").x);

		load("dev");
		assertEquals(dip(42), at("webview1").y);
		assertEquals(width, at("webview1").width);
		assertEquals(height - dip(48) - dip(42), at("webview1").height);

		load("main");
		assertEquals(Math.min(width, dip(950)), at("ken").width);
		assertEquals(at("ken").height, at("scrollview1").y);
		assertEquals(height - at("ken").height, at("scrollview1").height);

		load("feedback");
		assertEquals(width - dip(40), at("panel1").width);
		assertEquals(at("panel1").width - 2 * dip(10), at("feba").width);
		assertEquals(at("panel1").height - dip(30), at("feba").height);

		load("updates");
		assertEquals(width - dip(30) - (int) (0.3 * width), at("switch").x);
		assertEquals(at("switch").x + at("switch").width - at("checkintervall").width, at("checkintervall").x);
		assertEquals(at("label1").y + at("label1").height + dip(75), at("label2").y);
	}
}
