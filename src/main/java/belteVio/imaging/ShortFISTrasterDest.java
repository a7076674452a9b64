package belteVio.imaging;

/**
 * Receives blocks of short pixels.
 */
public interface ShortFISTrasterDest extends FISTrasterDest {

	/**
	 * Writes the block whose pixel (i, j) is buf[offset + j * lineIncr + i] at (x + i, y + j).
	 */
	public void setPixels(int x, int y, int width, int height, short[] buf, int offset, int lineIncr);

	/** The raster whose buffer this dest writes straight into, or null. */
	public ShortFISTraster getDestShortRaster();
}
