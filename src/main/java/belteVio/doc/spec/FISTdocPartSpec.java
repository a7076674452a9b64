package belteVio.doc.spec;

import java.net.URL;

/**
 * A part spec's index names the document part it stands for; TextFISTdocSaver looks the part up
 * with it. The default of -1 matches no part.
 */
public
class FISTdocPartSpec
extends FISTdocViewableSpec
{
	// instance variables
	private int itsIndex = -1;

	private String itsType = null;

	private String itsName = null;

	private URL itsURL = null;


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


	// a 'setter' and 'getter'
	public synchronized void
	setType(final String type)
	{
		itsType = type;
	}

	public synchronized String
	getType()
	{
		return itsType;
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


	// destructor methods
	protected void
	localDestroy()
	{
		// The index is not reset, so it remains readable after destroy.
		itsType = null;
		itsName = null;
		itsURL = null;
		super.localDestroy();
	}

}
// FISTdocPartSpec
