/*
 * Callback interface for completing a part spec from its doc part, or a view page spec from its
 * view page.
 */
package belteVio.doc.spec;

import belteVio.doc.FISTdocPart;
import belteVio.doc.FISTdocViewPage;

public
interface FISTdocSpecFinisher
{
	public
	void finishDocPartSpec(FISTdocPart docPart, FISTdocPartSpec partSpec);

	public
	void finishDocViewPageSpec(FISTdocViewPage viewPage,
			FISTdocViewPageSpec viewPageSpec);

}
// interface FISTdocSpecFinisher
