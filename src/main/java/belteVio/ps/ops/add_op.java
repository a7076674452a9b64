package belteVio.ps.ops;

import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

/**
 * Add operation.
 *
 */
public class add_op
    implements FISTpsOp {

    public add_op() {
    }

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        //
        // Get arguments.
        //
        Object o2 = in.pop();
        Object o1 = in.pop();
        //
        // Can be different mixtures of ints and doubles.
        //
        if (o1 instanceof Integer) {
            if (o2 instanceof Integer) {
                // A sum outside the int range is promoted to a real.
                long sum = (long)((Integer)o1).intValue() + ((Integer)o2).intValue();
                if (sum == (int)sum) {
                    in.push((int)sum);
                } else {
                    in.push((double)sum);
                }
            } else if (o2 instanceof Double) {
                in.push(((Integer)o1).intValue() + ((Double)o2).doubleValue());
            }
        } else if (o1 instanceof Double) {
            if (o2 instanceof Integer) {
                in.push(((Double)o1).doubleValue() + ((Integer)o2).intValue());
            } else if (o2 instanceof Double) {
                in.push(((Double)o1).doubleValue() + ((Double)o2).doubleValue());
            }
        } else {
            System.out.println("UNKNOWN add o!!!");
        }
    }

}
