/*
 * Pops the text rise and passes it to the destination in user units; without a destination it is
 * discarded.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class Ts_op extends BaseOp {
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          double rise = reader.popDouble();
          if (dest != null) {
               dest.textRise(FISTgraphicDest.UNITS_USER, rise);
          }
     }
}
