package belteVio.ps;

import belteVio.ByteFISTreader;
import belteVio.LocalFISTenvironment;
import belteVio.imaging.FISTgraphic;
import belteVio.imaging.FISTgraphicDest;
import belteVio.imaging.FISTraster;
import belteVio.imaging.StdFISTgraphic;
import belteVio.ps.pdf.FISTpdfFont;
import belteVio.ps.pdf.FISTpdfImage;
import belteVio.ps.pdf.FISTpdfImaging;
import belteVio.ps.pdf.FISTpdfStream;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The PDF reader: the PostScript reader extended with a PDF file (cross-reference tables and
 * streams with object streams, /Prev chains), indirect objects, the page tree with inherited
 * attributes, stream decoding through the ps filters, and the running of page content, form
 * XObjects, Type 3 glyph procedures and tiling-pattern cells with the ps/pdf operators into a
 * FISTgraphicDest. A file encrypted with the standard security handler is opened with the empty
 * user password (RC4 and AES); one that password does not open has no pages.
 */
public class PdfReader extends BaseFISTpsReader {

	/** An indirect reference "num gen R". */
	static final class Ref {
		int itsNum;
		Ref(int num)		{itsNum = num;}
	}

	/** A keyword of the file syntax (obj, endobj, stream, ], >>, ...). */
	static final class Kw {
		String itsWord;
		Kw(String w)		{itsWord = w;}
	}

	/** A stream: its dictionary and its raw data, in the file or read from a content file. */
	static final class Stream implements FISTpdfStream {
		Hashtable		itsDict;
		byte[]			itsData;
		int				itsStart, itsLength;
		ByteFISTreader	itsInline;			// inline image: the content file
		int				itsNum, itsGen;		// the object it is, for its key in an encrypted file

		public Hashtable getDict()		{return itsDict;}
		public boolean canDecrypt()		{return itsInline == null;}
	}

	/** Bytes of an array. */
	static final class ArrayReader implements ByteFISTreader {
		private byte[] itsBytes;
		private int itsPos, itsEnd;
		ArrayReader(byte[] b, int start, int length) {
			itsBytes = b;
			itsPos = start;
			itsEnd = Math.min(b.length, start + length);
		}
		public int readByte()			{return (itsPos < itsEnd ? itsBytes[itsPos++] & 0xFF : -1);}
	}

	private static final Object	EOF_OBJ = new Kw("");
	private static final Object	REPLACED = new Kw("replaced");	// key of the replacements in a resources dict

	private byte[]		itsData;
	private int			itsPos;
	private Hashtable	itsXref		= new Hashtable();	// Integer -> int[]{type, a, b}
	private Hashtable	itsObjects	= new Hashtable();	// Integer -> object read
	private Hashtable	itsTrailer	= null;
	private Vector		itsPages	= new Vector();
	private byte[]		itsKey		= null;		// the file key of an encrypted file
	private Hashtable	itsCryptFilters;		// its /CF
	private int			itsStrCrypt, itsStmCrypt;	// how its strings and streams are decrypted (see cryptMethod)

	private FISTpdfImaging	itsImaging	= new FISTpdfImaging();
	private Vector		itsModels	= new Vector();
	private FISTgraphicDest	itsDest	= null;
	private Hashtable	itsResources = null;
	private boolean		itsCompat	= false;
	private double		itsGlyphWidth;

	/** Reads the cross-references and the page tree of a PDF file held in data. */
	public PdfReader(byte[] data) {
		itsData = data;
		try {
			int sx = lastIndexOf("startxref", data.length);
			if (sx >= 0) {
				itsPos = sx + 9;
				Object o = parse();
				if (o instanceof Number)
					readXref(((Number)o).intValue(), 0);
			}
			if (itsTrailer != null && get(itsTrailer, "Encrypt") != null && !openEncrypt(getDict(getResolved(itsTrailer, "Encrypt"))))
				itsTrailer = null;
		}
		catch (RuntimeException e) {
			itsTrailer = null;
		}
		Hashtable root = (itsTrailer == null ? null : getDict(getResolved(itsTrailer, "Root")));
		if (root != null)
			addPages(getDict(getResolved(root, "Pages")), new Hashtable(), 0);
	}

	//
	// file syntax
	//

	private int byteAt(int i)			{return (i >= 0 && i < itsData.length ? itsData[i] & 0xFF : -1);}

	private int lastIndexOf(String s, int from) {
		for (int i = Math.min(from, itsData.length - s.length()); i >= 0; i--) {
			int k = 0;
			while (k < s.length() && itsData[i + k] == s.charAt(k))
				k++;
			if (k == s.length())
				return i;
		}
		return -1;
	}

