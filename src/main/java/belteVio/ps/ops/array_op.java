package belteVio.ps.ops;

import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

/**
 * Array.
 *
 */
public class array_op
    implements FISTpsOp {

    public array_op() {
    }

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        //
        // Get the length.
        //
        in.push(in.newArray(in.popInt()));
    }

}
