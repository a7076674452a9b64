package belteVio.ps.pdf;

import belteVio.BaseFIST;
import belteVio.ByteFISTreader;
import belteVio.FISTcharEncoding;
import belteVio.imaging.FISTfont;
import belteVio.imaging.FISTfontUtils;
import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.BaseFISTpsReader;
import belteVio.ps.FISTpsArray;
import belteVio.ps.PdfReader;
import belteVio.ps.StdFISTpsCmap;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.util.Hashtable;

/**
 * A PDF font. Simple fonts map their codes to text by the base encoding (WinAnsi, MacRoman,
 * else Latin-1) and Differences, Type0 fonts by 2-byte codes; a ToUnicode CMap, run through a
 * PostScript reader, comes first in both. The text shown is that Unicode text, and as a FISTfont
 * the font is drawn by the system face its BaseFont names, or else by the logical Serif,
 * Monospaced or SansSerif its name suggests (getFaceName, getStyle); its encoding gives the
 * glyph name of each Unicode char.
 */
public class FISTpdfFont extends BaseFIST implements FISTfont, FISTcharEncoding {

	private static final String[] NAMES = {"space", " ", "exclam", "!", "quotedbl", "\"", "numbersign", "#",
		"dollar", "$", "percent", "%", "ampersand", "&", "quotesingle", "'", "quoteright", "\u2019",
		"parenleft", "(", "parenright", ")", "asterisk", "*", "plus", "+", "comma", ",", "hyphen", "-",
		"period", ".", "slash", "/", "zero", "0", "one", "1", "two", "2", "three", "3", "four", "4",
		"five", "5", "six", "6", "seven", "7", "eight", "8", "nine", "9", "colon", ":", "semicolon", ";",
		"less", "<", "equal", "=", "greater", ">", "question", "?", "at", "@", "bracketleft", "[",
		"backslash", "\\", "bracketright", "]", "underscore", "_", "quoteleft", "\u2018",
		"braceleft", "{", "bar", "|", "braceright", "}", "bullet", "\u2022", "endash", "\u2013",
		"emdash", "\u2014", "quotedblleft", "\u201C", "quotedblright", "\u201D", "fi", "fi", "fl", "fl"};

	private static final String[] SERIF = {"times", "roman", "serif", "georgia", "garamond", "palatino", "book", "minion", "cmr", "nimbusrom"};
	private static final String[] MONO = {"courier", "mono", "cmtt", "consol", "nimbusmon"};
	private static final FontRenderContext FRC = new FontRenderContext(null, true, true);

	private String			itsFace		= "SansSerif";
	private int				itsStyle	= FISTgraphicDest.FONT_PLAIN;
	private String[]		itsCodes	= new String[256];		// simple fonts: text of each code
	private boolean			itsTwoByte	= false;
	private StdFISTpsCmap	itsToUnicode = null;
	private Hashtable		itsProcs	= null;		// Type 3: CharProcs, glyph name -> stream
	private String[]		itsGlyphs	= new String[256];	// Type 3: glyph names by Differences
	private Hashtable		itsResources = null;
	private double[]		itsMatrix	= null;
	private double[]		itsWidths	= null;		// simple fonts: Widths by code, /1000
	private Hashtable		itsCidWidths = null;	// Type0: W, Integer code -> Double
	private double			itsDefaultWidth = 1;	// Type0: DW

