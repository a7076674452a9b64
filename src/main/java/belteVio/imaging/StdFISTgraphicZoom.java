package belteVio.imaging;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

/**
 * A plain stand-in for a graphic renderer: it replays a picture (FISTgraphic)
 * into a port raster with java.awt.Graphics2D (see StdFISTgraphicZoomDest).
 * The picture's bounds go through the transform (zoom, coarse rotation, pan)
 * onto the port; what it cannot draw it skips. The raster zoom is held but
 * not used: Graphics2D scales the rasters.
 */
public class StdFISTgraphicZoom extends BaseFISTimaging {

	private FISTgraphic itsPicture = null;
	private int itsBounds[] = null;
	private Hashtable itsLayerFilters = null;
	private FISTrasterTransform itsTransform = null;
	private FISTraster itsPort = null;
	private boolean itsClearPort = false;
	private BaseFISTrasterZoom itsRasterZoom = null;
	private boolean itsHideRasters = false;
	private double itsOpacity = 1;

	public StdFISTgraphicZoom () {
	}

	public void setRasterZoom (BaseFISTrasterZoom rz) {
		ref(rz);
		deref(itsRasterZoom);
		itsRasterZoom = rz;
	}

	public void setPicture (FISTgraphic picture) {
		ref(picture);
		deref(itsPicture);
		itsPicture = picture;
	}

	/** The picture rectangle that the transform maps; else the picture's own bounds. */
	public void overridePictureBounds (int x, int y, int w, int h) {
		itsBounds = new int[] {x, y, w, h};
	}

	/** Layer object to FISTgraphicFilter, in force while the layer is open. */
	public void filterPictureLayers (Hashtable layerFilters) {
		itsLayerFilters = layerFilters;
	}

	/** Held as it is, so later changes to it reach the next zoom. */
	public void setTransform (FISTrasterTransform xform) {
		ref(xform);
		deref(itsTransform);
		itsTransform = xform;
	}

	/** The raster zoomHQ draws into; with clear set it is made white first. */
	public void setPort (FISTraster port, boolean clear) {
		ref(port);
		deref(itsPort);
		itsPort = port;
		itsClearPort = clear;
	}

	public void setHideRasters (boolean hide) {
		itsHideRasters = hide;
	}

	/** The opacity (0..1) the whole picture is drawn at. */
	public void setOpacity (double opacity) {
		itsOpacity = opacity;
	}

	/** Draws the picture into the port, antialiased. */
	public void zoomHQ () {
		if (itsPort == null || itsPort.getWidth() <= 0 || itsPort.getHeight() <= 0) {
			return;
		}
		BufferedImage bi;
		if (itsClearPort) {
			bi = new BufferedImage(itsPort.getWidth(), itsPort.getHeight(), BufferedImage.TYPE_INT_RGB);
		}
		else {
			bi = toImage(itsPort);
		}
		Graphics2D g = bi.createGraphics();
		if (itsClearPort) {
			g.setColor(Color.white);
			g.fillRect(0, 0, bi.getWidth(), bi.getHeight());
		}
		zoom(g, true);
		g.dispose();
		fromImage(bi, itsPort);
	}

	/** Draws the picture into g (whose transform is the port's pixels). */
	public void zoom (Graphics2D g, boolean hq) {
		FISTgraphic pic = itsPicture;
		if (pic == null) {
			return;
		}
		int b[] = (itsBounds != null) ? itsBounds : new int[] {pic.getX(), pic.getY(), pic.getWidth(), pic.getHeight()};
		double m[] = (itsTransform != null) ? itsTransform.getMatrix(b[2], b[3]) : new double[] {1, 0, 0, 0, 1, 0, 0, 0, 1};
		AffineTransform old = g.getTransform();
		g.transform(new AffineTransform(m[0], m[1], m[3], m[4], m[6], m[7]));
		g.translate(-b[0], -b[1]);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
			hq ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
			hq ? RenderingHints.VALUE_INTERPOLATION_BILINEAR : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
		StdFISTgraphicZoomDest d = new StdFISTgraphicZoomDest(g, itsHideRasters, itsOpacity);
		d.filterLayers(itsLayerFilters);
		pic.getGraphic(d);
		d.destroy();
		g.setTransform(old);
	}

	/** The raster as an RGB image. */
	public static BufferedImage toImage (FISTraster r) {
		int w = r.getWidth(), h = r.getHeight();
		StdIntFISTraster tmp = new StdIntFISTraster(FISTraster.FORMAT_RGB, w, h);
		FISTrasterUtils.copyRaster(r, tmp, 0, 0);
		BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		bi.setRGB(0, 0, w, h, tmp.getIntBuffer(), tmp.getIntBufferOffset(), tmp.getIntBufferLineIncr());
		tmp.destroy();
		return bi;
	}

	/** Writes the image into the raster (a raster dest), converting to its format. */
	public static void fromImage (BufferedImage bi, FISTraster dst) {
		int w = Math.min(bi.getWidth(), dst.getWidth()), h = Math.min(bi.getHeight(), dst.getHeight());
		if (!(dst instanceof FISTrasterDest) || w <= 0 || h <= 0) {
			return;
		}
		int px[] = bi.getRGB(0, 0, w, h, null, 0, w);
		for (int i = 0; i < px.length; i++) {
			px[i] &= 0xFFFFFF;
		}
		new StdFISTrasterConverter(FISTraster.FORMAT_RGB, (FISTrasterDest) dst, FISTrasterUtils.getType(dst),
			dst.getFormat(), 0, 0, 0).setPixels(0, 0, w, h, px, 0, w);
	}

	protected void localDestroy () {
		itsPicture = null;
		itsLayerFilters = null;
		itsTransform = null;
		itsPort = null;
		itsRasterZoom = null;
		super.localDestroy();
	}
}
