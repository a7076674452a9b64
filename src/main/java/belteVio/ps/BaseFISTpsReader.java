package belteVio.ps;

import belteVio.BaseFIST;
import belteVio.ByteFISTreader;
import belteVio.FISTobj;
import belteVio.LocalFISTenvironment;

import java.util.EmptyStackException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The PostScript reader: a tokenizer over the files on the file stack, the
 * operand and dictionary stacks, and the run loop. Operators are looked up
 * in the dictionary stack; the bottom dict (systemdict) holds the reader's
 * own operators, and a name found nowhere is loaded once by newOp, by
 * default as the class fist.ps.ops.NAME_op. Subclasses (the PDF reader)
 * override newOp, noOp and the resolving getters.
 */
public class BaseFISTpsReader extends BaseFIST
				implements FISTpsReader
	{
	// end of the current file, returned by readToken
	protected static final Object	EOF			= new Object();
	private static final Object		PROC_END	= new Object();

	protected Vector	itsStack	= new Vector();		// operand stack, top last
	protected Vector	itsDicts	= new Vector();		// dict stack, systemdict first
	protected Vector	itsFiles	= new Vector();		// file stack, current last
	protected int		itsUnread	= -1;				// look-ahead byte, -1 if none

	private Hashtable	itsFonts	= new Hashtable();
	private Hashtable	itsResources = new Hashtable();
	private Hashtable	itsCurrent	= new Hashtable();
	private FISTpsImaging	itsModel	= null;
	private FISTpsGraphics	itsOutput	= null;

	/**
	 * Makes systemdict, globaldict and userdict and registers the reader's
	 * own operators in systemdict.
	 */
	public BaseFISTpsReader()
		{Hashtable  sys  =  new Hashtable();
		FISTpsOp	mark =  new BaseFISTpsReaderMarkOp();
		FISTpsOp	noop =  new BaseFISTpsReaderNoopOp();

		sys.put("mark", mark);
		sys.put("[", mark);
		sys.put("<<", mark);
		sys.put("]", new BaseFISTpsReaderEndArrayOp());
		sys.put(">>", new BaseFISTpsReaderEndDictOp());
		sys.put("bind", new BaseFISTpsReaderBindOp());
		sys.put("cleartomark", new BaseFISTpsReaderCleartomarkOp());
		sys.put("counttomark", new BaseFISTpsReaderCounttomarkOp());
		sys.put("definefont", new BaseFISTpsReaderDefinefontOp());
		sys.put("findfont", new BaseFISTpsReaderFindfontOp());
		sys.put("makefont", new BaseFISTpsReaderMakefontOp());
		sys.put("scalefont", new BaseFISTpsReaderScalefontOp());
		sys.put("setfont", new BaseFISTpsReaderSetfontOp());
		sys.put("defineresource", new BaseFISTpsReaderDefineresourceOp());
		sys.put("findresource", new BaseFISTpsReaderFindresourceOp());
		sys.put("resourcestatus", new BaseFISTpsReaderResourcestatusOp());
		sys.put("setuserparams", new BaseFISTpsReaderSetuserparamsOp());
		sys.put("vmstatus", new BaseFISTpsReaderVmstatusOp());
		// access attributes are not kept: the object stays as it is
		sys.put("readonly", noop);
		sys.put("executeonly", noop);
		sys.put("noaccess", noop);
		sys.put("true", Boolean.TRUE);
		sys.put("false", Boolean.FALSE);

		itsDicts.addElement(sys);
		itsDicts.addElement(new Hashtable());	// globaldict
		itsDicts.addElement(new Hashtable());	// userdict

		// CMap programs begin with /CIDInit /ProcSet findresource begin
		defineResource("ProcSet", "CIDInit", new Hashtable());
		}


	//
	// running
	//

	/**
	 * Runs the file until it (and every file it opened) has ended, an
	 * unknown operator ends the run, or an operator pops an empty stack.
	 */
	public void run(ByteFISTreader file)
		{int  base  =  itsFiles.size();

		filePivot();
		pushFile(file);
		try
			{while  (itsFiles.size() > base)
				{Object  t  =  readToken();

				if  (t == EOF)
					popFile();
				else
					execToken(t);
				}
			}
		catch (EmptyStackException e)
			{System.out.println("STACK UNDERFLOW");
			while  (itsFiles.size() > base)
				popFile();
			}
		}


	// an operator (executable name) is performed, anything else pushed
	protected void execToken(Object t)
		{if  (t instanceof FISTpsOp)
			((FISTpsOp)t).perform(this);
		else
			push(t);
		}


	public void perform(Object o)
		{if  (o instanceof FISTpsOp)
			((FISTpsOp)o).perform(this);
		else if  (o instanceof FISTpsArray && ((FISTpsArray)o).getExec())
			{FISTpsArray  proc   =  (FISTpsArray)o;
			boolean		  files  =  itsFiles.size() > 0;
			int	 i;

			// elements: operators run, everything else (procedures too) is pushed
			for (i = 0;  i < proc.length();  i++)
				{execToken(proc.get(i));
				// stop when the run was ended inside
				if  (files && itsFiles.size() == 0)
					return;
				}
			}
		else
			push(o);
		}


	/**
	 * Whether a name with no operator may be passed over; none may here.
	 */
	public boolean noOp(String name)
		{return (false);}


	/**
	 * Makes the operator for a name found in no dictionary, or null.
	 */
	protected Object newOp(String name)
		{int  i;

		for (i = 0;  i < name.length();  i++)
			{if  (!Character.isJavaIdentifierPart(name.charAt(i)))
				return (null);
			}

		Object  o  =  LocalFISTenvironment.newClass("fist.ps.ops." + name + "_op");
		return ((o instanceof FISTpsOp) ? o : null);
		}


	/**
	 * Makes the filter class named NAME + "FISTpsFilter", or null.
	 */
	public FISTpsFilter newFilter(String name)
		{Object  o  =  LocalFISTenvironment.newClass("fist.ps." + name + "FISTpsFilter");
		return ((o instanceof FISTpsFilter) ? (FISTpsFilter)o : null);
		}


	//
	// tokenizer
	//

	// next byte of the current file, after the look-ahead byte
	protected int readChar()
		{int  c  =  itsUnread;

		if  (c >= 0)
			{itsUnread  =  -1;
			return (c);
			}

		ByteFISTreader  f  =  getCurrentFile();
		return ((f == null) ? -1 : f.readByte());
		}


	protected void unreadChar(int c)
		{itsUnread  =  c;}


	protected static boolean isSpace(int c)
		{return (c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == '\f' || c == 0);}


	protected static boolean isDelim(int c)
		{return (c == '(' || c == ')' || c == '<' || c == '>' || c == '[' || c == ']' ||
				 c == '{' || c == '}' || c == '/' || c == '%');}


	/**
	 * Reads the next object of the current file: a literal (number, /name as
	 * String, string as StringBuffer, procedure as executable array, null),
	 * an executable name as a FISTpsOp, or EOF. The byte that ends a name or
	 * number is left unread.
	 */
	protected Object readToken()
		{Object  t  =  readObject();

		if  (t == PROC_END)
			{System.out.println("UNMATCHED }");
			return (readToken());
			}

		return (t);
		}


	private Object readObject()
		{int  c;

		do  {c  =  readChar();
			if  (c == '%')
				{while  (c >= 0 && c != '\n' && c != '\r')
					c  =  readChar();
				}
			}
		while  (isSpace(c));

		if  (c < 0)
			return (EOF);

		switch  (c)
			{case '(':	return (readString());
			case '{':	return (readProc());
			case '}':	return (PROC_END);
			case '[':
			case ']':	return (new BaseFISTpsReaderNameOp(String.valueOf((char)c)));
			case '>':	c  =  readChar();
						if  (c != '>')
							unreadChar(c);
						return (new BaseFISTpsReaderNameOp(">>"));
			case '<':	c  =  readChar();
						if  (c == '<')
							return (new BaseFISTpsReaderNameOp("<<"));
						unreadChar(c);
						return (readHex());
			case '/':	c  =  readChar();
						// //name: the value now
						if  (c == '/')
							return (lookup(readName(readChar())));
						return (readName(c));
			}

		String  s  =  readName(c);
		Object  n  =  number(s);

		if  (n != null)
			return (n);

		if  (s.equals("null"))
			return (null);

		return (new BaseFISTpsReaderNameOp(s));
		}


	// the rest of a name starting with c
	private String readName(int c)
		{StringBuffer  b  =  new StringBuffer();

		while  (c >= 0 && !isSpace(c) && !isDelim(c))
			{b.append((char)c);
			c  =  readChar();
			}

		if  (c >= 0)
			unreadChar(c);

		return (b.toString());
		}


	// Integer, Double, or null when s is no number
	private static Object number(String s)
		{int  i  =  s.indexOf('#');

		try {if  (i > 0)
				{long  v  =  Long.parseLong(s.substring(i + 1), Integer.parseInt(s.substring(0, i)));
				return (new Integer((int)v));
				}

			char  c  =  s.length() > 0 ? s.charAt(0) : 'x';
			if  (!(c == '+' || c == '-' || c == '.' || (c >= '0' && c <= '9')))
				return (null);

			if  (s.indexOf('.') < 0 && s.indexOf('e') < 0 && s.indexOf('E') < 0)
				{long  v  =  Long.parseLong(s.startsWith("+") ? s.substring(1) : s);
				if  (v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE)
					return (new Integer((int)v));
				return (new Double(v));
				}

			return (new Double(Double.parseDouble(s)));
			}
		catch (NumberFormatException e)
			{return (null);
			}
		}


	// (string) with escapes and balanced parentheses
	private StringBuffer readString()
		{StringBuffer  b	  =  new StringBuffer();
		int			  depth  =  1;
		int			  c;

		while  ((c = readChar()) >= 0)
			{if  (c == '(')
				depth++;
			else if  (c == ')' && --depth == 0)
				break;
			else if  (c == '\\')
				{c  =  readChar();
				switch  (c)
					{case 'n':	c  =  '\n';	break;
					case 'r':	c  =  '\r';	break;
					case 't':	c  =  '\t';	break;
					case 'b':	c  =  '\b';	break;
					case 'f':	c  =  '\f';	break;
					case '\r':	c  =  readChar();
								if  (c != '\n')
									unreadChar(c);
								continue;
					case '\n':	continue;
					default:	if  (c >= '0' && c <= '7')
									{int  v  =  c - '0';
									int   n;
									for (n = 1;  n < 3;  n++)
										{c  =  readChar();
										if  (c < '0' || c > '7')
											{unreadChar(c);
											break;
											}
										v  =  v * 8 + c - '0';
										}
									c  =  v & 0xff;
									}
					}
				if  (c < 0)
					break;
				}
			b.append((char)c);
			}

		return (b);
		}


	// <hex> string; an odd last digit counts as followed by 0
	private StringBuffer readHex()
		{StringBuffer  b  =  new StringBuffer();
		int			  c, v;
		int			  high  =  -1;

		while  ((c = readChar()) >= 0 && c != '>')
			{v  =  Character.digit((char)c, 16);
			if  (v < 0)
				continue;
			if  (high < 0)
				high  =  v;
			else
				{b.append((char)(high * 16 + v));
				high  =  -1;
				}
			}

		if  (high >= 0)
			b.append((char)(high * 16));

		return (b);
		}


	// {proc}: an executable array of the objects up to }, nothing run
	private FISTpsArray readProc()
		{Vector  v  =  new Vector();
		Object	 t;

		while  ((t = readObject()) != PROC_END && t != EOF)
			v.addElement(t);

		FISTpsArray  a  =  newArray(v.size());
		int  i;
		for (i = 0;  i < v.size();  i++)
			a.set(i, v.elementAt(i));

		a.setExec(true);
		return (a);
		}


	//
	// operand stack
	//

	public void push(Object o)		{itsStack.addElement(o);}
	public void push(int i)			{itsStack.addElement(new Integer(i));}
	public void push(double d)		{itsStack.addElement(new Double(d));}
	public void push(boolean b)		{itsStack.addElement(b ? Boolean.TRUE : Boolean.FALSE);}

	/**
	 * Throws EmptyStackException on an empty stack.
	 */
	public Object pop()
		{int  n  =  itsStack.size();

		if  (n == 0)
			throw new EmptyStackException();

		Object  o  =  itsStack.elementAt(n - 1);
		itsStack.removeElementAt(n - 1);
		return (o);
		}

	/**
	 * 0 is the top; throws EmptyStackException past the bottom.
	 */
	public Object peek(int depth)
		{int  n  =  itsStack.size();

		if  (depth < 0 || depth >= n)
			throw new EmptyStackException();

		return (itsStack.elementAt(n - 1 - depth));
		}

	public int getDepth()		{return (itsStack.size());}

	// a number; anything else counts as 0
	public double popDouble()
		{Object  o  =  pop();
		return ((o instanceof Number) ? ((Number)o).doubleValue() : 0.0);
		}

	public int popInt()
		{Object  o  =  pop();
		return ((o instanceof Number) ? ((Number)o).intValue() : 0);
		}

	public boolean popBool()
		{Object  o  =  pop();
		return ((o instanceof Boolean) ? ((Boolean)o).booleanValue() : false);
		}

	// a /name or a string as text; null otherwise
	public String popName()
		{Object  o  =  pop();
		return ((o instanceof String || o instanceof StringBuffer) ? o.toString() : null);
		}

	public FISTpsArray popArray()
		{Object  o  =  pop();
		return ((o instanceof FISTpsArray) ? (FISTpsArray)o : null);
		}

	public double[] popDoubleArray()
		{return (toDoubles(pop()));}


	// the numbers of an array, or null
	protected double[] toDoubles(Object o)
		{if  (!(o instanceof FISTpsArray))
			return (null);

		FISTpsArray  a  =  (FISTpsArray)o;
		double[]	 d  =  new double[a.length()];
		int			 i;
		for (i = 0;  i < d.length;  i++)
			{Object  e  =  getResolved(a, i);
			d[i]  =  (e instanceof Number) ? ((Number)e).doubleValue() : 0.0;
			}
		return (d);
		}


	//
	// arrays
	//

	public FISTpsArray newArray(int length)
		{return (new BaseFISTpsReaderArray(length));}

	public FISTpsArray newArray(FISTpsArray copy, int start, int length)
		{return (new BaseFISTpsReaderArray(copy, start, length));}


	//
	// dictionaries
	//

	// strings as keys are names
	private static Object key(Object k)
		{return ((k instanceof StringBuffer) ? k.toString() : k);}

	/**
	 * A null value removes the key.
	 */
	public void put(Hashtable dict, Object key, Object value)
		{if  (dict == null || key == null)
			return;

		if  (value == null)
			dict.remove(key(key));
		else
			dict.put(key(key), value);
		}

	public Object get(Hashtable dict, Object key)
		{if  (dict == null || key == null)
			return (null);

		return (dict.get(key(key)));
		}

	/**
	 * The value itself here; readers with indirect objects resolve them.
	 */
	public Object getResolved(Hashtable dict, Object key)
		{return (get(dict, key));}

	public Object getResolved(FISTpsArray array, int i)
		{return ((array == null) ? null : array.get(i));}

	// -1 when missing or no number
	public int getInt(Hashtable dict, Object key)
		{return (getInt(dict, key, -1));}

	public int getInt(Hashtable dict, Object key, int defaultValue)
		{Object  o  =  getResolved(dict, key);
		return ((o instanceof Number) ? ((Number)o).intValue() : defaultValue);
		}

	// -1 when missing or no number
	public double getDouble(Hashtable dict, Object key)
		{Object  o  =  getResolved(dict, key);
		return ((o instanceof Number) ? ((Number)o).doubleValue() : -1.0);
		}

	// false when missing
	public boolean getBool(Hashtable dict, Object key)
		{Object  o  =  getResolved(dict, key);
		return ((o instanceof Boolean) ? ((Boolean)o).booleanValue() : false);
		}

	public double[] getDoubleArray(Hashtable dict, Object key)
		{return (toDoubles(getResolved(dict, key)));}

	public boolean[] getBoolArray(Hashtable dict, Object key)
		{Object  o  =  getResolved(dict, key);

		if  (!(o instanceof FISTpsArray))
			return (null);

		FISTpsArray  a  =  (FISTpsArray)o;
		boolean[]	 b  =  new boolean[a.length()];
		int			 i;
		for (i = 0;  i < b.length;  i++)
			b[i]  =  Boolean.TRUE.equals(getResolved(a, i));
		return (b);
		}


	//
	// dictionary stack
	//

	public void pushDictStack(Hashtable dict)	{itsDicts.addElement(dict);}

	// the three permanent dicts stay
	public void popDictStack()
		{if  (itsDicts.size() > 3)
			itsDicts.removeElementAt(itsDicts.size() - 1);
		}

	public int getDictStackDepth()		{return (itsDicts.size());}

	public Hashtable getCurrentDict()
		{return ((Hashtable)itsDicts.lastElement());}

	/**
	 * Searches the dict stack from the top; a name found nowhere is given
	 * to newOp, and an operator it makes is kept in systemdict.
	 */
	public Object lookup(String name)
		{int  i;
		Object  o;

		if  (name == null)
			return (null);

		for (i = itsDicts.size() - 1;  i >= 0;  i--)
			{o  =  ((Hashtable)itsDicts.elementAt(i)).get(name);
			if  (o != null)
				return (o);
			}

		o  =  newOp(name);
		if  (o != null)
			((Hashtable)itsDicts.elementAt(0)).put(name, o);
		return (o);
		}


	//
	// files
	//

	public ByteFISTreader getCurrentFile()
		{return ((itsFiles.size() == 0) ? null : (ByteFISTreader)itsFiles.lastElement());}

	public void pushFile(ByteFISTreader file)
		{if  (file != null)
			itsFiles.addElement(file);
		}

	public void popFile()
		{if  (itsFiles.size() > 0)
			itsFiles.removeElementAt(itsFiles.size() - 1);
		}

	/**
	 * Drops the byte read ahead of the closed file, so the tokenizer goes on
	 * with the file now on top.
	 */
	public void filePivot()
		{itsUnread  =  -1;}


	//
	// fonts and resources
	//

	public void registerFont(Object name, Hashtable font)
		{put(itsFonts, name, font);}

	// null when unknown
	public Object findFont(Object key)
		{return (get(itsFonts, key));}

	public void defineResource(Object category, Object key, Object value)
		{Hashtable  c  =  (Hashtable)get(itsResources, category);

		if  (c == null && category != null)
			{c  =  new Hashtable();
			put(itsResources, category, c);
			}
		put(c, key, value);
		}

	// null when unknown
	public Object findResource(Object category, Object key)
		{return (get((Hashtable)get(itsResources, category), key));}


	//
	// graphics
	//

	public FISTpsImaging getModel()		{return (itsModel);}
	public void setModel(FISTpsImaging model)	{itsModel  =  model;}

	public FISTpsGraphics getOutput()	{return (itsOutput);}
	public void setOutput(FISTpsGraphics output)	{itsOutput  =  output;}


	//
	// flags, current values, owned objects
	//

	// no operator here sets a flag (setglobal is none of them)
	public boolean getFlag(String name)
		{return (false);}

	// e.g. "cmap": the CMap begincmap made
	public Object getCurrent(String name)
		{return (get(itsCurrent, name));}

	public void setCurrent(String name, Object value)
		{put(itsCurrent, name, value);}

	/**
	 * The reader holds a reference on obj until it is destroyed.
	 */
	public void manage(FISTobj obj)
		{ref(obj);}

	protected void localDestroy()
		{itsStack.removeAllElements();
		itsFiles.removeAllElements();
		itsCurrent.clear();
		super.localDestroy();
		}
	}
