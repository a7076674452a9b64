/*
 * Appends a straight segment to the current point (x, y).
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class l_op extends BaseOp
{
    
    protected void perform(
            PdfReader parser,
            FISTpdfImaging imaging,
            FISTgraphicDest dest)
        {
            double y;
            double x;
            y = parser.popDouble();
            x = parser.popDouble();
            if (dest != null)
            {
                // The first segment after a move calls pathDownAdd, and later segments call
                // pathDown. The flag is cleared afterwards, so only one segment takes the add
                // form.
                if (imaging.getPathAddPending())
                    dest.pathDownAdd();
                else
                    dest.pathDown();
                dest.moveTo(x, y);
            }
            imaging.setPathAddPending(false);
        }
    
}
