package belteVio.imaging;

import belteVio.FISTobj;

/**
 * A raster operation for converting pixel formats.
 */
public class ConvertFISTrasterOp extends BaseFISTrasterOp {
	private int itsFormat;

	/**
	 * Create a convert operation.
	 */
	public ConvertFISTrasterOp(int defaultFormat) {
		super();
		itsFormat = defaultFormat;
	}

	/**
	 * Get the destination types given the specified source types.
	 */
	public int getOpDestTypes(int srcType) {

		// Bits 0x200 and 0x80 pass straight through. Any of 0x2, 0x4 or 0x8 adds 1. Either 0x4 or
		// 0x8 adds 2, 4 and 8, and 0x2 adds 0x20 and 0x40. For example, srcType 0x2 gives 0x61.
		int destType = 0;
		if ((srcType & 0x200) != 0) {
			destType |= 0x200;
		}
		if ((srcType & 0x80) != 0) {
			destType |= 0x80;
		}
		if ((srcType & 0xe) != 0) {
			destType |= 1;
		}
		if ((srcType & 0xc) != 0) {
			destType |= 2;
		}
		if ((srcType & 2) != 0) {
			destType |= 0x20;
		}
		if ((srcType & 2) != 0) {
			destType |= 0x40;
		}
		if ((srcType & 0xc) != 0) {
			destType |= 4;
		}
		if ((srcType & 0xc) != 0) {
			destType |= 8;
		}

		return destType;
	}

	/**
	 * Ignores the argument and always returns the format given to the constructor.
	 */
	public int getOpFormat(int defaultFormat) {
		return itsFormat;
	}

	/**
	 * Create a rasterOp destination for this visitor.
	 */
	public FISTrasterOpDest makeOpDest(int opType, int srcType, FISTrasterDest dest, int defaultFormat, int[] flags) {

		FISTrasterOpDest opDest = FISTrasterUtils.newRasterConverter(opType, srcType, dest, defaultFormat, flags);

		// Only converters that are FISTobj instances are passed to ref.
		if (opDest instanceof FISTobj) {
			ref((FISTobj) opDest);
		}

		return opDest;
	}

	/**
	 * Release this object's resources. 
	 */
	protected void localDestroy() {

		super.localDestroy();

	}

}
