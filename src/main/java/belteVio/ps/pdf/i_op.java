/*
 * Consumes the flatness operand and otherwise does nothing.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class i_op
    extends BaseOp
{
    
    protected void perform(
            PdfReader parser,
            FISTpdfImaging imaging,
            FISTgraphicDest dest)
        {
            // The popped value is not used. Popping it keeps the operand stack aligned for the
            // following operator.
            parser.popDouble();
        }
}
