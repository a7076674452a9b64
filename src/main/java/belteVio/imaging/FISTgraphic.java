package belteVio.imaging;

public
interface FISTgraphic extends FISTgraphicSource
{

	int				getX					(									);
	int				getY					(									);
	int				getWidth				(									);
	int				getHeight				(									);
	/**
	 * Nominal DPI; getActualDPI can differ when the reported size is not the image's own size.
	 */
	double			getDPI					(									);
	boolean			hasVisibleFontsText		(									);

	/**
	 * Get the actual DPI of the image.
	 * This can differ from DPI in the case that the width, height, etc. are
	 * not equal to the image width and height.
	 */
	double			getActualDPI			(									);
}
