/*
 * Pushes every element of an array onto the operand stack in index order, then pushes the array
 * itself on top.
 */
package belteVio.ps.ops;

import belteVio.ps.FISTpsArray;
import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

/**
 * Array load.
 *
 */
public class aload_op
    implements FISTpsOp {

    public aload_op() {
    }

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        //
        // Get arguments.
        //
        FISTpsArray b = (FISTpsArray)(in.pop());
        // Element 0 ends up deepest on the stack.
        for (int x = 0; x < b.length(); x++) {
            in.push(b.get(x));
        }
        in.push(b);
    }

}
