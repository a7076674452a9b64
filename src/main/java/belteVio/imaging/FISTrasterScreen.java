package belteVio.imaging;

/**
 * Drawn over the display raster after each render.
 */
public interface FISTrasterScreen extends FISTimaging {

	/**
	 * Draws onto the display raster, whose pixel (0, 0) is at (displayX, displayY) in display
	 * space.
	 */
	public void screenRaster(FISTraster display, int displayX, int displayY);
}