	public FISTpdfFont(Object fontDict, PdfReader reader) {
		Hashtable d = reader.getDict(fontDict);
		Object base = reader.getResolved(d, "BaseFont");
		String name = (base == null ? "" : base.toString());
		if (name.indexOf('+') == 6)
			name = name.substring(7);
		String low = name.toLowerCase();
		if (low.indexOf("bold") >= 0 || low.indexOf("black") >= 0 || low.indexOf("heavy") >= 0)
			itsStyle |= FISTgraphicDest.FONT_BOLD;
		if (low.indexOf("italic") >= 0 || low.indexOf("oblique") >= 0)
			itsStyle |= FISTgraphicDest.FONT_ITALIC;
		int cut = name.indexOf(',') >= 0 ? name.indexOf(',') : name.indexOf('-');
		String family = (cut > 0 ? name.substring(0, cut) : name);
		String[] fonts = (FISTfontUtils.getSystemFonts() == null ? new String[0] : FISTfontUtils.getSystemFonts().getFontNames());
		for (int i = 0; i < fonts.length; i++)
			if (fonts[i].equalsIgnoreCase(family))
				itsFace = fonts[i];
		if (itsFace.equals("SansSerif") && has(low, SERIF))
			itsFace = "Serif";
		else if (itsFace.equals("SansSerif") && has(low, MONO))
			itsFace = "Monospaced";

		itsTwoByte = "Type0".equals(reader.get(d, "Subtype"));
		String[] latin = latin1(reader.getResolved(d, "Encoding"));
		for (int i = 0; i < 256; i++)
			itsCodes[i] = latin[i];
		Hashtable enc = reader.getDict(reader.getResolved(d, "Encoding"));
		Object diffs = reader.getResolved(enc, "Differences");
		if (diffs instanceof FISTpsArray) {
			FISTpsArray a = (FISTpsArray)diffs;
			int code = 0;
			for (int i = 0; i < a.length(); i++) {
				Object o = reader.getResolved(a, i);
				if (o instanceof Number)
					code = ((Number)o).intValue();
				else if (o != null && code >= 0 && code < 256) {
					String t = textOf(o.toString());
					if (t != null)
						itsCodes[code] = t;
					itsGlyphs[code] = o.toString();
					code++;
				}
			}
		}
		double[] w = reader.getDoubleArray(d, "Widths");
		if (w != null) {
			itsWidths = new double[256];
			int first = reader.getInt(d, "FirstChar", 0);
			for (int i = 0; i < w.length; i++)
				if (first + i >= 0 && first + i < 256)
					itsWidths[first + i] = w[i] / 1000;
		}
		Object desc = reader.getResolved(d, "DescendantFonts");
		Hashtable cid = (desc instanceof FISTpsArray ? reader.getDict(reader.getResolved((FISTpsArray)desc, 0)) : null);
		if (itsTwoByte && cid != null) {
			itsCidWidths = new Hashtable();
			itsDefaultWidth = reader.getInt(cid, "DW", 1000) / 1000.0;
			Object wo = reader.getResolved(cid, "W");
			FISTpsArray a = (wo instanceof FISTpsArray ? (FISTpsArray)wo : null);
			for (int i = 0; a != null && i + 1 < a.length(); ) {
				int c = ((Number)reader.getResolved(a, i)).intValue();
				Object next = reader.getResolved(a, i + 1);
				if (next instanceof FISTpsArray) {
					double[] ws = reader.toDoubleArray(next);
					for (int k = 0; k < ws.length; k++)
						itsCidWidths.put(new Integer(c + k), new Double(ws[k] / 1000));
					i += 2;
				}
				else if (i + 2 < a.length()) {
					int last = ((Number)next).intValue();
					Double v = new Double(((Number)reader.getResolved(a, i + 2)).doubleValue() / 1000);
					for (int k = c; k <= last && k - c < 65536; k++)
						itsCidWidths.put(new Integer(k), v);
					i += 3;
				}
				else
					break;
			}
		}
		if ("Type3".equals(reader.get(d, "Subtype"))) {
			itsProcs = reader.getDict(reader.getResolved(d, "CharProcs"));
			itsResources = reader.getDict(reader.getResolved(d, "Resources"));
			itsMatrix = reader.getDoubleArray(d, "FontMatrix");
			if (itsMatrix == null || itsMatrix.length < 6)
				itsMatrix = new double[] {0.001, 0, 0, 0.001, 0, 0};
		}
		Object tu = reader.getResolved(d, "ToUnicode");
		if (tu instanceof FISTpdfStream) {
			BaseFISTpsReader ps = new BaseFISTpsReader();
			ByteFISTreader in = reader.getStreamReader((FISTpdfStream)tu);
			ps.run(in);
			Object cmap = ps.getCurrent("cmap");
			if (cmap instanceof StdFISTpsCmap) {
				itsToUnicode = (StdFISTpsCmap)cmap;
				ref(itsToUnicode);
			}
			ps.destroy();
		}
	}

	private static boolean has(String s, String[] words) {
		for (int i = 0; i < words.length; i++)
			if (s.indexOf(words[i]) >= 0 && !(words[i].equals("serif") && s.indexOf("sans") >= 0))
				return true;
		return false;
	}

	/** The width of text in the system face at size 1. */
	public double getSystemWidth(String text) {
		return new Font(itsFace, itsStyle & 3, 1000).getStringBounds(text, FRC).getWidth() / 1000;
	}

	// the base encoding's text of each code
	private static String[] latin1(Object encName) {
		String cs = ("WinAnsiEncoding".equals(encName) ? "Cp1252" : "MacRomanEncoding".equals(encName) ? "MacRoman" : "ISO-8859-1");
		byte[] b = new byte[256];
		for (int i = 0; i < 256; i++)
			b[i] = (byte)i;
		String s;
		try {
			s = new String(b, cs);
		}
		catch (java.io.UnsupportedEncodingException e) {
			s = new String(b, 0);
		}
		String[] out = new String[256];
		for (int i = 0; i < 256; i++)
			out[i] = (i < s.length() ? s.substring(i, i + 1) : "");
		return out;
	}

