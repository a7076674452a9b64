/*
 * Implements copy in four forms chosen by the type of the top operand: an integer duplicates that
 * many top stack items, while an array, dictionary or string receives the contents of a second
 * operand of the same kind below it. Nested values go through makeCopy, which builds new strings,
 * clones dictionaries and asks the reader for a new array, while other values are shared.
 */
package belteVio.ps.ops;

import belteVio.ps.FISTpsArray;
import belteVio.ps.FISTpsOp;
import belteVio.ps.FISTpsReader;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Copy.
 *
 */
public class copy_op
    implements FISTpsOp {

    /**
     * Make copy.
     */
    private Object makeCopy(FISTpsReader in, Object o) {
        if (o instanceof FISTpsArray) {
            FISTpsArray p = (FISTpsArray)o;
            return(in.newArray(p, 0, p.length()));
        } else if (o instanceof Hashtable) {
            return(((Hashtable)o).clone());
        } else if (o instanceof StringBuffer) {
            StringBuffer c = new StringBuffer();
            c.append(new String((StringBuffer)o));
            return(c);
        } else {
            return(o);
        }
    }

    /**
     * Perform the operation.
     */
    public void perform(FISTpsReader in) {
        //
        // Get the top argument.
        //
        Object o = in.pop();
        //
        // Integer.
        //
        if (o instanceof Integer) {
            int len = ((Integer)o).intValue();
            for (int x = 0; x < len; x++) {
                // Peeking at depth len-1 each time works because every push shifts the window: for
                // 2 copy on a b, peek(1) gives a, then peek(1) gives b, leaving a b a b.
                in.push(in.peek(len - 1));
            }
        //
        // Array.
        //
        } else if (o instanceof FISTpsArray) {
            FISTpsArray a1 = (FISTpsArray)o;
            FISTpsArray a2 = (FISTpsArray)(in.pop());
            int len = a2.length();
            for (int x = 0; x < len; x++) {
                Object n = a2.get(x);
                // Source slots overwrite destination slots from index 0; the pushed result is a
                // new array over the first len slots only, so a longer destination yields just the
                // copied part.
                a1.set(x, makeCopy(in, n));
            }
            in.push(in.newArray(a1, 0, len));
        //
        // Dict.
        //
        } else if (o instanceof Hashtable) {
            Hashtable dict1 = (Hashtable)o;
            Hashtable dict2 = (Hashtable)(in.pop());
            //
            // Entries already in dict1 are kept.
            //
            Enumeration e = dict2.keys();
            while (e.hasMoreElements() == true) {
                Object key = e.nextElement();
                // Keys present in both dictionaries take the source value.
                dict1.put(key, makeCopy(in, dict2.get(key)));
            }
            in.push(dict1);
        //
        // StringBuffer.
        //
        } else if (o instanceof StringBuffer) {
            StringBuffer b1 = (StringBuffer)o;
            StringBuffer b2 = (StringBuffer)(in.pop());
            // The destination grows when it is shorter than the source, and a fresh string holding
            // only the copied characters is pushed, e.g. copying "ab" into "xyz" turns it into
            // "abz" and pushes "ab".
            if (b1.length() < b2.length()) {
                b1.setLength(b2.length());
            }
            StringBuffer c = new StringBuffer();
            for (int x = 0; x < b2.length(); x++) {
                char ch = b2.charAt(x);
                b1.setCharAt(x, ch);
                c.append(ch);
            }
            in.push(c);
        } else {
            System.out.println("UNKNOWN copy o!!!");
        }
    }

}
