package belteVio.imaging;

/**
 * A ClippedByteFISTraster is a ByteFISTraster that is clipped to
 * a region.
 */
public class ClippedByteFISTraster extends BaseClippedFISTraster implements ByteFISTraster, ByteFISTrasterDest {
	/**
	 * itsDest is resolved once at construction; copy() asks it for its own raster on every call.
	 */
	private ByteFISTrasterDest itsDest;

	/**
	 * Holds the caller's buffer only while setPixels(x, y, width, height, bytes, offset, incr)
	 * runs; it is null otherwise.
	 */
	private byte[] itsSetBuf;

	private int itsSetBufOffset;

	private int itsSetBufLineIncr;

	/**
	 * Create a clipped byte raster.
	 */
	public ClippedByteFISTraster(ByteFISTraster traster, FISTregion tregion) {
		super(traster, tregion);
		itsDest = FISTrasterUtils.getByteDest(traster);
	}

	/**
	 * Copy pixels.
	 */
	protected void copy(int offsetX, int offsetY, int copyWidth, int copyHeight, int destX, int destY, int srcWidth,
			int srcHeight, byte[] srcBytes, int[] srcInts, int srcOffset, short[][] srcTables, int srcX, int srcY) {

		// get the destination's destination raster
		FISTrasterLib rasterLib = getRasterLib();
		ByteFISTraster destByteRaster = itsDest.getDestByteRaster();

		// Nothing is copied unless both the raster library and the destination's raster are
		// present.
		if (rasterLib != null && destByteRaster != null) {

			// copy from the source buffer
			rasterLib.runByteBlt(srcBytes, srcInts, srcOffset, srcTables, srcX, srcY, srcWidth, srcHeight, itsSetBuf,
					itsSetBufOffset, itsSetBufLineIncr, copyWidth, copyHeight, -offsetX, -offsetY,
					destByteRaster.getByteBuffer(), destByteRaster.getByteBufferOffset(),
					destByteRaster.getByteBufferLineIncr(), destByteRaster.getWidth(), destByteRaster.getHeight(), destX,
					destY, null);

		}

	}

	/**
	 * Copy pixels from the region.  Not supported; always returns 0.
	 */
	public int getPixels(int x, int y, int width, int height, ByteFISTrasterDest dest, int destX, int destY) {
		return 0;
	}

	/**
	 * Get pixel buffer.  Not available; always returns null.
	 */
	public byte[] getByteBuffer() {
		return null;
	}

	/**
	 * Get pixel offset.  Not available; always returns -1.
	 */
	public int getByteBufferOffset() {
		return -1;
	}

	/**
	 * Get pixel increment.  Not available; always returns -1.
	 */
	public int getByteBufferLineIncr() {
		return -1;
	}

	/**
	 * Set pixels from the specified buffer, clipped to the region.
	 */
	public void setPixels(int x, int y, int width, int height, byte[] bytes, int offset, int incr) {
		// The buffer and its layout are stashed in fields so copy(), reached through the inherited
		// setPixels, can read them.
		itsSetBuf = bytes;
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
	public ByteFISTraster getDestByteRaster() {
		return null;
	}

}
