/*
 * Holds a transform array, an opacity and a graphic filter, with no behavior.
 */
package belteVio.imaging;

class BaseFISTgraphicDestGlobalData {

	double xform[];
	
	double opacity;
	
	FISTgraphicFilter filter;
}
