package belteVio.imaging;

/**
 * One wavelet band of a tile (see BaseDWTFISTrasterTile); it holds nothing yet.
 */
class BaseDWTFISTrasterBand {

	BaseDWTFISTrasterBand() {
	}
}
