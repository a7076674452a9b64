/*
 * Pops the dictionary stack until only its bottom three dictionaries remain; a stack of three or
 * fewer is left unchanged.
 */
package belteVio.ps.ops;

import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

/**
 * Clear dictionary stack.
 *
 */
public class cleardictstack_op
    implements FISTpsOp {

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        int depth = in.getDictStackDepth();
        while (depth-- > 3) {
            in.popDictStack();
        }
    }

}
