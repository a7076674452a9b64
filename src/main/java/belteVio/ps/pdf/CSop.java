package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;

/**
 * Sets the pen (stroking) colour space (PDF CS), the stroke twin of cs_op. Setting the format
 * clears the previous space's lut, function and pattern flag.
 */
public class CSop extends BaseCsOp {
	protected void perform(int cs, int np, int[] lut, boolean pattern, FISTpdfFunction f, FISTpdfImaging imaging, FISTgraphicDest dest) {
		imaging.setCurrentPenFormat(cs);
		imaging.setCurrentPenLUT(lut);
		if (pattern)
			imaging.setCurrentPenIsPattern();
		imaging.setCurrentPenFunction(f);
		if (dest != null)
			dest.penColor(cs, np);
	}
}
