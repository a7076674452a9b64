package belteVio.ps.ops;

import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

import java.util.Hashtable;

/**
 * Dictionary: n dict pushes a new empty dictionary.
 *
 */
public class dict_op
    implements FISTpsOp {

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        in.popInt();
        in.push(new Hashtable());
    }

}
