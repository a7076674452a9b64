/*
 * Pops four CMYK components and sets the pen to their packed color, recording CMYK as the current
 * pen format.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.imaging.FISTraster;
import belteVio.ps.PdfReader;

public class Kop extends BaseOp {
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          double k = reader.popDouble();
          double y = reader.popDouble();
          double m = reader.popDouble();
          double c = reader.popDouble();
          int format = FISTraster.FORMAT_CMYK;
          // Packs each 0..1 component into one byte, cyan highest and black lowest: c=1, m=0, y=0,
          // k=0.5 gives 0xFF00007F.
          int color =   (int)(c * 255.0) << 24 | (int)(m * 255.0) << 16
                      | (int)(y * 255.0) <<  8 | (int)(k * 255.0);
          imaging.setCurrentPenFormat(format);
          if (dest != null) {
               dest.penColor(format, color);
          }
     }
}
