package belteVio.doc.save;

import belteVio.BaseFIST;
import belteVio.ByteFISTbuffer;
import belteVio.FISTprogress;
import belteVio.doc.FISTdoc;
import belteVio.doc.spec.FISTdocSpec;
import belteVio.doc.spec.FISTdocViewableSpec;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base of the document savers. Each save runs between initWrite() and
 * completeWrite(); the bytes go to the output stream set with
 * setOutputStream, or else into a ByteFISTbuffer that getBuffer() gives after
 * the save.
 */
public abstract
class BaseFISTdocSaver
extends BaseFIST
{
	// instance variables
	private String itsFileExtension;
	private String itsMimeType;

	private OutputStream itsOutputStream = null;
	private OutputStream itsOut = null;
	private ByteFISTbuffer itsBuffer = null;

	private FISTprogress itsDocProgress = null;


	// constructors
	protected
	BaseFISTdocSaver(final String fileExtension, final String mimeType)
	{
		itsFileExtension = fileExtension;
		itsMimeType = mimeType;
	}


	// the saves
	public abstract void saveDoc(FISTdoc tdoc, FISTdocViewableSpec[] dvspec);
	public abstract void saveDoc(FISTdoc tdoc, FISTdocSpec tdocspec, boolean doHighlight, boolean doShowUninterpreted);
	public abstract void saveDocs(FISTdoc[] tdoc, FISTdocViewableSpec[][] dvspec);
	public abstract void saveDocs(FISTdoc[] tdoc, FISTdocSpec[] tdocspec, boolean doHighlight, boolean doShowUninterpreted);


	// attributes
	public String
	getFileExtension()
	{
		return itsFileExtension;
	}

	public String
	getMimeType()
	{
		return itsMimeType;
	}

	/**
	 * Sets the stream the next saves write to; null writes into a buffer.
	 */
	public synchronized void
	setOutputStream(final OutputStream out)
	{
		itsOutputStream = out;
	}

	/**
	 * The buffer of the last save into a buffer (held by this saver), or null.
	 */
	public synchronized ByteFISTbuffer
	getBuffer()
	{
		return itsBuffer;
	}

	/**
	 * Sets the progress the saves count on, held by reference; null for none.
	 */
	public void
	setDocProgress(final FISTprogress progress)
	{
		final FISTprogress old = itsDocProgress;
		ref(progress);
		itsDocProgress = progress;
		deref(old);
	}

	public FISTprogress
	getDocProgress()
	{
		return itsDocProgress;
	}


	// writing
	protected synchronized void
	initWrite()
	{
		deref(itsBuffer);
		itsBuffer = null;
		itsOut = itsOutputStream;

		if (itsOut == null)
		{
			itsBuffer = new ByteFISTbuffer();
			ref(itsBuffer);
		}
	}

	/**
	 * Writes the low 8 bits of the value; a write error ends the output.
	 */
	protected synchronized void
	writeC(final int byteValue)
	{
		if (itsBuffer != null)
			itsBuffer.writeC(byteValue);

		if (itsOut == null)
			return;

		try
		{
			itsOut.write(byteValue);
		}
		catch (IOException e)
		{
			itsOut = null;
		}
	}

	/**
	 * Writes each char as one byte (ISO-8859-1; others as '?').
	 */
	protected void
	writeString(final String str)
	{
		if (str == null)
			return;

		for (int i = 0; i < str.length(); i++)
		{
			final char c = str.charAt(i);
			writeC((c < 256) ? c : '?');
		}
	}

	protected synchronized void
	completeWrite()
	{
		try
		{
			if (itsOut != null)
				itsOut.flush();
		}
		catch (IOException e)
		{
		}
		itsOut = null;
	}


	// destructor methods
	protected void
	localDestroy()
	{
		itsBuffer = null;
		itsDocProgress = null;
		itsOutputStream = null;
		itsOut = null;
		super.localDestroy();
	}

}
// BaseFISTdocSaver
