package belteVio.imaging;

/**
 * Stand-in: scales rasters into other rasters by taking the nearest pixel, without filtering.
 */
public class BaseFISTrasterZoom extends BaseFISTimaging {

	public BaseFISTrasterZoom() {
		super();
	}

	/**
	 * Draws src into dst through the matrix m {a,b,0, c,d,0, e,f,1} (src to dst, as
	 * FISTrasterTransform.getMatrix): each dst pixel whose centre maps back inside src takes that
	 * src pixel, converted to dst's format. dst must be a raster dest.
	 */
	public void zoomRaster(FISTraster src, FISTraster dst, double[] m) {
		double det = m[0] * m[4] - m[1] * m[3];
		if (det == 0 || !(dst instanceof FISTrasterDest)) {
			return;
		}
		StdFISTrasterConverter conv = new StdFISTrasterConverter(src.getFormat(), (FISTrasterDest) dst,
				FISTrasterUtils.getType(dst), dst.getFormat(), 0, 0, 0);
		int sw = src.getWidth();
		int sh = src.getHeight();
		for (int j = 0; j < dst.getHeight(); j++) {
			for (int i = 0; i < dst.getWidth(); i++) {
				double px = i + 0.5 - m[6];
				double py = j + 0.5 - m[7];
				int sx = (int) Math.floor((px * m[4] - py * m[3]) / det);
				int sy = (int) Math.floor((py * m[0] - px * m[1]) / det);
				if (sx >= 0 && sy >= 0 && sx < sw && sy < sh) {
					conv.putColor(i, j, FISTrasterUtils.getColor(src, sx, sy));
				}
			}
		}
	}
}
