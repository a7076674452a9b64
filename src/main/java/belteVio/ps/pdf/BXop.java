package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

/**
 * Begins a compatibility section (PDF BX): unknown operators are skipped until EX.
 */
public class BXop extends BaseOp {
	protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
		reader.setCompatibility(true);
	}
}
