package belteVio.imaging.annot;

import belteVio.FISTposition;
import belteVio.imaging.FISTgraphicDest;

/**
 * A polyline, open or closed, optionally filled; its points are offsets from getPos(), the top
 * left of its bounds.
 */
public class PolyFISTannotElem extends BaseFISTannotElem
{
	public PolyFISTannotElem() { super("Polygon"); }
	protected PolyFISTannotElem(String title) { super(title); }

	public void place(int[] pts)
	{
		int mx = pts[0], my = pts[1];
		for (int i = 0; i + 1 < pts.length; i += 2) {
			mx = Math.min(mx, pts[i]);  my = Math.min(my, pts[i + 1]);
		}
		itsPos = new FISTposition(mx, my);
		itsPoly = new int[pts.length & ~1];
		for (int i = 0; i + 1 < pts.length; i += 2) {
			itsPoly[i] = pts[i] - mx;  itsPoly[i + 1] = pts[i + 1] - my;
		}
	}

	public boolean hits(int x, int y, int slop)
	{
		if ((itsPos == null) || (itsPoly == null))  return false;
		if (itsFilled)  return super.hits(x, y, slop);
		int px = itsPos.getX(), py = itsPos.getY(), n = itsPoly.length;
		for (int i = 0; i + 3 < n + (itsClosed ? 2 : 0); i += 2)
			if (segDist(x, y, px + itsPoly[i], py + itsPoly[i + 1], px + itsPoly[(i + 2) % n], py + itsPoly[(i + 3) % n])
					<= slop + itsLineWidth / 2.0)
				return true;
		return false;
	}

	protected void drawShape(FISTgraphicDest dest, double scale, double dpi)
	{
		if ((itsPoly == null) || (itsPoly.length < 4))  return;
		int[] p = scaledPoly(scale);
		int n = p.length;
		if (itsFilled)
			dest.fillPoly(p);
		if (!itsFilled || itsBordered || !itsHilighter)
			for (int i = 0; i + 3 < n + ((itsClosed || itsFilled) ? 2 : 0); i += 2)
				dest.strokeLine(p[i], p[i + 1], p[(i + 2) % n], p[(i + 3) % n]);
		if (hasArrow())
			drawArrowHead(dest, p[n - 4], p[n - 3], p[n - 2], p[n - 1], itsLineWidth * scale);
	}
	protected boolean hasArrow() { return false; }
}
