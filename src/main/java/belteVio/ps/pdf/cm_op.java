/*
 * Concatenates a matrix to the transform: the six operands update the imaging state's CTM and,
 * when drawing, the destination's transform too.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class cm_op extends BaseOp {
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          double f = reader.popDouble();
          double e = reader.popDouble();
          double d = reader.popDouble();
          double c = reader.popDouble();
          double b = reader.popDouble();
          double a = reader.popDouble();
          imaging.concatCtm(new double[] {a, b, c, d, e, f});
          if (dest != null) {
               // t[2] and t[5] stay 0.0 and t[8] is 1, so the translation 1 0 0 1 5 7 puts 5 and 7
               // in t[6] and t[7].
               double[] t = new double[9];
               t[0] = a;  t[1] = b;
               t[3] = c;  t[4] = d;
               t[6] = e;  t[7] = f;
               t[8] = 1.0;
               dest.applyTransformAndRedoPos(t);
          }
     }
}
