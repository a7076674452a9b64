package belteVio.doc.spec;

/**
 * A part spec that also carries a reference type and name.
 */
public
class FISTdocLinkSpec
extends FISTdocPartSpec
{
	// instance variables
	private String itsRefType = null;
	private String itsRefName = null;


	// a 'setter' and 'getter'
	public synchronized void
	setRefType(final String refType)
	{
		itsRefType = refType;
	}

	public synchronized String
	getRefType()
	{
		return itsRefType;
	}


	// a 'setter' and 'getter'
	public synchronized void
	setRefName(final String refName)
	{
		itsRefName = refName;
	}

	public synchronized String
	getRefName()
	{
		return itsRefName;
	}


	// destructor methods
	protected void
	localDestroy()
	{
		// Clears its own fields before the parent cleanup.
		itsRefType = null;
		itsRefName = null;
		super.localDestroy();
	}

}
// FISTdocLinkSpec