	// the text of a glyph name: letters, uniXXXX, uXXXX and the common punctuation
	private static String textOf(String glyph) {
		if (glyph.length() == 1)
			return glyph;
		for (int i = 0; i < NAMES.length; i += 2)
			if (NAMES[i].equals(glyph))
				return NAMES[i + 1];
		try {
			if (glyph.startsWith("uni") && glyph.length() == 7)
				return String.valueOf((char)Integer.parseInt(glyph.substring(3), 16));
			if (glyph.startsWith("u") && glyph.length() == 5)
				return String.valueOf((char)Integer.parseInt(glyph.substring(1), 16));
		}
		catch (NumberFormatException e) {/* unknown */}
		return null;
	}

	/** The text of a string of codes (one char a byte). */
	public String toUnicode(String codes) {
		if (itsToUnicode != null) {
			String t = itsToUnicode.getText(codes);
			if (t != null && t.length() > 0)
				return t;
		}
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < codes.length(); i++) {
			int c = codes.charAt(i) & 0xFF;
			if (itsTwoByte && i + 1 < codes.length())
				b.append((char)((c << 8) | (codes.charAt(++i) & 0xFF)));
			else if (!itsTwoByte)
				b.append(itsCodes[c]);
		}
		return b.toString();
	}

	/**
	 * The advance of a string of codes as {sum of widths / 1000, codes, single-byte spaces},
	 * or null when the font gives no widths.
	 */
	public double[] getAdvance(String codes) {
		if (itsWidths == null && itsCidWidths == null)
			return null;
		double[] a = new double[3];
		for (int i = 0; i < codes.length(); i++) {
			int c = codes.charAt(i) & 0xFF;
			if (itsCidWidths != null) {
				c = (c << 8) | (i + 1 < codes.length() ? codes.charAt(++i) & 0xFF : 0);
				Double w = (Double)itsCidWidths.get(new Integer(c));
				a[0] += (w == null ? itsDefaultWidth : w.doubleValue());
			}
			else {
				a[0] += itsWidths[c];
				if (c == 32)
					a[2]++;
			}
			a[1]++;
		}
		return a;
	}

	/** Whether the glyphs are procedures of a Type 3 font. */
	public boolean isType3()					{return itsProcs != null;}

	/**
	 * Shows codes of a Type 3 font: each glyph procedure runs at the current position, scaled
	 * by size and hscale (Tz / 100) and the FontMatrix, under the invisible text of its code,
	 * and the position moves on by the width its d0 or d1 set.
	 */
	public void showType3(PdfReader reader, FISTgraphicDest dest, String codes, double size, double hscale) {
		for (int i = 0; i < codes.length(); i++) {
			int c = codes.charAt(i) & 0xFF;
			Object proc = (itsGlyphs[c] == null ? null : reader.getResolved(itsProcs, itsGlyphs[c]));
			dest.saveTransform(FISTgraphicDest.STORAGE_PUSH_STACK);
			dest.savePos(FISTgraphicDest.STORAGE_PUSH_STACK);
			dest.invisibleText(toUnicode(codes.substring(i, i + 1)), false);
			dest.loadPos(FISTgraphicDest.STORAGE_POP_STACK);
			dest.savePos(FISTgraphicDest.STORAGE_PUSH_STACK);
			dest.makePosTransformOrigin();
			dest.applyTransform(new double[] {size * hscale, 0, 0, 0, size, 0, 0, 0, 1});
			dest.applyTransform(new double[] {itsMatrix[0], itsMatrix[1], 0, itsMatrix[2], itsMatrix[3], 0, itsMatrix[4], itsMatrix[5], 1});
			reader.setGlyphWidth(0);
			if (proc instanceof FISTpdfStream)
				reader.runGlyph((FISTpdfStream)proc, itsResources, dest);
			dest.loadPos(FISTgraphicDest.STORAGE_POP_STACK);
			dest.loadTransform(FISTgraphicDest.STORAGE_POP_STACK);
			dest.move(reader.getGlyphWidth() * itsMatrix[0] * size * hscale, 0);
		}
	}

	public FISTfont getFont()					{return this;}

	/** The system face drawn with: a family of the BaseFont, or SansSerif, Serif, Monospaced. */
	public String getFaceName()					{return itsFace;}

	/** FISTgraphicDest.FONT_PLAIN, or FONT_BOLD and FONT_ITALIC from the BaseFont. */
	public int getStyle()						{return itsStyle;}

	public FISTcharEncoding getEncoding()		{return this;}

	public String getName()						{return "Unicode";}

	/** The glyph name of a Unicode char. */
	public String getGlyphName(int code) {
		String t = String.valueOf((char)code);
		if (Character.isLetter((char)code) && code < 128)
			return t;
		for (int i = 1; i < NAMES.length; i += 2)
			if (NAMES[i].equals(t))
				return NAMES[i - 1];
		String h = Integer.toHexString(0x10000 | code).substring(1).toUpperCase();
		return "uni" + h;
	}
}
