package belteVio.ui;

/**
 * Receives selection changes from a menu set through setMenuController.
 */
public interface FISTuiMenuController {

	/*
	 * doesn't give you index: ask for menu.getSelectedIndex() if needed
	 */
	public void menuChanged(FISTuiMenu menu);
}
