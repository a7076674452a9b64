package belteVio.imaging;

/**
 * A pixel func that can perform an operation between two images
 * with different formats.  This pixel func converts
 * the pixels from one format to another and calls a normal
 * FISTpixelFunc to process the results.
 */
public class ConvertFISTpixelFunc implements FISTpixelFunc {

	private int itsFormat;

	private FISTpixelFunc itsFunc;

	private int itsFuncFormat;

	/**
	 * itsFormat is the format of the colors passed in and returned. itsFuncFormat is what the
	 * wrapped func sees. Every pixel is converted twice per call.
	 */
	public ConvertFISTpixelFunc(int pixelFormat, FISTpixelFunc func, int funcFormat) {

		itsFormat = pixelFormat;
		itsFunc = func;
		itsFuncFormat = funcFormat;

	}

	/**
	 * Apply the func to a pixel, converting to and from the func's format.
	 */
	public int getPixel(int x, int y, int color) {

		// convert into funcFormat
		int funcPixel = FISTimagingUtils.convertColor(itsFormat, color, itsFuncFormat);

		// apply func
		funcPixel = itsFunc.getPixel(x, y, funcPixel);

		// convert back into original format
		return FISTimagingUtils.convertColor(itsFuncFormat, funcPixel, itsFormat);

	}

}
