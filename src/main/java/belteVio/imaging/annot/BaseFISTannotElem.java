/*
 * Holds the shared geometry and look of annotation elements and supplies default placing, bounds,
 * hit testing and drawing. Subclasses choose which geometry they fill in and override place, hits,
 * defaultSize and drawShape. draw saves the destination's state, sets the pen and brush from the
 * element, hands off to drawShape, then restores the state. Poly points are offsets from the
 * position. getBounds, hits and scaledPoly read them through getPolyPoints, so a subclass's
 * reshaped points are used throughout.
 */
package belteVio.imaging.annot;

import belteVio.BaseFIST;
import belteVio.FISTdimension;
import belteVio.FISTposition;
import belteVio.imaging.FISTgraphicDest;
import belteVio.imaging.FISTraster;

/**
 * Base of the annotation elements: positions, size, poly points, pen and fill colours, line
 * width, font and the filled/bordered/closed/hilighter flags. The main colour (getRGBcolor) is
 * the fill of a filled element and the pen otherwise.
 */
public abstract class BaseFISTannotElem extends BaseFIST implements FISTannotElem
{
	protected FISTposition itsPos;
	protected FISTposition its2ndPos;
	protected FISTdimension itsDim;
	protected int[] itsPoly;
	/**
	 * Both colours start as red, 0xRRGGBB with no alpha byte.
	 */
	protected int itsPenRGB = 0xff0000;
	protected int itsFillRGB = 0xff0000;
	protected int itsLineWidth = 2;
	protected String itsFontFace = "TimesRoman";
	protected int itsPointSize = 12;
	protected boolean itsFilled, itsBordered, itsClosed, itsHilighter;
	protected double itsRefDPI;
	protected String itsTitle;

	protected BaseFISTannotElem(String title) { itsTitle = title; }

	public FISTannotElem makeCopy()
	{
		try {
			// newInstance needs an accessible no-arg constructor. Any failure yields null instead
			// of an exception.
			BaseFISTannotElem c = (BaseFISTannotElem)getClass().newInstance();
			c.copyFrom(this);
			return c;
		} catch (Exception e) {
			return null;
		}
	}

	/** Copies the look and geometry of o, with new position objects. */
	protected void copyFrom(BaseFISTannotElem o)
	{
		// The positions and dimension are rebuilt and the poly array is cloned, so the copy never
		// moves with the source, whose getters hand out live objects.
		itsPos = (o.itsPos == null) ? null : new FISTposition(o.itsPos.getX(), o.itsPos.getY());
		its2ndPos = (o.its2ndPos == null) ? null : new FISTposition(o.its2ndPos.getX(), o.its2ndPos.getY());
		itsDim = (o.itsDim == null) ? null : new FISTdimension(o.itsDim.getWidth(), o.itsDim.getHeight());
		itsPoly = (o.itsPoly == null) ? null : (int[])o.itsPoly.clone();
		itsPenRGB = o.itsPenRGB;  itsFillRGB = o.itsFillRGB;
		itsLineWidth = o.itsLineWidth;
		itsFontFace = o.itsFontFace;  itsPointSize = o.itsPointSize;
		itsFilled = o.itsFilled;  itsBordered = o.itsBordered;
		itsClosed = o.itsClosed;  itsHilighter = o.itsHilighter;
		itsRefDPI = o.itsRefDPI;  itsTitle = o.itsTitle;
	}

	/**
	 * Places the element from points in element coordinates: {x,y} or a box {l,t,r,b} for box
	 * elements (a point gives the default size), {x1,y1,x2,y2} for lines, x,y pairs for polys.
	 */
	public void place(int[] pts)
	{
		// Four or more values give a box from two opposite corners in any order: {30,40,10,20}
		// gives pos (10,20) and size 20x20. Fewer values use defaultSize at the given point.
		if (pts.length >= 4) {
			itsPos = new FISTposition(Math.min(pts[0], pts[2]), Math.min(pts[1], pts[3]));
			itsDim = new FISTdimension(Math.abs(pts[2] - pts[0]), Math.abs(pts[3] - pts[1]));
		} else {
			int[] d = defaultSize();
			itsPos = new FISTposition(pts[0], pts[1]);
			itsDim = new FISTdimension(d[0], d[1]);
		}
	}
	protected int[] defaultSize() { return new int[] { 100, 50 }; }

