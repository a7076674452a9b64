/*
 * Fills the current path with fillPath rather than the nonzero-winding variant, then applies any
 * pending clip and discards the path.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class f_star_op
    extends BaseOp
{
    
    protected void perform(
            PdfReader parser,
            FISTpdfImaging imaging,
            FISTgraphicDest dest)
        {
            int clip;
            // The clip request is taken and reset whether or not a destination exists.
            clip = imaging.resetPathClip();
            if (dest != null)
            {
                dest.pathUp();
                dest.fillPath();
                // A value of 1 selects clipPath and 2 selects clipPathNZW; other values add no
                // clip.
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
            imaging.setPathAddPending(false);
        }
}
