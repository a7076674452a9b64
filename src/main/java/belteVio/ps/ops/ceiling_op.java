/*
 * Rounds a number up toward positive infinity.
 */
package belteVio.ps.ops;

import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

/**
 * Ceiling value.
 *
 */
public class ceiling_op
    implements FISTpsOp {

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        Object o = in.pop();
        // Integers are already whole and are pushed back unchanged; reals go through Math.ceil,
        // e.g. -1.5 becomes -1.0.
        if (o instanceof Integer) {
            in.push(o);
        } else if (o instanceof Double) {
            in.push(Math.ceil(((Double)o).doubleValue()));
        } else {
            System.out.println("UNKNOWN ceiling o!!!");
        }
    }

}
