/*
 * Closes the current subpath, strokes the path, applies any pending clip and discards the path.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class s_op
    extends BaseOp
{
    
    protected void perform(
            PdfReader parser,
            FISTpdfImaging imaging,
            FISTgraphicDest dest)
        {
            int clipOp;
            // The clip request is taken and reset whether or not anything is drawn.
            clipOp = imaging.resetPathClip();
            if (dest != null)
            {
                // Closing comes before pathUp and strokePath, so the stroke includes the closing
                // segment.
                dest.closePath();
                dest.pathUp();
                dest.strokePath();
                // 1 calls clipPath and 2 calls clipPathNZW, after the stroke. Other values add no
                // clip.
                switch (clipOp)
                {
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
