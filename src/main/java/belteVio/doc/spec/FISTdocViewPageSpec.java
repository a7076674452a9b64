package belteVio.doc.spec;

/**
 * The spec of a page; its index names the page of view 0. The default of -1
 * matches no page.
 */
public
class FISTdocViewPageSpec
extends FISTdocViewableSpec
{
	// instance variables
	private int itsIndex = -1;


	// a 'setter' and 'getter'
	public synchronized void
	setIndex(final int index)
	{
		itsIndex = index;
	}

	public synchronized int
	getIndex()
	{
		return itsIndex;
	}

}
// FISTdocViewPageSpec
