package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;

public class cs_op extends BaseCsOp {
     /**
      * Sets the brush (non-stroking) state. Setting the format clears the previous space's lut,
      * function and pattern flag; the new space's ones are set after it.
      */
     protected void perform(int format, int color, int[] lut, boolean pattern, FISTpdfFunction f, FISTpdfImaging imaging, FISTgraphicDest dest) {
          imaging.setCurrentBrushFormat(format);
          if (lut != null) {
               imaging.setCurrentBrushLUT(lut);
          }
          if (pattern) {
               imaging.setCurrentBrushIsPattern();
          }
          if (f != null) {
               imaging.setCurrentBrushFunction(f);
          }
          if (dest != null) {
               dest.brushColor(format, color);
          }
     }
}
