/*
 * Closes a file only when it is the file currently being read: that file is popped from the file
 * stack and filePivot is then called.
 */
package belteVio.ps.ops;

import belteVio.ByteFISTreader;
import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

/**
 * Close file.
 *
 */
public class closefile_op
    implements FISTpsOp {

    public closefile_op() {
    }

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        Object o = in.pop();
        if (o instanceof ByteFISTreader) {
            // Other files are reported but left open, and an operand that is not a reader is
            // dropped without output.
            if (((ByteFISTreader)o).equals(in.getCurrentFile()) == true) {
                in.popFile();
                in.filePivot();
            } else {
                System.out.println("UNIMPL closefile not current: " + o);
            }
        }
    }

}
