package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.imaging.FISTraster;
import belteVio.ps.PdfReader;

/**
 * The PDF graphics state the operators keep besides the dest: colour space state of pen
 * (stroke) and brush (fill), the pending clip and path flags, and the text state. q copies it
 * (PdfReader.pushModel), Q restores the copy.
 */
public class FISTpdfImaging implements Cloneable {

	private int				itsPenFormat	= FISTraster.FORMAT_GRAY;
	private int[]			itsPenLUT		= null;
	private boolean			itsPenPattern	= false;
	private FISTpdfFunction	itsPenFunction	= null;
	private int				itsBrushFormat	= FISTraster.FORMAT_GRAY;
	private int[]			itsBrushLUT		= null;
	private boolean			itsBrushPattern	= false;
	private FISTpdfFunction	itsBrushFunction = null;
	private int				itsPathClip		= 0;
	private boolean			itsPathAddPending = false;
	private double			itsTx			= 0;
	private double			itsTl			= 0;
	private double			itsTfs			= 0;
	private double			itsTh			= 1;
	private double			itsTc			= 0;
	private double			itsTw			= 0;
	private int				itsTr			= 0;
	private double[]		itsCtm			= {1, 0, 0, 1, 0, 0};
	private FISTpdfFont		itsFont			= null;
	private PdfReader		itsReader		= null;

	/** A copy for q. */
	public FISTpdfImaging copy() {
		try {
			return (FISTpdfImaging)clone();
		}
		catch (CloneNotSupportedException e) {
			return null;
		}
	}

	/** Sets the stroke colour format; the previous space's LUT, function and pattern go. */
	public void setCurrentPenFormat(int f) {
		itsPenFormat = f;
		itsPenLUT = null;
		itsPenPattern = false;
		itsPenFunction = null;
	}
	public int getCurrentPenFormat()							{return itsPenFormat;}
	public void setCurrentPenLUT(int[] lut)						{itsPenLUT = lut;}
	public int[] getCurrentPenLUT()								{return itsPenLUT;}
	public void setCurrentPenIsPattern()						{itsPenPattern = true;}
	public boolean getCurrentPenIsPattern()						{return itsPenPattern;}
	public void setCurrentPenFunction(FISTpdfFunction f)		{itsPenFunction = f;}
	public FISTpdfFunction getCurrentPenFunction()				{return itsPenFunction;}

	/** Sets the fill colour format; the previous space's LUT, function and pattern go. */
	public void setCurrentBrushFormat(int f) {
		itsBrushFormat = f;
		itsBrushLUT = null;
		itsBrushPattern = false;
		itsBrushFunction = null;
	}
	public int getCurrentBrushFormat()							{return itsBrushFormat;}
	public void setCurrentBrushLUT(int[] lut)					{itsBrushLUT = lut;}
	public int[] getCurrentBrushLUT()							{return itsBrushLUT;}
	public void setCurrentBrushIsPattern()						{itsBrushPattern = true;}
	public boolean getCurrentBrushIsPattern()					{return itsBrushPattern;}
	public void setCurrentBrushFunction(FISTpdfFunction f)		{itsBrushFunction = f;}
	public FISTpdfFunction getCurrentBrushFunction()			{return itsBrushFunction;}

	/** cm: m (a b c d e f) goes before the transform set since the page or form began. */
	public void concatCtm(double[] m)							{itsCtm = concat(m, itsCtm);}
	/** A form or pattern cell begins: its space is where its patterns go. */
	public void resetCtm()										{itsCtm = new double[] {1, 0, 0, 1, 0, 0};}

	/**
	 * A pattern's Matrix (null the identity) from the page's (or form's) default space into the
	 * current user space: the Matrix, then the inverse of the cm set since.
	 */
	public double[] getPatternMatrix(double[] m) {
		double[] c = itsCtm;
		double det = c[0] * c[3] - c[1] * c[2];
		return concat(m == null || m.length < 6 ? new double[] {1, 0, 0, 1, 0, 0} : m, new double[] {c[3] / det,
			-c[1] / det, -c[2] / det, c[0] / det, (c[2] * c[5] - c[3] * c[4]) / det, (c[1] * c[4] - c[0] * c[5]) / det});
	}

