package belteVio;

/**
 * String and boolean user preferences.
 */
public interface FISTuserPrefs {
	public void setUserPref(String key, String value);
	public String getUserPref(String key, String deflt);
	public void setBooleanUserPref(String key, boolean value);
	public boolean getBooleanUserPref(String key, boolean default_value);
	public void clearUserPref(String key);
	public void clearAllUserPrefs();
	/** Stores what was set; afterwards every call does nothing. */
	public void closePrefs();
}
