/*
 * A picture is replayed into this dest: BaseFISTgraphicDest calls paintPath, the text methods, the
 * raster and region methods and fillClip. Each drawing step calls applyClip to rebuild the
 * Graphics2D clip from itsClip. It then calls composite to multiply the call's opacity by the
 * dest, global and composite opacities. text measures and outlines glyphs with the one FRC and
 * reports each run to textRun even when nothing is drawn. It then moves itsPos along user x.
 * Rasters and regions become BufferedImages that drawImage places by the device transform.
 */
package belteVio.imaging;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * The dest StdFISTgraphicZoom replays a picture into: it draws the device
 * paths, text, rasters and regions of BaseFISTgraphicDest with a
 * java.awt.Graphics2D (whose transform maps the picture to the port). A plain
 * stand-in for a renderer: brush images, shades and patterns are skipped. With
 * no Graphics2D it draws nothing and only reports the text runs.
 */
class StdFISTgraphicZoomDest extends BaseFISTgraphicDest {

	/** How text is drawn: brush fill, pen outline, pen fill. */
	static final int TEXT_FILL = 1, TEXT_OUTLINE = 2, TEXT_PEN = 4;

	/**
	 * An identity transform with antialiasing and fractional metrics, shared by measuring and
	 * outlining so advances match drawn glyphs.
	 */
	static final FontRenderContext FRC = new FontRenderContext(null, true, true);

	private Graphics2D itsG;
	/**
	 * The clip the Graphics2D had on entry; picture clips only narrow it.
	 */
	private Shape itsBaseClip;
	/**
	 * The itsClip Vector last applied, compared by reference.
	 */
	private Vector itsClipDone = null;
	private boolean itsHideRasters;
	private double itsOpacity;

	StdFISTgraphicZoomDest (Graphics2D g, boolean hideRasters, double opacity) {
		itsG = g;
		itsBaseClip = (g != null) ? g.getClip() : null;
		itsHideRasters = hideRasters;
		itsOpacity = opacity;
	}

	/** A device path of BaseFISTgraphicDest segments as a shape. */
	static GeneralPath toShape (Vector path, boolean nzw) {
		GeneralPath p = new GeneralPath(nzw ? GeneralPath.WIND_NON_ZERO : GeneralPath.WIND_EVEN_ODD);
		boolean open = false;
		for (int i = 0; i < path.size(); i++) {
			double s[] = (double[]) path.elementAt(i);
			int type = (int) s[0];
			// A line, curve or other segment with no open subpath first gets a moveTo its own
			// first point, as GeneralPath throws on lineTo or curveTo without a current point.
			if (type != SEG_MOVE && type != SEG_CLOSE && !open) {
				p.moveTo((float) s[1], (float) s[2]);
			}
			open = (type != SEG_CLOSE);
			switch (type) {
				case SEG_MOVE:	p.moveTo((float) s[1], (float) s[2]); break;
				case SEG_LINE:	p.lineTo((float) s[1], (float) s[2]); break;
				case SEG_CURVE:	p.curveTo((float) s[1], (float) s[2], (float) s[3], (float) s[4], (float) s[5], (float) s[6]); break;
				default:		p.closePath(); break;
			}
		}
		return p;
	}

	private void applyClip () {
		// Rebuilt only when itsClip refers to a different Vector than at the last rebuild.
		if (itsClip == itsClipDone) {
			return;
		}
		// Reset first because clip() intersects, so the earlier picture clips would otherwise
		// stay.
		itsG.setClip(itsBaseClip);
		for (int i = 0; i < itsClip.size(); i++) {
			Object c[] = (Object[]) itsClip.elementAt(i);
			itsG.clip(toShape((Vector) c[0], ((Boolean) c[1]).booleanValue()));
		}
		itsClipDone = itsClip;
	}

	private Composite composite (double opacity) {
		// Example: opacity 0.8, itsOpacity 0.5, global and composite 1 give 0.4; the product is
		// clamped into 0..1.
		float a = (float) Math.max(0, Math.min(1, opacity * itsOpacity * itsGlobal.opacity * itsComposite.opacity));
		if (itsComposite.mode == MODE_NORMAL) {
			return AlphaComposite.getInstance(AlphaComposite.SRC_OVER, a);
		}
		return new StdFISTgraphicZoomComposite(itsComposite.mode, a);
	}

	private void setPaint (boolean pen) {
		applyClip();
		itsG.setColor(new Color(getFilteredColor(pen, FISTraster.FORMAT_RGB)));
		itsG.setComposite(composite(pen ? itsPen.opacity : itsBrush.opacity));
		if (pen) {
			itsG.setStroke(stroke());
		}
	}

