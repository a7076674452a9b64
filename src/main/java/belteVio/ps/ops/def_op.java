package belteVio.ps.ops;

import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

/**
 * Define: key value def puts the pair in the current dictionary.
 *
 */
public class def_op
    implements FISTpsOp {

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        Object value = in.pop();
        Object key = in.pop();
        in.put(in.getCurrentDict(), key, value);
    }

}
