package belteVio.imaging;

/**
 * A raster of bits, 1 = black (set).
 */
public interface BitFISTraster extends FISTraster {

	/** False for any point outside the raster. */
	public boolean getBit(int x, int y);

	/**
	 * Pushes the rectangle into dest at (destX, destY), clipped to this raster; returns the
	 * number of rows pushed.
	 */
	public int getBits(int x, int y, int width, int height, BitFISTrasterDest dest, int destX, int destY);
}
