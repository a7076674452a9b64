/*
 * Holds a composite mode and an opacity as plain fields, with no behavior.
 */
package belteVio.imaging;

class BaseFISTgraphicDestCompositeData {

	int mode;
	
	double opacity;
}
