package belteVio.ps.pdf;

import belteVio.imaging.FISTraster;
import belteVio.ps.FISTpsArray;
import belteVio.ps.PdfReader;

import java.util.Hashtable;

/**
 * A PDF colour space and the FIST colour format its colours are given in: 1 RGB 0xRRGGBB,
 * 2 Gray16, 4 CMYK 0xCCMMYYKK. DeviceGray, CalGray, DeviceRGB, CalRGB, DeviceCMYK and
 * ICCBased (by its N) are device colours; Indexed gives its base format and a palette packed in
 * it; Separation and DeviceN give the alternate space's format and run the tint function;
 * Pattern gives the format of its base (uncoloured patterns), else RGB. Lab is taken as RGB.
 */
public class FISTpdfColorspace {

	private int					itsFormat	= FISTraster.FORMAT_GRAY;
	private int					itsComps	= 1;
	private int[]				itsLUT		= null;
	private boolean				itsPattern	= false;
	private FISTpdfFunction		itsFunction	= null;
	private FISTpdfColorspace	itsAlt		= null;

	private FISTpdfColorspace() {
	}

	/**
	 * The space of a name (a family, or a ColorSpace resource of the current content), an
	 * array or a resolved object; unknown spaces are DeviceGray. bitsPerComponent is that of
	 * the Indexed palette's samples (8).
	 */
	public static FISTpdfColorspace sNew(Object csObj, int bitsPerComponent, PdfReader reader) {
		return sNew(csObj, reader, 0);
	}

	private static FISTpdfColorspace sNew(Object csObj, PdfReader reader, int depth) {
		FISTpdfColorspace cs = new FISTpdfColorspace();
		csObj = reader.resolve(csObj);
		String family = null;
		FISTpsArray a = null;
		if (csObj instanceof FISTpsArray) {
			a = (FISTpsArray)csObj;
			Object f = reader.getResolved(a, 0);
			family = (f == null ? null : f.toString());
		}
		else if (csObj != null)
			family = csObj.toString();
		if (family == null || depth > 8)
			return cs;
		if (family.equals("DeviceGray") || family.equals("G") || family.equals("CalGray"))
			return cs;
		if (family.equals("DeviceRGB") || family.equals("RGB") || family.equals("CalRGB") || family.equals("Lab")) {
			cs.itsFormat = FISTraster.FORMAT_RGB;
			cs.itsComps = 3;
		}
		else if (family.equals("DeviceCMYK") || family.equals("CMYK")) {
			cs.itsFormat = FISTraster.FORMAT_CMYK;
			cs.itsComps = 4;
		}
		else if (family.equals("ICCBased") && a != null) {
			Hashtable d = reader.getDict(reader.getResolved(a, 1));
			int n = reader.getInt(d, "N", 1);
			cs.itsComps = n;
			cs.itsFormat = (n == 3 ? FISTraster.FORMAT_RGB : n == 4 ? FISTraster.FORMAT_CMYK : FISTraster.FORMAT_GRAY);
		}
		else if (family.equals("Pattern")) {
			cs.itsPattern = true;
			cs.itsFormat = FISTraster.FORMAT_RGB;
			if (a != null && a.length() > 1) {
				FISTpdfColorspace base = sNew(reader.getResolved(a, 1), reader, depth + 1);
				cs.itsFormat = base.itsFormat;
				cs.itsComps = base.itsComps;
			}
		}
		else if ((family.equals("Indexed") || family.equals("I")) && a != null && a.length() >= 4) {
			FISTpdfColorspace base = sNew(reader.getResolved(a, 1), reader, depth + 1);
			Object hiObj = reader.getResolved(a, 2);
			int hival = (hiObj instanceof Number ? ((Number)hiObj).intValue() : 0);
			Object lookup = reader.getResolved(a, 3);
			String table = (lookup instanceof FISTpdfStream ?
					new String(toChars(reader.getStreamData((FISTpdfStream)lookup))) : String.valueOf(lookup));
			cs.itsFormat = base.itsFormat;
			cs.itsLUT = new int[Math.max(0, Math.min(hival, 255)) + 1];
			double[] c = new double[base.itsComps];
			for (int i = 0; i < cs.itsLUT.length; i++) {
				for (int k = 0; k < c.length; k++) {
					int p = i * c.length + k;
					c[k] = (p < table.length() ? (table.charAt(p) & 0xFF) / 255.0 : 0);
				}
				cs.itsLUT[i] = base.toColor(c);
			}
		}
		else if ((family.equals("Separation") || family.equals("DeviceN")) && a != null && a.length() >= 4) {
			Object names = reader.getResolved(a, 1);
			cs.itsComps = (names instanceof FISTpsArray ? ((FISTpsArray)names).length() : 1);
			cs.itsAlt = sNew(reader.getResolved(a, 2), reader, depth + 1);
			cs.itsFormat = cs.itsAlt.itsFormat;
			cs.itsFunction = new FISTpdfFunction(reader.getResolved(a, 3), reader);
		}
		else if (a == null) {
			// a ColorSpace resource of the content being run
			Object res = reader.getPageSubResource("ColorSpace", family);
			if (res != null)
				return sNew(res, reader, depth + 1);
		}
		return cs;
	}

	private static char[] toChars(byte[] b) {
		char[] c = new char[b.length];
		for (int i = 0; i < b.length; i++)
			c[i] = (char)(b[i] & 0xFF);
		return c;
	}

	/** Components packed in a format as g, rg and k do; components are 0..1. */
	public static int pack(int format, double[] c) {
		switch (format) {
			case FISTraster.FORMAT_RGB:
				return (comp(c, 0, 255) << 16) | (comp(c, 1, 255) << 8) | comp(c, 2, 255);
			case FISTraster.FORMAT_CMYK:
				return (comp(c, 0, 255) << 24) | (comp(c, 1, 255) << 16) | (comp(c, 2, 255) << 8) | comp(c, 3, 255);
			default:
				return comp(c, 0, 65535);
		}
	}

	private static int comp(double[] c, int i, int max) {
		double v = (i < c.length ? c[i] : 0);
		return (int)(Math.max(0, Math.min(1, v)) * max);
	}

	/** A colour of this space (components, an index, or tints) in getFormat. */
	public int toColor(double[] c) {
		if (itsLUT != null)
			return itsLUT[Math.max(0, Math.min(itsLUT.length - 1, (int)(c.length > 0 ? c[0] : 0)))];
		if (itsFunction != null)
			return itsAlt.toColor(itsFunction.eval(c));
		return pack(itsFormat, c);
	}

	/** The initial colour: black, palette entry 0, or full tint. */
	public int getInitialColor() {
		if (itsLUT != null)
			return itsLUT[0];
		double[] c = new double[itsComps];
		if (itsFunction != null || itsFormat == FISTraster.FORMAT_CMYK) {
			for (int i = 0; i < c.length; i++)
				c[i] = (itsFunction != null || i == 3 ? 1 : 0);
		}
		return toColor(c);
	}

	public int getFormat()					{return itsFormat;}
	public int getNumComponents()			{return itsComps;}
	public int[] getLUT()					{return itsLUT;}
	public boolean isPattern()				{return itsPattern;}
	public FISTpdfFunction getFunction()	{return itsFunction;}
}
