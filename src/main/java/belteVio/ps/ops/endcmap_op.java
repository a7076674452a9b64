package belteVio.ps.ops;

import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

/**
 * End cmap.
 *
 */
public class endcmap_op
    implements FISTpsOp {

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        //
        // The finished cmap stays the reader's current "cmap" for the caller.
        //
    }

}
