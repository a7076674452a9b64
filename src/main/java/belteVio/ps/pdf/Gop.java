/*
 * Pops a gray level and sets the pen to it, recording gray format even without a destination.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.imaging.FISTraster;
import belteVio.ps.PdfReader;

public class Gop extends BaseOp {
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          double gray = reader.popDouble();
          int format = FISTraster.FORMAT_GRAY;
          // Maps 0..1 onto 0..65535 with truncation, so 0.5 becomes 32767.
          int color = (int)(gray * 65535.0);
          imaging.setCurrentPenFormat(format);
          if (dest != null) {
               dest.penColor(format, color);
          }
     }
}
