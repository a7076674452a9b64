package belteVio.imaging;

/**
 * A rectangle of pixels. The format names the colour model of the pixels:
 * FORMAT_RGB 0xRRGGBB, FORMAT_GRAY (16-bit gray 0..65535; a byte raster keeps the top 8 bits,
 * a bit raster keeps 1 = black), FORMAT_CMYK 0xCCMMYYKK.
 */
public interface FISTraster extends FISTimaging {

	public static final int FORMAT_RGB = 1;
	public static final int FORMAT_GRAY = 2;
	public static final int FORMAT_CMYK = 4;

	public int getFormat();

	public int getWidth();

	public int getHeight();

	/** Dots per inch of the pixels. */
	public double getDPI();

	/** Pixel width over pixel height; 0 or less when unknown. */
	public double getPixelAspectRatio();
}
