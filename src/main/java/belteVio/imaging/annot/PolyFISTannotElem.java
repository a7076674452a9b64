/*
 * A polyline whose placed points are stored as offsets from the top left of their bounds.
 * getPolyPoints stretches them from their own extent to the current size, so changing the
 * dimension reshapes the drawing and the hit test.
 */
package belteVio.imaging.annot;

import belteVio.FISTdimension;
import belteVio.FISTposition;
import belteVio.imaging.FISTgraphicDest;

/**
 * A polyline, open or closed, optionally filled; its points are offsets from getPos(), the top
 * left of its bounds, scaled to the size getDim().
 */
public class PolyFISTannotElem extends BaseFISTannotElem
{
	public PolyFISTannotElem() { super("Polygon"); }
	protected PolyFISTannotElem(String title) { super(title); }

	public void place(int[] pts)
	{
		int mx = pts[0], my = pts[1], xx = mx, xy = my;
		for (int i = 0; i + 1 < pts.length; i += 2) {
			mx = Math.min(mx, pts[i]);  my = Math.min(my, pts[i + 1]);
			xx = Math.max(xx, pts[i]);  xy = Math.max(xy, pts[i + 1]);
		}
		itsPos = new FISTposition(mx, my);
		itsDim = new FISTdimension(xx - mx, xy - my);
		// A trailing odd coordinate is dropped. {10,20,30,5} gives pos (10,5), size 20x15 and
		// offsets {0,15,20,0}.
		itsPoly = new int[pts.length & ~1];
		for (int i = 0; i + 1 < pts.length; i += 2) {
			itsPoly[i] = pts[i] - mx;  itsPoly[i + 1] = pts[i + 1] - my;
		}
	}

	/** The points scaled from their own extent to getDim(), which a resize changes. */
	public int[] getPolyPoints(int n)
	{
		if ((n != 0) || (itsPoly == null) || (itsDim == null))  return super.getPolyPoints(n);
		// The extent is the largest offset. A zero extent leaves that axis unscaled.
		int w = 0, h = 0;
		for (int i = 0; i + 1 < itsPoly.length; i += 2) {
			w = Math.max(w, itsPoly[i]);  h = Math.max(h, itsPoly[i + 1]);
		}
		int[] p = (int[])itsPoly.clone();
		for (int i = 0; i + 1 < p.length; i += 2) {
			// With offsets {0,15,20,0} and the size grown to 40x15, the result is {0,15,40,0}.
			if (w > 0)  p[i] = (int)Math.round(p[i] * (double)itsDim.getWidth() / w);
			if (h > 0)  p[i + 1] = (int)Math.round(p[i + 1] * (double)itsDim.getHeight() / h);
		}
		return p;
	}

	public boolean hits(int x, int y, int slop)
	{
		if ((itsPos == null) || (itsPoly == null))  return false;
		// A filled poly is hit anywhere in its bounds.
		if (itsFilled)  return super.hits(x, y, slop);
		int[] q = getPolyPoints(0);
		int px = itsPos.getX(), py = itsPos.getY(), n = q.length;
		// When closed, the loop runs one more step and % n wraps the last segment back to the
		// first point.
		for (int i = 0; i + 3 < n + (itsClosed ? 2 : 0); i += 2)
			if (segDist(x, y, px + q[i], py + q[i + 1], px + q[(i + 2) % n], py + q[(i + 3) % n])
					<= slop + itsLineWidth / 2.0)
				return true;
		return false;
	}

	protected void drawShape(FISTgraphicDest dest, double scale, double dpi)
	{
		// Needs at least two points.
		if ((itsPoly == null) || (itsPoly.length < 4))  return;
		int[] p = scaledPoly(scale);
		int n = p.length;
		if (itsFilled)
			dest.fillPoly(p);
		// The outline is skipped only for a filled hilighter without a border. A filled poly
		// always gets its closing edge.
		if (!itsFilled || itsBordered || !itsHilighter)
			for (int i = 0; i + 3 < n + ((itsClosed || itsFilled) ? 2 : 0); i += 2)
				dest.strokeLine(p[i], p[i + 1], p[(i + 2) % n], p[(i + 3) % n]);
		if (hasArrow())
			drawArrowHead(dest, p[n - 4], p[n - 3], p[n - 2], p[n - 1], itsLineWidth * scale);
	}
	protected boolean hasArrow() { return false; }
}
