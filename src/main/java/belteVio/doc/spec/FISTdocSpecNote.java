package belteVio.doc.spec;

import belteVio.BaseFIST;

/**
 * A note attached to a doc spec: a line of text.
 */
public
class FISTdocSpecNote
extends BaseFIST
{
	// instance variables
	private String itsText = null;


	// a 'setter' and 'getter'
	public synchronized void
	setText(final String text)
	{
		itsText = text;
	}

	public synchronized String
	getText()
	{
		return itsText;
	}


	// destructor methods
	protected void
	localDestroy()
	{
		itsText = null;
		super.localDestroy();
	}

}
// FISTdocSpecNote
