package belteVio.ps.ops;

import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

/**
 * Begin bfrange.
 *
 */
public class beginbfrange_op extends BaseBeginEnd
    implements FISTpsOp {

    /**
     * Constructor.
     */
    public beginbfrange_op() {
        super();
    }

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        //
        // Begin the range.
        //
        begin("bfrange", in);
    }

}
