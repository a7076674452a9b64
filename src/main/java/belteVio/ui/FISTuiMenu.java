package belteVio.ui;

/*
 * appears as a drop-down menu, etc, displayed constantly
 * choosing an item usually does not cause an action
 * used for turning on/off modes, e.g. threshold
 */
public interface FISTuiMenu {

	/**
	 * The controller gets menuChanged whenever the selection changes.
	 */
	public void setMenuController(FISTuiMenuController controller);
	
	/**
	 * Removes every item, so indices from earlier getSelectedIndex calls no longer apply.
	 */
	public void clear();
	public void addItem(String s);
	
	public int getNumItems();
	public String getItem(int i);
	
	public void selectItem(int i);
	public int getSelectedIndex();
}
