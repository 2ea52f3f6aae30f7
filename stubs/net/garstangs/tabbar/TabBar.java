// Stand-in for the TabBar library: a row of text tabs.
package net.garstangs.tabbar;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Each tab is centred text sharing the row equally by weight; the icons, backgrounds, tag and
 * event name go unused.
 */
public class TabBar extends AbsObjectWrapper<LinearLayout> {
	private BA ba;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		setObject(new LinearLayout(ba.context));
	}

	public void AddTab(String text, float textSize, Drawable icon, Drawable selectedIcon, Drawable background, Drawable selectedBackground, int tag) {
		TextView tab = new TextView(ba.context);
		tab.setText(text);
		tab.setTextSize(textSize);
		tab.setGravity(Gravity.CENTER);
		getObject().addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
	}
}
