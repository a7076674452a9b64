package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class Wstar_op extends BaseOp {
     /*
     W* Set clipping path using even-odd rule
     */
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          // Only records rule 1; S, b and b* apply it after painting and then clear it.
          imaging.setPathClip(1);
     }
}
