package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;

/**
 * Sets the pen (stroking) colour space (PDF CS), the stroke twin of cs_op. Setting the format
 * clears the previous space's lut, function and pattern flag.
 */
public class CSop extends BaseCsOp {
	protected void perform(int format, int color, int[] lut, boolean pattern, FISTpdfFunction f, FISTpdfImaging imaging, FISTgraphicDest dest) {
		imaging.setCurrentPenFormat(format);
		imaging.setCurrentPenLUT(lut);
		if (pattern)
			imaging.setCurrentPenIsPattern();
		imaging.setCurrentPenFunction(f);
		if (dest != null)
			dest.penColor(format, color);
	}
}
