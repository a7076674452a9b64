/*
 * Points the shared colour handling in BaseScOp at the fill (brush) state. Format, lookup table
 * and function are read from imaging, and the resulting colour goes to the destination's brush.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;

public class sc_op extends BaseScOp
{
    
    protected int getCurrentFormat(FISTpdfImaging imaging)
        {
            return imaging.getCurrentBrushFormat();
        }
    
    protected int[] getCurrentLUT(FISTpdfImaging imaging)
        {
            return imaging.getCurrentBrushLUT();
        }
    
    protected FISTpdfFunction getCurrentFunction(FISTpdfImaging imaging)
        {
            return imaging.getCurrentBrushFunction();
        }
    
    /**
     * Sends the packed value with its colour-space format straight to the brush.
     */
    protected void setColor(int colorSpace, int value, FISTgraphicDest dest)
        {
            dest.brushColor(colorSpace, value);
        }
    
}
