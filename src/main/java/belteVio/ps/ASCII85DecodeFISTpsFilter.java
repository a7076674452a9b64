package belteVio.ps;

import java.util.Hashtable;

/**
 * Decodes base-85 text into bytes. itsWord holds one decoded group and itsShift is the bit offset
 * of the next byte to hand out in it; -1 means the group is used up.
 */
public class ASCII85DecodeFISTpsFilter extends BaseFISTpsFilter {
	
	private boolean	itsEOF = false;
	private int		itsWord;
	private int		itsShift = -1;
	
	// read next 85 encoded value.  Handles white space,
	// z and eod encoding.  Returns -1 if eod, or
	// error occurs.
	private    int read85()
		{int c, c2;

		while  (true)
			{c = readC();
			if  (c < 0)
				return (-1);

			// Characters '!' to 'u' are the digits 0 to 84.
			if  (c >= '!' && c <= 'u')
				return (c - 33);

			// 85 is outside the digit range, so it can stand for 'z' without clashing with a real
			// digit.
			if  (c == 'z')
				return (85);

			if  (c == '~')
				{while  (true)
					{c2 = readC();
					if  (c2 != 10 && c2 != 13)
						break;
					}
				// Line breaks may sit between '~' and '>'. Any other character sets the I/O error
				// but still ends the data.
				if  (c2 != '>')
					{setIoError();
					}
				return (-1);
				}
	
			// ignore everything else (white space, upper ascii, etc)
			}
		}

		
	private  void nextWord()
		{int c, i;

		itsWord = 0;
		i = 0;

		while  (true)
			{c = read85();

			if  (c < 0)
				{itsEOF	 = true;
				break;
				}

			// 'z' is only allowed at the start of a group, where it gives a whole zero word.
			// Inside a group it is an error.
			if  (c == 85)
				{if  (i == 0)
					i = 5;
				else setIoError();
				break;
				}

			// A full group can pass the int range. Only the low 32 bits matter, because readByte
			// masks each byte with 0xff.
			itsWord = itsWord * 85 + c;
			if  (++i >= 5)
				break;
			}

		// a final partial group is padded with 'u' digits
		switch  (i)
			{case  2       :        itsWord *=  85 * 85 * 85;
								    itsWord +=  84 * 85 * 85 + 84 * 85 + 84;
								    itsShift =  0;
								    itsWord  =  itsWord >>  24;
								    break;

			case  3       :        itsWord *=  85 * 85;
								    itsWord +=  84 * 85 + 84;
								    itsShift =  8;
									itsWord  =  itsWord >>  16;
									break;

			case  4       :        itsWord *=  85;
								    itsWord +=  84;
								    itsShift =  16;
								    itsWord  =  itsWord >>  8;
								    break;

			case  5       :        itsShift =  24;
				 					break;
			}
	}
	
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
		{int c;
		
		// itsEOF stops any read past the end marker. Bytes still left in a final partial group are
		// returned first, because itsShift is checked afterwards.
		if  (itsShift < 0 && !itsEOF)
			nextWord();

		if  (itsShift >= 0)
			{c = (itsWord >> itsShift) & 0xff;
			itsShift -= 8;
			return (c);
			}

		return (-1);
		}
	}
