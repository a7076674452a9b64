package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;
import belteVio.ps.PdfReader;

/**
 * Base of the PDF content operators. The reader's current model and dest (which may be null)
 * are fetched on every call, since Q swaps the model.
 */
public abstract class BaseOp implements FISTpsOp {

	public void perform(FISTpsReader in) {
		PdfReader reader = (PdfReader)in;
		perform(reader, reader.getPdfImaging(), reader.getDest());
	}

	/** Pops the operands and updates the state, drawing on dest when it is not null. */
	protected abstract void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest);
}
