/*
 * Configures a CCITT fax decode filter from its parameter dictionary. The constructor enables
 * dictionary init, so the base init pops an optional dictionary and passes it to init. init maps
 * K, EncodedByteAlign and EndOfBlock to a compression mode, builds the decompressor for the given
 * column count, and installs it last through setDecomp. BlackIs1 is only stored and reported
 * through getBlackIs1.
 */
package belteVio.ps;

import belteVio.decompress.CcittFISTdecompressor;
import belteVio.decompress.FISTdecompressor;
import belteVio.decompress.RLEBitFISTdecompressor;

import java.util.Hashtable;

public class CCITTFaxDecodeFISTpsFilter	extends BaseDecompFISTpsFilter {

	private boolean			itsBlackIs1   =	false;

	/**
	 * Without this, the base init would never read the dictionary and no decompressor would be
	 * installed.
	 */
	public CCITTFaxDecodeFISTpsFilter()
		{doesDictInit();
		}
		
	public void init(Hashtable dict, FISTpsReader interpret)
		{int k;
		Object byte_aligned;
		Object end_of_block;
		CcittFISTdecompressor decomp;
		int						compression;
		boolean  two_d = false;
		boolean  white_is_0 = false;
		
		int						columns;

		byte_aligned = 	interpret.getResolved(dict,	"EncodedByteAlign");
		end_of_block =  interpret.getResolved(dict,	"EndOfBlock");
		
		// K below 0 selects mode 4. K of 0 selects mode 3, or mode 2 when EncodedByteAlign is true
		// and EndOfBlock is false. K above 0 selects mode 3 with 2-D encoding.
		k = interpret.getInt(dict, "K", 0);

		// use lowest mode that can result in proper decompression
		if  (k < 0)
			compression	=  4;
		else
			{if  (k == 0)
				{compression  =  3;
				if  (byte_aligned instanceof Boolean &&
					 ((Boolean)byte_aligned).booleanValue() &&
					 end_of_block instanceof Boolean &&
					 !((Boolean)end_of_block).booleanValue())
					{compression	=   2;
					// Cleared so that mode 2 is not also given a byte-align setting below.
					byte_aligned  =   null; // ignored
					}
				}
			else
				{compression  =  3;
				two_d  =  true;
				}
			}

		columns = interpret.getInt(dict, "Columns");
		// A missing or negative Columns falls back to 1728.
		if  (columns < 0)
			columns = 1728;
		
		// white_is_0 is always false here.
		decomp =  new CcittFISTdecompressor(
								compression,
								white_is_0,
								columns);
								
		if  (two_d)
			decomp.set2dEncoding();
		if (byte_aligned instanceof Boolean)
			decomp.setByteAlign
					(((Boolean)byte_aligned).booleanValue());
			
		itsBlackIs1	=  interpret.getBool(dict, "BlackIs1");
	
		setDecomp(decomp);
		}



	/**
	 * Returns null when the installed decompressor is not an RLEBitFISTdecompressor, including
	 * before init has run.
	 */
	public RLEBitFISTdecompressor getRLEBitDecomp()
		{FISTdecompressor  decomp;
		
		decomp  =  getDecomp();
		if  (decomp instanceof RLEBitFISTdecompressor)
			return  ((RLEBitFISTdecompressor)decomp);
		else
			return  (null);
		}

		
	public boolean getBlackIs1()
		{return  (itsBlackIs1);}

	}
