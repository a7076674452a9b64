package belteVio.ps.ops;

import belteVio.ps.FISTpsGraphics;
import belteVio.ps.FISTpsImaging;
import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

/**
 * Curve to operator.
 *
 */
public class curveto_op
    implements FISTpsOp {

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        //
        // Pop points off stack.
        //
        double y3 = in.popDouble();
        double x3 = in.popDouble();
        double y2 = in.popDouble();
        double x2 = in.popDouble();
        double y1 = in.popDouble();
        double x1 = in.popDouble();
        //
        // Draw the curve.
        //
        FISTpsImaging model = in.getModel();
        if (model != null) {
            //
            // Get the current point.
            //
            double ox = model.getCurrentPointX();
            double oy = model.getCurrentPointY();
            //
            // Update it.
            //
            model.setCurrentPoint(x3, y3);
            //
            // Send to the output.
            //
            FISTpsGraphics output = in.getOutput();
            if (output != null) {
                output.curve(ox, oy, x1, y1, x2, y2, x3, y3);
            }
        }
    }

}
