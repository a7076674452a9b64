/*
 * Holds a document's identity (UID, name, URL) and three lists: part specs, view specs and spec
 * notes, each list created on its first add. The add methods call ref on the item and then append
 * it under the object's lock. The getters return null for a missing list or an out-of-range index
 * rather than throwing. localDestroy empties and drops all three lists before the superclass
 * cleanup runs.
 */
package belteVio.doc.spec;

import belteVio.BaseFIST;

import java.net.URL;
import java.util.Vector;

public
class FISTdocSpec
extends BaseFIST
{
	// instance variables
	private String itsUID = null;

	private String itsName = null;

	private URL itsURL = null;


	/**
	 * Position in this list counts: the text saver pairs part spec i with doc part i.
	 */
	private Vector itsPartSpecs = null;

	/**
	 * The text saver reads only the first view spec.
	 */
	private Vector itsViewSpecs = null;

	private Vector itsSpecNotes = null;


	// a 'setter' and 'getter'
	public synchronized void
	setUID(final String uid)
	{
		itsUID = uid;
	}

	public synchronized String
	getUID()
	{
		return itsUID;
	}


	// a 'setter' and 'getter'
	public synchronized void
	setName(final String name)
	{
		itsName = name;
	}

	public synchronized String
	getName()
	{
		return itsName;
	}


	// a 'setter' and 'getter'
	public synchronized void
	setURL(final URL url)
	{
		itsURL = url;
	}

	public synchronized URL
	getURL()
	{
		return itsURL;
	}


	// additional 'get' and 'add' helper methods
	public void
	addPartSpec(final FISTdocPartSpec partSpec)
	{
		if (partSpec == null)
			return;

		// ref runs outside the lock; only the lazy list creation and the append are synchronized,
		// so two concurrent first adds cannot each create a separate list.
		ref(partSpec);
		synchronized (this)
		{
			if (itsPartSpecs == null)
				itsPartSpecs = new Vector();

			itsPartSpecs.addElement(partSpec);
		}
	}


	public synchronized int
	getNumPartSpecs()
	{
		if (itsPartSpecs != null)
			return itsPartSpecs.size();
		else
			return 0;
	}


	public synchronized FISTdocPartSpec
	getPartSpec(final int index)
	{
		// A negative index or one past the end returns null, which the text saver treats as no
		// spec, so that part is appended unconditionally.
		if ((itsPartSpecs != null) && (index >= 0) && (index < itsPartSpecs.size()))
			return (FISTdocPartSpec)itsPartSpecs.elementAt(index);
		else
			return null;
	}


	// additional 'get' and 'add' helper methods
	public void
	addViewSpec(final FISTdocViewSpec viewSpec)
	{
		if (viewSpec == null)
			return;

		ref(viewSpec);
		synchronized (this)
		{
			if (itsViewSpecs == null)
				itsViewSpecs = new Vector();

			itsViewSpecs.addElement(viewSpec);
		}
	}


	public synchronized int
	getNumViewSpecs()
	{
		if (itsViewSpecs != null)
			return itsViewSpecs.size();
		else
			return 0;
	}


	public synchronized FISTdocViewSpec
	getViewSpec(final int index)
	{
		if ((itsViewSpecs != null) && (index >= 0) && (index < itsViewSpecs.size()))
			return (FISTdocViewSpec)itsViewSpecs.elementAt(index);
		else
			return null;
	}


	// additional 'get' and 'add' helper methods
	public void
	addSpecNote(final FISTdocSpecNote specNote)
	{
		if (specNote == null)
			return;

		ref(specNote);
		synchronized (this)
		{
			if (itsSpecNotes == null)
				itsSpecNotes = new Vector();

			itsSpecNotes.addElement(specNote);
		}
	}


	public synchronized int
	getNumSpecNotes()
	{
		if (itsSpecNotes != null)
			return itsSpecNotes.size();
		else
			return 0;
	}


	public synchronized FISTdocSpecNote
	getSpecNote(final int index)
	{
		if ((itsSpecNotes != null) && (index >= 0) && (index < itsSpecNotes.size()))
			return (FISTdocSpecNote)itsSpecNotes.elementAt(index);
		else
			return null;
	}


	// destructor cleanup
	protected void
	localDestroy()
	{
		// Fields and lists are cleared before super.localDestroy runs.
		itsUID = null;
		itsName = null;
		itsURL = null;
		if (itsPartSpecs != null)
		{
			itsPartSpecs.removeAllElements();
			itsPartSpecs = null;
		}
		if (itsViewSpecs != null)
		{
			itsViewSpecs.removeAllElements();
			itsViewSpecs = null;
		}
		if (itsSpecNotes != null)
		{
			itsSpecNotes.removeAllElements();
			itsSpecNotes = null;
		}

		super.localDestroy();
	}

}
// FISTdocSpec
