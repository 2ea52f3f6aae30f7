/*
 * A minimal B4A-style activity that creates an ICOSPowerGallery and records its item clicks in
 * static fields for the tests to read. onCreate publishes the instance as mostCurrent before
 * building anything, because the static subs reach the views only through it. It then creates the
 * BA, loads the subs of this class and calls _activity_create. The gallery is initialized with the
 * event name "Gal", and, as the tests show, its item click arrives in _gal_itemclick.
 */
package com.selvovia.salvi.icos.library.PowerGallery;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

/** A host activity for the gallery, as a B4A app's generated module would be. */
public class GalleryExample extends Activity {
	public static GalleryExample mostCurrent;
	BA activityBA;
	ActivityWrapper _activity;
	public ICOSPowerGallery _gal;
	public static int _clickedposition;
	public static Object _clickeditem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first, because _activity_create and the tests read mostCurrent.
		mostCurrent = this;
		BALayout layout = new BALayout(this);
		setContentView(layout);
		activityBA = new BA(this, layout, null, "com.selvovia.salvi.icos.library.PowerGallery", "com.selvovia.salvi.icos.library.PowerGallery.GalleryExample");
		// Registers this class's static subs with the BA so that events can be raised on them.
		activityBA.loadHtSubs(GalleryExample.class);
		activityBA.setActivityPaused(false);
		_activity = new ActivityWrapper(activityBA, "activity");
		_activity_create(true);
	}

	public static String _activity_create(boolean _firsttime) {
		mostCurrent._gal = new ICOSPowerGallery();
		mostCurrent._gal.Initialize(mostCurrent.activityBA, "Gal");
		// The gallery strip is 480x120 pixels at the top left. Its items are 100x80 with 10 pixels
		// between them, and the tests expect loaded item bitmaps 100 wide.
		mostCurrent._activity.AddView((android.view.View) (mostCurrent._gal.getObject()), 0, 0, 480, 120);
		mostCurrent._gal.setSetItemWidth(100);
		mostCurrent._gal.setSetItemHeight(80);
		mostCurrent._gal.setSetSpacing(10);
		// -1 and null mean that no item has been clicked since the activity was created.
		_clickedposition = -1;
		_clickeditem = null;
		return "";
	}

	public static String _gal_itemclick(int _position, Object _item) {
		// Stores the position and the item the gallery passes, which is the adapter's bitmap, so
		// the tests can compare it with getItemAtPosition.
		_clickedposition = _position;
		_clickeditem = _item;
		return "";
	}
}
