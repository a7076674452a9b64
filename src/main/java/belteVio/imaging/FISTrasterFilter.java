package belteVio.imaging;

/**
 * Changes a raster on its way to the output (see FISTgraphicFilter.getRasterFilter).
 */
public interface FISTrasterFilter {

	/** Returns the raster to draw in place of src; src itself for no change. */
	public FISTraster filterRaster(FISTraster src);
}
