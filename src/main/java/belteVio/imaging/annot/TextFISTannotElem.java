/*
 * A box of text lines, or an icon drawn at the position instead of the box. The text colour is the
 * pen colour. Text is laid out line by line from newlines, measured with a Java font to align it,
 * and cut off at the box height.
 */
package belteVio.imaging.annot;

import belteVio.imaging.FISTgraphic;
import belteVio.imaging.FISTgraphicDest;
import belteVio.imaging.FISTraster;

import java.awt.Font;
import java.awt.font.FontRenderContext;

/**
 * A text box (a note when textIsNote), or a note icon when it has an icon: then its text is only
 * seen in a text editor and the icon is drawn at getPos().
 */
public class TextFISTannotElem extends RectFISTannotElem
{
	private static final FontRenderContext FRC = new FontRenderContext(null, true, true);
	private String itsText = "";
	private int itsTextAlignment;
	private boolean itsTextIsEditable, itsTextIsNote, itsDeleteWhenEmpty;
	private String itsAddBefore, itsAddAfter;
	private FISTgraphic itsIcon;

	public TextFISTannotElem()
	{
		super("Text");
		// Text defaults to a black pen, a pale yellow fill and a one-pixel border.
		itsPenRGB = 0;  itsFillRGB = 0xffff99;  itsLineWidth = 1;
	}
	/** A text element with the given title, filled if filled. */
	public TextFISTannotElem(String title, boolean filled)
	{
		this();
		itsTitle = title;
		itsFilled = filled;
	}

	protected int[] defaultSize() { return new int[] { 200, 100 }; }
	public boolean usesFonts() { return true; }
	/**
	 * The main colour is always the pen, that is the text colour, even when the box is filled.
	 */
	protected boolean mainIsFill() { return false; }

	public String getText() { return itsText; }
	public void setText(String s) { itsText = (s == null) ? "" : s; incRevision(); }
	public int getTextAlignment() { return itsTextAlignment; }
	public void setTextAlignment(int a) { itsTextAlignment = a; }
	public boolean textIsEditable() { return itsTextIsEditable; }
	public void setTextIsEditable(boolean b) { itsTextIsEditable = b; }
	public boolean textIsNote() { return itsTextIsNote; }
	public void setTextIsNote(boolean b) { itsTextIsNote = b; }
	public boolean getDeleteWhenEmpty() { return itsDeleteWhenEmpty; }
	public void setDeleteWhenEmpty(boolean b) { itsDeleteWhenEmpty = b; }
	/** Text put before and after each addition made in the editor; null for none. */
	public String getAddBefore() { return itsAddBefore; }
	public void setAddBefore(String s) { itsAddBefore = s; }
	public String getAddAfter() { return itsAddAfter; }
	public void setAddAfter(String s) { itsAddAfter = s; }
	public FISTgraphic getIcon() { return itsIcon; }
	public void setIcon(FISTgraphic icon)
	{
		// Returning early for the same icon keeps it from being dereferenced and then referenced
		// again.
		if (icon == itsIcon)  return;
		deref(itsIcon);
		itsIcon = icon;
		ref(itsIcon);
	}

	protected void copyFrom(BaseFISTannotElem o)
	{
		super.copyFrom(o);
		if (o instanceof TextFISTannotElem) {
			TextFISTannotElem t = (TextFISTannotElem)o;
			itsText = t.itsText;  itsTextAlignment = t.itsTextAlignment;
			itsTextIsEditable = t.itsTextIsEditable;  itsTextIsNote = t.itsTextIsNote;
			itsDeleteWhenEmpty = t.itsDeleteWhenEmpty;
			itsAddBefore = t.itsAddBefore;  itsAddAfter = t.itsAddAfter;
			setIcon(t.itsIcon);
		}
	}

	public int[] getBounds()
	{
		// With an icon, the bounds are the icon's size at the position, not getDim.
		if ((itsIcon == null) || (itsPos == null))  return super.getBounds();
		int x = itsPos.getX(), y = itsPos.getY();
		return new int[] { x, y, x + itsIcon.getWidth(), y + itsIcon.getHeight() };
	}

	protected void drawShape(FISTgraphicDest dest, double scale, double dpi)
	{
		if (itsIcon != null) {
			// The icon replaces the box and the text entirely.
			FISTannotUtils.drawIcon(dest, itsIcon, scaled(itsPos.getX(), scale), scaled(itsPos.getY(), scale), scale);
			return;
		}
		if (itsDim == null)  return;
		super.drawShape(dest, scale, dpi);
		int x = scaled(itsPos.getX(), scale), y = scaled(itsPos.getY(), scale);
		// Line height is 1.2 times the point size, converted to pixels at dpi/72 when dpi is
		// known, else by scale. For example, 12 points at 144 dpi gives 28.8.
		double lh = itsPointSize * 1.2 * ((dpi > 0) ? dpi / 72.0 : scale);
		dest.brushColor(FISTraster.FORMAT_RGB, itsPenRGB);
		dest.fontFace(itsFontFace);
		dest.fontSize(FISTgraphicDest.UNITS_POINT, itsPointSize);
		// measured as the renderer draws it, to put each line at the left, centre (1) or right (2)
		Font f = new Font(itsFontFace, Font.PLAIN, 1).deriveFont((float)(lh / 1.2));
		// 4 pixels of margin on each side.
		int room = scaled(itsDim.getWidth(), scale) - 8;
		int line = 0, from = 0;
		// Using <= counts an empty line after a trailing newline. The loop ends once from passes
		// the text length.
		while (from <= itsText.length()) {
			int to = itsText.indexOf('\n', from);
			if (to < 0)  to = itsText.length();
			line++;
			// Stops before a line whose baseline would fall below the box.
			if (lh * line > scaled(itsDim.getHeight(), scale))  break;
			String t = itsText.substring(from, to);
			int left = room - (int)f.getStringBounds(t, FRC).getWidth();
			dest.moveTo(x + 4 + ((itsTextAlignment == 1) ? left / 2 : (itsTextAlignment == 2) ? left : 0), y + (int)(lh * line));
			dest.fillText(t, false);
			from = to + 1;
		}
	}

	protected void localDestroy()
	{
		itsIcon = null;
		super.localDestroy();
	}
}
