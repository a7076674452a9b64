package belteVio.imaging;

/**
 * The input side of a raster operation: it takes pixel blocks of any kind and writes the
 * operation's result into the dest it was made for. getDestXRaster gives null.
 */
public interface FISTrasterOpDest extends ByteFISTrasterDest, IntFISTrasterDest, ShortFISTrasterDest, BitFISTrasterDest {
}
