package belteVio.imaging;

/**
 * Turns a raster 270 degrees clockwise (y down), as StdFISTrasterTransform.setCoarseRotation(270).
 */
public class Rotate270FISTrasterOp extends BaseFISTrasterOp {

	public Rotate270FISTrasterOp() {
		super();
	}

	public int getOpWidth(int srcW, int srcH) {
		return srcH;
	}

	public int getOpHeight(int srcW, int srcH) {
		return srcW;
	}

	/**
	 * flags: {source format, source width, source height}.
	 */
	public FISTrasterOpDest makeOpDest(int opType, int srcType, FISTrasterDest dest, int defaultFormat, int[] flags) {
		return new StdFISTrasterConverter(flags[0], dest, opType, defaultFormat, 270, flags[1], flags[2]);
	}
}
