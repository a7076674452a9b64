/*
 * An oval inside its box, with its own fill, stroke and ellipse hit test.
 */
package belteVio.imaging.annot;

import belteVio.imaging.FISTgraphicDest;

/**
 * An oval inside the box at getPos() of size getDim().
 */
public class OvalFISTannotElem extends RectFISTannotElem
{
	public OvalFISTannotElem() { super("Oval"); }

	public boolean hits(int x, int y, int slop)
	{
		// The bounds check comes first. Then the point must lie within an ellipse whose radii are
		// widened by slop. For example, the box centre always passes.
		if (!super.hits(x, y, slop))  return false;
		double rx = itsDim.getWidth() / 2.0 + slop, ry = itsDim.getHeight() / 2.0 + slop;
		double dx = (x - itsPos.getX() - itsDim.getWidth() / 2.0) / rx, dy = (y - itsPos.getY() - itsDim.getHeight() / 2.0) / ry;
		return dx*dx + dy*dy <= 1.0;
	}
	protected void fill(FISTgraphicDest dest, int x, int y, int w, int h) { dest.fillOval(x, y, w, h); }
	protected void stroke(FISTgraphicDest dest, int x, int y, int w, int h, double scale) { dest.strokeOval(x, y, w, h); }
}
