package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class Wop extends BaseOp {
     /*
     W Set clipping path using nonzero winding number rule
     */
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          // Only records rule 2; S, b and b* apply it after painting and then clear it.
          imaging.setPathClip(2);
     }
}
