/*
 * Holds pen color, an image with scale, width, pattern, opacity and a down flag.
 */
package belteVio.imaging;

class BaseFISTgraphicDestPenData {
	
	int color_format;
	int color_value;
	
	FISTgraphic image;
	double image_scale;
	
	double width;
	
	int pat_mask[];
	
	double opacity;
	
	boolean down;
}
