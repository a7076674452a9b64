/*
 * Moves to the next line, offset by tx and ty, and sets the leading to -ty for later next-line
 * moves.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class TDop extends BaseOp {
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          double ty = reader.popDouble();
          double tx = reader.popDouble();
          // For ty = -14 the leading becomes 14, and the move below shifts y by -14.
          imaging.setTl(-ty);
          imaging.changeTx(tx);
          if (dest != null) {
               dest.moveToX(imaging.getTx());
               dest.move(0.0, -imaging.getTl());
          }
     }
}
