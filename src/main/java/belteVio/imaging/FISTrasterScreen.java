package belteVio.imaging;

/**
 * Drawn over the display raster after each render.
 */
public interface FISTrasterScreen extends FISTimaging {
}