	private BasicStroke stroke () {
		// Any cap or join value not matched falls to round.
		int cap = (itsLine.line_cap == LINECAP_SQUARE) ? BasicStroke.CAP_SQUARE
			: (itsLine.line_cap == LINECAP_BUTT) ? BasicStroke.CAP_BUTT : BasicStroke.CAP_ROUND;
		int join = (itsLine.line_join == LINEJOIN_MITER) ? BasicStroke.JOIN_MITER
			: (itsLine.line_join == LINEJOIN_BEVEL) ? BasicStroke.JOIN_BEVEL : BasicStroke.JOIN_ROUND;
		float dash[] = null;
		double d[] = itsLine.line_dash_array;
		double sum = 0;
		for (int i = 0; d != null && i < d.length; i++) {
			sum += Math.abs(d[i]);
		}
		// A null or all-zero dash array draws solid, since BasicStroke rejects all-zero dashes;
		// negative lengths are taken as their absolute value.
		if (sum > 0) {
			dash = new float[d.length];
			for (int i = 0; i < d.length; i++) {
				dash[i] = (float) Math.abs(d[i]);
			}
		}
		// BasicStroke needs a miter limit of at least 1 and no negative width or phase.
		return new BasicStroke((float) Math.max(0, itsPen.width), cap, join,
			(float) Math.max(1, itsLine.miter_limit), dash, (float) Math.max(0, itsLine.line_dash_phase));
	}

	protected void paintPath (Vector path, int mode) {
		if (itsG == null) {
			return;
		}
		GeneralPath s = toShape(path, (mode & PAINT_NZW) != 0);
		// Fill is skipped for an image or shade brush, stroke for an image pen; neither is drawn
		// here.
		if ((mode & PAINT_FILL) != 0 && itsBrush.image == null && itsBrush.shade == null) {
			setPaint(false);
			itsG.fill(s);
		}
		if ((mode & PAINT_STROKE) != 0 && itsPen.image == null) {
			setPaint(true);
			itsG.draw(s);
		}
	}

	public void fillClip () {
		if (itsG == null || itsBrush.image != null || itsBrush.shade != null || !doOutput()) {
			return;
		}
		setPaint(false);
		// With the clip applied, filling its bounds paints just the clip; with no clip r is null
		// and nothing is filled.
		Rectangle r = itsG.getClipBounds();
		if (r != null) {
			itsG.fill(r);
		}
	}

//........................................................................ text

	public void strokeChar (int code, boolean reuse)				{ text(String.valueOf((char) code), TEXT_PEN); }
	public void strokeText (String text, boolean reuse)				{ text(text, TEXT_PEN); }
	public void fillText (String text, boolean reuse)				{ text(text, TEXT_FILL); }
	public void outlineText (String text, boolean reuse)			{ text(text, TEXT_OUTLINE); }
	public void fillThenOutlineText (String text, boolean reuse)	{ text(text, TEXT_FILL | TEXT_OUTLINE); }
	public void invisibleText (String text, boolean reuse)			{ text(text, 0); }

	/**
	 * Draws text with a java.awt font of the face and style at the current
	 * position, its baseline along user x (upright on the page), and moves
	 * the position past it.
	 */
	private void text (String text, int how) {
		double m[] = getDeviceTransform();
		double det = m[0] * m[4] - m[1] * m[3];
		// k is the linear scale from user to device, the square root of the determinant's absolute
		// value; at 0 the transform is flat and nothing is drawn or reported.
		double k = Math.sqrt(Math.abs(det));
		if (text == null || text.length() == 0 || k == 0) {
			return;
		}
		double size = (itsFont.size > 0) ? toPixels(itsFont.units, itsFont.size) : toPixels(UNITS_POINT, 12);
		// style & 3 keeps the plain, bold and italic bits; the font is made at size 1 and derived
		// to size device pixels.
		Font f = new Font((itsFont.face != null) ? itsFont.face : "SansSerif", itsFont.style & 3, 1).deriveFont((float) size);
		double hs = (itsText.horiz_scale > 0) ? itsText.horiz_scale : 1;
		double adv = f.getStringBounds(text, FRC).getWidth() * hs;
		double p[] = apply(m, itsPos[0], itsPos[1]);
		// The run is reported and the position moved even when invisible, filtered out or with no
		// Graphics2D.
		if (itsG != null && how != 0 && doOutput() && textOutput()) {
			AffineTransform t = new AffineTransform(m[0], m[1], m[3], m[4], m[6], m[7]);
			t.translate(itsPos[0], itsPos[1]);
			// Dividing by k undoes the transform's scale: at k = 2 a 24-pixel glyph is halved in
			// user space and doubled back to 24 device pixels; a negative determinant flips y so
			// glyphs stay upright.
			t.scale(hs / k, ((det < 0) ? -1 : 1) / k);
			double rise = toPixels(itsText.rise_units, itsText.rise_value);
			// Glyph y grows down, so -rise raises the baseline.
			Shape s = t.createTransformedShape(f.createGlyphVector(FRC, text).getOutline(0, (float) -rise));
			if ((how & (TEXT_FILL | TEXT_PEN)) != 0) {
				// Pen text fills with the pen colour and stroke, plain fill text with the brush.
				setPaint((how & TEXT_PEN) != 0);
				itsG.fill(s);
			}
			if ((how & TEXT_OUTLINE) != 0) {
				setPaint(true);
				itsG.draw(s);
			}
		}
		textRun(text, p[0], p[1], size, adv);
		// Advance is in device pixels, so the user position moves by adv / k: 48 pixels at k = 2
		// is 24 units.
		itsPos = new double[] {itsPos[0] + adv / k, itsPos[1]};
	}

