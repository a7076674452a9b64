/*
 * Fills an array from the operand stack, with the array on top and one value popped for each slot.
 */
package belteVio.ps.ops;

import belteVio.ps.FISTpsArray;
import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

/**
 * Array store.
 *
 */
public class astore_op
    implements FISTpsOp {

    public astore_op() {
    }

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        //
        // Get arguments.
        //
        FISTpsArray b = (FISTpsArray)(in.pop());
        // Filling from the last index down puts the deepest value in slot 0.
        for (int x = b.length() - 1; x >= 0; x--) {
            b.set(x, in.pop());
        }
        in.push(b);
    }

}
