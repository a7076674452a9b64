package belteVio.imaging;

/**
 * Brush state as plain fields. Opacity starts at zero until assigned.
 */
class BaseFISTgraphicDestBrushData {
	
	int color_format;
	int color_value;
	
	FISTgraphic image;
	double image_scale;
	
	FISTpixelFunc pixel_func;
	int pixel_func_format;
	
	int pat_mask[];
	
	double opacity;
	
	/**
	 * The last brushAxialShade or brushRadialShade arguments, or null.
	 */
	Object shade[];
}
