package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

/**
 * Handles PDF ': it moves to the next line, then shows the string.
 */
public class squot_op extends BaseOp
{
    
    protected void perform(
            PdfReader parser,
            FISTpdfImaging imaging,
            FISTgraphicDest dest)
        {
            String s;
            Object obj;
            // The operand is popped even when there is no destination.
            obj = parser.pop();
            s = null;
            if (obj != null)
            {
                s = obj.toString();
            }
            if (dest != null)
            {
                // The next line starts at the line-start x kept in imaging, lowered by the text
                // leading.
                dest.moveToX(imaging.getTx());
                dest.move(0D, -imaging.getTl());
                if (s != null)
                {
                    imaging.showText(dest, s);
                }
            }
        }
}
