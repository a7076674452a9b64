package belteVio.imaging;

/**
 * A raster with one int per pixel: pixel (x, y) is at
 * getIntBuffer()[getIntBufferOffset() + y * getIntBufferLineIncr() + x].
 */
public interface IntFISTraster extends FISTraster {

	/**
	 * Pushes the rectangle into dest at (destX, destY); returns the number of rows pushed.
	 */
	public int getPixels(int x, int y, int width, int height, IntFISTrasterDest dest, int destX, int destY);

	/** The pixel store, or null when there is none to share. */
	public int[] getIntBuffer();

	/** Offset of pixel (0, 0) in the buffer, or -1. */
	public int getIntBufferOffset();

	/** Buffer elements from one row to the next, or -1. */
	public int getIntBufferLineIncr();
}
