package belteVio.ps;

import belteVio.ByteFISTreader;
import belteVio.FISTobj;

import java.util.Hashtable;

/**
 * A decoding filter: a byte reader over another byte reader. Named after the
 * PostScript filter: ASCIIHexDecode is ASCIIHexDecodeFISTpsFilter.
 */
public interface FISTpsFilter extends ByteFISTreader, FISTobj
	{
	// reads the parameters from dict (null for none)
	public void		init(Hashtable dict, FISTpsReader reader);
	public void		setInline();
	public void		setSource(ByteFISTreader source);
	}
