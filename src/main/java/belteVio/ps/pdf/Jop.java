/*
 * Pops an integer line-cap style and applies the matching cap to the destination. The operand is
 * consumed even when no destination exists.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class Jop extends BaseOp {
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          int type = reader.popInt();
          
          if (dest != null) {
               // Only 0, 1 and 2 map to butt, round and square caps; any other value leaves the
               // cap unchanged.
               switch (type) {
                    case 0:
                    dest.lineCap(FISTgraphicDest.LINECAP_BUTT);
                    break;
                    case 1:
                    dest.lineCap(FISTgraphicDest.LINECAP_ROUND);
                    break;
                    case 2:
                    dest.lineCap(FISTgraphicDest.LINECAP_SQUARE);
                    break;
               }
          }
     }
}
