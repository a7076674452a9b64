/*
 * Pushes the dictionary the reader reports as current onto the operand stack.
 */
package belteVio.ps.ops;

import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

/**
 * Current dictionary.
 *
 */
public class currentdict_op
    implements FISTpsOp {

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        in.push(in.getCurrentDict());
    }

}
