package belteVio.imaging;

/**
 * A raster with one byte per pixel: pixel (x, y) is at
 * getByteBuffer()[getByteBufferOffset() + y * getByteBufferLineIncr() + x].
 */
public interface ByteFISTraster extends FISTraster {

	/**
	 * Pushes the rectangle into dest at (destX, destY); returns the number of rows pushed.
	 */
	public int getPixels(int x, int y, int width, int height, ByteFISTrasterDest dest, int destX, int destY);

	/** The pixel store, or null when there is none to share. */
	public byte[] getByteBuffer();

	/** Offset of pixel (0, 0) in the buffer, or -1. */
	public int getByteBufferOffset();

	/** Buffer elements from one row to the next, or -1. */
	public int getByteBufferLineIncr();
}
