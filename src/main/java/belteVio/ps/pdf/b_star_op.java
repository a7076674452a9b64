/*
 * Closes the current path and strokes and fills it with the even-odd rule. It then applies any
 * pending clip and starts a new path.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class b_star_op extends BaseOp {
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          int clip = imaging.resetPathClip();
          if (dest != null) {
               dest.closePath();
               dest.pathUp();
               dest.strokeAndFillPath();
               // Only modes 1 and 2 clip; 0 or any other value falls through without clipping.
               switch (clip) {
                    case 1:
                    dest.clipPath();
                    break;
                    case 2:
                    dest.clipPathNZW();
                    break;
               }
               dest.newPath();
          }
          imaging.setPathAddPending(false);
     }
}
