package belteVio.imaging;

/**
 * A step of a FISTrasterPipeline. Types are bit masks of TYPE_*, the wider the lower.
 */
public interface FISTrasterOp extends FISTimaging {

	public static final int TYPE_INT = 1;
	public static final int TYPE_SHORT = 2;
	public static final int TYPE_BYTE = 4;
	public static final int TYPE_BIT = 8;

	/** The raster types the op can write for the given source types. */
	public int getOpDestTypes(int srcTypes);

	/** The format of the op's result given the source's. */
	public int getOpFormat(int defaultFormat);

	/** Width of the result for a source of srcW x srcH. */
	public int getOpWidth(int srcW, int srcH);

	/** Height of the result for a source of srcW x srcH. */
	public int getOpHeight(int srcW, int srcH);

	/**
	 * Makes the dest that takes the source pixels (of srcType) and writes the result (of opType)
	 * into dest. flags[0] holds the source format.
	 */
	public FISTrasterOpDest makeOpDest(int opType, int srcType, FISTrasterDest dest, int defaultFormat, int[] flags);
}
