package belteVio.imaging;

import belteVio.FISTobj;

/**
 * Root of the imaging objects: rasters, graphics, transforms, maps.
 */
public interface FISTimaging extends FISTobj {
}
