package belteVio.ui;

//API to toolbar
public interface FISTuiToolbar {

	/**
	 * Lets the whole toolbar be hidden, separately from each tool's own hideability.
	 */
	public void setHideable(boolean hideable);

	//sent by tool when its hideability changes
	public void toolHideability(FISTuiTool tool);
}
