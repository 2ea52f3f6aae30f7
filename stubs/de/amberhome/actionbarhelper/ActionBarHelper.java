// Stand-in for the AHActionBar library's ActionBarHelper: the home-as-up arrow.
package de.amberhome.actionbarhelper;

import anywheresoftware.b4a.BA;

public class ActionBarHelper {
	private BA ba;

	public void Initialize(BA ba) {
		this.ba = ba;
	}

	public void setShowHomeAsUp(boolean show) {
		ba.activity.getActionBar().setDisplayHomeAsUpEnabled(show);
	}
}
