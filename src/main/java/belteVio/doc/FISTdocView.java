package belteVio.doc;

/**
 * A view of a document: a list of pages. getViewPage gives null for an index
 * out of range.
 */
public
interface FISTdocView
{
	public
	int getNumViewPages();

	public
	FISTdocViewPage getViewPage(int index);
}
// interface FISTdocView
