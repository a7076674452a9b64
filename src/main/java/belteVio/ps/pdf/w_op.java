/*
 * Sets the stroke line width in user-space units.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class w_op
    extends BaseOp
{
    
    protected void perform(
            PdfReader parser,
            FISTpdfImaging imaging,
            FISTgraphicDest dest)
        {
            double lw;
            // The width is popped even without a destination, so the stack stays aligned.
            lw = parser.popDouble();
            if (dest != null)
            {
                dest.penWidth(FISTgraphicDest.UNITS_USER, lw);
            }
        }
}