	private void skipSpace() {
		int c;
		while ((c = byteAt(itsPos)) >= 0) {
			if (c == '%') {
				while (c >= 0 && c != '\n' && c != '\r')
					c = byteAt(++itsPos);
			}
			else if (isSpace(c))
				itsPos++;
			else
				break;
		}
	}

	private String word() {
		StringBuffer b = new StringBuffer();
		int c;
		while ((c = byteAt(itsPos)) >= 0 && !isSpace(c) && !isDelim(c)) {
			b.append((char)c);
			itsPos++;
		}
		return b.toString();
	}

	/** The next object at itsPos; Kw for keywords, EOF_OBJ at the end. */
	private Object parse() {
		skipSpace();
		int c = byteAt(itsPos);
		if (c < 0)
			return EOF_OBJ;
		if (c == '/') {
			itsPos++;
			String w = word();
			if (w.indexOf('#') < 0)
				return w;
			StringBuffer b = new StringBuffer();
			for (int i = 0; i < w.length(); i++) {
				if (w.charAt(i) == '#' && i + 2 < w.length()) {
					try {
						b.append((char)Integer.parseInt(w.substring(i + 1, i + 3), 16));
						i += 2;
						continue;
					}
					catch (RuntimeException e) {/* kept as it is */}
				}
				b.append(w.charAt(i));
			}
			return b.toString();
		}
		if (c == '(') {
			itsPos++;
			return readLiteral();
		}
		if (c == '<') {
			if (byteAt(itsPos + 1) == '<') {
				itsPos += 2;
				return readDict();
			}
			StringBuffer b = new StringBuffer();
			int high = -1;
			while ((c = byteAt(++itsPos)) >= 0 && c != '>') {
				int v = Character.digit((char)c, 16);
				if (v < 0)
					continue;
				if (high < 0)
					high = v;
				else {
					b.append((char)(high * 16 + v));
					high = -1;
				}
			}
			itsPos++;
			if (high >= 0)
				b.append((char)(high * 16));
			return b;
		}
		if (c == '[') {
			itsPos++;
			Vector v = new Vector();
			Object o;
			while (!((o = parse()) instanceof Kw))
				v.addElement(o);
			FISTpsArray a = newArray(v.size());
			for (int i = 0; i < v.size(); i++)
				a.set(i, v.elementAt(i));
			return a;
		}
		if (c == ']' || c == '{' || c == '}' || c == ')') {
			itsPos++;
			return new Kw(String.valueOf((char)c));
		}
		if (c == '>') {
			itsPos += (byteAt(itsPos + 1) == '>' ? 2 : 1);
			return new Kw(">>");
		}
		String w = word();
		if (w.length() == 0) {
			itsPos++;
			return parse();
		}
		Object n = toNumber(w);
		if (n != null) {
			// "num gen R"
			if (n instanceof Integer) {
				int save = itsPos;
				skipSpace();
				String g = word();
				skipSpace();
				if (g.length() > 0 && toNumber(g) instanceof Integer && byteAt(itsPos) == 'R' &&
						(byteAt(itsPos + 1) < 0 || isSpace(byteAt(itsPos + 1)) || isDelim(byteAt(itsPos + 1)))) {
					itsPos++;
					return new Ref(((Integer)n).intValue());
				}
				itsPos = save;
			}
			return n;
		}
		if (w.equals("true"))
			return Boolean.TRUE;
		if (w.equals("false"))
			return Boolean.FALSE;
		if (w.equals("null"))
			return null;
		return new Kw(w);
	}

	private static Object toNumber(String w) {
		char c = w.charAt(0);
		if (!(c == '+' || c == '-' || c == '.' || (c >= '0' && c <= '9')))
			return null;
		try {
			if (w.indexOf('.') < 0) {
				long v = Long.parseLong(w.startsWith("+") ? w.substring(1) : w);
				return (v == (int)v ? (Object)new Integer((int)v) : (Object)new Double(v));
			}
			return new Double(w);
		}
		catch (NumberFormatException e) {
			return (w.equals("-") || w.equals(".") ? new Integer(0) : null);
		}
	}

	private StringBuffer readLiteral() {
		StringBuffer b = new StringBuffer();
		int depth = 1;
		int c;
		while ((c = byteAt(itsPos++)) >= 0) {
			if (c == '(')
				depth++;
			else if (c == ')' && --depth == 0)
				break;
			else if (c == '\\') {
				c = byteAt(itsPos++);
				int k = "nrtbf".indexOf(c);
				if (k >= 0)
					c = "\n\r\t\b\f".charAt(k);
				else if (c >= '0' && c <= '7') {
					int v = c - '0';
					for (int n = 1; n < 3 && byteAt(itsPos) >= '0' && byteAt(itsPos) <= '7'; n++)
						v = v * 8 + byteAt(itsPos++) - '0';
					c = v & 0xFF;
				}
				else if (c == '\r' || c == '\n') {
					if (c == '\r' && byteAt(itsPos) == '\n')
						itsPos++;
					continue;
				}
			}
			b.append((char)c);
		}
		return b;
	}

