/*
 * Strokes the current path, then applies any pending clip and starts a new path.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class Sop extends BaseOp {
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          // Returns the pending clip mode: 1 applies the even-odd clip, 2 the nonzero one, and 0
          // skips clipping.
          int clip = imaging.resetPathClip();
          if (dest != null) {
               dest.pathUp();
               dest.strokePath();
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
          // Clears the flag so the next segment starts a fresh path instead of joining this one.
          imaging.setPathAddPending(false);
     }
}
