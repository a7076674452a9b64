package belteVio.imaging.annot;

/**
 * A line with an arrow head at its second position.
 */
public class ArrowLineFISTannotElem extends LineFISTannotElem
{
	public ArrowLineFISTannotElem() { super("Arrow"); }
	protected boolean hasArrow() { return true; }
}
