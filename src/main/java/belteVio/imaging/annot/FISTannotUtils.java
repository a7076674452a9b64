package belteVio.imaging.annot;

import belteVio.imaging.FISTgraphic;
import belteVio.imaging.FISTgraphicDest;
import belteVio.imaging.FISTraster;
import belteVio.imaging.StdFISTgraphic;
import belteVio.imaging.SystemFISTfonts;

import java.util.Vector;

/**
 * Static helpers for annotation elements.
 */
public class FISTannotUtils
{
	private FISTannotUtils() { }

	/** Pen (outline and text) colour 0xRRGGBB of the element. */
	public static int getPenRGB(FISTannotElem e)
	{
		return (e instanceof BaseFISTannotElem) ? ((BaseFISTannotElem)e).getPenRGB() : e.getRGBcolor();
	}
	public static void setPenRGB(FISTannotElem e, int rgb)
	{
		if (e instanceof BaseFISTannotElem)  ((BaseFISTannotElem)e).setPenRGB(rgb);
		else  e.setRGBcolor(rgb);
	}
	/** Fill colour 0xRRGGBB of the element. */
	public static int getFillRGB(FISTannotElem e)
	{
		return (e instanceof BaseFISTannotElem) ? ((BaseFISTannotElem)e).getFillRGB() : e.getRGBcolor();
	}
	public static void setFillRGB(FISTannotElem e, int rgb)
	{
		if (e instanceof BaseFISTannotElem)  ((BaseFISTannotElem)e).setFillRGB(rgb);
		else  e.setRGBcolor(rgb);
	}

	/**
	 * A new 24x24 note icon graphic at 72 DPI (placeholder art drawn in code: a yellow sheet with
	 * a folded corner and three text lines).
	 */
	public static FISTgraphic newNoteIcon()
	{
		StdFISTgraphic g = new StdFISTgraphic();
		g.setBounds(0, 0, 24, 24);
		g.brushColor(FISTraster.FORMAT_RGB, 0xffee66);
		g.fillPoly(new int[] { 1, 1, 17, 1, 23, 7, 23, 23, 1, 23 });
		g.penColor(FISTraster.FORMAT_RGB, 0x806000);
		g.penWidth(FISTgraphicDest.UNITS_PIXEL, 1.0);
		g.strokeLine(1, 1, 17, 1);  g.strokeLine(17, 1, 23, 7);  g.strokeLine(23, 7, 23, 23);
		g.strokeLine(23, 23, 1, 23);  g.strokeLine(1, 23, 1, 1);  g.strokeLine(17, 1, 17, 7);
		g.strokeLine(17, 7, 23, 7);
		for (int y = 10; y <= 18; y += 4)
			g.strokeLine(5, y, 19, y);
		return g;
	}

	/** Replays the icon into dest with its top left at (x,y), scaled by scale. */
	public static void drawIcon(FISTgraphicDest dest, FISTgraphic icon, int x, int y, double scale)
	{
		dest.saveAll(FISTgraphicDest.STORAGE_PUSH_STACK);
		dest.applyTransform(new double[] { scale, 0, 0, 0, scale, 0, x, y, 1 });
		icon.getGraphic(dest);
		dest.loadAll(FISTgraphicDest.STORAGE_POP_STACK);
	}

	/**
	 * A graphic of the given FISTannotElem elements in order (z-order), at resolution dpi: an
	 * element made at ref DPI r is scaled by dpi/r. Text is drawn with the named faces, which the
	 * renderer looks up among the shared fonts.
	 */
	public static FISTgraphic makeAnnotsGraphic(Vector annots, double dpi, SystemFISTfonts fonts)
	{
		StdFISTgraphic g = new StdFISTgraphic();
		g.setDPI(dpi);
		if (annots != null)
			for (int i = 0; i < annots.size(); i++) {
				FISTannotElem e = (FISTannotElem)annots.elementAt(i);
				double r = e.getRefDPI();
				e.draw(g, ((r > 0) && (dpi > 0)) ? dpi / r : 1.0, dpi);
			}
		return g;
	}
}
