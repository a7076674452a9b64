/*
 * Pops the text render mode as an integer and stores it; the destination is untouched.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class Tr_op extends BaseOp {
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          imaging.setTr(reader.popInt());
     }
}
