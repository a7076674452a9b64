/*
 * Points BaseScOp's colour handling at the fill (brush) state, including pattern brushes. It reads
 * the brush format, lookup table, function and pattern flag from imaging. Plain colours, axial and
 * radial shades, and images are each forwarded unchanged to the matching brush call on the
 * destination.
 */
package belteVio.ps.pdf;

import belteVio.FISTfunc;
import belteVio.imaging.FISTgraphic;
import belteVio.imaging.FISTgraphicDest;

public class scn_op extends BaseScOp
{
    
    protected int getCurrentFormat(FISTpdfImaging imaging)
        {
            return imaging.getCurrentBrushFormat();
        }
    
    protected int[] getCurrentLUT(FISTpdfImaging imaging)
        {
            return imaging.getCurrentBrushLUT();
        }
    
    /**
     * Reports whether the current brush colour space is a pattern, as recorded in imaging.
     */
    protected boolean getCurrentIsPattern(FISTpdfImaging imaging)
        {
            return imaging.getCurrentBrushIsPattern();
        }
    
    protected FISTpdfFunction getCurrentFunction(FISTpdfImaging imaging)
        {
            return imaging.getCurrentBrushFunction();
        }
    
    protected void setColor(int colorSpace, int value, FISTgraphicDest dest)
        {
            dest.brushColor(colorSpace, value);
        }
    
    /**
     * Passes the axial shade's two endpoints and extend flags, in that order, to the brush.
     */
    protected void setAxialShade(boolean extend0, double x0, double y0,
                                 double x1, double y1, boolean extend1,
                                 int format, FISTfunc func, FISTgraphicDest dest)
    {
        dest.brushAxialShade(extend0, x0, y0, x1, y1, extend1, format, func);
    }

    /**
     * Passes the two circles, each a centre and a radius, with the extend flags to the radial
     * brush.
     */
    protected void setRadialShade(boolean extend0, double x0, double y0, double r0,
									double x1, double y1, double r1, boolean extend1,
									int format, FISTfunc func, FISTgraphicDest dest)
    {
        dest.brushRadialShade(extend0, x0, y0, r0, x1, y1, r1, extend1, format, func);
    }

    /**
     * Sets an image as the brush with the given format and colour ratio.
     */
    protected void setImage
        (FISTgraphic img, int format, double colorRatio, FISTgraphicDest dest)
    {
        dest.brushImage(img, format, colorRatio);
    }
}
