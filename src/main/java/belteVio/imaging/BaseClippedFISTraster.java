package belteVio.imaging;

/**
 * Base of the rasters that write into another raster only inside a region. Coordinates are the
 * wrapped raster's; size, format, DPI and aspect are taken from it.
 */
public abstract class BaseClippedFISTraster extends BaseFISTraster {

	private static final FISTrasterLib theRasterLib = new StdFISTrasterLib();

	private FISTraster itsRaster;

	private FISTregion itsRegion;

	protected BaseClippedFISTraster(FISTraster r, FISTregion region) {
		super(r.getFormat(), r.getWidth(), r.getHeight());
		baseSetDPI(r.getDPI());
		baseSetPixelAspectRatio(r.getPixelAspectRatio());
		itsRaster = r;
		ref(r);
		itsRegion = region;
		ref(region);
	}

	protected FISTrasterLib getRasterLib() {
		return theRasterLib;
	}

	/**
	 * Copies the part of the rectangle that lies inside the region bounds and the raster through
	 * one synchronous copy(...) call, with the region mask as the source mask.
	 */
	protected void setPixels(int x, int y, int width, int height) {
		FISTregion rg = itsRegion;
		if (rg == null) {
			return;
		}
		int rx = rg.getX();
		int ry = rg.getY();
		int x0 = Math.max(Math.max(x, rx), 0);
		int y0 = Math.max(Math.max(y, ry), 0);
		int x1 = Math.min(Math.min(x + width, rx + rg.getWidth()), getWidth());
		int y1 = Math.min(Math.min(y + height, ry + rg.getHeight()), getHeight());
		if (x1 > x0 && y1 > y0) {
			copy(x0 - x, y0 - y, x1 - x0, y1 - y0, x0, y0, rg.getWidth(), rg.getHeight(), rg.getMask(), null, 0, null,
					x0 - rx, y0 - ry);
		}
	}

	/**
	 * Copies the caller's buffer piece at (offsetX, offsetY) of copyWidth x copyHeight to
	 * (destX, destY), where mask pixel (srcX + i, srcY + j) of the srcWidth x srcHeight mask is
	 * set (srcBytes, srcInts or none: see FISTrasterLib).
	 */
	protected abstract void copy(int offsetX, int offsetY, int copyWidth, int copyHeight, int destX, int destY,
			int srcWidth, int srcHeight, byte[] srcBytes, int[] srcInts, int srcOffset, short[][] srcTables, int srcX,
			int srcY);

	protected void localDestroy() {
		itsRaster = null;
		itsRegion = null;
		super.localDestroy();
	}
}
