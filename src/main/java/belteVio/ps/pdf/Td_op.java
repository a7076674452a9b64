/*
 * Moves to the start of the next line by tx and ty without changing the leading.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class Td_op extends BaseOp {
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          double ty = reader.popDouble();
          double tx = reader.popDouble();
          // x is placed at the updated line start, while y is shifted relatively by ty.
          imaging.changeTx(tx);
          if (dest != null) {
               dest.moveToX(imaging.getTx());
               dest.move(0.0, ty);
          }
     }
}
