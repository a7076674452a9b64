package belteVio.ps.ops;

import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

/**
 * Begin codespace range.
 *
 */
public class begincodespacerange_op
    implements FISTpsOp {

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
	//
	// Codespace ranges are ignored.
	//
    }

}
