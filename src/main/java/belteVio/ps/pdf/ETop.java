package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

/**
 * Ends a text object (PDF ET): the transform saved by BT comes back.
 */
public class ETop extends BaseOp {
	protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
		if (dest != null)
			dest.loadTransform(FISTgraphicDest.STORAGE_POP_STACK);
	}
}
