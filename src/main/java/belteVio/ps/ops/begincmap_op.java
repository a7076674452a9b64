package belteVio.ps.ops;

import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;
import belteVio.ps.StdFISTpsCmap;

/**
 * Begin cmap.
 *
 */
public class begincmap_op
    implements FISTpsOp {

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        //
        // Create a new cmap that can be managed.
        //
        StdFISTpsCmap cmap = new StdFISTpsCmap();
        in.manage(cmap);
        in.setCurrent("cmap", cmap);
    }

}
