/*
 * Blends each pixel of a Graphics2D draw by one of the non-normal modes. createContext returns a
 * copy that carries the two colour models, and compose reads each source/dest pair through them as
 * ARGB, blends the pair with BaseStdFISTraster.composite and writes the result back through the
 * dest model.
 */
package belteVio.imaging;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * The composite modes of FISTgraphicDest (multiply, invert, darken, lighten)
 * for java.awt.Graphics2D, blended by BaseStdFISTraster.composite at the
 * opacity times the source alpha.
 */
class StdFISTgraphicZoomComposite implements Composite, CompositeContext {

	private int itsMode;
	private double itsOpacity;
	private ColorModel itsSrcCM;
	private ColorModel itsDstCM;

	StdFISTgraphicZoomComposite (int mode, double opacity) {
		itsMode = mode;
		itsOpacity = opacity;
	}

	public CompositeContext createContext (ColorModel srcCM, ColorModel dstCM, RenderingHints hints) {
		// A fresh object per context, so the colour models of one draw never replace those of
		// another that uses the same composite.
		StdFISTgraphicZoomComposite c = new StdFISTgraphicZoomComposite(itsMode, itsOpacity);
		c.itsSrcCM = srcCM;
		c.itsDstCM = dstCM;
		return c;
	}

	public void compose (Raster src, Raster dstIn, WritableRaster dstOut) {
		int w = Math.min(src.getWidth(), dstIn.getWidth());
		int h = Math.min(src.getHeight(), dstIn.getHeight());
		Object se = null, de = null;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				se = src.getDataElements(src.getMinX() + x, src.getMinY() + y, se);
				de = dstIn.getDataElements(dstIn.getMinX() + x, dstIn.getMinY() + y, de);
				int s = itsSrcCM.getRGB(se);
				int d = itsDstCM.getRGB(de);
				// A 16.16 weight: opacity 0.5 and alpha 255 give 0.5 * 1.0 * 65536 = 32768; alpha
				// 0 gives 0, and the dest pixel is kept.
				int q16 = (int) (itsOpacity * ((s >>> 24) / 255.0) * 65536);
				if (q16 > 0) {
					d = BaseStdFISTraster.composite(FISTraster.FORMAT_RGB, itsMode, d & 0xFFFFFF, s & 0xFFFFFF, q16);
				}
				// Alpha is forced to 0xFF, so the dest comes out opaque.
				dstOut.setDataElements(dstOut.getMinX() + x, dstOut.getMinY() + y,
					itsDstCM.getDataElements(d | 0xFF000000, null));
			}
		}
	}

	public void dispose () {
	}
}
