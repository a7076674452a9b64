/*
 * Pops blue, green and red, in reverse of their order as operands, and sets the pen to the packed
 * RGB color.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.imaging.FISTraster;
import belteVio.ps.PdfReader;

public class RGop extends BaseOp {
     protected void perform(PdfReader reader, FISTpdfImaging imaging, FISTgraphicDest dest) {
          double b = reader.popDouble();
          double g = reader.popDouble();
          double r = reader.popDouble();
          int format = FISTraster.FORMAT_RGB;
          // Each 0..1 component becomes one byte: r=1, g=0.5, b=0 gives 0xFF7F00.
          int color = (int)(r * 255.0) << 16 | (int)(g * 255.0) << 8 | (int)(b * 255.0);
          imaging.setCurrentPenFormat(format);
          if (dest != null) {
               dest.penColor(format, color);
          }
     }
}