	private Object readDict() {
		Hashtable d = new Hashtable();
		Object k;
		while ((k = parse()) != EOF_OBJ && !(k instanceof Kw))
			put(d, k, parse());
		int save = itsPos;
		skipSpace();
		if (!"stream".equals(word())) {
			itsPos = save;
			return d;
		}
		if (byteAt(itsPos) == '\r')
			itsPos++;
		if (byteAt(itsPos) == '\n')
			itsPos++;
		Stream s = new Stream();
		s.itsDict = d;
		s.itsData = itsData;
		s.itsStart = itsPos;
		int pos = itsPos;
		Object len = get(d, "Length");
		if (len instanceof Ref)
			len = getObject(((Ref)len).itsNum);
		itsPos = pos;
		int n = (len instanceof Number ? ((Number)len).intValue() : 0);
		s.itsLength = n;
		itsPos = pos + n;
		skipSpace();
		word();
		return s;
	}

	//
	// cross-references and objects
	//

	private void readXref(int offset, int depth) {
		if (offset < 0 || offset >= itsData.length || depth > 32)
			return;
		itsPos = offset;
		Hashtable trailer;
		Object o = parse();
		if (o instanceof Kw && ((Kw)o).itsWord.equals("xref")) {
			for (;;) {
				o = parse();
				if (!(o instanceof Number))
					break;
				int first = ((Number)o).intValue();
				int count = ((Number)parse()).intValue();
				for (int i = 0; i < count; i++) {
					int off = ((Number)parse()).intValue();
					parse();
					Object t = parse();
					Integer key = new Integer(first + i);
					if (itsXref.get(key) == null && t instanceof Kw)
						itsXref.put(key, new int[] {((Kw)t).itsWord.equals("n") ? 1 : 0, off, 0});
				}
			}
			trailer = getDict(parse());
			if (trailer == null)
				return;
			int stm = getInt(trailer, "XRefStm");
			if (stm > 0)
				readXref(stm, depth + 1);
		}
		else {
			// "num gen obj" and the stream, num read above
			parse();
			parse();
			Object s = parse();
			if (!(s instanceof Stream))
				return;
			trailer = ((Stream)s).itsDict;
			readXrefStream((Stream)s);
		}
		if (itsTrailer == null)
			itsTrailer = trailer;
		int prev = getInt(trailer, "Prev");
		if (prev >= 0)
			readXref(prev, depth + 1);
	}

	private void readXrefStream(Stream s) {
		double[] w = getDoubleArray(s.itsDict, "W");
		double[] index = getDoubleArray(s.itsDict, "Index");
		if (index == null)
			index = new double[] {0, getInt(s.itsDict, "Size", 0)};
		byte[] d = getStreamData(s);
		int p = 0;
		for (int k = 0; k + 1 < index.length; k += 2) {
			for (int i = 0; i < (int)index[k + 1]; i++) {
				int[] e = new int[3];
				for (int f = 0; f < 3; f++) {
					int v = (f == 0 && w[0] == 0 ? 1 : 0);
					for (int b = 0; b < (int)w[f]; b++)
						v = (v << 8) | (p < d.length ? d[p++] & 0xFF : 0);
					e[f] = v;
				}
				Integer key = new Integer((int)index[k] + i);
				if (itsXref.get(key) == null)
					itsXref.put(key, e);
			}
		}
	}

	/** Indirect object num, read once; null when absent. */
	public Object getObject(int num) {
		Integer key = new Integer(num);
		Object o = itsObjects.get(key);
		if (o != null)
			return (o == EOF_OBJ ? null : o);
		itsObjects.put(key, EOF_OBJ);		// a loop back here reads null
		int[] e = (int[])itsXref.get(key);
		int save = itsPos;
		try {
			if (e != null && e[0] == 1) {
				itsPos = e[1];
				parse();
				Object gen = parse();
				parse();
				o = parse();
				if (itsKey != null)
					decryptObject(o, num, ((Number)gen).intValue());
			}
			else if (e != null && e[0] == 2) {
				Object os = getObject(e[1]);
				if (os instanceof Stream) {
					Stream s = (Stream)os;
					byte[] d = getStreamData(s);
					byte[] was = itsData;
					itsData = d;
					itsPos = 0;
					int n = getInt(s.itsDict, "N", 0);
					int off = -1;
					for (int i = 0; i < n; i++) {
						parse();
						int v = ((Number)parse()).intValue();
						if (i == e[2])
							off = v;
					}
					if (off >= 0) {
						itsPos = getInt(s.itsDict, "First", 0) + off;
						o = parse();
					}
					itsData = was;
				}
			}
		}
		catch (RuntimeException ex) {
			o = null;
		}
		itsPos = save;
		if (o instanceof Kw)
			o = null;
		itsObjects.put(key, o == null ? EOF_OBJ : o);
		return o;
	}

