/*
 * Handles the glyph-width operator of a Type 3 glyph procedure: of its two operands, only the
 * horizontal width is kept.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class d0_op extends BaseOp
{
    
    protected void perform(
            PdfReader parser,
            FISTpdfImaging imaging,
            FISTgraphicDest dest)
        {
            // The top operand is the vertical width, which is popped and dropped so that the next
            // pop yields the horizontal width.
            parser.popDouble();
            
            parser.setGlyphWidth(
                parser.popDouble());
        }
}
