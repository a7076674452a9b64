package belteVio.ui;

public interface FISTuiRasterDisplayController {

	/**
	 * Width and height are the new display size in pixels.
	 */
	public void displayResized(FISTuiRasterDisplay display, int width, int height);

	/**
	 * Bounds of the visible area in document coordinates.
	 */
	public void displayRect(FISTuiRasterDisplay display, int docLeft, int docTop, int docRight, int docBottom);

	public void requestUndo(FISTuiRasterDisplay display);
	public void requestRedo(FISTuiRasterDisplay display);

	//feed a controller dragged out selection rectangle,
	//so that it can display it
	public void selectRect(FISTuiRasterDisplay display, int dragFromX, int dragFromY, int dragToX, int dragToY);

	//the user has finished dragging out the selection rectangle
	public void finishSelectingRect(FISTuiRasterDisplay display);

	//returns true if consumed
	public boolean keyClick(FISTuiRasterDisplay display, int key, int countAdd, int countMult);

	/**
	 * nChoice indexes options, the array given to displayPopupMenu.
	 */
	public void menuChoice(FISTuiRasterDisplay display, String[] options, int nChoice);

	/**
	 * Sent only while setWatchCursorPos is on.
	 */
	public void cursorPosChange(FISTuiRasterDisplay display, int basex, int basey);

	/**
	 * Sent once on press and once on release, only while setWatchMouseClicks is on.
	 */
	public void mouseClick(FISTuiRasterDisplay display, int x, int y, boolean pressed, boolean ctrldown);
}
