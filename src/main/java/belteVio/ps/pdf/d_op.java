/*
 * Sets the stroke dash pattern from a dash array and a phase, in user-space units.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class d_op extends BaseOp
{
    
    protected void perform(
            PdfReader parser,
            FISTpdfImaging imaging,
            FISTgraphicDest dest)
        {
            double phase;
            double dash[];
            
            // The phase is pushed last, so it is popped before the array.
            phase = parser.popDouble();
            dash = parser.popDoubleArray();
            // Both operands are consumed even with no destination, keeping the stack aligned for
            // the next operator.
            if (dest != null)
            {
                dest.lineDash(FISTgraphicDest.UNITS_USER, dash, phase);
            }
        }
}
