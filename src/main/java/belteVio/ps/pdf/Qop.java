/*
 * Restores graphics state by popping the reader's saved model, then popping each of the
 * destination's state stacks in turn.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class Qop extends BaseOp {
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          reader.popModel();
          if (dest != null) {
               // Ten stacks are popped, one each. A matching save must have pushed every one of
               // them, or later restores read the wrong entries.
               dest.loadTransform(FISTgraphicDest.STORAGE_POP_STACK);
               dest.loadClip(FISTgraphicDest.STORAGE_POP_STACK);
               dest.loadPos(FISTgraphicDest.STORAGE_POP_STACK);
               dest.loadComposite(FISTgraphicDest.STORAGE_POP_STACK);
               dest.loadPen(FISTgraphicDest.STORAGE_POP_STACK);
               dest.loadLine(FISTgraphicDest.STORAGE_POP_STACK);
               dest.loadBrush(FISTgraphicDest.STORAGE_POP_STACK);
               dest.loadFont(FISTgraphicDest.STORAGE_POP_STACK);
               dest.loadText(FISTgraphicDest.STORAGE_POP_STACK);
               dest.loadRaster(FISTgraphicDest.STORAGE_POP_STACK);
          }
     }
}
