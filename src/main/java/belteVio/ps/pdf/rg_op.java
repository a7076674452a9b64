/*
 * Sets the fill colour from red, green and blue components packed as 0xRRGGBB.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.imaging.FISTraster;
import belteVio.ps.PdfReader;

public class rg_op extends BaseOp
{
    
    protected void perform(
            PdfReader parser,
            FISTpdfImaging imaging,
            FISTgraphicDest dest)
        {
            double blue;
            double green;
            double red;
            int value;
            int format;
            blue = parser.popDouble();
            green = parser.popDouble();
            red = parser.popDouble();
            // Each component from 0 to 1 scales to 0 to 255. For example, red 1, green 0.5 and
            // blue 0 give 255, 127 and 0, which is 0xFF7F00.
            value = (int)(red * 255D) << 16 |(int)(green * 255D) << 8 | (int)(blue * 255D);
            format = FISTraster.FORMAT_RGB;
            // The format is recorded even without a destination, for later colour operators.
            imaging.setCurrentBrushFormat(format);
            if (dest != null)
                dest.brushColor(format, value);
        }
    
}
