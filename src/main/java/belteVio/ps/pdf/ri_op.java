/*
 * Consumes the rendering-intent operand and prints it, with no effect on drawing.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class ri_op extends BaseOp
{
    
    protected void perform(
            PdfReader parser,
            FISTpdfImaging imaging,
            FISTgraphicDest dest)
        {
            Object s;
            // Popping the operand keeps the stack aligned for the next operator.
            s = parser.pop();
            System.out.println("ri " + s);
        }
    
}
