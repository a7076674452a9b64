package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

/**
 * Sets the line join (PDF j). The mapping must match the LJ case in gs_op.
 */
public class j_op
    extends BaseOp
{
    
    protected void perform(
            PdfReader parser,
            FISTpdfImaging converter,
            FISTgraphicDest dest)
        {
            int ljoin;
            ljoin = parser.popInt();
            if (dest != null)
            {
                // PDF 0, 1 and 2 map to 1, 0 and 2. Any other value leaves the join unchanged.
                switch (ljoin)
                {
                case 0:
                    dest.lineJoin(1);
                    break;
                    
                case 1:
                    dest.lineJoin(0);
                    break;
                    
                case 2:
                    dest.lineJoin(2);
                    break;
                }
            }
        }
}
