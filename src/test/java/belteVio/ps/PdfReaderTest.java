package belteVio.ps;

import belteVio.imaging.FISTgraphic;
import belteVio.imaging.FISTgraphicDest;
import belteVio.imaging.FISTraster;
import belteVio.imaging.StdBitFISTraster;
import belteVio.imaging.StdIntFISTraster;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.MessageDigest;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import junit.framework.TestCase;

/**
 * J19: a PDF made here (classic cross-references, and a cross-reference stream with an object
 * stream) read and its page run with the ps/pdf operators into a dest that logs its calls.
 * Then the rules: operands with no dest, q/Q and colour state, clips, text positioning, filters.
 */
public class PdfReaderTest extends TestCase {

	/** Latin-1 bytes of a string. */
	public static byte[] latin(String s) {
		byte[] b = new byte[s.length()];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte)s.charAt(i);
		return b;
	}

	public static String flate(String s) {
		Deflater d = new Deflater();
		d.setInput(latin(s));
		d.finish();
		byte[] out = new byte[s.length() + 64];
		int n = d.deflate(out);
		return new String(out, 0, 0, n);
	}

	public static String stream(String dict, String data) {
		return "<<" + dict + " /Length " + data.length() + ">>stream\n" + data + "\nendstream";
	}

	/**
	 * A PDF of objects 1..n (object 1 the catalog): with a classic table, or with a
	 * cross-reference stream where the objects that are no streams sit in an object stream.
	 */
	public static byte[] pdf(String[] objs, boolean xrefStream) {
		StringBuffer f = new StringBuffer("%PDF-1.5\n");
		int n = objs.length;
		int[] off = new int[n + 3];
		StringBuffer os = new StringBuffer(), head = new StringBuffer();
		int[] inStm = new int[n + 1];
		int k = 0;
		for (int i = 1; i <= n; i++) {
			if (xrefStream && !objs[i - 1].endsWith("endstream")) {
				head.append(i + " " + os.length() + " ");
				os.append(objs[i - 1] + "\n");
				inStm[i] = ++k;
				continue;
			}
			off[i] = f.length();
			f.append(i + " 0 obj\n" + objs[i - 1] + "\nendobj\n");
		}
		if (!xrefStream) {
			int x = f.length();
			f.append("xref\n0 " + (n + 1) + "\n0000000000 65535 f \n");
			for (int i = 1; i <= n; i++)
				f.append(String.valueOf(10000000000L + off[i]).substring(1) + " 00000 n \n");
			f.append("trailer\n<< /Size " + (n + 1) + " /Root 1 0 R >>\nstartxref\n" + x + "\n%%EOF\n");
			return latin(f.toString());
		}
		off[n + 1] = f.length();
		String body = head.toString() + os.toString();
		f.append((n + 1) + " 0 obj\n" + stream("/Type /ObjStm /N " + k + " /First " + head.length() + " /Filter /FlateDecode",
				flate(body)) + "\nendobj\n");
		// entries of W [1 4 2], each row with the PNG Up predictor
		StringBuffer rows = new StringBuffer();
		byte[] prev = new byte[7];
		for (int i = 0; i <= n + 2; i++) {
			int t = (i == 0 ? 0 : i <= n && inStm[i] > 0 ? 2 : 1);
			long a = (t == 2 ? n + 1 : i == n + 2 ? f.length() : off[i]);
			int b = (t == 2 ? inStm[i] - 1 : 0);
			byte[] row = {(byte)t, (byte)(a >> 24), (byte)(a >> 16), (byte)(a >> 8), (byte)a, (byte)(b >> 8), (byte)b};
			rows.append((char)2);
			for (int j = 0; j < 7; j++)
				rows.append((char)((row[j] - prev[j]) & 0xFF));
			prev = row;
		}
		int x = f.length();
		f.append((n + 2) + " 0 obj\n" + stream("/Type /XRef /Size " + (n + 3) + " /W [1 4 2] /Root 1 0 R /Filter /FlateDecode"
				+ " /DecodeParms << /Predictor 12 /Columns 7 >>", flate(rows.toString())) + "\nendobj\nstartxref\n" + x + "\n%%EOF\n");
		return latin(f.toString());
	}

	/** A dest logging "name arg arg ..." lines; rasters as "class wxh first-colour". */
	public static FISTgraphicDest logDest(final StringBuffer log) {
		return (FISTgraphicDest)Proxy.newProxyInstance(PdfReaderTest.class.getClassLoader(),
				new Class[] {FISTgraphicDest.class}, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				log.append(m.getName());
				for (int i = 0; a != null && i < a.length; i++) {
					Object o = a[i];
					if (o instanceof double[]) {
						double[] d = (double[])o;
						StringBuffer s = new StringBuffer("[");
						for (int j = 0; j < d.length; j++)
							s.append((j > 0 ? "," : "") + Math.round(d[j] * 100) / 100.0);
						o = s + "]";
					}
					else if (o instanceof FISTraster) {
						FISTraster r = (FISTraster)o;
						o = r.getClass().getName().substring(17) + " " + r.getWidth() + "x" + r.getHeight()
								+ (r instanceof StdIntFISTraster ? " " + Integer.toHexString(((StdIntFISTraster)r).getColor(1, 0)) : "");
					}
					else if (o != null && o.getClass().getName().startsWith("belteVio"))
						o = "obj";
					log.append(" " + o);
				}
				log.append("\n");
				return null;
			}
		});
	}

	static final String INDEXED = "[/Indexed /DeviceRGB 1 <FF000000FF00>]";

	static String[] objects(String content) {
		return new String[] {
			"<< /Type /Catalog /Pages 2 0 R >>",
			"<< /Type /Pages /Kids [3 0 R] /Count 1 /Resources 4 0 R /MediaBox [0 0 200 100] >>",
			"<< /Type /Page /Parent 2 0 R /Contents 5 0 R >>",
			"<< /Font << /F1 6 0 R /F2 7 0 R /F3 12 0 R >> /ColorSpace << /CS0 " + INDEXED + " /CS1 [/Separation /Spot /DeviceCMYK 8 0 R] >>"
				+ " /XObject << /Im0 9 0 R /Fm0 10 0 R >> /Shading << /Sh0 11 0 R >>"
				+ " /Pattern << /P0 << /PatternType 2 /Shading 11 0 R >> /P1 14 0 R >> /ExtGState << /GS0 << /LW 3 /CA 0.5 >> >> >>",
			stream("/Filter /FlateDecode", flate(content)),
			"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica-Bold /Encoding /WinAnsiEncoding /FirstChar 72 /Widths [500] >>",
			"<< /Type /Font /Subtype /Type1 /BaseFont /ABCDEF+Times-Italic /Encoding << /Differences [65 /B /A /uni00E9] >> >>",
			"<< /FunctionType 2 /Domain [0 1] /C0 [0 0 0 0] /C1 [0 1 1 0] /N 1 >>",
			stream("/Subtype /Image /Width 2 /Height 1 /BitsPerComponent 8 /ColorSpace " + INDEXED, "\u0000\u0001"),
			stream("/Subtype /Form /BBox [0 0 10 10] /Matrix [1 0 0 1 5 5]", "0 0 1 rg 0 0 4 4 re f"),
			"<< /ShadingType 2 /ColorSpace /DeviceRGB /Coords [0 0 100 0] /Extend [true false]"
				+ " /Function << /FunctionType 2 /Domain [0 1] /C0 [1 0 0] /C1 [0 0 1] /N 1 >> >>",
			"<< /Type /Font /Subtype /Type3 /FontMatrix [0.1 0 0 0.1 0 0] /CharProcs << /sq 13 0 R >>"
				+ " /Encoding << /Differences [97 /sq] >> /Resources << >> >>",
			stream("", "10 0 0 0 10 10 d1 0 0 10 10 re f"),
			stream("/PatternType 1 /PaintType 1 /BBox [0 0 4 4] /XStep 4 /YStep 4", "0 0 2 2 re f")};
	}

	static final String PAGE = "q 0.5 g 1 0 0 RG /GS0 gs 10 10 m 20 10 l 20 20 l h B Q\n"
		+ "/CS0 cs 1 sc 0 0 5 5 re f /CS1 CS 0.5 SC\n"
		+ "BT /F1 12 Tf 1 Tc 10 80 Td (Hello) Tj 0 -14 Td /F2 10 Tf [(AB) -500 (C)] TJ ET\n"
		+ "q 20 0 0 10 50 50 cm /Im0 Do Q /Fm0 Do\n"
		+ "/Pattern cs /P0 scn 0 0 50 50 re f /Sh0 sh /P1 scn BT /F3 2 Tf (a) Tj ET\n"
		+ "/P BMC EMC /P <</MCID 0>> BDC EMC\n"
		+ "BI /W 2 /H 1 /BPC 8 /CS /G /F /AHx ID 00ff> EI 1 g BI /W 1 /H 1 /IM true /F /AHx ID 00> EI";

	static String run(byte[] file) {
		PdfReader r = new PdfReader(file);
		assertEquals(1, r.getNumPages());
		StringBuffer log = new StringBuffer();
		r.drawPage(0, logDest(log));
		return log.toString();
	}

	static void has(String log, String[] lines) {
		int at = 0;
		for (int i = 0; i < lines.length; i++) {
			int k = log.indexOf(lines[i] + "\n", at);
			assertTrue(lines[i] + " after " + at + " in\n" + log, k >= 0);
			at = k;
		}
	}

	public void testPage() {
		String log = run(pdf(objects(PAGE), false));
		has(log, new String[] {"applyTransform [1.0,0.0,0.0,0.0,-1.0,0.0,0.0,100.0,1.0]",
			"saveTransform -1", "brushColor 2 32767", "penColor 1 16711680",
			"pathDownAdd", "closePath", "strokeAndFillPathNZW", "loadTransform -2",
			"brushColor 1 16711680", "brushColor 1 65280", "fillPathNZW", "penColor 4 16776960", "penColor 4 8355584",
			"fontFace SansSerif", "fontStyle 1", "savePos -1", "fillText Hello false", "loadPos -2", "move 11.0 0.0", "fontFace Serif", "fontStyle 2",
			"fillText BA false", "move 5.0 0.0", "fillText \u00e9 false", "loadTransform -2",
			"strokeRaster StdIntFISTraster 2x1 ff00 40 1.0 1.0", "applyTransform [1.0,0.0,0.0,0.0,1.0,0.0,5.0,5.0,1.0]",
			"clipPathNZW", "brushColor 1 255", "fillPathNZW", "loadClip -2",
			"brushAxialShade true 0.0 0.0 100.0 0.0 false 1 obj", "fillPathNZW",
			"saveBrush -1", "brushAxialShade true 0.0 0.0 100.0 0.0 false 1 obj", "fillClip", "loadBrush -2",
			"brushImage obj 0 1.0", "invisibleText a false", "makePosTransformOrigin", "applyTransform [2.0,0.0,0.0,0.0,2.0,0.0,0.0,0.0,1.0]",
			"fillPathNZW", "move 2.0 0.0",
			"strokeRaster StdByteFISTraster 2x1 40 1.0 1.0", "brushColor 2 65535", "compositeMode 1", "brushRaster true",
			"strokeRaster StdBitFISTraster 1x1 40 1.0 1.0", "loadRaster -2", "loadAll -2"});
		assertTrue(log.indexOf("penWidth 40 3.0\n") > 0 && log.indexOf("penOpacity 0.5\n") > 0);
		// the same file with a cross-reference stream and an object stream
		assertEquals(log, run(pdf(objects(PAGE), true)));
	}

	/**
	 * Patterns sit in the page's default space (a form's own, inside it) times their Matrix,
	 * whatever cm came before scn: shading Coords come in the current user space, and the tiling
	 * cell (replayed here) is drawn through Matrix and the cm undone.
	 */
	public void testPatternSpace() {
		String[] o = objects("0.5 0 0 0.5 0 0 cm /Pattern cs /P0 scn /P1 scn /Fm0 Do");
		o[3] = o[3].replace("/PatternType 2", "/PatternType 2 /Matrix [2 0 0 2 10 0]");
		o[9] = stream("/Subtype /Form /BBox [0 0 10 10] /Matrix [1 0 0 1 5 5]", "2 0 0 2 0 0 cm /Pattern cs /P0 scn");
		o[13] = o[13].replace("/PatternType 1", "/Matrix [2 0 0 2 0 0] /PatternType 1");
		StringBuffer log = new StringBuffer();
		final FISTgraphicDest d = logDest(log);
		new PdfReader(pdf(o, false)).drawPage(0, (FISTgraphicDest)Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] {FISTgraphicDest.class}, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) throws Exception {
				if (m.getName().equals("brushImage"))
					((FISTgraphic)a[0]).getGraphic(d);
				return m.invoke(d, a);
			}
		}));
		has(log.toString(), new String[] {"brushAxialShade true 20.0 0.0 420.0 0.0 false 1 obj",
			"applyTransform [4.0,0.0,0.0,0.0,4.0,0.0,0.0,0.0,1.0]", "brushImage obj 0 1.0",
			"brushAxialShade true 5.0 0.0 105.0 0.0 false 1 obj"});
	}

	/** A CCITT image with BlackIs1 true: its 1 bits are black, so the decoded samples come inverted. */
	public void testCcittBlackIs1() {
		// two rows of 8: white 3 black 2 white 3, then all white (as in FISTpsFilterTest)
		String img = stream("/Subtype /Image /Width 8 /Height 2 /BitsPerComponent 1 /ColorSpace /DeviceGray"
				+ " /Filter /CCITTFaxDecode /DecodeParms << /Columns 8 /BlackIs1 true >>", "\u008e\u0026");
		PdfReader r = new PdfReader(pdf(new String[] {"<< /Type /Catalog /Pages 2 0 R >>",
			"<< /Type /Pages /Kids [3 0 R] /Count 1 /MediaBox [0 0 8 2] >>",
			"<< /Type /Page /Parent 2 0 R /Contents 4 0 R /Resources << /XObject << /I 5 0 R >> >> >>",
			stream("", "/I Do"), img}, false));
		final StdBitFISTraster[] got = new StdBitFISTraster[1];
		r.drawPage(0, (FISTgraphicDest)Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] {FISTgraphicDest.class}, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				for (int i = 0; a != null && i < a.length; i++)
					if (a[i] instanceof StdBitFISTraster)
						got[0] = (StdBitFISTraster)a[i];
				return null;
			}
		}));
		assertTrue(got[0].getBit(0, 0) && !got[0].getBit(3, 0) && got[0].getBit(0, 1));
	}

	/** An update appended with its own table and /Prev: its object wins, the rest come from the first table. */
	public void testIncrementalUpdate() {
		String f = new String(pdf(objects("1 0 0 rg 0 0 5 5 re f"), false), 0);
		String prev = f.substring(f.lastIndexOf("startxref") + 10, f.lastIndexOf("\n%%EOF"));
		String obj = "5 0 obj\n" + stream("", "0 0 1 rg 0 0 5 5 re f") + "\nendobj\n";
		String entry = String.valueOf(10000000000L + f.length()).substring(1);
		int x = f.length() + obj.length();
		f += obj + "xref\n5 1\n" + entry + " 00000 n \ntrailer\n<< /Size 15 /Root 1 0 R /Prev " + prev + " >>\nstartxref\n" + x + "\n%%EOF\n";
		String log = run(latin(f));
		assertTrue(log, log.indexOf("brushColor 1 255\n") > 0 && log.indexOf("brushColor 1 16711680") < 0);
	}

	/** The standard security handler's password padding. */
	static final String PAD = "(\u00bfN^Nu\u008aAd\u0000NV\u00ff\u00fa\u0001\b..\u0000\u00b6\u00d0h>\u0080/\f\u00a9\u00fedSiz";
	static final String ID = "0123456789abcdef";

	static String md5(String s) throws Exception {
		return new String(MessageDigest.getInstance("MD5").digest(latin(s)), 0);
	}

	static String crypt(String alg, String key, String s) throws Exception {
		Cipher c = Cipher.getInstance(alg);
		if (alg.startsWith("AES"))
			c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(latin(key), "AES"), new IvParameterSpec(latin(ID)));
		else
			c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(latin(key), alg));
		return (alg.startsWith("AES") ? ID : "") + new String(c.doFinal(latin(s)), 0);
	}

	static String hex(String s) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < s.length(); i++)
			b.append(Integer.toHexString(0x100 | s.charAt(i)).substring(1));
		return b.toString();
	}

	/**
	 * A page encrypted for the user password pw: RC4 40 bits (V 1, R 2) or AES-128 (V 4, R 4).
	 * Object 3 holds a palette string (entry 1 green), object 4 the content.
	 */
	static byte[] encrypted(boolean aes, String pw, String content) throws Exception {
		String key = md5((pw + PAD).substring(0, 32) + PAD + "\u00fc\u00ff\u00ff\u00ff" + ID).substring(0, aes ? 16 : 5);
		for (int i = 0; aes && i < 50; i++)
			key = md5(key);
		String u = (aes ? md5(PAD + ID) : PAD);
		for (int i = 0; i < (aes ? 20 : 1); i++) {
			StringBuffer k = new StringBuffer();
			for (int j = 0; j < key.length(); j++)
				k.append((char)(key.charAt(j) ^ i));
			u = crypt("ARCFOUR", k.toString(), u);
		}
		String[] k = new String[5];
		for (int n = 3; n <= 4; n++)
			k[n] = md5(key + (char)n + "\u0000\u0000\u0000\u0000" + (aes ? "sAlT" : "")).substring(0, Math.min(key.length() + 5, 16));
		String alg = (aes ? "AES/CBC/PKCS5Padding" : "ARCFOUR");
		String f = new String(pdf(new String[] {"<< /Type /Catalog /Pages 2 0 R >>",
			"<< /Type /Pages /Kids [3 0 R] /Count 1 /MediaBox [0 0 200 100] >>",
			"<< /Type /Page /Parent 2 0 R /Contents 4 0 R /Resources << /ColorSpace << /CS0 [/Indexed /DeviceRGB 1 <"
				+ hex(crypt(alg, k[3], "\u00ff\u0000\u0000\u0000\u00ff\u0000")) + ">] >> >> >>",
			stream("", crypt(alg, k[4], content)),
			"<< /Filter /Standard /O <" + hex(PAD) + "> /U <" + hex(u + PAD.substring(u.length())) + "> /P -4 "
				+ (aes ? "/V 4 /R 4 /Length 128 /CF << /StdCF << /CFM /AESV2 >> >> /StmF /StdCF /StrF /StdCF >>" : "/V 1 /R 2 >>")}, false), 0);
		return latin(f.replace("/Root 1 0 R", "/Root 1 0 R /Encrypt 5 0 R /ID [<" + hex(ID) + "> <" + hex(ID) + ">]"));
	}

	/**
	 * J19: a page encrypted here with RC4 and with AES reads back: the content and the palette
	 * string, each decrypted with its own object's key, and the inline image in the content not
	 * decrypted again. A user password that is not empty leaves nothing to open: no pages.
	 */
	public void testEncrypted() throws Exception {
		String content = "/CS0 cs 1 sc 0 0 5 5 re f BI /W 2 /H 1 /BPC 8 /CS /RGB /F /AHx ID 0000000000ff> EI";
		for (int i = 0; i < 2; i++)
			has(run(encrypted(i == 1, "", content)), new String[] {"brushColor 1 65280", "strokeRaster StdIntFISTraster 2x1 ff 40 1.0 1.0"});
		assertEquals(0, new PdfReader(encrypted(false, "pw", content)).getNumPages());
	}

	static PdfReader reader(String content) {
		PdfReader r = new PdfReader(pdf(objects(content), false));
		return r;
	}

	static String page(String content) {
		return run(pdf(objects(content), false));
	}

	public void testOperandsWithoutDest() {
		PdfReader r = reader("");
		String[] ops = {"1 2 3 4 5 6 cm", "0.5 g", "1 0 0 RG", "0 0 0 1 k", "2 w", "[1 2] 0 d", "1 J", "/F1 12 Tf",
			"1 2 Td", "5 TL T*", "(x) Tj", "[(a) 1 (b)] TJ", "1 2 (x) \"", "(y) '", "1 0 0 1 0 0 Tm", "/Sh0 sh",
			"/GS0 gs", "/CS0 cs 1 sc", "/CS1 CS 0.5 SCN", "/Pattern cs /P0 scn", "1 2 m 3 4 l 1 2 3 4 5 6 c W n",
			"1 2 3 4 re B*", "/P <</A 1>> BDC EMC /P /Q DP", "/F1 BX foo EX 12 Tf", "0 0 0 0 0 0 d1", "BT ET q Q"};
		for (int i = 0; i < ops.length; i++) {
			r.run(BaseFISTpsReaderTest.bytes(ops[i]));
			assertEquals(ops[i], 0, r.getDepth());
		}
		assertEquals(12.0, r.getPdfImaging().getTfs(), 0);
		assertEquals(5.0, r.getPdfImaging().getTl(), 0);
	}

	public void testColourStateAndQ() {
		// Q brings back the Indexed palette; g/rg after an Indexed space drop it
		has(page("/CS0 cs q /DeviceRGB cs Q 1 sc 1 0 0 rg 0 0 1 sc /CS0 cs 0 g 0.5 sc /Pattern cs 1 g 0 sc"),
			new String[] {"brushColor 1 16711680", "brushColor 1 0", "brushColor 1 65280", "brushColor 1 16711680",
				"brushColor 1 255", "brushColor 2 0", "brushColor 2 32767", "brushColor 2 65535", "brushColor 2 0"});
	}

	public void testClips() {
		has(page("0 0 m 1 0 l 1 1 l h W n 0 0 1 1 re W* f 0 0 1 1 re S"),
			new String[] {"pathDownAdd", "pathDown", "clipPathNZW", "newPath", "fillPathNZW", "clipPath", "newPath",
				"strokePath", "newPath"});
		String log = page("0 0 1 1 re W* f 0 0 1 1 re S");
		assertEquals(1, log.split("clipPath\n").length - 1);
		// re is a closed subpath
		assertTrue(log.endsWith("moveTo 0.0 0.0\nclosePath\npathUp\npathUp\nstrokePath\nnewPath\nloadAll -2\n"));
	}

	public void testTextPositioning() {
		has(page("BT 10 20 Td 5 0 Td 12 TL T* 1 0 0 1 72 700 Tm /F1 10 Tf 50 Tz [(a) -1000 (b)] TJ 1 Tr (c) Tj 2 3 TD ET"),
			new String[] {"saveTransform -1", "moveTo 0.0 0.0", "moveToX 10.0", "move 0.0 20.0", "moveToX 15.0",
				"move 0.0 -12.0", "loadTransform -2", "saveTransform -1", "applyTransform [1.0,0.0,0.0,0.0,1.0,0.0,72.0,700.0,1.0]",
				"moveTo 0.0 0.0", "textHorizScale 0.5", "fillText a false", "move 5.0 0.0", "fillText b false", "outlineText c false",
				"moveToX 2.0", "move 0.0 3.0", "loadTransform -2"});
	}

	public void testFilterChain() throws Exception {
		String[] o = objects("0 0 1 rg");
		// ASCIIHex over Flate, and RunLength (a run of 4 and 3 literals)
		o[4] = stream("/Filter [/AHx /FlateDecode]", hex(flate("1 0 0 rg 0 0 5 5 re f")) + ">");
		String[] p = new String[o.length + 1];
		System.arraycopy(o, 0, p, 0, o.length);
		p[o.length] = stream("/Filter /RunLengthDecode", "\u00fd \u00021 g\u0080");
		o = p;
		o[2] = "<< /Type /Page /Parent 2 0 R /Contents [5 0 R " + o.length + " 0 R] >>";
		// a Contents array of two streams
		has(run(pdf(o, false)), new String[] {"brushColor 1 16711680", "fillPathNZW", "brushColor 2 65535"});
		PdfReader r = new PdfReader(pdf(o, true));
		assertEquals("    1 g", new String(r.getStreamData((belteVio.ps.pdf.FISTpdfStream)r.getObject(o.length)), 0));
		// LZW: "-" "-" "--" ... with the early code change
		PdfReader q = new PdfReader(pdf(objects(""), false));
		LZWDecodeFISTpsFilter lzw = new LZWDecodeFISTpsFilter();
		lzw.setSource(BaseFISTpsReaderTest.bytes(new String(new byte[] {(byte)0x80, 0x0B, 0x60, 0x50, 0x22, 0x0C, 0x0C, (byte)0x85, 0x01}, 0)));
		lzw.init(null, q);
		assertEquals("2d2d2d2d2d412d2d2d42", FISTpsFilterTest.read(lzw));
		// DCT: a gray JPEG made by javax.imageio comes back one byte a pixel
		BufferedImage im = new BufferedImage(4, 2, BufferedImage.TYPE_BYTE_GRAY);
		for (int i = 0; i < 8; i++)
			im.getRaster().setSample(i % 4, i / 4, 0, 200);
		ByteArrayOutputStream jpg = new ByteArrayOutputStream();
		ImageIO.write(im, "jpeg", jpg);
		DCTDecodeFISTpsFilter dct = new DCTDecodeFISTpsFilter();
		dct.setSource(BaseFISTpsReaderTest.bytes(new String(jpg.toByteArray(), 0)));
		dct.init(null, q);
		String px = FISTpsFilterTest.read(dct);
		assertEquals(16, px.length());
		assertTrue(px, Math.abs(Integer.parseInt(px.substring(0, 2), 16) - 200) < 4);
	}
}
