package belteVio.ui;

public interface FISTuiTool {

	/**
	 * Base size used by the getPreferredSize calls.
	 */
	public void setToolPrefSize(int prefW, int prefH);

	//preferred size of the tool for the given height
	public boolean getPreferredSizeForH(int height, int[] pixelXandW);

	//preferred size of the tool for the given width
	public boolean getPreferredSizeForW(int width, int[] grpIDandW);

	public void setShowLabels(boolean show);

	/**
	 * When this value changes, the tool reports it through FISTuiToolbar.toolHideability.
	 */
	public boolean getToolHideable();
}
