/*
 * Saves the graphics state: the parser's model is pushed, and every category of destination state
 * is pushed onto its own stack.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class q_op
    extends BaseOp
{
    
    protected void perform(
            PdfReader parser,
            FISTpdfImaging imaging,
            FISTgraphicDest dest)
        {
            // This push happens even without a destination, so the parser's saved states stay
            // paired with later restores.
            parser.pushModel();
            if (dest != null)
            {
                // These ten calls push transform, clip, position, composite, pen, line, brush,
                // font, text and raster state. Each goes on a stack, so restores come back in
                // last-in, first-out order.
                dest.saveTransform(FISTgraphicDest.STORAGE_PUSH_STACK);
                dest.saveClip(FISTgraphicDest.STORAGE_PUSH_STACK);
                dest.savePos(FISTgraphicDest.STORAGE_PUSH_STACK);
                dest.saveComposite(FISTgraphicDest.STORAGE_PUSH_STACK);
                dest.savePen(FISTgraphicDest.STORAGE_PUSH_STACK);
                dest.saveLine(FISTgraphicDest.STORAGE_PUSH_STACK);
                dest.saveBrush(FISTgraphicDest.STORAGE_PUSH_STACK);
                dest.saveFont(FISTgraphicDest.STORAGE_PUSH_STACK);
                dest.saveText(FISTgraphicDest.STORAGE_PUSH_STACK);
                dest.saveRaster(FISTgraphicDest.STORAGE_PUSH_STACK);
            }
        }
}