	public String getTitle() { return itsTitle; }
	public void setTitle(String t) { itsTitle = t; incRevision(); }
	public FISTposition getPos() { return itsPos; }
	public FISTposition get2ndPos() { return its2ndPos; }
	public FISTdimension getDim() { return itsDim; }
	public int getNumPolys() { return (itsPoly == null) ? 0 : 1; }
	public int[] getPolyPoints(int n) { return (n == 0) ? itsPoly : null; }
	public double getRefDPI() { return itsRefDPI; }
	public void setRefDPI(double dpi) { itsRefDPI = dpi; incRevision(); }

	public boolean usesFonts() { return false; }
	public String getFontFace() { return itsFontFace; }
	public void setFontFace(String f) { itsFontFace = f; incRevision(); }
	public int getPointSize() { return itsPointSize; }
	public void setPointSize(int s) { itsPointSize = s; incRevision(); }
	public int getLineWidth() { return itsLineWidth; }
	public void setLineWidth(int w) { itsLineWidth = w; incRevision(); }

	/** True if getRGBcolor is the fill colour rather than the pen. */
	protected boolean mainIsFill() { return itsFilled; }
	public int getRGBcolor() { return mainIsFill() ? itsFillRGB : itsPenRGB; }
	/**
	 * Masks to 24 bits, dropping any high byte, and stores to the fill or the pen as mainIsFill
	 * decides.
	 */
	public void setRGBcolor(int rgb)
	{
		if (mainIsFill())  itsFillRGB = rgb & 0xffffff;
		else  itsPenRGB = rgb & 0xffffff;
		incRevision();
	}
	public int getPenRGB() { return itsPenRGB; }
	public void setPenRGB(int rgb) { itsPenRGB = rgb & 0xffffff; incRevision(); }
	public int getFillRGB() { return itsFillRGB; }
	public void setFillRGB(int rgb) { itsFillRGB = rgb & 0xffffff; incRevision(); }

	public void setFilled(boolean b) { itsFilled = b; }
	public void setBordered(boolean b) { itsBordered = b; }
	public void setClosed(boolean b) { itsClosed = b; }
	public void setHilighter(boolean b)
	{
		itsHilighter = b;
		// Turning the flag on forces both pen and fill to yellow. Turning it off leaves the
		// colours as they are.
		if (b)  itsFillRGB = itsPenRGB = 0xffff00;
	}

	/**
	 * Starts at the position and grows with the size, the second point and each poly point, giving
	 * {l,t,r,b}. A line from (50,10) to (20,30) gives {20,10,50,30}. The result is null when there
	 * is no position.
	 */
	public int[] getBounds()
	{
		if (itsPos == null)  return null;
		int x = itsPos.getX(), y = itsPos.getY();
		int[] b = { x, y, x, y };
		if (itsDim != null) {
			b[2] += itsDim.getWidth();  b[3] += itsDim.getHeight();
		}
		if (its2ndPos != null)
			include(b, its2ndPos.getX(), its2ndPos.getY());
		int[] q = getPolyPoints(0);
		if (q != null)
			for (int i = 0; i + 1 < q.length; i += 2)
				include(b, x + q[i], y + q[i + 1]);
		return b;
	}
	private static void include(int[] b, int x, int y)
	{
		if (x < b[0])  b[0] = x;
		if (y < b[1])  b[1] = y;
		if (x > b[2])  b[2] = x;
		if (y > b[3])  b[3] = y;
	}

