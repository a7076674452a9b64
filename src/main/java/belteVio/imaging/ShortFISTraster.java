package belteVio.imaging;

/**
 * A raster with one short per pixel: pixel (x, y) is at
 * getShortBuffer()[getShortBufferOffset() + y * getShortBufferLineIncr() + x].
 */
public interface ShortFISTraster extends FISTraster {

	/**
	 * Pushes the rectangle into dest at (destX, destY); returns the number of rows pushed.
	 */
	public int getPixels(int x, int y, int width, int height, ShortFISTrasterDest dest, int destX, int destY);

	/** The pixel store, or null when there is none to share. */
	public short[] getShortBuffer();

	/** Offset of pixel (0, 0) in the buffer, or -1. */
	public int getShortBufferOffset();

	/** Buffer elements from one row to the next, or -1. */
	public int getShortBufferLineIncr();
}
