/*
 * Holds an opacity and a brush flag as plain fields only.
 */
package belteVio.imaging;

class BaseFISTgraphicDestRasterData {

	double opacity;
	boolean brush;
}
