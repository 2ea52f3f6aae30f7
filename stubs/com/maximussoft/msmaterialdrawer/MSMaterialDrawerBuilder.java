// Stand-in for the MSMaterialDrawer library's builder: collects the drawer's entries.
package com.maximussoft.msmaterialdrawer;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class MSMaterialDrawerBuilder {
	BA ba;
	String eventName;
	boolean closeOnClick;
	final ArrayList<Object[]> items = new ArrayList<Object[]>();

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	/** The status bar stays as the theme has it. */
	public void withTransluscentStatusbar(boolean translucent) {
	}

	public void withCloseOnClick(boolean close) {
		closeOnClick = close;
	}

	/** A heading; it raises no event. */
	public void AddSectionDrawerItem(String name, boolean divider) {
		items.add(new Object[] {name, null});
	}

	public void AddPrimaryDrawerItem(String name, Drawable icon, Drawable selectedIcon, String badge, boolean enabled, int identifier, String description) {
		items.add(new Object[] {name, identifier});
	}

	public MSMaterialDrawer Build() {
		return new MSMaterialDrawer(this);
	}
}
