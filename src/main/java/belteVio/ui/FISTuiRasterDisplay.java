package belteVio.ui;

import belteVio.imaging.FISTraster;
import belteVio.imaging.FISTrasterScreen;
import belteVio.imaging.FISTrasterTransformWriter;

public interface FISTuiRasterDisplay {

	/**
	 * Key codes handed to the controller's keyClick. Grouped as arrows 1 to 4, insert 6, home and
	 * end 11 and 12, and page up and down 21 and 22.
	 */
	public static final int DISPLAYKEY_UP=1;
	public static final int DISPLAYKEY_DOWN=2;
	public static final int DISPLAYKEY_LEFT=3;
	public static final int DISPLAYKEY_RIGHT=4;

	public static final int DISPLAYKEY_INSERT=6;

	public static final int DISPLAYKEY_HOME=11;
	public static final int DISPLAYKEY_END=12;

	public static final int DISPLAYKEY_PAGEUP=21;
	public static final int DISPLAYKEY_PAGEDOWN=22;

	/**
	 * Resizes, visible rectangles, keys, clicks, cursor moves and menu choices are reported to
	 * this controller.
	 */
	public void setDisplayController(FISTuiRasterDisplayController con);

	//display considered to be laid out with this dpi & aspect ratio. may not match reality
	public double getDisplayDPI();
	/**
	 * Ratio of pixel width to height that layout assumes, alongside getDisplayDPI.
	 */
	public double getDisplayPixelAspectRatio();

	//argb colour to fill the display with when no raster given
	public void setClearColor(int clearColour);

	/**
	 * pixelWidth sets the border thickness; the colours follow the same form as setClearColor.
	 */
	public void setBorder(int pixelWidth, int bgColor, int borderColor);

	//replaces image
	public void setRaster(FISTraster img);

	/**
	 * Redisplays the current raster without setting a new one.
	 */
	public void reloadRaster();

	//waiting for a raster
	public void rasterPending();

	//clear image (e.g. pending raster: bg colour will show)
	public void clearDisplay();

	/**
	 * The writer transforms the raster for display; it is separate from setScreen.
	 */
	public void setTransformWriter(FISTrasterTransformWriter rastWriter);

	/**
	 * Flips the direction in which arrow keys move the view.
	 */
	public void setReverseArrowKeys(boolean reverse);

	//rather than dragging the image around, select rectangular area and fill window with that
	public void setDragRectMode(boolean dragRect);

	//single click zooms
	public void setClickZoomMode(boolean clickZoom);

	//gives zoom factor by which to vary width & height on click
	public void setClickZoomScale(double scale);

	public void setSelectMode(int mode);

	//report cursor position to controller
	public void setWatchCursorPos(boolean watch);

	//report mouse pressed and released to controller
	public void setWatchMouseClicks(boolean watch);

	//controller is told which menu item was selected via menuChoice
	public void displayPopupMenu(String[] options);

	/**
	 * Check this before calling setScreen.
	 */
	public boolean canScreen();

	public void setScreen(FISTrasterScreen screen);
}