	private boolean textOutput () {
		boolean it = true;
		Vector f = getFilters();
		for (int i = 0; i < f.size(); i++) {
			// Each filter gets the previous one's answer.
			it = ((FISTgraphicFilter) f.elementAt(i)).filterDoFontsTextOutput(it);
		}
		return it;
	}

	/**
	 * Hook: a text run with its baseline start at device (x, y), its size and
	 * advance in device pixels. Empty here.
	 */
	protected void textRun (String text, double x, double y, double size, double advance) {
	}

//..................................................................... rasters

	/** At the user origin, one user unit a pixel. */
	public void strokeRaster (FISTraster image) {
		// -1 units selects the short form in drawImage.
		raster(image, -1, 0, 0);
	}

	/** From the current position, xNum wide and yNum high in units, rows going down the page. */
	public void strokeRaster (FISTraster image, int units, double xNum, double yNum) {
		raster(image, units, xNum, yNum);
	}

	public void fillRegion (FISTregion region) {
		region(region, -1, 0, 0, null);
	}

	public void fillRegion (FISTregion region, int units, double xNum, double yNum) {
		region(region, units, xNum, yNum, null);
	}

	public void fillRegion (FISTregion region, int units, double xNum, double yNum, FISTraster fillImage) {
		region(region, units, xNum, yNum, fillImage);
	}

	private void raster (FISTraster image, int units, double xNum, double yNum) {
		if (itsG == null || itsHideRasters || image == null || !doOutput()) {
			return;
		}
		Vector f = getFilters();
		// Raster filters run in list order, each on the previous one's output.
		for (int i = 0; i < f.size(); i++) {
			FISTrasterFilter rf = ((FISTgraphicFilter) f.elementAt(i)).getRasterFilter();
			if (rf != null) {
				image = rf.filterRaster(image);
			}
		}
		drawImage(StdFISTgraphicZoom.toImage(image), units, xNum, yNum, 0, 0, itsRaster.opacity);
	}

	/** The region's pixels in the brush colour, or those of fillImage; the short form at the region's place. */
	private void region (FISTregion region, int units, double xNum, double yNum, FISTraster fillImage) {
		int w = region.getWidth(), h = region.getHeight();
		// Regions with a fill image hide with rasters; brush regions still draw.
		if (itsG == null || w <= 0 || h <= 0 || (fillImage != null && itsHideRasters) || !doOutput()) {
			return;
		}
		int brush = getFilteredColor(false, FISTraster.FORMAT_RGB);
		byte mask[] = region.getMask();
		BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// A null mask paints every pixel; zero mask bytes leave the ARGB pixel
				// transparent.
				if (mask == null || mask[y * w + x] != 0) {
					int c = brush;
					// Pixels beyond the fill image fall back to the brush colour.
					if (fillImage != null && x < fillImage.getWidth() && y < fillImage.getHeight()) {
						c = FISTimagingUtils.convertColor(fillImage.getFormat(), FISTrasterUtils.getColor(fillImage, x, y), FISTraster.FORMAT_RGB);
					}
					bi.setRGB(x, y, 0xFF000000 | c);
				}
			}
		}
		drawImage(bi, units, xNum, yNum, region.getX(), region.getY(), itsBrush.opacity);
	}

	private void drawImage (BufferedImage bi, int units, double xNum, double yNum, double ox, double oy, double opacity) {
		double m[] = getDeviceTransform();
		AffineTransform t = new AffineTransform(m[0], m[1], m[3], m[4], m[6], m[7]);
		// Short form: the image sits at offset (ox, oy), one user unit a pixel.
		if (units < 0) {
			t.translate(ox, oy);
		}
		else {
			double det = m[0] * m[4] - m[1] * m[3];
			// UNITS_USER sizes are user units already; other units are converted to device pixels
			// and divided by k.
			double k = (units == UNITS_USER) ? 1 : Math.sqrt(Math.abs(det));
			if (k == 0) {
				return;
			}
			double w = (units == UNITS_USER) ? xNum : toPixels(units, xNum) / k;
			double h = (units == UNITS_USER) ? yNum : toPixels(units, yNum) / k;
			t.translate(itsPos[0], itsPos[1]);
			// Example: 100 user units over a 50-pixel image scales by 2; a negative determinant
			// flips h so rows go down the page.
			t.scale(w / bi.getWidth(), ((det < 0) ? -h : h) / bi.getHeight());
		}
		applyClip();
		itsG.setComposite(composite(opacity));
		itsG.drawImage(bi, t, null);
	}
}
