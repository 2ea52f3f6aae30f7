// Stand-in for the NavigationDrawer library: a content panel filling the parent and a navigation
// panel of the given width over its left edge, shown while the drawer is open.
package de.amberhome.navdrawer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

public class NavigationDrawer {
	private final PanelWrapper content = new PanelWrapper();
	private final PanelWrapper navigation = new PanelWrapper();

	public void Initialize(BA ba, String eventName, PanelWrapper parent, int width) {
		content.Initialize(ba, "");
		navigation.Initialize(ba, "");
		parent.AddView(content.getObject(), 0, 0, parent.getWidth(), parent.getHeight());
		parent.AddView(navigation.getObject(), 0, 0, width, parent.getHeight());
		navigation.setVisible(false);
	}

	public PanelWrapper getContentPanel() {
		return content;
	}

	public PanelWrapper getNavigationPanel() {
		return navigation;
	}

	public void OpenDrawer() {
		navigation.setVisible(true);
		navigation.BringToFront();
	}

	public void CloseDrawer() {
		navigation.setVisible(false);
	}

	public boolean IsDrawerOpen() {
		return navigation.getVisible();
	}
}
