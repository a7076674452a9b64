package belteVio.ps.ops;

import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;
import belteVio.ps.StdFISTpsCmap;

/**
 * End codespace range.
 *
 */
public class endcodespacerange_op extends BaseBeginEnd
    implements FISTpsOp {

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        //
        // begincodespacerange left no marker: n low high ... low high,
        // so the count is the integer n found 2n items down.
        //
        int n = -1;
        for (int x = 0; x < in.getDepth(); x += 2) {
            Object o = in.peek(x);
            if (o instanceof Integer && ((Integer)o).intValue() * 2 == x) {
                n = x / 2;
                break;
            }
        }
        if (n < 0) {
            System.out.println("NO COUNT endcodespacerange");
            return;
        }
        Object cmap = in.getCurrent("cmap");
        for (int x = 0; x < n; x++) {
            Object high = in.pop();
            Object low = in.pop();
            if (cmap instanceof StdFISTpsCmap && low instanceof StringBuffer) {
                ((StdFISTpsCmap)cmap).addCodespace(toInt(low), toInt(high),
                    ((StringBuffer)low).length());
            }
        }
        in.pop();
    }

}
