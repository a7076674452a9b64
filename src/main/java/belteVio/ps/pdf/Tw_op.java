/*
 * Pops the word spacing, keeps it in the imaging state and passes it to the destination in user
 * units.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class Tw_op extends BaseOp {
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          double space = reader.popDouble();
          imaging.setTw(space);
          if (dest != null) {
               /* apply word spacing */
               dest.textWordSpace(FISTgraphicDest.UNITS_USER, space);
          }
     }
}
