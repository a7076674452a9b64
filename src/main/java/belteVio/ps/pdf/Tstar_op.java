/*
 * Starts the next line: returns x to the stored line start and moves down by the current leading.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class Tstar_op extends BaseOp {
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          if (dest != null) {
               dest.moveToX(imaging.getTx());
               dest.move(0.0, -imaging.getTl());
          }
     }
}
