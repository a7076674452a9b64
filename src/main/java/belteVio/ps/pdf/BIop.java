package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

/**
 * Begins an inline image (PDF BI): the mark IDop builds the dictionary down to.
 */
public class BIop extends BaseOp {
	protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
		reader.push(new FISTpdfMark());
	}
}
