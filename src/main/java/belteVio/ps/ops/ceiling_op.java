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
        if (o instanceof Integer) {
            in.push(o);
        } else if (o instanceof Double) {
            double d = ((Double)o).doubleValue();
            int ii = (int)d;
            if (d > (double)ii) {
                d = ii + 1;
            }
            in.push(d);
        } else {
            System.out.println("UNKNOWN ceiling o!!!");
        }
    }

}
