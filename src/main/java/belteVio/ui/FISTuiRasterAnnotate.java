package belteVio.ui;

//raster display that also lets the user draw annotations
public interface FISTuiRasterAnnotate extends FISTuiRasterDisplay {

	/**
	 * Mode values are not contiguous: shapes run 2 to 10, constrained shapes are 20 and 21, and
	 * the combined point-or-rectangle mode is 30.
	 */
	public static final int ANNOTATEMODE_OFF			= 0;

	public static final int ANNOTATEMODE_SELECT			= 1;

	public static final int ANNOTATEMODE_NEW_POINT			= 2;

	public static final int ANNOTATEMODE_NEW_LINE			= 3;

	public static final int ANNOTATEMODE_NEW_RECT			= 4;

	public static final int ANNOTATEMODE_NEW_OVAL			= 5;

	public static final int ANNOTATEMODE_NEW_X			= 6;

	public static final int ANNOTATEMODE_NEW_FREEFORM_POLY		= 7;

	public static final int ANNOTATEMODE_NEW_POINT_POLY		= 8;

	/**
	 * Like NEW_POINT_POLY, but edges of the polygon may not cross.
	 */
	public static final int ANNOTATEMODE_NEW_NON_INTERSECTING_POINT_POLY = 9;

	public static final int ANNOTATEMODE_NEW_CLOUD			= 10;

	/**
	 * SQUARE and CIRCLE are the ratio-constrained forms of RECT and OVAL; see
	 * setAnnotateConstrainRatio.
	 */
	public static final int ANNOTATEMODE_NEW_SQUARE			= 20;

	public static final int ANNOTATEMODE_NEW_CIRCLE			= 21;

	public static final int ANNOTATEMODE_NEW_POINT_OR_RECT		= 30;

	/**
	 * Every drawn shape and every selection click, drag and edit is reported to this controller.
	 */
	public void setAnnotateController(FISTuiRasterAnnotateController control);

	//changes the drawing mode to one of the ANNOTATEMODE_ modes
	public void setAnnotateMode(int annotateMode);

	//makes the current draw tool constrain its aspect ratio, e.g. square or circle as a special case of rectangle: 0 enforces nothing
	public void setAnnotateConstrainRatio(double maxSize);

	//draws a line from (x1,y1) to (x2,y2). if clearFirst erases any previous selection
	public void setAnnotateSelectionLine(int x1, int y1, int x2, int y2, boolean clearFirst, boolean useLineHeightCursor);

	//given params l < r, t < b, draws a rectangle from l,t to r,b (including pixels on borders). if clearFirst erases any previous selection
	public void setAnnotateSelectionRect(int l, int t, int r, int b, boolean clearFirst, boolean useLineHeightCursor);

	//if anything selected anywhere, removes selection
	public void clearAnnotateSelection();

	//expects mouse clicks, which are passed to the annotate controller
	public void setAnnotateSelectionMouseClicks();

}
