/*
 * Implements the absolute-value operator: pops one number and pushes its magnitude, keeping
 * integers as integers and reals as reals.
 */
package belteVio.ps.ops;

import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

/**
 * Absolute value.
 *
 */
public class abs_op
    implements FISTpsOp {

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        Object o = in.pop();
        if (o instanceof Integer) {
            int i = ((Integer)o).intValue();
            // The magnitude of Integer.MIN_VALUE does not fit in an int, so it is pushed as the
            // real 2147483648.0 instead.
            if (i == Integer.MIN_VALUE) {
                in.push(2147483648.0);
            } else {
                if (i < 0) {
                    i = -i;
                }
                in.push(i);
            }
        } else if (o instanceof Double) {
            double d = ((Double)o).doubleValue();
            if (d < 0.0) {
                d = -d;
            }
            in.push(d);
        } else {
            System.out.println("UNKNOWN abs o!!!");
        }
    }

}
