package belteVio.imaging.annot;

/**
 * An open polyline with an arrow head at its last point.
 */
public class ArrowPolyFISTannotElem extends PolyFISTannotElem
{
	public ArrowPolyFISTannotElem() { super("Arrow Polygon"); }
	protected boolean hasArrow() { return true; }
}
