/*
 * Format, width and height are fixed at construction, while only subclasses can change DPI and
 * aspect ratio, through baseSetDPI and baseSetPixelAspectRatio. The getters return the stored
 * values with no checks.
 */
package belteVio.imaging;

/**
 * Keeps a raster's format, size, DPI (default 72) and pixel aspect ratio (default 1).
 */
public abstract class BaseFISTraster extends BaseFISTimaging implements FISTraster {

	private int itsFormat;

	private int itsWidth;

	private int itsHeight;

	protected double itsDPI = 72.0;

	protected double itsPixelAspectRatio = 1.0;

	protected BaseFISTraster(int format, int w, int h) {
		super();
		itsFormat = format;
		itsWidth = w;
		itsHeight = h;
	}

	public int getFormat() {
		return itsFormat;
	}

	public int getWidth() {
		return itsWidth;
	}

	public int getHeight() {
		return itsHeight;
	}

	public double getDPI() {
		return itsDPI;
	}

	public double getPixelAspectRatio() {
		return itsPixelAspectRatio;
	}

	protected void baseSetDPI(double dpi) {
		itsDPI = dpi;
	}

	/**
	 * No range check is made; FISTraster reads 0 or less as unknown.
	 */
	protected void baseSetPixelAspectRatio(double asp) {
		itsPixelAspectRatio = asp;
	}
}
