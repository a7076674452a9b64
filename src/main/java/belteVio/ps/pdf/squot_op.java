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
            FISTpdfImaging converter,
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
                // The next line starts at the converter's line-start x, lowered by the text
                // leading.
                dest.moveToX(converter.getTx());
                dest.move(0D, -converter.getTl());
                if (s != null)
                {
                    converter.showText(dest, s);
                }
            }
        }
}
