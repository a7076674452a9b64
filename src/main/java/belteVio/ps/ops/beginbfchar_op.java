package belteVio.ps.ops;

import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

/**
 * Begin bfchar.
 *
 */
public class beginbfchar_op extends BaseBeginEnd
    implements FISTpsOp {

    /**
     * Constructor.
     */
    public beginbfchar_op() {
        super();
    }

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        //
        // Begin the range.
        //
        begin("bfchar", in);
    }

}
