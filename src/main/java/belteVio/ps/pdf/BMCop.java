package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

/**
 * Begins marked content (PDF BMC tag): the tag is popped, nothing is drawn.
 */
public class BMCop extends BaseOp {
	protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
		reader.popName();
	}
}
