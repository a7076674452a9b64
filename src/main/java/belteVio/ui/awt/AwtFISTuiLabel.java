package belteVio.ui.awt;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A line of text with a font and margins; shown alone or as the face of an AwtFISTuiButton.
 */
public class AwtFISTuiLabel extends Canvas {

	private String itsText;
	private int itsLeft=2, itsTop=2, itsRight=2, itsBottom=2;

	public AwtFISTuiLabel(String text) {
		itsText=text;
		setFont(new Font("Dialog", Font.PLAIN, 12));
	}

	public AwtFISTuiLabel font(String face, int size) {
		setFont(new Font(face, getFont().getStyle(), size));
		return this;
	}

	public AwtFISTuiLabel setMargins(int left, int top, int right, int bottom) {
		itsLeft=left;
		itsTop=top;
		itsRight=right;
		itsBottom=bottom;
		return this;
	}

	public String getText() { return itsText; }

	/**
	 * Sets the text; "<B>" and "</B>" in it make the font bold and are not shown.
	 */
	public void setStyledText(String s) {
		boolean bold=s.indexOf("<B>")>=0;
		itsText=strip(strip(s, "<B>"), "</B>");
		Font f=getFont();
		setFont(new Font(f.getName(), bold ? Font.BOLD : Font.PLAIN, f.getSize()));
		repaint();
	}

	public void setText(String s) {
		itsText=s;
		repaint();
	}

	private static String strip(String s, String tag) {
		int i;
		while((i=s.indexOf(tag))>=0)
			s=s.substring(0, i)+s.substring(i+tag.length());
		return s;
	}

	public Dimension preferredSize() {
		FontMetrics fm=getFontMetrics(getFont());
		return new Dimension(fm.stringWidth(itsText)+itsLeft+itsRight, fm.getHeight()+itsTop+itsBottom);
	}

	/**
	 * Draws the text at x,y (top left of the margin box) into g.
	 */
	public void paintAt(Graphics g, int x, int y) {
		g.setFont(getFont());
		FontMetrics fm=g.getFontMetrics();
		g.drawString(itsText, x+itsLeft, y+itsTop+fm.getAscent());
	}

	public void paint(Graphics g) {
		g.setColor(getForeground());
		paintAt(g, 0, 0);
	}
}
