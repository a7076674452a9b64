package belteVio.ps;

import belteVio.ByteFISTreader;

import java.util.Hashtable;

import junit.framework.TestCase;

/**
 * J16: the decode filters, their ends and errors, PNG predictor rows and chaining.
 */
public class FISTpsFilterTest extends TestCase
	{
	static String read(ByteFISTreader f)
		{StringBuffer  b  =  new StringBuffer();
		int  c;
		while  ((c = f.readByte()) >= 0)
			b.append(Integer.toHexString(c | 0x100).substring(1));
		assertEquals(-1, f.readByte());
		return (b.toString());
		}

	static FISTpsFilter filter(String name, String data)
		{FISTpsFilter  f  =  new BaseFISTpsReader().newFilter(name);
		f.setSource(BaseFISTpsReaderTest.bytes(data));
		return (f);
		}

	public void testAscii()
		{assertEquals("4d616e2000000000", read(filter("ASCII85Decode", "9jqo^ z~>")));
		// a partial group, then end of data with no ~>; bad terminator ends too
		assertEquals("4d61", read(filter("ASCII85Decode", "9jr")));
		assertEquals("4d616e", read(filter("ASCII85Decode", "9jqo~x 9jqo^")));

		assertEquals("0aff70", read(filter("ASCIIHexDecode", "0a F\nfx7>12")));
		assertEquals("", read(filter("ASCIIHexDecode", "")));
		}

	public void testChain()
		{// the reader's filters read through one another: hex of "8804~>" is ASCII85 of "Hi!"
		FISTpsFilter  f  =  filter("ASCIIHexDecode", "38383034 7e3e");
		FISTpsFilter  g  =  new ASCII85DecodeFISTpsFilter();
		g.setSource(f);
		assertEquals("486921", read(g));
		}

	static BaseDecompFISTpsFilter predictor(int columns, String data)
		{BaseFISTpsReader  r  =  new BaseFISTpsReader();
		Hashtable  d  =  new Hashtable();
		d.put("Predictor", new Integer(12));
		d.put("Columns", new Integer(columns));
		d.put("Colors", new Integer(1));
		BaseDecompFISTpsFilter  f  =  new BaseDecompFISTpsFilter();
		f.init(d, r);
		f.setSource(BaseFISTpsReaderTest.bytes(data));
		return (f);
		}

	public void testPredictor()
		{// rows: None, Sub, Up, Average, Paeth over 2-byte rows
		assertEquals("0a14" + "0b16" + "0c19" + "0d1c" + "0f1f",
				read(predictor(2, "\0\n\024" + "\1\013\013" + "\2\1\3" + "\3\7\011" + "\4\2\3")));
		// data that ends inside a row ends there
		assertEquals("010b", read(predictor(4, "\1\1\n")));
		}

	static String bits(String s)
		{StringBuffer  b  =  new StringBuffer();
		int  i;
		s  =  s.replace(" ", "");
		for (i = 0;  i < s.length();  i += 8)
			b.append((char)Integer.parseInt((s + "0000000").substring(i, i + 8), 2));
		return (b.toString());
		}

	static String ccitt(Hashtable d, String bits)
		{BaseFISTpsReader  r  =  new BaseFISTpsReader();
		d.put("Columns", new Integer(8));
		r.push(d);
		CCITTFaxDecodeFISTpsFilter  f  =  new CCITTFaxDecodeFISTpsFilter();
		f.init(r);
		assertEquals(0, r.getDepth());
		f.setSource(BaseFISTpsReaderTest.bytes(bits(bits)));
		assertNotNull(f.getRLEBitDecomp());
		return (read(f));
		}

	public void testCcitt()
		{// two rows of 8: white 3 black 2 white 3, then all white; white is 1
		Hashtable  d  =  new Hashtable();
		assertEquals("e7ff", ccitt(d, "1000 11 1000 10011"));
		assertEquals("e7ff", ccitt(d, "0000 000000000001 1000 11 1000 000000000001 10011 000000000001 000000000001"));

		d.put("EncodedByteAlign", Boolean.TRUE);
		// T.4 fill: zeros before each EOL so that it ends on a byte boundary; rows with no EOL align
		assertEquals("e7e7", ccitt(d, "0000 000000000001 1000 11 1000 00 000000000001 1000 11 1000"));
		assertEquals("e7e7", ccitt(d, "1000111000 000000 1000111000"));
		d.put("EndOfBlock", Boolean.FALSE);
		assertEquals("e7ff", ccitt(d, "1000111000 000000 10011"));

		d  =  new Hashtable();
		d.put("K", new Integer(2));
		assertEquals("e7ff", ccitt(d, "000000000001 1 1000 11 1000 000000000001 0 0001 1 000000000001 000000000001"));

		d.put("K", new Integer(-1));
		d.put("BlackIs1", Boolean.TRUE);
		// row 2: pass to the end of the black above, then white 1 black 1
		assertEquals("e7fd", ccitt(d, "001 1000 11 1 0001 001 000111 010 1 000000000001 000000000001 1000"));
		// a bad code ends the data after the rows before it
		assertEquals("e7", ccitt(d, "001 1000 11 1 0000001 1"));
		}
	}