	/** o with indirect references followed. */
	public Object resolve(Object o) {
		for (int n = 0; o instanceof Ref && n < 32; n++)
			o = getObject(((Ref)o).itsNum);
		return (o instanceof Ref ? null : o);
	}

	public Object getResolved(Hashtable dict, Object key)	{return resolve(get(dict, key));}

	public Object getResolved(FISTpsArray array, int i)		{return resolve(array == null ? null : array.get(i));}

	/** The numbers of an array (resolved), or null. */
	public double[] toDoubleArray(Object o)			{return toDoubles(resolve(o));}

	/** The dictionary of a dictionary or stream, or null. */
	public Hashtable getDict(Object o) {
		o = resolve(o);
		if (o instanceof FISTpdfStream)
			return ((FISTpdfStream)o).getDict();
		return (o instanceof Hashtable ? (Hashtable)o : null);
	}

	//
	// encryption (standard security handler, empty user password)
	//

	private static final byte[] PAD = new byte[32];		// the password padding
	static {
		String h = "28BF4E5E4E758A4164004E56FFFA01082E2E00B6D0683E802F0CA9FE6453697A";
		for (int i = 0; i < 32; i++)
			PAD[i] = (byte)Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
	}

	private static MessageDigest digest(String alg) {
		try {
			return MessageDigest.getInstance(alg);
		}
		catch (GeneralSecurityException e) {
			throw new RuntimeException(e.toString());
		}
	}

	/** data[off..off+len) through the JDK cipher alg (ARCFOUR or AES/CBC/...) with key and iv (null for RC4). */
	private static byte[] crypt(String alg, int mode, byte[] key, byte[] iv, byte[] data, int off, int len) {
		try {
			Cipher c = Cipher.getInstance(alg);
			SecretKeySpec k = new SecretKeySpec(key, alg.startsWith("AES") ? "AES" : alg);
			if (iv == null)
				c.init(mode, k);
			else
				c.init(mode, k, new IvParameterSpec(iv));
			return c.doFinal(data, off, len);
		}
		catch (GeneralSecurityException e) {
			throw new RuntimeException(e.toString());
		}
	}

	private static byte[] part(byte[] b, int off, int len) {
		byte[] p = new byte[len];
		System.arraycopy(b, off, p, 0, len);
		return p;
	}

