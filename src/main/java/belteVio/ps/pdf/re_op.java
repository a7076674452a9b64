/*
 * Adds a closed rectangle subpath from a corner, a width and a height.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class re_op extends BaseOp
{
    
    protected void perform(
            PdfReader parser,
            FISTpdfImaging imaging,
            FISTgraphicDest dest)
        {
            double x;
            double width;
            double y;
            double height;
            // Operands x, y, width, height are popped in reverse order.
            height = parser.popDouble();
            width = parser.popDouble();
            y = parser.popDouble();
            x = parser.popDouble();
            if (dest != null)
            {
                // The rectangle is traced counter-clockwise from the corner. For example, x 10, y
                // 20, width 5, height 3 visits (10,20), (15,20), (15,23), (10,23) and back to
                // (10,20).
                dest.pathUp();
                dest.moveTo(x, y);
                // pathDownAdd is called after the first moveTo, so the rectangle starts its own
                // subpath instead of joining the previous one.
                dest.pathDownAdd();
                dest.moveTo(x + width, y);
                dest.moveTo(x + width, y + height);
                dest.moveTo(x, y + height);
                dest.moveTo(x, y);
                dest.closePath();
                dest.pathUp();
            }
            // The next segment operator will use pathDown, because the rectangle has already been
            // closed.
            imaging.setPathAddPending(false);
        }
}
