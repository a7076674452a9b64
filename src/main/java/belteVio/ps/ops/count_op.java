/*
 * Pushes the operand stack depth as an integer, measured before the push itself.
 */
package belteVio.ps.ops;

import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

/**
 * Count.
 *
 */
public class count_op
    implements FISTpsOp {

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        in.push(in.getDepth());
    }

}
