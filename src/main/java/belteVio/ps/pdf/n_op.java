/*
 * Ends the current path without painting it, applying any pending clip first.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class n_op
    extends BaseOp
{
    
    protected void perform(
            PdfReader parser,
            FISTpdfImaging imaging,
            FISTgraphicDest dest)
        {
            int clipOp;
            // The clip request is cleared even with no destination.
            clipOp = imaging.resetPathClip();
            if (dest != null)
            {
                dest.pathUp();
                // 1 selects clipPath and 2 selects clipPathNZW. Other values only discard the
                // path.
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
