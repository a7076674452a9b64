/*
 * Pops a miter limit and passes it to the destination; without a destination the operand is still
 * consumed.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class Mop extends BaseOp {
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          double lim = reader.popDouble();
          if (dest != null) {
               dest.miterLimit(lim);
          }
     }
}
