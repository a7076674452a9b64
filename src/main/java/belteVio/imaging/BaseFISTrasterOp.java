package belteVio.imaging;

/**
 * Base of the raster operations: by default the result has the source's types, format and size,
 * and the op dest converts the source pixels into the dest.
 */
public class BaseFISTrasterOp extends BaseFISTimaging implements FISTrasterOp {

	public BaseFISTrasterOp() {
		super();
	}

	public int getOpDestTypes(int srcTypes) {
		return srcTypes;
	}

	public int getOpFormat(int defaultFormat) {
		return defaultFormat;
	}

	public int getOpWidth(int srcW, int srcH) {
		return srcW;
	}

	public int getOpHeight(int srcW, int srcH) {
		return srcH;
	}

	public FISTrasterOpDest makeOpDest(int opType, int srcType, FISTrasterDest dest, int defaultFormat, int[] flags) {
		return FISTrasterUtils.newRasterConverter(opType, srcType, dest, defaultFormat, flags);
	}
}
