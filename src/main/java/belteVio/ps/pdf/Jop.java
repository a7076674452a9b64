package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

public class Jop extends BaseOp {
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          // PDF cap styles 0, 1 and 2 become dest codes 2, 0 and 1; any other value changes
          // nothing.
          int type = reader.popInt();
          
          if (dest != null) {
               switch (type) {
                    case 0:
                    dest.lineCap(2);
                    break;
                    case 1:
                    dest.lineCap(0);
                    break;
                    case 2:
                    dest.lineCap(1);
                    break;
               }
          }
     }
}
