package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

/**
 * Paints a named XObject (PDF Do): an image into the unit square of user space, a form through its own content.
 */
public class Do_op extends BaseOp {
	protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
		String name = reader.popName();
		reader.doXObject(name);
	}
}
