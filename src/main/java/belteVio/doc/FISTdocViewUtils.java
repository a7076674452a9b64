package belteVio.doc;

import belteVio.imaging.FISTgraphic;
import belteVio.imaging.StdFISTgraphic;

/**
 * Helpers for document views.
 */
public
class FISTdocViewUtils
{
	private
	FISTdocViewUtils()
	{
	}

	/**
	 * Records the page into a new StdFISTgraphic with the page's DPI and
	 * bounds; nobody holds it yet. Null for a null page.
	 */
	public static FISTgraphic
	makePageGraphic(final FISTdocViewPage page)
	{
		if (page == null)
			return null;

		final StdFISTgraphic gr = new StdFISTgraphic();
		gr.setDPI(page.getPageDPI());
		gr.setBounds(0, 0, page.getPageWidth(), page.getPageHeight());
		page.drawPage(gr);

		return gr;
	}
}
// FISTdocViewUtils
