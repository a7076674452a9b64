/*
 * Holds a path Vector, two int arrays for sub-paths and a down flag.
 */
package belteVio.imaging;

import java.util.Vector;

class BaseFISTgraphicDestPathData {

	Vector path;
	int sub_path[];
	
	int sub_path_fracts[];
	
	boolean down;
}
