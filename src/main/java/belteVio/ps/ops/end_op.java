package belteVio.ps.ops;

import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

/**
 * End: pops the dictionary stack (its three permanent dictionaries stay).
 *
 */
public class end_op
    implements FISTpsOp {

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        in.popDictStack();
    }

}
