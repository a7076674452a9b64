package belteVio.imaging.annot;

import belteVio.FISTdimension;
import belteVio.FISTobj;
import belteVio.FISTposition;
import belteVio.imaging.FISTgraphicDest;

/**
 * An annotation element drawn over a page, in image coordinates at getRefDPI (0 = the image's DPI).
 * getPos, get2ndPos and getDim return the element's live objects: moving them moves the element.
 */
public interface FISTannotElem extends FISTobj
{
	/** A new element of the same kind and look, with its own positions; null if it can't be copied. */
	public FISTannotElem makeCopy();

	/** Title shown in the annotations list. */
	public String getTitle();

	/** First point (top-left of a box, start of a line, origin of the poly points); null if none. */
	public FISTposition getPos();
	/** Second point (end of a line); null if none. */
	public FISTposition get2ndPos();
	/** Size of a box element; null if none. */
	public FISTdimension getDim();
	/** Number of polylines (0 or 1). */
	public int getNumPolys();
	/** Flat x,y offsets from getPos() of polyline n. */
	public int[] getPolyPoints(int n);
	public double getRefDPI();
	public void setRefDPI(double dpi);

	public boolean usesFonts();
	public String getFontFace();
	public void setFontFace(String face);
	public int getPointSize();
	public void setPointSize(int size);
	public int getLineWidth();
	public void setLineWidth(int width);
	/** The element's main colour, 0xRRGGBB. */
	public int getRGBcolor();
	public void setRGBcolor(int rgb);

	/**
	 * Places the element from points in element coordinates: {x,y} or a box {l,t,r,b} for box
	 * elements, {x1,y1,x2,y2} for lines, x,y pairs for polys.
	 */
	public void place(int[] pts);
	/** Bounds {l,t,r,b} in element coordinates. */
	public int[] getBounds();
	/** True if (x,y) in element coordinates touches the element, within slop. */
	public boolean hits(int x, int y, int slop);
	/** Draws the element; coordinates are multiplied by scale, dpi is the dest's resolution. */
	public void draw(FISTgraphicDest dest, double scale, double dpi);
}
