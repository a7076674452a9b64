/*
 * Pops one operand and shows its string form as text. A null operand or a missing destination
 * draws nothing, though the operand is still popped.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class Tj_op extends BaseOp {
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          Object oText = reader.pop();
          String text = null;
          if (oText != null) {
               text = oText.toString();
          }
          if (text != null && dest != null) {
               imaging.showText(dest, text);
          }
     }
}
