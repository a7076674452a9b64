package belteVio.ps.ops;

import belteVio.ps.FISTpsArray;
import belteVio.ps.FISTpsReader;

import java.util.Vector;

/**
 * Base begin/end collector.
 *
 */
public class BaseBeginEnd {

    /**
     * Constructor.
     * Does nothing.
     */
    protected BaseBeginEnd() {
    }

    /**
     * Begin a range, pushes marker on input stack.
     */
    protected void begin(String range, FISTpsReader in) {
        BaseBeginEndMarker m = new BaseBeginEndMarker();
        m.name = range;
        in.push(m);
    }

    /**
     * Save the range.
     * Could save a string and look for "endbfchar" and
     * "endbfrange" and handle implicitly.
     */
    protected FISTpsArray end(String range, FISTpsReader in) {
        Vector vec = null;
        while (true) {
            Object o = in.pop();
            if (o instanceof BaseBeginEndMarker) {
                BaseBeginEndMarker p = (BaseBeginEndMarker)o;
                if (p.name.equals(range)) {
                    break;
                }
            }
            if (vec == null) {
                vec = new Vector();
                vec.addElement(o);
            } else {
                vec.insertElementAt(o, 0);
            }
        }
        return((vec == null) ? null
            : new BaseBeginEndArray(vec));
    }

    /**
     * Pop the count left under a range's marker.
     */
    protected void endCount(FISTpsReader in) {
        if (in.getDepth() > 0 && in.peek(0) instanceof Integer) {
            in.pop();
        }
    }

    /**
     * Convert a UTF-16BE string to text; null if not a string.
     */
    protected String toText(Object o) {
        if (!(o instanceof StringBuffer)) {
            return(null);
        }
        StringBuffer b = (StringBuffer)o;
        StringBuffer t = new StringBuffer();
        for (int x = 0; x < b.length(); x += 2) {
            int c = b.charAt(x);
            if (x + 1 < b.length()) {
                c = (c * 256) + b.charAt(x + 1);
            }
            t.append((char)c);
        }
        return(t.toString());
    }

    /**
     * Convert to int.
     */
    protected int toInt(Object o) {
        if (o instanceof StringBuffer) {
            StringBuffer b = (StringBuffer)o;
            int r = 0;
            for (int x = 0; x < b.length(); x++) {
                r = (r * 256) + b.charAt(x);
            }
            return(r);
        } else {
            return(-1);
        }
    }

}
