package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

/**
 * Begins marked content with properties (PDF BDC tag properties): both are popped, nothing is drawn.
 */
public class BDCop extends BaseOp {
	protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
		reader.pop();
		reader.popName();
	}
}
