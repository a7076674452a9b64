package belteVio.ps;

import belteVio.BaseFIST;
import belteVio.ByteFISTreader;
import belteVio.FISTobj;

import java.util.Hashtable;

/**
 * FISTpsFilter is a byte reader.  When subclassed, the subclass
 * will generally override readByte().
 * <p>
 * To set the byte source, call setSource(f) where f is a
 * ByteFISTreader.
 * <p>
 * Calling doesDictInit() indicates
 * that the filter init() should first attempt to read a dictionary on
 * the stack in an implementation dependent manner.
 * <p>
 * To get (read byte from) next character in sequence, call
 * 'readByte()'.
 *
 */

public class BaseFISTpsFilter extends BaseFIST
				  implements	FISTpsFilter, ByteFISTreader
	{
	private boolean	itsDoesDictInit	=false;
	private ByteFISTreader  itsFile  =  null;
	private boolean	itsIoError	= false;

	protected  void	doesDictInit()		 {itsDoesDictInit	=  true;}


	/**
	 * With no source set, every read reports end of data (-1).
	 */
	protected  int	readC()
		{if  (itsFile  != null)
			return  (itsFile.readByte());
		
		return  (-1);
		}


	/**
	 * This only records the error; it does not stop reading.
	 */
	protected  void	setIoError()		 {itsIoError   =  true;}


	// If instance doesDictInit, read optional top dictionary in
	// an implementation dependent manner.
	public void init(FISTpsReader receiver)
		{	
		// Filters that never called doesDictInit leave the stack untouched. The dictionary is
		// optional: with none on top, init(dict) still runs with null.
		if  (itsDoesDictInit)
			{Hashtable  dict;

			dict  =  null;
			if  (receiver.peek(0) instanceof Hashtable)
				dict  =  (Hashtable)receiver.pop();

			init(dict, receiver);
			}
		}


	// Subclasses should override this method to
	// read their (Hashtable) dict
	public void init(Hashtable	   dict,
					 FISTpsReader interpreter)
		{}


	// does nothing by default.
	public void	setInline()	{}


	// Set the source from which our characters are read.
	public void setSource(ByteFISTreader	file)
		{if  (file instanceof FISTobj)
			ref((FISTobj)file);

		itsFile  =  file;
		}


	// an FISTpsFilter uses itself as the source
	public Object getFile()
		{return  (this);}


	// subclasses should override this method.
	// default implementation returns -1
	public int readByte()
		{return  (-1);}

	/**
	 * Drops the source before the base cleanup.
	 */
	protected  void  localDestroy()
		{itsFile  =  null;
		super.localDestroy();
		}

	}
