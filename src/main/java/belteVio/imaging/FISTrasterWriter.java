package belteVio.imaging;

/**
 * Writes colours (in the raster's format) into a raster. Clearing writes the background (white).
 */
public interface FISTrasterWriter extends FISTimaging {

	public void clearPixel(int x, int y);

	public void setPixel(int x, int y, int color);

	public void clearPixels(int x, int y, int width, int height);

	public void setPixels(int x, int y, int width, int height, int color);

	/** Clears what lies outside the rectangle. */
	public void clearPixelsAround(int x, int y, int width, int height);

	/** Sets what lies outside the rectangle. */
	public void setPixelsAround(int x, int y, int width, int height, int color);
}
