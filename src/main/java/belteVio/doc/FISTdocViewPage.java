package belteVio.doc;

import belteVio.imaging.FISTgraphicDest;

/**
 * A page of a document view. Its size is given in pixels at its DPI, and it
 * draws itself into a graphic dest in those units.
 */
public
interface FISTdocViewPage
{
	public
	int getPageWidth();

	public
	int getPageHeight();

	public
	double getPageDPI();

	public
	void drawPage(FISTgraphicDest dest);
}
// interface FISTdocViewPage
