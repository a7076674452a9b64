/*
 * Appends a cubic Bezier segment built from six coordinates, popped in reverse so that x1 and y1
 * come off last.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class c_op extends BaseOp {
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          double y3 = reader.popDouble();
          double x3 = reader.popDouble();
          double y2 = reader.popDouble();
          double x2 = reader.popDouble();
          double y1 = reader.popDouble();
          double x1 = reader.popDouble();
          if (dest != null) {
               // When an add is pending, the curve joins the existing path through pathDownAdd;
               // otherwise pathDown is used. The flag is cleared afterwards, so later segments
               // take the plain branch.
               if (imaging.getPathAddPending()) {
                    dest.pathDownAdd();
               } else {
                    dest.pathDown();
               }
               dest.bezierTo(x1, y1, x2, y2, x3, y3);
          }
          imaging.setPathAddPending(false);
     }
}
