/*
 * Stores string and boolean user settings in a child node of the java.util.prefs user root, named
 * by the constructor argument. Reads fall back to the caller's default, and writes do nothing once
 * itsPreferences is null, which closePrefs causes. Every write sets itsDidSet, so closePrefs
 * flushes to the backing store only when something changed. Storage failures there and in
 * clearAllUserPrefs are ignored.
 */
package belteVio;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class Java2FISTuserPrefs implements FISTuserPrefs {
	private Preferences itsPreferences;
	private boolean itsDidSet;
	public Java2FISTuserPrefs(String pref_node_name) {
		itsDidSet = false;
		itsPreferences = getUserRoot();
		if (itsPreferences != null) {
			itsPreferences = itsPreferences.node(pref_node_name);
		}
	}
	private Preferences getUserRoot() {
		return Preferences.userRoot();
	}
	private String key(String fist_key) {
		return fist_key;
	}
	public void setUserPref(String key, String value) {
		if (itsPreferences != null) {
			itsPreferences.put(key(key), value);
			itsDidSet = true;
		}
	}
	public String getUserPref(String key, String deflt) {
		String retVal = deflt;
		if (itsPreferences != null) {
			// Preferences.get also yields deflt when no value is stored under the key.
			retVal = itsPreferences.get(key(key), deflt);
		}
		return retVal;
	}

	public void setBooleanUserPref(String key, boolean value) {
		if (itsPreferences != null) {
			itsPreferences.putBoolean(key(key), value);
			itsDidSet = true;
		}
	}
	public boolean getBooleanUserPref(String key, boolean default_value) {
		boolean retVal = default_value;
		if (itsPreferences != null) {
			// Preferences.getBoolean gives the default unless the stored string is "true" or
			// "false", ignoring case.
			retVal = itsPreferences.getBoolean(key(key), default_value);
		}
		return retVal;
	}
	public void clearUserPref(String key) {
		if (itsPreferences != null) {
			itsPreferences.remove(key(key));
			itsDidSet = true;
		}
	}
	public void clearAllUserPrefs() {
		if (itsPreferences != null) {
			try {
				itsPreferences.clear();
				itsDidSet = true;
			} catch (BackingStoreException bse) {
			}
		}
	}
	public void closePrefs() {
		if (itsPreferences != null) {
			if (itsDidSet) {
				try {
					itsPreferences.flush();
				} catch (BackingStoreException bse) {
				}
			}
			itsPreferences = null;
		}
	}
}
