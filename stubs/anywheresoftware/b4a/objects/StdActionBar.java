// Stand-in for the B4A StdActionBar library: the activity's own action bar, its tabs raising
// eventName_tabchanged(position, tab).
package anywheresoftware.b4a.objects;

import android.app.ActionBar;
import android.app.FragmentTransaction;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class StdActionBar {
	public static final int NAVIGATION_MODE_TABS = ActionBar.NAVIGATION_MODE_TABS;
	private BA ba;
	private String eventName;

	public static class TabWrapper extends AbsObjectWrapper<ActionBar.Tab> {
	}

	public void Initialize(String eventName, BA ba) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	private ActionBar bar() {
		return ba.activity.getActionBar();
	}

	public void setNavigationMode(int mode) {
		bar().setNavigationMode(mode);
	}

	public void AddTab(String text) {
		bar().addTab(bar().newTab().setText(text).setTabListener(new ActionBar.TabListener() {
			public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
				ba.raiseEvent(StdActionBar.this, eventName + "_tabchanged", tab.getPosition(),
						AbsObjectWrapper.ConvertToWrapper(new TabWrapper(), tab));
			}

			public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
			}

			/** Selecting the selected tab again raises the event too. */
			public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
				onTabSelected(tab, ft);
			}
		}));
	}

	public int getSelectedIndex() {
		return bar().getSelectedNavigationIndex();
	}

	public void setSelectedIndex(int index) {
		bar().setSelectedNavigationItem(index);
	}

	public String getSubtitle() {
		return String.valueOf(bar().getSubtitle());
	}

	public void setSubtitle(CharSequence subtitle) {
		bar().setSubtitle(subtitle);
	}

	public void setShowUpIndicator(boolean show) {
		bar().setDisplayHomeAsUpEnabled(show);
	}
}
