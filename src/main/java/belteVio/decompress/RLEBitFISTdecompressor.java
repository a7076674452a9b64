package belteVio.decompress;

import belteVio.BaseFIST;

/**
 * Base of decompressors of bilevel images coded as runs: a subclass decodes
 * each row as the positions where its colour changes (white first), and
 * readC hands the rows out packed 8 pixels a byte, first pixel in the high
 * bit, each row padded to a byte. Black is 1 when white is 0, else 0.
 */
public abstract class RLEBitFISTdecompressor extends BaseFIST
				implements FISTdecompressor
	{
	private FISTdecompSource	itsSource	= null;
	protected int				itsColumns;
	private boolean				itsWhiteIs0;
	private int[]				itsChanges;
	private byte[]				itsRow;
	private int					itsRowPos;

	protected RLEBitFISTdecompressor(boolean whiteIs0, int columns)
		{itsWhiteIs0  =  whiteIs0;
		itsColumns	  =  Math.max(columns, 1);
		itsChanges	  =  new int[itsColumns + 4];
		itsRow		  =  new byte[(itsColumns + 7) / 8];
		itsRowPos	  =  itsRow.length;
		}


	/**
	 * Decodes the next row into changes; the number of changes, or -1 at the end.
	 */
	protected abstract int decodeRow(int[] changes);


	public void setSource(FISTdecompSource source)
		{itsSource  =  source;}


	// compressed bytes are read one at a time, only when needed
	public void setMaxInputSize(int n)
		{}


	// next compressed byte, -1 at the end
	protected int readCompressed()
		{return ((itsSource == null) ? -1 : itsSource.readCompressedC());}


	public int readC()
		{if  (itsRowPos >= itsRow.length)
			{int  n  =  decodeRow(itsChanges);
			int  i, x;

			if  (n < 0)
				return (-1);

			java.util.Arrays.fill(itsRow, (byte)(itsWhiteIs0 ? 0 : 0xff));
			// odd changes start black runs, ending at the next change
			for (i = 0;  i < n;  i += 2)
				{int  end  =  (i + 1 < n) ? Math.min(itsChanges[i + 1], itsColumns) : itsColumns;
				for (x = Math.max(itsChanges[i], 0);  x < end;  x++)
					itsRow[x >> 3] ^= (byte)(0x80 >> (x & 7));
				}
			itsRowPos  =  0;
			}

		return (itsRow[itsRowPos++] & 0xff);
		}
	}
