package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

/**
 * Marked-content point with properties (PDF DP tag properties): both are popped, nothing is drawn.
 */
public class DPop extends BaseOp {
	protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
		reader.pop();
		reader.popName();
	}
}
