/*
 * Sets the stroke line join from an integer code.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class j_op
    extends BaseOp
{
    
    protected void perform(
            PdfReader parser,
            FISTpdfImaging imaging,
            FISTgraphicDest dest)
        {
            int ljoin;
            // The code is popped even without a destination so the stack stays balanced.
            ljoin = parser.popInt();
            if (dest != null)
            {
                // 0 maps to miter, 1 to round and 2 to bevel. Any other code leaves the current
                // join unchanged.
                switch (ljoin)
                {
                case 0:
                    dest.lineJoin(FISTgraphicDest.LINEJOIN_MITER);
                    break;
                    
                case 1:
                    dest.lineJoin(FISTgraphicDest.LINEJOIN_ROUND);
                    break;
                    
                case 2:
                    dest.lineJoin(FISTgraphicDest.LINEJOIN_BEVEL);
                    break;
                }
            }
        }
}
