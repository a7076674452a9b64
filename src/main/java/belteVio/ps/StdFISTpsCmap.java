package belteVio.ps;

import belteVio.BaseFIST;

import java.util.Vector;

/**
 * A CMap that maps character codes to text (a ToUnicode CMap). A CMap
 * program fills it: begincmap makes it the reader's current "cmap",
 * endcodespacerange, endbfchar and endbfrange add to it; after the run
 * reader.getCurrent("cmap") gives it.
 */
public class StdFISTpsCmap extends BaseFIST
	{
	// codespace ranges {low, high, bytes}
	private Vector	itsSpaces	= new Vector();
	// mappings {low, high} with the text of low
	private Vector	itsRanges	= new Vector();
	private Vector	itsTexts	= new Vector();
	private int		itsCodeBytes = 1;

	public StdFISTpsCmap()
		{}


	public void addCodespace(int low, int high, int bytes)
		{itsSpaces.addElement(new int[] {low, high, bytes});}


	public void addChar(int code, String text)
		{addRange(code, code, text);}


	/**
	 * Maps low..high to text, text + 1 in its last char, and so on.
	 */
	public void addRange(int low, int high, String text)
		{itsRanges.addElement(new int[] {low, high});
		itsTexts.addElement(text);
		}


	// the bytes a code of the source string takes, used when no codespace is given
	public void setCodeBytes(int bytes)
		{if  (bytes > itsCodeBytes)
			itsCodeBytes  =  bytes;
		}


	/**
	 * The text of one code, or null. Later mappings win.
	 */
	public String getText(int code)
		{int  i;

		for (i = itsRanges.size() - 1;  i >= 0;  i--)
			{int[]  r  =  (int[])itsRanges.elementAt(i);
			if  (code >= r[0] && code <= r[1])
				{String  t  =  (String)itsTexts.elementAt(i);
				if  (code == r[0] || t.length() == 0)
					return (t);
				int  n  =  t.length() - 1;
				return (t.substring(0, n) + (char)(t.charAt(n) + code - r[0]));
				}
			}
		return (null);
		}


	/**
	 * The text of a string of codes (one char per byte), split into codes
	 * by the codespace ranges; unmapped codes give nothing.
	 */
	public String getText(String codes)
		{StringBuffer  b  =  new StringBuffer();
		int		pos  =  0;

		while  (pos < codes.length())
			{int  n  =  codeBytes(codes, pos);
			int  code  =  0;
			int  i;
			for (i = 0;  i < n && pos < codes.length();  i++)
				code  =  code * 256 + (codes.charAt(pos++) & 0xff);

			String  t  =  getText(code);
			if  (t != null)
				b.append(t);
			}
		return (b.toString());
		}


	// bytes of the code at pos: the shortest codespace range that holds it
	private int codeBytes(String codes, int pos)
		{int  n, i;

		for (n = 1;  n <= 4 && pos + n <= codes.length();  n++)
			{int  code  =  0;
			for (i = 0;  i < n;  i++)
				code  =  code * 256 + (codes.charAt(pos + i) & 0xff);

			for (i = 0;  i < itsSpaces.size();  i++)
				{int[]  s  =  (int[])itsSpaces.elementAt(i);
				if  (s[2] == n && code >= s[0] && code <= s[1])
					return (n);
				}
			}
		return (itsCodeBytes);
		}
	}
