package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.FISTpsArray;
import belteVio.ps.PdfReader;

public class TJop extends BaseOp {
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          FISTpsArray array = reader.popArray();
          if (dest != null) {
               double tfs = imaging.getTfs() * imaging.getTh();
               // Numbers are thousandths of text space and are subtracted, scaled by Tz: 250 at
               // size 12 moves x by -3.0. Strings are shown, and null entries are skipped.
               for (int i = 0; i < array.length(); ++i) {
                    Object o = reader.getResolved(array, i);
                    if (o instanceof Number) {
                         dest.move(-((Number)o).doubleValue()/1000.0 * tfs, 0.0);
                    } else if (o != null) {
                         String text = o.toString();
                         if (text != null) {
                              imaging.showText(dest, text);
                         }
                    }
               }
          }
     }
}
