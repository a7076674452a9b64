package belteVio.ps;

import java.util.Hashtable;

/**
 * Decodes pairs of hex digits into bytes. '>' or the end of input ends the data for good.
 */
public class ASCIIHexDecodeFISTpsFilter extends BaseFISTpsFilter {

	private boolean	itsEOF = false;

	// read dictionary params from stream.
	// this default implementation takes 1st entry if dictionary.
	public void init(FISTpsReader receiver)
		{Object	 p;

		p = receiver.peek(0);
		if  (p instanceof Hashtable)
			{receiver.pop();
			}
		}


	public int readByte()
		{int high  = -1;
		// If the end comes before any digit, high stays -1, so -1 is returned.
		boolean first = true;
		int c;
		int v = -1;
		
		while  (!itsEOF)
			{c = readC();
			while  (c == ' '    ||
					c == 10		||
					c == 13)
				c = readC();
					
			if  (c < 0  || c == '>')
				{itsEOF = true;
				break;
				}

			v = -1;
			if  (c >= '0' && c <= '9')
				v = c - '0';
			else if(c >= 'A' && c <= 'F')
				v = c - 'A' + 10;
			else if(c >= 'a' && c <= 'f')
				v = c - 'a' + 10;

			// Characters that are not hex digits are skipped without raising an error.
			if (v >= 0)
				{if  (first)
					{first = false;
					high = v << 4;
					continue;
					}

				return (high | v);
				}
			}

		// a trailing single digit is returned as the high nibble
		return (high);
		}

	}
