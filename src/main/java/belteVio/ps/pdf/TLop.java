/*
 * Pops a value and stores it as the text leading that next-line moves use.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class TLop extends BaseOp {
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          imaging.setTl(reader.popDouble());
     }
}