	/** p then q, both a b c d e f. */
	private static double[] concat(double[] p, double[] q) {
		return new double[] {p[0] * q[0] + p[1] * q[2], p[0] * q[1] + p[1] * q[3], p[2] * q[0] + p[3] * q[2],
			p[2] * q[1] + p[3] * q[3], p[4] * q[0] + p[5] * q[2] + q[4], p[4] * q[1] + p[5] * q[3] + q[5]};
	}

	/** The pending clip rule (0 none, 1 even-odd, 2 nonzero), reset to none. */
	public int resetPathClip() {
		int c = itsPathClip;
		itsPathClip = 0;
		return c;
	}
	public void setPathClip(int rule)							{itsPathClip = rule;}
	public boolean getPathAddPending()							{return itsPathAddPending;}
	public void setPathAddPending(boolean b)					{itsPathAddPending = b;}

	public double getTx()										{return itsTx;}
	public void setTx(double tx)								{itsTx = tx;}
	public void changeTx(double dx)								{itsTx += dx;}
	public double getTl()										{return itsTl;}
	public void setTl(double tl)								{itsTl = tl;}
	public double getTfs()										{return itsTfs;}
	public void setTfs(double tfs)								{itsTfs = tfs;}
	/** Horizontal scaling as a factor (Tz / 100). */
	public double getTh()										{return itsTh;}
	public void setTh(double th)								{itsTh = th;}
	/** The font set by Tf, whose text showText draws; reader runs Type 3 glyphs. */
	public void setPdfFont(FISTpdfFont f, PdfReader reader) {
		itsFont = f;
		itsReader = reader;
	}
	public void setTc(double tc)								{itsTc = tc;}
	public void setTw(double tw)								{itsTw = tw;}
	public void setTr(int tr)									{itsTr = tr;}

	/**
	 * Draws text (codes, one char a byte) at the dest's position: a Type 3 font's glyph
	 * procedures, else the Unicode text of the current font, in its system face and style, by the
	 * render mode: 0 fill, 1 stroke, 2 fill and stroke, 3 invisible; the
	 * clipping modes 4-7 draw as 0-3 and add no clip. With the font's widths known the text is
	 * scaled across to them and the position then moves by them, Tc, Tw and Tz; else the dest
	 * moves it.
	 */
	public void showText(FISTgraphicDest dest, String text) {
		if (itsFont != null && itsFont.isType3() && itsReader != null) {
			itsFont.showType3(itsReader, dest, text, itsTfs, itsTh);
			return;
		}
		double[] adv = (itsFont == null ? null : itsFont.getAdvance(text));
		if (itsFont != null) {
			text = itsFont.toUnicode(text);
			dest.fontFace(itsFont.getFaceName());
			dest.fontStyle(itsFont.getStyle());
		}
		double sys = (adv == null || adv[0] <= 0 ? 0 : itsFont.getSystemWidth(text));
		if (adv != null)
			dest.savePos(FISTgraphicDest.STORAGE_PUSH_STACK);
		if (sys > 0)
			dest.textHorizScale(itsTh * adv[0] / sys);
		switch (itsTr & 3) {
			case 0:		dest.fillText(text, false);				break;
			case 1:		dest.outlineText(text, false);			break;
			case 2:		dest.fillThenOutlineText(text, false);	break;
			default:	dest.invisibleText(text, false);		break;
		}
		if (sys > 0)
			dest.textHorizScale(itsTh);
		if (adv != null) {
			dest.loadPos(FISTgraphicDest.STORAGE_POP_STACK);
			dest.move((adv[0] * itsTfs + adv[1] * itsTc + adv[2] * itsTw) * itsTh, 0);
		}
	}
}
