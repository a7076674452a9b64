package belteVio.ps;

import belteVio.ByteFISTreader;
import belteVio.FISTobj;

import java.util.Hashtable;

/**
 * A PostScript stack machine: the operand stack, the dictionary stack, the
 * file stack and the state the operators read and change. Values on the
 * operand stack: Integer, Double, Boolean, String (a /name), StringBuffer
 * (a string, one char per byte), FISTpsArray (arrays and procedures),
 * Hashtable (dictionaries), marks and null.
 * <p>
 * pop and peek past the bottom of the operand stack throw
 * java.util.EmptyStackException; the run loop catches it and ends the run.
 */
public interface FISTpsReader
	{
	// operand stack
	public void		push(Object o);
	public void		push(int i);
	public void		push(double d);
	public void		push(boolean b);
	public Object	pop();
	public Object	peek(int depth);
	public int		getDepth();
	public double	popDouble();
	public int		popInt();
	public boolean	popBool();
	public String	popName();
	public FISTpsArray popArray();
	public double[]	popDoubleArray();

	// arrays
	public FISTpsArray newArray(int length);
	public FISTpsArray newArray(FISTpsArray copy, int start, int length);

	// dictionaries
	public void		put(Hashtable dict, Object key, Object value);
	public Object	get(Hashtable dict, Object key);
	public Object	getResolved(Hashtable dict, Object key);
	public Object	getResolved(FISTpsArray array, int i);
	public int		getInt(Hashtable dict, Object key);
	public int		getInt(Hashtable dict, Object key, int defaultValue);
	public double	getDouble(Hashtable dict, Object key);
	public boolean	getBool(Hashtable dict, Object key);
	public double[]	getDoubleArray(Hashtable dict, Object key);
	public boolean[] getBoolArray(Hashtable dict, Object key);

	// dictionary stack
	public void		pushDictStack(Hashtable dict);
	public void		popDictStack();
	public int		getDictStackDepth();
	public Hashtable getCurrentDict();
	public Object	lookup(String name);

	// execution
	public void		perform(Object o);
	public boolean	noOp(String name);

	// files
	public ByteFISTreader getCurrentFile();
	public void		popFile();
	public void		filePivot();

	// fonts and resources
	public void		registerFont(Object name, Hashtable font);
	public Object	findFont(Object key);
	public void		defineResource(Object category, Object key, Object value);
	public Object	findResource(Object category, Object key);

	// graphics
	public FISTpsImaging  getModel();
	public FISTpsGraphics getOutput();

	// flags, current values, owned objects
	public boolean	getFlag(String name);
	public Object	getCurrent(String name);
	public void		setCurrent(String name, Object value);
	public void		manage(FISTobj obj);
	}
