/*
 * Fills the current path with the nonzero winding rule and then applies any clip that was
 * requested for this path before it is discarded.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class f_op
    extends BaseOp
{
    
    protected void perform(
			PdfReader parser,
			FISTpdfImaging imaging,
            FISTgraphicDest dest)
    {
            int clip;
            // The pending clip is read and reset before the destination check, so it is cleared
            // even when nothing is drawn.
            clip = imaging.resetPathClip();
            if (dest != null)
            {
                dest.pathUp();
                dest.fillPathNZW();
                // A value of 1 calls clipPath, 2 calls clipPathNZW, and any other value leaves the
                // clip unchanged.
                switch (clip)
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
            // Clearing this flag makes the next segment operator call pathDown instead of
            // pathDownAdd.
            imaging.setPathAddPending(false);
    }
}
