/*
 * Replaces the text matrix: pops six values, builds a 3x3 matrix and puts it in place of the
 * previous text transform.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class Tm_op extends BaseOp {
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          double f = reader.popDouble();
          double e = reader.popDouble();
          double d = reader.popDouble();
          double c = reader.popDouble();
          double b = reader.popDouble();
          double a = reader.popDouble();
          // Fills the matrix row-major as a b 0 / c d 0 / e f 1; unset cells stay 0.0.
          double[] m = new double[9];
          m[0] = a;  m[1] = b;
          m[3] = c;  m[4] = d;
          m[6] = e;  m[7] = f;
          m[8] = 1.0;
          imaging.setTx(0.0);
          if (dest != null) {
               // Popping back to the saved base transform and pushing it again before applying m
               // makes the new matrix replace the last one rather than compound it.
               dest.loadTransform(FISTgraphicDest.STORAGE_POP_STACK);
               dest.saveTransform(FISTgraphicDest.STORAGE_PUSH_STACK);
               dest.applyTransform(m);
               dest.moveTo(imaging.getTx(), 0.0);
          }
     }
}
