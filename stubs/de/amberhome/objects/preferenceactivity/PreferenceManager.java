// Stand-in for the PreferenceActivity library's PreferenceManager: the app's default preferences.
package de.amberhome.objects.preferenceactivity;

import anywheresoftware.b4a.BA;

public class PreferenceManager {
	public boolean GetBoolean(String key) {
		return android.preference.PreferenceManager.getDefaultSharedPreferences(BA.applicationContext).getBoolean(key, false);
	}
}
