/*
 * Holds line cap, join, miter limit and dash settings, with no behavior.
 */
package belteVio.imaging;

class BaseFISTgraphicDestLineData {
	
	int line_cap;
	int line_join;
	double miter_limit;
	
	double[] line_dash_array;
	double line_dash_phase;
	
	int line_dasher_index;
	double line_dasher_delta;
}
