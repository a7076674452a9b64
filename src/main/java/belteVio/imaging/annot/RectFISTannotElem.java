/*
 * A box that is filled, outlined or both. Subclasses change only the fill and stroke shapes.
 */
package belteVio.imaging.annot;

import belteVio.imaging.FISTgraphicDest;

/**
 * A rectangle at getPos() of size getDim(), outlined or filled (a hilighter fills without outline).
 */
public class RectFISTannotElem extends BaseFISTannotElem
{
	public RectFISTannotElem() { super("Rectangle"); }
	protected RectFISTannotElem(String title) { super(title); }

	protected void drawShape(FISTgraphicDest dest, double scale, double dpi)
	{
		int x = scaled(itsPos.getX(), scale), y = scaled(itsPos.getY(), scale);
		int w = scaled(itsDim.getWidth(), scale), h = scaled(itsDim.getHeight(), scale);
		if (itsFilled)
			fill(dest, x, y, w, h);
		// An outline is drawn when the box is unfilled, or filled with a border but not as a
		// hilighter. A filled hilighter shows only its fill.
		if (!itsFilled || (itsBordered && !itsHilighter))
			stroke(dest, x, y, w, h, scale);
	}
	protected void fill(FISTgraphicDest dest, int x, int y, int w, int h) { dest.fillRect(x, y, w, h); }
	protected void stroke(FISTgraphicDest dest, int x, int y, int w, int h, double scale) { dest.strokeRect(x, y, w, h); }
}
