package belteVio.ps.ops;

import belteVio.ps.FISTpsArray;

import java.util.Vector;

/**
 * Base begin/end array.
 *
 */
class BaseBeginEndArray implements FISTpsArray {

    /**
     * The array.
     */
    private Vector vec = null;

    /**
     * Constructor.
     */
    BaseBeginEndArray(Vector elements) {
        vec = elements;
    }

    /**
     * Array methods; set and setExec do nothing.
     */
    public int length() { return(vec.size()); }
    public Object get(int x) { return(vec.elementAt(x)); }
    public void set(int x, Object o) { }
    public boolean getExec() { return(false); }
    public void setExec(boolean e) { }

}
