package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.imaging.FISTraster;
import belteVio.ps.PdfReader;

/**
 * Sets a gray fill colour (PDF g) in brush format 2.
 */
public class g_op
    extends BaseOp
{
    
    protected void perform(
            PdfReader parser,
            FISTpdfImaging imaging,
            FISTgraphicDest dest)
        {
            int value;
            int format;
            double gray;
            gray = parser.popDouble();
            // The gray value in 0..1 is scaled to 16 bits, so 0.5 becomes 32767 and 1.0 becomes
            // 65535.
            value = (int)(gray * 65535D);
            format = FISTraster.FORMAT_GRAY;
            // imaging records the format even without a destination, so later sc/scn calls
            // read it correctly.
            imaging.setCurrentBrushFormat(format);
            if (dest != null)
            {
                dest.brushColor(format, value);
            }
        }
    
}
