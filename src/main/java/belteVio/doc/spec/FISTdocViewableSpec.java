package belteVio.doc.spec;

import belteVio.BaseFIST;

import java.util.Vector;

/**
 * Base of the specs of viewable items (parts and view pages): a deleted
 * flag, a global sequence index placing the item in the output (negative: not
 * placed; the default) and copies, each placed at its own index.
 */
public
class FISTdocViewableSpec
extends BaseFIST
{
	// instance variables
	private boolean itsDeleted = false;

	private int itsSequenceGlobalIndex = -1;

	private Vector itsCopies = null;


	// a 'setter' and 'getter'
	public synchronized void
	setDeleted(final boolean deleted)
	{
		itsDeleted = deleted;
	}

	public synchronized boolean
	getDeleted()
	{
		return itsDeleted;
	}


	// a 'setter' and 'getter'
	public synchronized void
	setSequenceGlobalIndex(final int index)
	{
		itsSequenceGlobalIndex = index;
	}

	public synchronized int
	getSequenceGlobalIndex()
	{
		return itsSequenceGlobalIndex;
	}


	// copies, each held by reference
	public void
	addCopy(final FISTdocViewableSpec copy)
	{
		if (copy == null)
			return;

		ref(copy);
		synchronized (this)
		{
			if (itsCopies == null)
				itsCopies = new Vector();

			itsCopies.addElement(copy);
		}
	}

	/**
	 * Returns a new array of the copies, or null when there are none.
	 */
	public synchronized FISTdocViewableSpec[]
	getCopies()
	{
		if (itsCopies == null)
			return null;

		final FISTdocViewableSpec[] res = new FISTdocViewableSpec[itsCopies.size()];
		itsCopies.copyInto(res);
		return res;
	}


	// destructor methods
	protected void
	localDestroy()
	{
		itsCopies = null;
		super.localDestroy();
	}

}
// FISTdocViewableSpec
