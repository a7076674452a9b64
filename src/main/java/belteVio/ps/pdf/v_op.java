/*
 * Appends a cubic curve for which only the second control point and the end point are given.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class v_op
    extends BaseOp
{
    
    protected void perform(
            PdfReader parser,
            FISTpdfImaging imaging,
            FISTgraphicDest dest)
        {
            double y2;
            double x2;
            double y3;
            double x3;
            // The end point is popped before the control point because it was pushed last.
            y3 = parser.popDouble();
            x3 = parser.popDouble();
            y2 = parser.popDouble();
            x2 = parser.popDouble();
            if (dest != null)
            {
                // As with straight segments, the first segment after a move calls pathDownAdd, and
                // later segments call pathDown.
                if (imaging.getPathAddPending())
                    dest.pathDownAdd();
                else
                    dest.pathDown();
                // Only two points are passed, with no first control point.
                dest.bezierTo(x2, y2, x3, y3);
            }
            imaging.setPathAddPending(false);
        }
}
