package belteVio.doc;

import belteVio.FISTobj;

/**
 * A document: views (view 0 holds the pages) and parts. The getters give
 * null for an index out of range.
 */
public
interface FISTdoc
extends FISTobj
{
	public
	int getNumDocViews();

	public
	FISTdocView getDocView(int index);

	public
	int getNumDocParts();

	public
	FISTdocPart getDocPart(int index);
}
// interface FISTdoc
