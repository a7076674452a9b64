package belteVio.decompress;

import java.util.Hashtable;

/**
 * CCITT fax decompressor, by TIFF compression code: 2 Modified Huffman
 * (1-D, rows byte-aligned, no EOL), 3 T.4 (1-D, or 2-D after set2dEncoding;
 * EOLs optional), 4 T.6 (2-D). Two EOLs in a row (RTC, EOFB) end the data.
 */
public class CcittFISTdecompressor extends RLEBitFISTdecompressor
	{
	// run codes by colour: key (length << 16 | code), value run length
	private static final Hashtable	WHITE	= new Hashtable();
	private static final Hashtable	BLACK	= new Hashtable();

	static
		{// terminating codes 0..63, make-up codes 64..1728, extended 1792..2560
		codes(WHITE, "00110101 000111 0111 1000 1011 1100 1110 1111 10011 10100 00111 01000 001000 000011 110100 110101 101010 101011 0100111 0001100 0001000 0010111 0000011 0000100 0101000 0101011 0010011 0100100 0011000 00000010 00000011 00011010 00011011 00010010 00010011 00010100 00010101 00010110 00010111 00101000 00101001 00101010 00101011 00101100 00101101 00000100 00000101 00001010 00001011 01010010 01010011 01010100 01010101 00100100 00100101 01011000 01011001 01011010 01011011 01001010 01001011 00110010 00110011 00110100", 0, 1);
		codes(WHITE, "11011 10010 010111 0110111 00110110 00110111 01100100 01100101 01101000 01100111 011001100 011001101 011010010 011010011 011010100 011010101 011010110 011010111 011011000 011011001 011011010 011011011 010011000 010011001 010011010 011000 010011011", 64, 64);
		codes(BLACK, "0000110111 010 11 10 011 0011 0010 00011 000101 000100 0000100 0000101 0000111 00000100 00000111 000011000 0000010111 0000011000 0000001000 00001100111 00001101000 00001101100 00000110111 00000101000 00000010111 00000011000 000011001010 000011001011 000011001100 000011001101 000001101000 000001101001 000001101010 000001101011 000011010010 000011010011 000011010100 000011010101 000011010110 000011010111 000001101100 000001101101 000011011010 000011011011 000001010100 000001010101 000001010110 000001010111 000001100100 000001100101 000001010010 000001010011 000000100100 000000110111 000000111000 000000100111 000000101000 000001011000 000001011001 000000101011 000000101100 000001011010 000001100110 000001100111", 0, 1);
		codes(BLACK, "0000001111 000011001000 000011001001 000001011011 000000110011 000000110100 000000110101 0000001101100 0000001101101 0000001001010 0000001001011 0000001001100 0000001001101 0000001110010 0000001110011 0000001110100 0000001110101 0000001110110 0000001110111 0000001010010 0000001010011 0000001010100 0000001010101 0000001011010 0000001011011 0000001100100 0000001100101", 64, 64);
		String  ext  =  "00000001000 00000001100 00000001101 000000010010 000000010011 000000010100 000000010101 000000010110 000000010111 000000011100 000000011101 000000011110 000000011111";
		codes(WHITE, ext, 1792, 64);
		codes(BLACK, ext, 1792, 64);
		}

	private static void codes(Hashtable table, String list, int first, int step)
		{java.util.StringTokenizer  t  =  new java.util.StringTokenizer(list);
		int  run  =  first;

		while  (t.hasMoreTokens())
			{String  c  =  t.nextToken();
			table.put(new Integer((c.length() << 16) | Integer.parseInt(c, 2)), new Integer(run));
			run  +=  step;
			}
		}

	private int			itsCompression;
	private boolean		itsTwoD		= false;
	private boolean		itsByteAlign = false;
	private int[]		itsRef;				// changes of the previous row
	private int			itsRefCount	= 0;
	private boolean		itsDone		= false;

	// bit buffer: itsCount bits in itsBuf, the low itsPad of them past the end of data
	private long		itsBuf		= 0;
	private int			itsCount	= 0;
	private int			itsPad		= 0;

	public CcittFISTdecompressor(int compression, boolean whiteIs0, int columns)
		{super(whiteIs0, columns);
		itsCompression  =  compression;
		itsRef  =  new int[itsColumns + 4];
		}


	// T.4 rows may be coded 2-D, each after a 1-bit tag
	public void set2dEncoding()
		{itsTwoD  =  true;}


	// each row starts on a byte boundary
	public void setByteAlign(boolean align)
		{itsByteAlign  =  align;}


	private int peek(int n)
		{while  (itsCount < n)
			{int  c  =  readCompressed();
			if  (c < 0)
				{c  =  0;
				itsPad  +=  8;
				}
			itsBuf	  =  (itsBuf << 8) | c;
			itsCount  +=  8;
			}
		return ((int)(itsBuf >>> (itsCount - n)) & ((1 << n) - 1));
		}

	private void eat(int n)
		{itsCount  -=  n;
		itsBuf	   &=  (1L << itsCount) - 1;
		if  (itsPad > itsCount)
			itsPad  =  itsCount;
		}

	private boolean atEnd()
		{peek(1);
		return (itsCount <= itsPad);
		}


	// one run of a colour, make-up codes added; -1 on a bad code or the end
	private int readRun(boolean black)
		{Hashtable  table  =  black ? BLACK : WHITE;
		int  total  =  0;

		while  (true)
			{int  len;
			Integer  run  =  null;

			for (len = 2;  len <= 13 && run == null;  len++)
				run  =  (Integer)table.get(new Integer((len << 16) | peek(len)));

			if  (run == null || atEnd())
				return (-1);

			eat(len - 1);
			total  +=  run.intValue();
			if  (run.intValue() < 64)
				return (total);
			}
		}


	// a 2-D mode: 0 pass, 1 horizontal, 2..8 vertical -3..3; -1 if bad
	private int readMode()
		{if  (peek(1) == 1)		{eat(1);	return (5);}
		if  (peek(3) == 1)		{eat(3);	return (1);}
		if  (peek(3) == 3)		{eat(3);	return (6);}
		if  (peek(3) == 2)		{eat(3);	return (4);}
		if  (peek(4) == 1)		{eat(4);	return (0);}
		if  (peek(6) == 3)		{eat(6);	return (7);}
		if  (peek(6) == 2)		{eat(6);	return (3);}
		if  (peek(7) == 3)		{eat(7);	return (8);}
		if  (peek(7) == 2)		{eat(7);	return (2);}
		return (-1);
		}


	protected int decodeRow(int[] changes)
		{boolean  twoD  =  itsCompression == 4;
		int  n  =  0;
		int  a0	 =  -1;
		boolean  black  =  false;

		if  (itsDone || atEnd())
			return (-1);

		if  ((itsByteAlign && itsCompression == 4) || itsCompression == 2)
			eat(itsCount & 7);

		if  (itsCompression == 3)
			{int  eols  =  0;
			// fill zeros, then EOLs
			while  (!atEnd() && peek(12) <= 1)
				{if  (peek(12) == 1)
					{eat(12);
					eols++;
					}
				else
					eat(1);
				}
			if  (eols >= 2 || atEnd())
				return (end());
			// fill may stand before an EOL, so a row without one aligns only now
			if  (itsByteAlign && eols == 0)
				eat(itsCount & 7);
			if  (itsTwoD)
				{twoD  =  peek(1) == 0;
				eat(1);
				}
			}
		else if  (itsCompression == 4 && peek(24) == 0x001001)
			return (end());

		while  (a0 < itsColumns)
			{// more changes than pixels: bad data
			if  (n + 2 >= changes.length)
				return (end());
			if  (!twoD)
				{int  run  =  readRun(black);
				if  (run < 0)
					return (end());
				a0  =  Math.max(a0, 0) + run;
				changes[n++]  =  Math.min(a0, itsColumns);
				black  =  !black;
				continue;
				}

			// b1: first change of the row above right of a0 to the colour
			// opposite a0's; b2 the change after it
			int  i  =  0;
			while  (i < itsRefCount && (itsRef[i] <= a0 || ((i & 1) == 1) != black))
				i++;
			int  b1  =  (i < itsRefCount) ? itsRef[i] : itsColumns;
			int  b2  =  (i + 1 < itsRefCount) ? itsRef[i + 1] : itsColumns;
			int  mode  =  readMode();

			if  (mode < 0)
				return (end());
			if  (mode == 0)
				a0  =  b2;
			else if  (mode == 1)
				{int  r1  =  readRun(black);
				int  r2  =  readRun(!black);
				if  (r1 < 0 || r2 < 0)
					return (end());
				a0  =  Math.max(a0, 0) + r1;
				changes[n++]  =  Math.min(a0, itsColumns);
				a0  +=  r2;
				changes[n++]  =  Math.min(a0, itsColumns);
				}
			else
				{a0  =  Math.max(b1 + mode - 5, 0);
				changes[n++]  =  Math.min(a0, itsColumns);
				black  =  !black;
				}
			}

		// the row is the reference of the next one
		itsRefCount  =  0;
		int  i;
		for (i = 0;  i < n;  i++)
			{if  (changes[i] < itsColumns)
				itsRef[itsRefCount++]  =  changes[i];
			}
		return (n);
		}


	private int end()
		{itsDone  =  true;
		return (-1);
		}
	}
