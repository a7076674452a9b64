/*
 * Closes the current subpath and lifts the path pen without painting.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class h_op
    extends BaseOp
{
    
    protected void perform(
            PdfReader parser,
            FISTpdfImaging imaging,
            FISTgraphicDest dest)
        {
            if (dest != null)
            {
                dest.closePath();
                dest.pathUp();
            }
            // The next segment operator will then call pathDown rather than pathDownAdd.
            imaging.setPathAddPending(false);
        }
}
