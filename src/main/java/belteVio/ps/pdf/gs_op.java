/*
 * Applies a named graphics-state parameter dictionary from the page resources to the destination.
 * Line width, cap, join, miter limit, stroke and fill opacity, and blend mode are recognised.
 * Every other entry is ignored.
 */
package belteVio.ps.pdf;

import belteVio.imaging.FISTgraphicDest;
import belteVio.ps.PdfReader;

import java.util.Enumeration;
import java.util.Hashtable;

public class gs_op
    extends BaseOp
{
    
    /**
     * Each recognised key sets its own destination attributes, so the Hashtable's unspecified
     * enumeration order does not change the outcome.
     */
    protected void perform(
            PdfReader parser,
            FISTpdfImaging imaging,
            FISTgraphicDest dest)
        {
            String key;
            int code;
            double number;
            // The name is popped before the lookup, so the operand is consumed even when the
            // resource is missing.
            key = parser.popName();
            Object value = parser.getPageSubResource("ExtGState", key);
            // A missing or non-dictionary resource goes to the else branch, which only prints a
            // message and changes no state.
            if (value instanceof Hashtable)
            {
                Hashtable gstate = (Hashtable)value;
				Enumeration e = gstate.keys();
				while (e.hasMoreElements())
				{
					// Keys not tested below reach the end of the loop body with no effect.
					Object name = e.nextElement();
                    if ("Type".equals(name))
                        continue;
                    if ("LW".equals(name))
                    {
                        // The value is read even without a destination and is then sent as a width
                        // in user units.
                        number = parser.getDouble(gstate, name);
                        if (dest != null)
                        {
                            dest.penWidth(FISTgraphicDest.UNITS_USER, number);
                        }
                        continue;
                    }
                    if ("LC".equals(name))
                    {
                        code = parser.getInt(gstate, name);
                        if (dest != null)
                        {
                            // Cap codes 0, 1 and 2 map to butt, round and square. Any other code
                            // leaves the cap unchanged.
                            switch (code)
                            {
                            case 0:
                                dest.lineCap(FISTgraphicDest.LINECAP_BUTT);
                                break;
                                
                            case 1:
                                dest.lineCap(FISTgraphicDest.LINECAP_ROUND);
                                break;
                                
                            case 2:
                                dest.lineCap(FISTgraphicDest.LINECAP_SQUARE);
                                break;
                            }
                        }
                        continue;
                    }
                    if ("LJ".equals(name))
                    {
                        code = parser.getInt(gstate, name);
                        if (dest != null)
                        {
                            // Join codes 0, 1 and 2 map to miter, round and bevel. Other codes are
                            // ignored.
                            switch (code)
                            {
                            case 0:
                                dest.lineJoin(FISTgraphicDest.LINEJOIN_MITER);
                                break;
                                
                            case 1:
                                dest.lineJoin(FISTgraphicDest.LINEJOIN_ROUND);
                                break;
                                
                            case 2:
                                dest.lineJoin(FISTgraphicDest.LINEJOIN_BEVEL);
                                break;
                            }
                        }
                        continue;
                    }
                    if ("ML".equals(name))
                    {
                        number = parser.getDouble(gstate, name);
                        if (dest != null)
                        {
                            dest.miterLimit(number);
                        }
                        continue;
                    }
                    if ("CA".equals(name))
                    {
                        // Uppercase CA sets only the pen (stroke) opacity.
                        number = parser.getDouble(gstate, name);
                        if (dest != null)
                        {
                            dest.penOpacity(number);
                        }
                        continue;
                    }
                    if ("ca".equals(name))
                    {
                        // Lowercase ca sets the brush and the raster opacity together, so fills
                        // and drawn images share one alpha.
                        number = parser.getDouble(gstate, name);
                        if (dest != null)
                        {
                            dest.brushOpacity(number);
                            dest.rasterOpacity(number);
                        }
                        continue;
                    }
                    if ("BM".equals(name))
                    {
                        // -1 marks that no blend name has matched yet.
                        code = -1;
                        Object comp = parser.get(gstate, name);
                        // Only a string can match. Any other value, such as an array, leaves the
                        // code at -1.
                        if (comp instanceof String)
                        {
                            String composites[] = 
                            {
                                "Normal", "Multiply", "Darken", "Lighten"
                            };
                            int compositeModes[] = 
                            {
                                FISTgraphicDest.MODE_NORMAL, FISTgraphicDest.MODE_MULTIPLY,
                                FISTgraphicDest.MODE_DARKEN, FISTgraphicDest.MODE_LIGHTEN
                            };
                            // Matching ignores case, so "multiply" selects MODE_MULTIPLY. The two
                            // arrays must stay index-aligned.
                            for (int ii = 0; ii < composites.length; ii++)
                            {
                                if (((String)comp).equalsIgnoreCase(composites[ii]))
                                    code = compositeModes[ii];
                            }

                        }
                        // An unmatched name is logged and replaced by normal mode, so the previous
                        // blend mode is overwritten rather than kept.
                        if (code < 0)
                        {
                            System.out.println("UNIMPL gs BM: " + comp);
                            code = FISTgraphicDest.MODE_NORMAL;
                        }
                        if (dest != null)
                        {
                            dest.compositeMode(code);
                        }
                        continue;
                    }
					
		}
            }
            else
            {
                System.out.println("UNIMPL gs " + key);
            }
	}
}
