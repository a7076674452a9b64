/*
 * Handles the text operator that sets word and character spacing, moves to the next line and shows
 * a string. The spacing is stored in imaging and also sent to the destination. The line move and
 * the drawing happen only when a destination exists.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class dquot_op
    extends BaseOp
{
    
    protected void perform(
            PdfReader parser,
            FISTpdfImaging imaging,
            FISTgraphicDest dest)
        {
            String s;
            double charSpace;
            double wordSpace;
            Object obj;
            // Operands were written as word spacing, character spacing, string, so they are popped
            // in reverse: string, then character spacing, then word spacing.
            obj = parser.pop();
            s = null;
            if (obj != null)
                s = obj.toString();
            charSpace = parser.popDouble();
            wordSpace = parser.popDouble();
            // imaging keeps the spacing even without a destination, so later text shown through
            // imaging uses it.
            imaging.setTw(wordSpace);
            imaging.setTc(charSpace);
            if (dest != null)
            {
                dest.textWordSpace(FISTgraphicDest.UNITS_USER, wordSpace);
                dest.textCharSpace(FISTgraphicDest.UNITS_USER, charSpace);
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
