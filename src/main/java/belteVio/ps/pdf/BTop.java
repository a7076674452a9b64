package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

/**
 * Begins a text object (PDF BT): the text matrix starts as the current transform, which is saved so Tm and ET can go back to it.
 */
public class BTop extends BaseOp {
	protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
		imaging.setTx(0.0);
		if (dest != null) {
			dest.saveTransform(FISTgraphicDest.STORAGE_PUSH_STACK);
			dest.moveTo(0.0, 0.0);
		}
	}
}
