package belteVio.imaging;

/**
 * A ClippedIntFISTraster is a IntFISTraster that is clipped to
 * a region.
 */
public class ClippedIntFISTraster extends BaseClippedFISTraster implements IntFISTraster, IntFISTrasterDest {
	/**
	 * itsDest is resolved once at construction; copy() asks it for its own raster on every call.
	 */
	private IntFISTrasterDest itsDest;

	/**
	 * Holds the caller's buffer only while setPixels(x, y, width, height, ints, offset, incr)
	 * runs; it is null otherwise.
	 */
	private int[] itsSetBuf;

	private int itsSetBufOffset;

	private int itsSetBufLineIncr;

	/**
	 * Create a clipped int raster.
	 */
	public ClippedIntFISTraster(IntFISTraster traster, FISTregion tregion) {
		super(traster, tregion);
		itsDest = FISTrasterUtils.getIntDest(traster);
	}

	/**
	 * Copy pixels.
	 */
	protected void copy(int offsetX, int offsetY, int copyWidth, int copyHeight, int destX, int destY, int srcWidth,
			int srcHeight, byte[] srcBytes, int[] srcInts, int srcOffset, short[][] srcTables, int srcX, int srcY) {

		// get the destination's destination raster
		FISTrasterLib rasterLib = getRasterLib();
		IntFISTraster destIntRaster = itsDest.getDestIntRaster();

		// Nothing is copied unless both the raster library and the destination's raster are
		// present.
		if (rasterLib != null && destIntRaster != null) {

			// copy from the source buffer
			rasterLib.runIntBlt(srcBytes, srcInts, srcOffset, srcTables, srcX, srcY, srcWidth, srcHeight, itsSetBuf,
					itsSetBufOffset, itsSetBufLineIncr, copyWidth, copyHeight, -offsetX, -offsetY,
					destIntRaster.getIntBuffer(), destIntRaster.getIntBufferOffset(),
					destIntRaster.getIntBufferLineIncr(), destIntRaster.getWidth(), destIntRaster.getHeight(), destX,
					destY, null);

		}

	}

	/**
	 * Copy pixels from the region.  Not supported; always returns 0.
	 */
	public int getPixels(int x, int y, int width, int height, IntFISTrasterDest dest, int destX, int destY) {
		return 0;
	}

	/**
	 * Get pixel buffer.  Not available; always returns null.
	 */
	public int[] getIntBuffer() {
		return null;
	}

	/**
	 * Get pixel offset.  Not available; always returns -1.
	 */
	public int getIntBufferOffset() {
		return -1;
	}

	/**
	 * Get pixel increment.  Not available; always returns -1.
	 */
	public int getIntBufferLineIncr() {
		return -1;
	}

	/**
	 * Set pixels from the specified buffer, clipped to the region.
	 */
	public void setPixels(int x, int y, int width, int height, int[] ints, int offset, int incr) {
		// The buffer and its layout are stashed in fields so copy(), reached through the inherited
		// setPixels, can read them.
		itsSetBuf = ints;
		itsSetBufOffset = offset;
		itsSetBufLineIncr = incr;
		setPixels(x, y, width, height);
		// Clearing the field stops this raster holding on to the caller's array after the call
		// returns.
		itsSetBuf = null;
	}

	/**
	 * Get dest raster.  Not available; always returns null.
	 */
	public IntFISTraster getDestIntRaster() {
		return null;
	}

}
