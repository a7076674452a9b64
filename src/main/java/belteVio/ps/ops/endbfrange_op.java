/*
 * Adds the low, high and destination triples of a bfrange block to the current cmap. A single text
 * destination becomes one range, while an array destination gives each code its own entry.
 */
package belteVio.ps.ops;

import belteVio.ps.FISTpsArray;
import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;
import belteVio.ps.StdFISTpsCmap;

/**
 * End bfrange: low high text, or low high [text ...], into the current cmap.
 *
 */
public class endbfrange_op extends BaseBeginEnd
    implements FISTpsOp {

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        FISTpsArray a = end("bfrange", in);
        endCount(in);
        Object cmap = in.getCurrent("cmap");
        if (a == null || !(cmap instanceof StdFISTpsCmap)) {
            return;
        }
        StdFISTpsCmap map = (StdFISTpsCmap)cmap;
        // Steps three items at a time, so one or two leftover items are ignored.
        for (int x = 0; x + 2 < a.length(); x += 3) {
            Object low = a.get(x);
            // Only the low code is type-checked, and its string length sets the code width.
            if (!(low instanceof StringBuffer)) {
                continue;
            }
            int lo = toInt(low);
            int hi = toInt(a.get(x + 1));
            Object dst = a.get(x + 2);
            map.setCodeBytes(((StringBuffer)low).length());
            if (dst instanceof FISTpsArray) {
                FISTpsArray texts = (FISTpsArray)dst;
                // Stops at whichever comes first, the array's end or hi. For example, with lo
                // 0x20, hi 0x22 and five texts, only the first three are used.
                for (int y = 0; y < texts.length() && lo + y <= hi; y++) {
                    String text = toText(texts.get(y));
                    if (text != null) {
                        map.addChar(lo + y, text);
                    }
                }
            } else if (toText(dst) != null) {
                // getText later adds code minus low to the last char. For example, low 0x41 with
                // text "a" gives "c" for 0x43.
                map.addRange(lo, hi, toText(dst));
            }
        }
    }

}
