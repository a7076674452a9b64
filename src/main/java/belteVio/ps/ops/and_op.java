/*
 * Implements bitwise AND for integers and logical AND for booleans.
 */
package belteVio.ps.ops;

import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

/**
 * And operation.
 *
 */
public class and_op
    implements FISTpsOp {

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        //
        // Get arguments.
        //
        Object o = in.pop();
        //
        // Can be integers or booleans.
        //
        if (o instanceof Integer) {
            // The type of the top operand picks the branch, and the second operand is popped with
            // popInt or popBool to match, e.g. 6 and 3 give 2.
            int x = ((Integer)o).intValue();
            in.push(in.popInt() & x);
        } else if (o instanceof Boolean) {
            boolean b = ((Boolean)o).booleanValue();
            in.push(in.popBool() && b);
        } else {
            System.out.println("UNIMPL AND " + o);
        }
    }

}
