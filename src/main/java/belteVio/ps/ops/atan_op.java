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
        double den = in.popDouble();
        boolean denNeg = den < 0;
        if (denNeg == true) {
            den = -den;
        }
        double num = in.popDouble();
        boolean numNeg = num < 0;
        if (numNeg == true) {
            num = -num;
        }
        //
        // Compute the arc tangent.
        //
        double t = (den == 0) ? 90.0: ((Math.atan(num / den) * 180.0) / Math.PI);
        //
        // Process the signs.
        //
        if (denNeg == true) {
            t = 180.0 - t;
        }
        if (numNeg == true) {
            t = 360.0 - t;
        }
        //
        // Save the tangent.
        //
        in.push(t);
    }

}
