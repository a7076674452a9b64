/*
 * Paints a named shading from the page resources over the current clip. Axial (type 2) and radial
 * (type 3) shadings are supported, and other types are only logged. The brush is saved and
 * restored around the fill, so later fills keep their previous colour.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

import java.util.Hashtable;

public class sh_op extends BaseOp
{
    
    protected void perform(
            PdfReader parser,
            FISTpdfImaging imaging,
            FISTgraphicDest dest)
        {
            String key;
            int shadingType;
            // The name is popped first, so the operand is consumed even if the lookup fails.
            key = parser.popName();
            Object value = parser.getPageSubResource("Shading", key);
            // A missing or non-dictionary resource prints a message and draws nothing.
            if (value instanceof Hashtable)
            {
                Hashtable shading = (Hashtable)value;
                shadingType = parser.getInt(shading, "ShadingType");
                Object csObj = parser.getResolved(shading, "ColorSpace");
                // The colour space object is resolved before it is wrapped, and its format is
                // passed with the shade.
                FISTpdfColorspace colorSpace = FISTpdfColorspace.sNew(csObj, 8, parser);
                switch (shadingType)
                {
                case 3:
                    // A radial shading's Coords hold six numbers: x0, y0, r0 and x1, y1, r1.
                    double coords[] = parser.getDoubleArray(shading, "Coords");
                    double domain[] = parser.getDoubleArray(shading, "Domain");
                    if (domain == null)
                    {
                        domain = new double[2];
                        domain[0] = 0.0D;
                        domain[1] = 1D;
                    }
                    FISTpdfFunction func =
                        new FISTpdfFunction
                                (parser.getResolved(shading, "Function"), parser);
                    // Without an Extend array, neither end is extended past its circle.
                    boolean extend[] = parser.getBoolArray(shading, "Extend");
                    if (extend == null)
                    {
                        extend = new boolean[2];
                        extend[0] = false;
                        extend[1] = false;
                    }
                    if (dest != null)
                    {
                        // Pushing the brush before setting the shade, and popping it after
                        // fillClip, leaves the brush as it was before this operator.
                        dest.saveBrush(FISTgraphicDest.STORAGE_PUSH_STACK);
                        dest.brushRadialShade(extend[0],
                                    coords[0], coords[1], coords[2],
                                    coords[3], coords[4], coords[5],
                                    extend[1], colorSpace.getFormat(), func);
                        // The whole clip region is filled, not a path.
                        dest.fillClip();
                        dest.loadBrush(FISTgraphicDest.STORAGE_POP_STACK);
                    }
                    break;
                    
                case 2:
                    // An axial shading's Coords hold four numbers: the start point and the end
                    // point.
                    coords = parser.getDoubleArray(shading, "Coords");
                    domain = parser.getDoubleArray(shading, "Domain");
                    if (domain == null)
                    {
                        domain = new double[2];
                        domain[0] = 0.0D;
                        domain[1] = 1D;
                    }
                    func = new FISTpdfFunction(parser.getResolved(shading, "Function"), parser);
                    // When Extend is absent, both ends default to not extended.
                    extend = parser.getBoolArray(shading, "Extend");
                    if (extend == null)
                    {
                        extend = new boolean[2];
                        extend[0] = false;
                        extend[1] = false;
                    }
                    if (dest != null)
                    {
                        // The brush is pushed before the shade is set and popped after fillClip,
                        // so the fill does not change the brush.
                        dest.saveBrush(FISTgraphicDest.STORAGE_PUSH_STACK);
                        dest.brushAxialShade(extend[0],
                        coords[0], coords[1], coords[2], coords[3],
                        extend[1], colorSpace.getFormat(), func);
                        dest.fillClip();
                        dest.loadBrush(FISTgraphicDest.STORAGE_POP_STACK);
                    }
                    break;
                    
                default:
                	// Other shading types are logged and leave the page unchanged.
                	System.out.println("UNSUPPORTED sh Type=" + shadingType);
                	break;
                }
            }
            else
            {
                System.out.println("UNIMPL sh " + key);
	    }
	}
}
