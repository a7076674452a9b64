package belteVio.ps.pdf;

import belteVio.FISTfunc;
import belteVio.imaging.FISTgraphic;
import belteVio.imaging.FISTgraphicDest;
import belteVio.imaging.FISTraster;
import belteVio.ps.PdfReader;

import java.util.Hashtable;

/**
 * Base of SC, SCN, sc and scn: pops a colour in the current colour space of one side (the
 * hooks say which) and sets it. An Indexed space looks the index up, a Separation or DeviceN
 * space runs its tint function, a Pattern space takes a pattern name (and the components of an
 * uncoloured pattern) and hands a shading or the tiling cell to the shade and image hooks, placed
 * by the pattern's Matrix from the page's default space.
 */
public abstract class BaseScOp extends BaseOp {

	protected abstract int getCurrentFormat(FISTpdfImaging imaging);
	protected abstract int[] getCurrentLUT(FISTpdfImaging imaging);
	protected abstract FISTpdfFunction getCurrentFunction(FISTpdfImaging imaging);
	protected abstract void setColor(int format, int color, FISTgraphicDest dest);

	protected boolean getCurrentIsPattern(FISTpdfImaging imaging)		{return false;}

	protected void setImage(FISTgraphic img, int type, double ratio, FISTgraphicDest dest) {}

	protected void setAxialShade(boolean extend0, double x0, double y0, double x1, double y1, boolean extend1,
			int format, FISTfunc func, FISTgraphicDest dest) {}

	protected void setRadialShade(boolean extend0, double x0, double y0, double r0, double x1, double y1, double r1,
			boolean extend1, int format, FISTfunc func, FISTgraphicDest dest) {}

	protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
		int format = getCurrentFormat(imaging);
		if (getCurrentIsPattern(imaging)) {
			String name = reader.popName();
			double[] comps = new double[4];
			int n = 0;
			while (n < 4 && reader.getDepth() > 0 && reader.peek(0) instanceof Number)
				comps[n++] = reader.popDouble();
			if (n > 0 && dest != null) {
				double[] c = new double[n];
				for (int i = 0; i < n; i++)
					c[i] = comps[n - 1 - i];
				setColor(format, FISTpdfColorspace.pack(format, c), dest);
			}
			Object pat = reader.getPageSubResource("Pattern", name);
			Hashtable dict = reader.getDict(pat);
			if (dict == null || dest == null)
				return;
			if (reader.getInt(dict, "PatternType") == 2) {
				Hashtable sh = reader.getDict(reader.getResolved(dict, "Shading"));
				if (sh == null)
					return;
				int type = reader.getInt(sh, "ShadingType");
				double[] co = reader.getDoubleArray(sh, "Coords");
				// the points (and radii) into the current user space, from the default space by Matrix
				double[] m = imaging.getPatternMatrix(reader.getDoubleArray(dict, "Matrix"));
				for (int i = 0; co != null && i + 1 < co.length; i += (type == 3 ? 3 : 2)) {
					double x = co[i];
					co[i] = m[0] * x + m[2] * co[i + 1] + m[4];
					co[i + 1] = m[1] * x + m[3] * co[i + 1] + m[5];
					if (type == 3 && i + 2 < co.length)
						co[i + 2] *= Math.sqrt(Math.abs(m[0] * m[3] - m[1] * m[2]));
				}
				boolean[] ext = reader.getBoolArray(sh, "Extend");
				if (ext == null)
					ext = new boolean[2];
				FISTpdfColorspace cs = FISTpdfColorspace.sNew(reader.getResolved(sh, "ColorSpace"), 8, reader);
				FISTpdfFunction f = new FISTpdfFunction(reader.getResolved(sh, "Function"), reader);
				if (type == 2 && co != null && co.length >= 4)
					setAxialShade(ext[0], co[0], co[1], co[2], co[3], ext[1], cs.getFormat(), f, dest);
				else if (type == 3 && co != null && co.length >= 6)
					setRadialShade(ext[0], co[0], co[1], co[2], co[3], co[4], co[5], ext[1], cs.getFormat(), f, dest);
			}
			else {
				FISTgraphic g = reader.makePatternCell(pat);
				if (g != null)
					setImage(g, 0, 1.0, dest);
			}
			return;
		}
		int[] lut = getCurrentLUT(imaging);
		FISTpdfFunction f = getCurrentFunction(imaging);
		int n = (lut != null ? 1 : f != null ? f.getNumInputs() : format == FISTraster.FORMAT_RGB ? 3 : format == FISTraster.FORMAT_CMYK ? 4 : 1);
		double[] c = new double[n];
		for (int i = n - 1; i >= 0; i--)
			c[i] = reader.popDouble();
		int color;
		if (lut != null)
			color = lut[Math.max(0, Math.min(lut.length - 1, (int)c[0]))];
		else if (f != null)
			color = FISTpdfColorspace.pack(format, f.eval(c));
		else
			color = FISTpdfColorspace.pack(format, c);
		if (dest != null)
			setColor(format, color, dest);
	}
}