	private static byte[] toBytes(Object o) {
		String s = String.valueOf(o);
		byte[] b = new byte[s.length()];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte)s.charAt(i);
		return b;
	}

	/**
	 * Opens the /Encrypt dictionary e: the file key from the empty user password (algorithm 2,
	 * or 2.A for R 6), checked against U (algorithms 4 and 5); false where it does not open.
	 */
	private boolean openEncrypt(Hashtable e) {
		int v = getInt(e, "V", 0), r = getInt(e, "R", 0);
		if (!"Standard".equals(get(e, "Filter")) || !(v == 1 || v == 2 || v == 4 || v == 5))
			return false;
		byte[] o = toBytes(getResolved(e, "O")), u = toBytes(getResolved(e, "U"));
		itsCryptFilters = getDict(getResolved(e, "CF"));
		itsStrCrypt = (v < 4 ? 1 : cryptMethod(get(e, "StrF")));
		itsStmCrypt = (v < 4 ? 1 : cryptMethod(get(e, "StmF")));
		if (r == 6) {
			if (!MessageDigest.isEqual(hash(u, 32), part(u, 0, 32)))
				return false;
			itsKey = crypt("AES/CBC/NoPadding", Cipher.DECRYPT_MODE, hash(u, 40), new byte[16], toBytes(getResolved(e, "UE")), 0, 32);
			return true;
		}
		int n = (r == 2 ? 5 : getInt(e, "Length", v == 4 ? 128 : 40) / 8);
		int p = getInt(e, "P", 0);
		byte[] id = toBytes(getResolved((FISTpsArray)getResolved(itsTrailer, "ID"), 0));
		MessageDigest md5 = digest("MD5");
		md5.update(PAD);
		md5.update(o, 0, 32);
		md5.update(new byte[] {(byte)p, (byte)(p >> 8), (byte)(p >> 16), (byte)(p >> 24)});
		md5.update(id);
		if (r >= 4 && Boolean.FALSE.equals(get(e, "EncryptMetadata")))
			md5.update(new byte[] {-1, -1, -1, -1});
		byte[] k = md5.digest();
		for (int i = 0; r >= 3 && i < 50; i++) {
			md5.update(k, 0, n);
			k = md5.digest();
		}
		itsKey = part(k, 0, n);
		// U: the padding (R 2), or the hash of the padding and ID (R 3, 4) encrypted with key, key xor 1, ... xor 19
		byte[] c = PAD;
		if (r >= 3) {
			md5.update(PAD);
			c = md5.digest(id);
		}
		for (int i = 0; i < (r >= 3 ? 20 : 1); i++) {
			for (int j = 0; j < n; j++)
				k[j] = (byte)(itsKey[j] ^ i);
			c = crypt("ARCFOUR", Cipher.ENCRYPT_MODE, part(k, 0, n), null, c, 0, c.length);
		}
		n = (r >= 3 ? 16 : 32);
		return MessageDigest.isEqual(part(c, 0, n), part(u, 0, n));
	}

	/** Algorithm 2.B for the empty password: the hash of the 8-byte salt at u[off]. */
	private static byte[] hash(byte[] u, int off) {
		byte[] k = digest("SHA-256").digest(part(u, off, 8));
		byte[] e = null;
		for (int i = 0; i < 64 || (e[e.length - 1] & 0xFF) > i - 32; i++) {
			byte[] k1 = new byte[64 * k.length];
			for (int j = 0; j < 64; j++)
				System.arraycopy(k, 0, k1, j * k.length, k.length);
			e = crypt("AES/CBC/NoPadding", Cipher.ENCRYPT_MODE, part(k, 0, 16), part(k, 16, 16), k1, 0, k1.length);
			int sum = 0;
			for (int j = 0; j < 16; j++)
				sum += e[j] & 0xFF;
			k = digest(sum % 3 == 0 ? "SHA-256" : sum % 3 == 1 ? "SHA-384" : "SHA-512").digest(e);
		}
		return part(k, 0, 32);
	}

	/** How the crypt filter of that name decrypts: 0 not (Identity, absent), 1 RC4, 2 AES-128, 3 AES-256. */
	private int cryptMethod(Object name) {
		Object m = (name == null || name.equals("Identity") ? null : getResolved(getDict(getResolved(itsCryptFilters, name)), "CFM"));
		return ("V2".equals(m) ? 1 : "AESV2".equals(m) ? 2 : "AESV3".equals(m) ? 3 : 0);
	}

	/** data[off..off+len) of object num gen decrypted by method, with the object's key (algorithm 1). */
	private byte[] decrypt(int method, int num, int gen, byte[] data, int off, int len) {
		byte[] k = itsKey;
		if (method < 3) {
			MessageDigest md5 = digest("MD5");
			md5.update(itsKey);
			md5.update(new byte[] {(byte)num, (byte)(num >> 8), (byte)(num >> 16), (byte)gen, (byte)(gen >> 8)});
			if (method == 2)
				md5.update(new byte[] {0x73, 0x41, 0x6C, 0x54});	// "sAlT"
			k = part(md5.digest(), 0, Math.min(itsKey.length + 5, 16));
		}
		if (method == 1)
			return crypt("ARCFOUR", Cipher.DECRYPT_MODE, k, null, data, off, len);
		return crypt("AES/CBC/PKCS5Padding", Cipher.DECRYPT_MODE, k, part(data, off, 16), data, off + 16, len - 16);
	}

	/** The strings of object num gen, read from an encrypted file, decrypted in place; a stream is told its number. */
	private void decryptObject(Object o, int num, int gen) {
		if (o instanceof Stream) {
			((Stream)o).itsNum = num;
			((Stream)o).itsGen = gen;
			o = ((Stream)o).itsDict;
		}
		if (o instanceof StringBuffer && itsStrCrypt > 0) {
			StringBuffer b = (StringBuffer)o;
			byte[] d = decrypt(itsStrCrypt, num, gen, toBytes(b), 0, b.length());
			b.setLength(0);
			for (int i = 0; i < d.length; i++)
				b.append((char)(d[i] & 0xFF));
		}
		else if (o instanceof Hashtable) {
			Enumeration e = ((Hashtable)o).elements();
			while (e.hasMoreElements())
				decryptObject(e.nextElement(), num, gen);
		}
		else if (o instanceof FISTpsArray) {
			for (int i = 0; i < ((FISTpsArray)o).length(); i++)
				decryptObject(((FISTpsArray)o).get(i), num, gen);
		}
	}

	//
	// streams
	//

	private static final String[] SHORT = {"AHx", "A85", "LZW", "Fl", "RL", "CCF", "DCT"};
	private static final String[] LONG = {"ASCIIHexDecode", "ASCII85Decode", "LZWDecode", "FlateDecode",
			"RunLengthDecode", "CCITTFaxDecode", "DCTDecode"};

	/**
	 * The decoded data of a stream as a byte reader: its Filter chain (names, short inline
	 * names too, and DecodeParms) over the raw bytes.
	 */
	public ByteFISTreader getStreamReader(FISTpdfStream fs) {
		Stream s = (Stream)fs;
		ByteFISTreader in = (s.itsInline != null ? s.itsInline : new ArrayReader(s.itsData, s.itsStart, s.itsLength));
		Object f = getResolved(s.itsDict, "Filter");
		Object p = getResolved(s.itsDict, "DecodeParms");
		if (f == null) {
			f = getResolved(s.itsDict, "F");
			p = getResolved(s.itsDict, "DP");
		}
		if (itsKey != null && s.canDecrypt()) {
			// the file's stream crypt filter, or a Crypt filter first in the chain
			Object c = (f instanceof FISTpsArray ? getResolved((FISTpsArray)f, 0) : f);
			Object cp = (p instanceof FISTpsArray ? getResolved((FISTpsArray)p, 0) : p);
			int m = ("Crypt".equals(c) ? cryptMethod(getResolved(getDict(cp), "Name")) : itsStmCrypt);
			if (m > 0) {
				byte[] d = decrypt(m, s.itsNum, s.itsGen, s.itsData, s.itsStart, s.itsLength);
				in = new ArrayReader(d, 0, d.length);
			}
		}
		int n = (f instanceof FISTpsArray ? ((FISTpsArray)f).length() : f == null ? 0 : 1);
		for (int i = 0; i < n; i++) {
			Object name = (f instanceof FISTpsArray ? getResolved((FISTpsArray)f, i) : f);
			Object parms = (p instanceof FISTpsArray ? getResolved((FISTpsArray)p, i) : p);
			String fn = String.valueOf(name);
			if (fn.equals("Crypt"))
				continue;
			for (int k = 0; k < SHORT.length; k++)
				if (fn.equals(SHORT[k]))
					fn = LONG[k];
			FISTpsFilter filter = newFilter(fn);
			if (filter == null) {
				System.out.println("UNIMPL filter " + fn);
				return new ArrayReader(new byte[0], 0, 0);
			}
			filter.setSource(in);
			filter.init(getDict(parms), this);
			if (s.itsInline != null)
				filter.setInline();
			in = filter;
		}
		return in;
	}

	/** All decoded bytes of a stream. */
	public byte[] getStreamData(FISTpdfStream s) {
		ByteFISTreader r = getStreamReader(s);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int c;
		while ((c = r.readByte()) >= 0)
			out.write(c);
		return out.toByteArray();
	}

	/** An inline image's stream: its data start at the current content position. */
	public FISTpdfStream newInlineStream(Hashtable dict) {
		Stream s = new Stream();
		s.itsDict = dict;
		s.itsInline = new ByteFISTreader() {
			public int readByte()	{return readChar();}
		};
		return s;
	}

	/** The next raw byte of the content being run, negative at its end. */
	public int readStreamByte()				{return readChar();}

	//
	// pages
	//

	private static final String[] INHERITED = {"Resources", "MediaBox", "CropBox", "Rotate"};

	private void addPages(Hashtable node, Hashtable inherited, int depth) {
		if (node == null || depth > 64)
			return;
		Hashtable inh = (Hashtable)inherited.clone();
		for (int i = 0; i < INHERITED.length; i++)
			if (get(node, INHERITED[i]) != null)
				inh.put(INHERITED[i], get(node, INHERITED[i]));
		Object kids = getResolved(node, "Kids");
		if (kids instanceof FISTpsArray) {
			FISTpsArray a = (FISTpsArray)kids;
			for (int i = 0; i < a.length(); i++)
				addPages(getDict(getResolved(a, i)), inh, depth + 1);
		}
		else {
			Hashtable page = (Hashtable)node.clone();
			Enumeration e = inh.keys();
			while (e.hasMoreElements()) {
				Object k = e.nextElement();
				page.put(k, inh.get(k));
			}
			itsPages.addElement(page);
		}
	}

	public int getNumPages()				{return itsPages.size();}

	/** Page i's dictionary, inherited attributes filled in; null out of range. */
	public Hashtable getPage(int i) {
		return (i >= 0 && i < itsPages.size() ? (Hashtable)itsPages.elementAt(i) : null);
	}

	/** The page's CropBox (else MediaBox) as llx, lly, urx, ury in points. */
	public double[] getPageBox(int i) {
		Hashtable page = getPage(i);
		double[] b = getDoubleArray(page, "CropBox");
		if (b == null || b.length < 4)
			b = getDoubleArray(page, "MediaBox");
		if (b == null || b.length < 4)
			b = new double[] {0, 0, 612, 792};
		return b;
	}

	/** The page's Rotate: 0, 90, 180 or 270 (clockwise). */
	public int getPageRotate(int i) {
		return ((getInt(getPage(i), "Rotate", 0) % 360 + 360) % 360) / 90 * 90;
	}

	/**
	 * Runs page i's content into dest, in points with the origin at the top left of the page
	 * box turned by its Rotate, and y going down.
	 */
	public void drawPage(int i, FISTgraphicDest dest) {
		Hashtable page = getPage(i);
		if (page == null)
			return;
		double[] b = getPageBox(i);
		if (dest != null) {
			dest.saveAll(FISTgraphicDest.STORAGE_PUSH_STACK);
			switch (getPageRotate(i)) {
				case 90:	dest.applyTransform(new double[] {0, 1, 0, 1, 0, 0, -b[1], -b[0], 1});		break;
				case 180:	dest.applyTransform(new double[] {-1, 0, 0, 0, 1, 0, b[2], -b[1], 1});		break;
				case 270:	dest.applyTransform(new double[] {0, -1, 0, -1, 0, 0, b[3], b[2], 1});		break;
				default:	dest.applyTransform(new double[] {1, 0, 0, 0, -1, 0, -b[0], b[3], 1});		break;
			}
		}
		FISTpdfImaging was = itsImaging;
		itsImaging = new FISTpdfImaging();
		runContent(getResolved(page, "Contents"), getDict(getResolved(page, "Resources")), dest);
		itsImaging = was;
		if (dest != null)
			dest.loadAll(FISTgraphicDest.STORAGE_POP_STACK);
	}

	/**
	 * Runs a content stream (or an array of them) with the given resources into dest. The
	 * operators q/Q left open by it are closed.
	 */
	public void runContent(Object contents, Hashtable resources, FISTgraphicDest dest) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		contents = resolve(contents);
		int n = (contents instanceof FISTpsArray ? ((FISTpsArray)contents).length() : 1);
		for (int i = 0; i < n; i++) {
			Object c = (contents instanceof FISTpsArray ? getResolved((FISTpsArray)contents, i) : contents);
			if (c instanceof FISTpdfStream) {
				byte[] d = getStreamData((FISTpdfStream)c);
				out.write(d, 0, d.length);
				out.write('\n');
			}
		}
		byte[] d = out.toByteArray();
		Hashtable wasRes = itsResources;
		FISTgraphicDest wasDest = itsDest;
		int wasModels = itsModels.size();
		int wasDepth = getDepth();
		int wasUnread = itsUnread;
		boolean wasCompat = itsCompat;
		itsResources = resources;
		itsDest = dest;
		itsUnread = -1;
		int files = itsFiles.size();
		try {
			run(new ArrayReader(d, 0, d.length));
		}
		catch (RuntimeException e) {
			// a broken operand or object ends this content, not the page
			System.out.println("PDF CONTENT ERROR " + e);
			while (itsFiles.size() > files)
				popFile();
		}
		while (itsModels.size() > wasModels)
			perform(lookup("Q"));
		while (getDepth() > wasDepth)
			pop();
		itsUnread = wasUnread;
		itsResources = wasRes;
		itsDest = wasDest;
		itsCompat = wasCompat;
	}

	//
	// what the operators use
	//

	/** The PDF operators, by the class naming of belteVio.ps.pdf. */
	protected Object newOp(String name) {
		String cls;
		if (name.equals("'"))
			cls = "squot_op";
		else if (name.equals("\""))
			cls = "dquot_op";
		else {
			String base = (name.endsWith("*") ? name.substring(0, name.length() - 1) : name);
			if (base.length() == 0)
				return null;
			for (int i = 0; i < base.length(); i++)
				if (!Character.isLetterOrDigit(base.charAt(i)))
					return null;
			boolean upper = Character.isUpperCase(base.charAt(base.length() - 1));
			cls = base + (name.endsWith("*") ? (upper ? "star_op" : "_star_op") : (upper ? "op" : "_op"));
		}
		Object o = LocalFISTenvironment.newClass("fist.ps.pdf." + cls);
		return (o instanceof FISTpsOp ? o : null);
	}

	/** Unknown operators are passed over between BX and EX. */
	public boolean noOp(String name)				{return itsCompat;}

	public void setCompatibility(boolean on)		{itsCompat = on;}

	public FISTpdfImaging getPdfImaging()			{return itsImaging;}

	public FISTgraphicDest getDest()				{return itsDest;}

	/** q: the model is saved as a copy. */
	public void pushModel() {
		itsModels.addElement(itsImaging);
		itsImaging = itsImaging.copy();
	}

	/** Q: the copy saved by q comes back; nothing happens with none saved. */
	public void popModel() {
		int n = itsModels.size();
		if (n > 0) {
			itsImaging = (FISTpdfImaging)itsModels.elementAt(n - 1);
			itsModels.removeElementAt(n - 1);
		}
	}

	public void setGlyphWidth(double wx)			{itsGlyphWidth = wx;}

	/** d1's glyph box; glyphs are drawn unclipped, so it is not kept. */
	public void setGlyphBounds(double llx, double lly, double urx, double ury) {
	}

	/** The width d0/d1 set in the last glyph procedure run. */
	public double getGlyphWidth()					{return itsGlyphWidth;}

	/**
	 * Resources/category/name of the current page, form or glyph procedure, resolved, or the
	 * value put in its place by replacePageSubResource.
	 */
	public Object getPageSubResource(String category, String name) {
		Hashtable rep = (itsResources == null ? null : (Hashtable)itsResources.get(REPLACED));
		Object o = (rep == null ? null : rep.get(category + "/" + name));
		if (o == null)
			o = getResolved(getDict(getResolved(itsResources, category)), name);
		return o;
	}

	public void replacePageSubResource(String category, String name, Object value) {
		if (itsResources == null)
			return;
		Hashtable rep = (Hashtable)itsResources.get(REPLACED);
		if (rep == null) {
			rep = new Hashtable();
			itsResources.put(REPLACED, rep);
		}
		rep.put(category + "/" + name, value);
	}

	/** Fonts made for this reader, kept for its life. */
	public void registerPdfFont(FISTpdfFont f) {
		manage(f);
	}

	/** Do: an image XObject drawn into the unit square, a form run through its content. */
	public void doXObject(String name) {
		Object x = getPageSubResource("XObject", name);
		if (!(x instanceof FISTpdfStream))
			return;
		FISTpdfStream s = (FISTpdfStream)x;
		Hashtable d = s.getDict();
		if ("Image".equals(get(d, "Subtype"))) {
			FISTpdfImage image = new FISTpdfImage(s, this);
			FISTraster raster = image.makeRaster(this);
			if (itsDest != null && raster != null)
				image.draw(raster, itsDest);
		}
		else if ("Form".equals(get(d, "Subtype")))
			runForm(s, getDoubleArray(d, "Matrix"), getDoubleArray(d, "BBox"), itsDest);
	}

	/** Runs a form (or pattern cell) inside q/Q, with its Matrix and clipped to its BBox. */
	public void runForm(FISTpdfStream s, double[] m, double[] box, FISTgraphicDest dest) {
		FISTgraphicDest was = itsDest;
		itsDest = dest;
		perform(lookup("q"));
		itsImaging.resetCtm();
		if (dest != null) {
			if (m != null && m.length >= 6)
				dest.applyTransform(new double[] {m[0], m[1], 0, m[2], m[3], 0, m[4], m[5], 1});
			if (box != null && box.length >= 4) {
				dest.pathUp();
				dest.moveTo(box[0], box[1]);
				dest.pathDownAdd();
				dest.moveTo(box[2], box[1]);
				dest.moveTo(box[2], box[3]);
				dest.moveTo(box[0], box[3]);
				dest.closePath();
				dest.pathUp();
				dest.clipPathNZW();
				dest.newPath();
			}
		}
		Hashtable res = getDict(getResolved(s.getDict(), "Resources"));
		runContent(s, res == null ? itsResources : res, dest);
		perform(lookup("Q"));
		itsDest = was;
	}

	/**
	 * The cell of a tiling pattern recorded in a new graphic nobody holds yet (in the current user
	 * space, its Matrix applied from the page's default space), or null.
	 */
	public FISTgraphic makePatternCell(Object pattern) {
		pattern = resolve(pattern);
		if (!(pattern instanceof FISTpdfStream))
			return null;
		StdFISTgraphic g = new StdFISTgraphic();
		FISTpdfStream s = (FISTpdfStream)pattern;
		runForm(s, itsImaging.getPatternMatrix(getDoubleArray(s.getDict(), "Matrix")), getDoubleArray(s.getDict(), "BBox"), g);
		return g;
	}

	/**
	 * Runs a Type 3 glyph procedure into dest with the font's resources; the width it sets is
	 * getGlyphWidth afterwards.
	 */
	public void runGlyph(FISTpdfStream proc, Hashtable resources, FISTgraphicDest dest) {
		Hashtable was = itsResources;
		itsGlyphWidth = 0;
		if (resources != null)
			itsResources = resources;
		runForm(proc, null, null, dest);
		itsResources = was;
	}

	protected void localDestroy() {
		itsModels.removeAllElements();
		itsObjects.clear();
		itsDest = null;
		super.localDestroy();
	}
}
