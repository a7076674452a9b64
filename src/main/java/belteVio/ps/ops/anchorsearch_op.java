/*
 * Tests whether a string begins with a given prefix; the prefix is on top of the stack and the
 * string is below it.
 */
package belteVio.ps.ops;

import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

/**
 * Anchor search operator.
 *
 */
public class anchorsearch_op
    implements FISTpsOp {

    public anchorsearch_op() {
    }

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        //
        // Get arguments.
        //
        StringBuffer b2 = (StringBuffer)(in.pop());
        StringBuffer b1 = (StringBuffer)(in.pop());
        boolean match = true;
        // A prefix longer than the string fails on the bounds check, and an empty prefix always
        // matches.
        for (int x = 0; x < b2.length(); x++) {
            if (x >= b1.length() || b2.charAt(x) != b1.charAt(x)) {
                match = false;
                break;
            }
        }
        // On a match it pushes the remainder, then the prefix, then true, e.g. "abcd" and "ab"
        // give "cd", "ab", true.
        if (match == true) {
            StringBuffer b3 = new StringBuffer();
            for (int x = b2.length(); x < b1.length(); x++) {
                b3.append(b1.charAt(x));
            }
            in.push(b3);
            in.push(b2);
            in.push(true);
        } else {
            in.push(b1);
            in.push(false);
        }
    }

}
