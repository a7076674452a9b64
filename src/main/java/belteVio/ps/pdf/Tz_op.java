/*
 * Pops horizontal scaling as a percentage and stores it as a ratio, so 100 becomes 1.0 and 50
 * becomes 0.5.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class Tz_op extends BaseOp {
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          double scale = reader.popDouble();
          imaging.setTh(scale/100.0);
          if (dest != null) {
               /* apply scale/100.0 */
               dest.textHorizScale(scale/100.0);
          }
     }
}