	/** Box elements are hit anywhere inside their bounds (plus slop). */
	public boolean hits(int x, int y, int slop)
	{
		int[] b = getBounds();
		// Half the line width is added with integer division, so width 3 adds 1.
		slop += itsLineWidth / 2;
		return (b != null) && (x >= b[0] - slop) && (x <= b[2] + slop) && (y >= b[1] - slop) && (y <= b[3] + slop);
	}

	/** Distance from (x,y) to the segment (x1,y1)-(x2,y2). */
	protected static double segDist(int x, int y, int x1, int y1, int x2, int y2)
	{
		double dx = x2 - x1, dy = y2 - y1, len2 = dx*dx + dy*dy;
		// Projects the point onto the segment and clamps t to 0..1, so an end point is the nearest
		// point beyond the segment. A zero-length segment uses t 0. For example, (5,5) against
		// (0,0)-(10,0) gives t 0.5 and distance 5.
		double t = (len2 == 0) ? 0 : ((x - x1)*dx + (y - y1)*dy) / len2;
		t = Math.max(0, Math.min(1, t));
		double px = x1 + t*dx - x, py = y1 + t*dy - y;
		return Math.sqrt(px*px + py*py);
	}

	public void draw(FISTgraphicDest dest, double scale, double dpi)
	{
		if (itsPos == null)  return;
		// The pushed state is popped at the end. This keeps the multiply mode, pen, brush and any
		// transform a subclass applies out of later drawing.
		dest.saveAll(FISTgraphicDest.STORAGE_PUSH_STACK);
		if (itsHilighter)
			dest.compositeMode(FISTgraphicDest.MODE_MULTIPLY);
		dest.penColor(FISTraster.FORMAT_RGB, itsPenRGB);
		dest.penWidth(FISTgraphicDest.UNITS_PIXEL, Math.max(1.0, itsLineWidth * scale));
		dest.brushColor(FISTraster.FORMAT_RGB, itsFillRGB);
		drawShape(dest, scale, dpi);
		dest.loadAll(FISTgraphicDest.STORAGE_POP_STACK);
	}

	/** Draws the shape with the pen and brush set up. */
	protected abstract void drawShape(FISTgraphicDest dest, double scale, double dpi);

	/**
	 * Rounds to nearest: 5 at scale 0.5 gives 3.
	 */
	protected static int scaled(int v, double scale) { return (int)Math.round(v * scale); }

	/** Absolute, scaled poly points. */
	protected int[] scaledPoly(double scale)
	{
		// Reads the points through getPolyPoints, adds the position to make them absolute, then
		// scales them.
		int[] q = getPolyPoints(0), p = new int[q.length];
		for (int i = 0; i + 1 < p.length; i += 2) {
			p[i] = scaled(itsPos.getX() + q[i], scale);
			p[i + 1] = scaled(itsPos.getY() + q[i + 1], scale);
		}
		return p;
	}

	/** Fills an arrow head at (x2,y2) pointing away from (x1,y1), sized by the line width. */
	protected void drawArrowHead(FISTgraphicDest dest, int x1, int y1, int x2, int y2, double w)
	{
		// The head is 6 + 3w long. Its base sits that far back along the line, and its corners sit
		// half that far either side. For w 2 on (0,0)-(100,0), size is 12 and the triangle is
		// (100,0), (88,6), (88,-6). It is filled in the pen colour so it matches the line.
		double dx = x2 - x1, dy = y2 - y1, len = Math.sqrt(dx*dx + dy*dy);
		if (len == 0)  return;
		double size = 6 + 3 * w, ux = dx / len, uy = dy / len;
		int bx = (int)Math.round(x2 - ux*size), by = (int)Math.round(y2 - uy*size);
		int ox = (int)Math.round(-uy*size/2), oy = (int)Math.round(ux*size/2);
		dest.brushColor(FISTraster.FORMAT_RGB, itsPenRGB);
		dest.fillPoly(new int[] { x2, y2, bx + ox, by + oy, bx - ox, by - oy });
	}
}
