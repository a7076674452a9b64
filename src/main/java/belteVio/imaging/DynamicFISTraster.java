package belteVio.imaging;

/**
 * A raster rendered on demand from a raster or a graphic, turned by 0, 90, 180 or 270 degrees.
 */
public interface DynamicFISTraster extends FISTraster {
}
