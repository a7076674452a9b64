/*
 * Adds each code and text pair collected for a bfchar block to the reader's current cmap. It also
 * raises the cmap's default code width to the longest code string seen.
 */
package belteVio.ps.ops;

import belteVio.ps.FISTpsArray;
import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;
import belteVio.ps.StdFISTpsCmap;

/**
 * End bfchar: code text pairs into the current cmap.
 *
 */
public class endbfchar_op extends BaseBeginEnd
    implements FISTpsOp {

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        FISTpsArray a = end("bfchar", in);
        endCount(in);
        Object cmap = in.getCurrent("cmap");
        // Returns only after end and endCount have run, so the block is still closed when there is
        // no usable cmap.
        if (a == null || !(cmap instanceof StdFISTpsCmap)) {
            return;
        }
        StdFISTpsCmap map = (StdFISTpsCmap)cmap;
        // Steps two items at a time, so an odd leftover item is ignored.
        for (int x = 0; x + 1 < a.length(); x += 2) {
            Object code = a.get(x);
            String text = toText(a.get(x + 1));
            if (code instanceof StringBuffer && text != null) {
                map.setCodeBytes(((StringBuffer)code).length());
                // Pairs whose code is not a string or whose text is null are skipped.
                map.addChar(toInt(code), text);
            }
        }
    }

}
