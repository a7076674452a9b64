/*
 * Supplies the pen-side hooks for the shared color operator in BaseScOp. Each getter reads the
 * current pen format, lookup table, pattern flag or function from the imaging state. The two
 * setters send either a flat color or an image to the destination's pen.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphic;
import belteVio.imaging.FISTgraphicDest;

public class SCNop extends BaseScOp {
     /*
     Stroking operator
     */
     
     protected int getCurrentFormat(FISTpdfImaging imaging) {
          return imaging.getCurrentPenFormat();
     }
     
     protected int[] getCurrentLUT(FISTpdfImaging imaging) {
          return imaging.getCurrentPenLUT();
     }
     
     protected boolean getCurrentIsPattern(FISTpdfImaging imaging) {
          return imaging.getCurrentPenIsPattern();
     }
     
     protected FISTpdfFunction getCurrentFunction(FISTpdfImaging imaging) {
          return imaging.getCurrentPenFunction();
     }
     
     protected void setColor(int format, int color, FISTgraphicDest dest) {
          dest.penColor(format, color);
     }
     
     /**
      * Forwards the image, its type and its color ratio unchanged to the pen, in place of a flat
      * color.
      */
     protected void setImage(FISTgraphic image, int type, double colorRatio, FISTgraphicDest dest) {
          dest.penImage(image, type, colorRatio);
     }
     
}
