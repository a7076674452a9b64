/*
 * Empties the operand stack by popping as many items as the depth read before the loop.
 */
package belteVio.ps.ops;

import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

/**
 * Clear.
 *
 */
public class clear_op
    implements FISTpsOp {

    public clear_op() {
    }

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        int depth = in.getDepth();
        while (depth-- > 0) {
            in.pop();
        }
    }

}
