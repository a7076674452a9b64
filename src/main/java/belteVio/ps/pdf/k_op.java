/*
 * Sets the fill colour from four CMYK components, packed into one int with cyan in the top byte
 * and black in the bottom byte. The format is recorded in imaging.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.imaging.FISTraster;
import belteVio.ps.PdfReader;

public class k_op
    extends BaseOp
{
    
    protected void perform(
            PdfReader parser,
            FISTpdfImaging imaging,
            FISTgraphicDest dest)
        {
            double yellow;
            double magenta;
            double cyan;
            double black;
            int value;
            int format;
            // Operands are pushed as cyan, magenta, yellow, black, so black comes off first.
            black = parser.popDouble();
            yellow = parser.popDouble();
            magenta = parser.popDouble();
            cyan = parser.popDouble();
            // Each component from 0 to 1 scales to 0 to 255 in its own byte. For example, cyan 1,
            // magenta 0.5, yellow 0 and black 0.2 give 255, 127, 0 and 51, which is 0xFF7F0033.
            value = ((int)(cyan * 255D) << 24 |
                     (int)(magenta * 255D) << 16 |
                        (int)(yellow * 255D) << 8 |
                            (int)(black * 255D));
            format = FISTraster.FORMAT_CMYK;
            // The format is stored even when there is no destination, so later colour operators
            // that read the brush format see CMYK.
            imaging.setCurrentBrushFormat(format);
            if (dest != null)
                dest.brushColor(format, value);
        }
    
}
