package belteVio.imaging;

/**
 * Turns a raster 180 degrees clockwise (y down), as StdFISTrasterTransform.setCoarseRotation(180).
 */
public class Rotate180FISTrasterOp extends BaseFISTrasterOp {

	public Rotate180FISTrasterOp() {
		super();
	}


	/**
	 * flags: {source format, source width, source height}.
	 */
	public FISTrasterOpDest makeOpDest(int opType, int srcType, FISTrasterDest dest, int defaultFormat, int[] flags) {
		return new StdFISTrasterConverter(flags[0], dest, opType, defaultFormat, 180, flags[1], flags[2]);
	}
}
