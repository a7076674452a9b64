/*
 * Closes the current path and strokes and fills it with the nonzero rule. It then applies any
 * pending clip and starts a new path.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class b_op extends BaseOp {
          protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          // The clip mode is fetched first but applied only after painting: 1 is even-odd, 2
          // nonzero, 0 none.
          int clip = imaging.resetPathClip();
          if (dest != null) {
               dest.closePath();
               dest.pathUp();
               dest.strokeAndFillPathNZW();
               switch (clip) {
                    case 1:
                    dest.clipPath();
                    break;
                    case 2:
                    dest.clipPathNZW();
                    break;
                    case 0:
                    break;
               }
               dest.newPath();
          }
          imaging.setPathAddPending(false);
     }
}
