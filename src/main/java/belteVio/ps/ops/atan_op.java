package belteVio.ps.ops;

import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

/**
 * Arc tangent operator.
 *
 */
public class atan_op
    implements FISTpsOp {

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        //
        // Get arguments.
        //
        double y = in.popDouble();
        boolean yNeg = y < 0;
        if (yNeg == true) {
            y = -y;
        }
        double x = in.popDouble();
        boolean xNeg = x < 0;
        if (xNeg == true) {
            x = -x;
        }
        //
        // Compute the arc tangent.
        //
        double t = (y == 0) ? 90.0: ((Math.atan(x / y) * 180.0) / Math.PI);
        //
        // Process the signs.
        //
        if (yNeg == true) {
            t = 180.0 - t;
        }
        if (xNeg == true) {
            t = 360.0 - t;
        }
        //
        // Save the tangent.
        //
        in.push(t);
    }

}
