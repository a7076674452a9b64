/*
 * Starts a new subpath at (x, y).
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class m_op
    extends BaseOp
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
                // The pen is lifted before moving, so no line is drawn to the new point.
                dest.pathUp();
                dest.moveTo(x, y);
            }
            // Setting the flag makes the next line or curve segment call pathDownAdd.
            imaging.setPathAddPending(true);
        }
}
