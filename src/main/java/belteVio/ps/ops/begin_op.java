/*
 * Pops a dictionary and makes it current by pushing it onto the dictionary stack; any other
 * operand is reported and dropped.
 */
package belteVio.ps.ops;

import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

import java.util.Hashtable;

/**
 * Begin operator.
 *
 */
public class begin_op
    implements FISTpsOp {

    public begin_op() {
    }

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        Object b = in.pop();
        if (b instanceof Hashtable) {
            in.pushDictStack((Hashtable)b);
        } else {
            System.out.println("UNIMPL begin: " + b);
        }
    }

}
