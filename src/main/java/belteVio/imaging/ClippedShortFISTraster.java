package belteVio.imaging;

/**
 * A ClippedShortFISTraster is a ShortFISTraster that is clipped to
 * a region.
 */
public class ClippedShortFISTraster extends BaseClippedFISTraster
																		implements ShortFISTraster, ShortFISTrasterDest {
	/**
	 * itsDest is resolved once at construction; copy() asks it for its own raster on every call.
	 */
	private ShortFISTrasterDest itsDest;

	/**
	 * Holds the caller's buffer only while setPixels(x, y, width, height, shorts, offset, incr)
	 * runs; it is null otherwise.
	 */
	private short[] itsSetBuf;

	private int itsSetBufOffset;

	private int itsSetBufLineIncr;

	/**
	 * Create a clipped short raster.
	 */
	public ClippedShortFISTraster(ShortFISTraster traster, FISTregion tregion) {
		super(traster, tregion);
		itsDest = FISTrasterUtils.getShortDest(traster);
	}

	/**
	 * Copy pixels.
	 */
	protected void copy(int offsetX, int offsetY, int copyWidth, int copyHeight, int destX, int destY, int srcWidth,
			int srcHeight, byte[] srcBytes, int[] srcInts, int srcOffset, short[][] srcTables, int srcX, int srcY) {

		// get the destination's destination raster
		FISTrasterLib rasterLib = getRasterLib();
		ShortFISTraster destShortRaster = itsDest.getDestShortRaster();

		// Nothing is copied unless both the raster library and the destination's raster are
		// present.
		if (rasterLib != null && destShortRaster != null) {

			// copy from the source buffer
			rasterLib.runShortBlt(srcBytes, srcInts, srcOffset, srcTables, srcX, srcY, srcWidth, srcHeight, itsSetBuf,
					itsSetBufOffset, itsSetBufLineIncr, copyWidth, copyHeight, -offsetX, -offsetY,
					destShortRaster.getShortBuffer(), destShortRaster.getShortBufferOffset(),
					destShortRaster.getShortBufferLineIncr(), destShortRaster.getWidth(), destShortRaster.getHeight(),
					destX, destY, null);

		}

	}

	/**
	 * Copy pixels from the region.  Not supported; always returns 0.
	 */
	public int getPixels(int x, int y, int width, int height, ShortFISTrasterDest dest, int destX, int destY) {
		return 0;
	}

	/**
	 * Get pixel buffer.  Not available; always returns null.
	 */
	public short[] getShortBuffer() {
		return null;
	}

	/**
	 * Get pixel offset.  Not available; always returns -1.
	 */
	public int getShortBufferOffset() {
		return -1;
	}

	/**
	 * Get pixel increment.  Not available; always returns -1.
	 */
	public int getShortBufferLineIncr() {
		return -1;
	}

	/**
	 * Set pixels from the specified buffer, clipped to the region.
	 */
	public void setPixels(int x, int y, int width, int height, short[] shorts, int offset, int incr) {
		// The buffer and its layout are stashed in fields so copy(), reached through the inherited
		// setPixels, can read them.
		itsSetBuf = shorts;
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
	public ShortFISTraster getDestShortRaster() {
		return null;
	}

}
