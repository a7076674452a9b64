/*
 * A line placed from two points and hit by its distance to the segment. It optionally draws an
 * arrow head at its end.
 */
package belteVio.imaging.annot;

import belteVio.FISTposition;
import belteVio.imaging.FISTgraphicDest;

/**
 * A straight line from getPos() to get2ndPos().
 */
public class LineFISTannotElem extends BaseFISTannotElem
{
	public LineFISTannotElem() { super("Line"); }
	protected LineFISTannotElem(String title) { super(title); }

	public void place(int[] pts)
	{
		itsPos = new FISTposition(pts[0], pts[1]);
		// A single point gives a zero-length line at that point.
		its2ndPos = (pts.length >= 4) ? new FISTposition(pts[2], pts[3]) : new FISTposition(pts[0], pts[1]);
	}

	public boolean hits(int x, int y, int slop)
	{
		// The allowed distance is slop plus half the line width, without rounding, so width 3
		// allows 1.5 beyond slop.
		return (itsPos != null) && (segDist(x, y, itsPos.getX(), itsPos.getY(), its2ndPos.getX(), its2ndPos.getY())
			<= slop + itsLineWidth / 2.0);
	}

	protected void drawShape(FISTgraphicDest dest, double scale, double dpi)
	{
		int x1 = scaled(itsPos.getX(), scale), y1 = scaled(itsPos.getY(), scale);
		int x2 = scaled(its2ndPos.getX(), scale), y2 = scaled(its2ndPos.getY(), scale);
		dest.strokeLine(x1, y1, x2, y2);
		// The head points away from the first position.
		if (hasArrow())
			drawArrowHead(dest, x1, y1, x2, y2, itsLineWidth * scale);
	}
	protected boolean hasArrow() { return false; }
}
