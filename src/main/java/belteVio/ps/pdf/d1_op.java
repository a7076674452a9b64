/*
 * Handles the glyph-width-and-bounding-box operator of a Type 3 glyph procedure. It pops six
 * operands, records the horizontal width and the box on the parser, and ignores the vertical
 * width.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class d1_op extends BaseOp
{
    
    protected void perform(
            PdfReader parser,
            FISTpdfImaging imaging,
            FISTgraphicDest dest)
        {
            double ury;
            double urx;
            double lly;
            double llx;
            
            // Operands come off the stack in reverse of their written order wx wy llx lly urx ury,
            // so the box corners are popped first, upper-right before lower-left.
            ury = parser.popDouble();
            urx = parser.popDouble();
            lly = parser.popDouble();
            llx = parser.popDouble();
            // The vertical width is discarded.
            parser.popDouble();
            parser.setGlyphWidth(
                parser.popDouble());
            parser.setGlyphBounds(
                llx, lly,
                urx,
                ury);
        }
    
}
