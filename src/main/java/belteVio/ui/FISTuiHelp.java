package belteVio.ui;

import belteVio.FISTlanguage;

//API for handling help
public interface FISTuiHelp {
	public boolean helpAvailable(Object helpObj); //will popup be able to show help for this dialog, control, menu item? can be null
	/**
	 * Callers should check helpAvailable for the same object before calling this.
	 */
	public void showHelp(Object helpObj, FISTlanguage lang); //if can show help for an object, shows in a popup
}
