/*
 * Pen-side hooks for BaseScOp: the getters read the current pen format, lookup table and function
 * from the imaging state, and setColor sends the result to the destination pen.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;

public class SCop extends BaseScOp {
     /*
     Stroking operator
     */
     
     protected int getCurrentFormat(FISTpdfImaging imaging) {
          return imaging.getCurrentPenFormat();
     }
     
     protected int[] getCurrentLUT(FISTpdfImaging imaging) {
          return imaging.getCurrentPenLUT();
     }
     
     protected FISTpdfFunction getCurrentFunction(FISTpdfImaging imaging) {
          return imaging.getCurrentPenFunction();
     }

     protected void setColor(int format, int color, FISTgraphicDest dest) {
          dest.penColor(format, color);
     }
}
