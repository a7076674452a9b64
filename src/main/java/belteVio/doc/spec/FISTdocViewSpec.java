package belteVio.doc.spec;

import belteVio.BaseFIST;

import java.util.Vector;

/**
 * The spec of a view: page spec i stands for page i of the view.
 */
public
class FISTdocViewSpec
extends BaseFIST
{
	// instance variables
	private Vector itsPageSpecs = null;


	// additional 'get' and 'add' helper methods
	public void
	addPageSpec(final FISTdocViewPageSpec pageSpec)
	{
		if (pageSpec == null)
			return;

		ref(pageSpec);
		synchronized (this)
		{
			if (itsPageSpecs == null)
				itsPageSpecs = new Vector();

			itsPageSpecs.addElement(pageSpec);
		}
	}


	public synchronized FISTdocViewPageSpec
	getPageSpec(final int index)
	{
		// A missing list or an out-of-range index gives null.
		if ((itsPageSpecs != null) && (index >= 0) && (index < itsPageSpecs.size()))
			return (FISTdocViewPageSpec)itsPageSpecs.elementAt(index);
		else
			return null;
	}


	// destructor cleanup
	protected void
	localDestroy()
	{
		itsPageSpecs = null;
		super.localDestroy();
	}

}
// FISTdocViewSpec
