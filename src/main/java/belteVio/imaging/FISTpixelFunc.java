package belteVio.imaging;

/**
 * Maps the colour written at (x, y) to another colour of the same format.
 */
public interface FISTpixelFunc {

	public int getPixel(int x, int y, int color);
}
