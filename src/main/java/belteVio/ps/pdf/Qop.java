package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class Qop extends BaseOp {
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          // The reader model is popped even without a dest, so its depth follows the content's q/Q
          // nesting.
          reader.popModel();
          if (dest != null) {
               dest.loadTransform(-2);
               dest.loadClip(-2);
               dest.loadPos(-2);
               dest.loadComposite(-2);
               dest.loadPen(-2);
               dest.loadLine(-2);
               dest.loadBrush(-2);
               dest.loadFont(-2);
               dest.loadText(-2);
               dest.loadRaster(-2);
          }
     }
}
