/*
 * Discards the top operand and keeps the font dictionary below it unchanged, or pushes null if
 * that operand is not a dictionary.
 */
package belteVio.ps;

import java.util.Hashtable;

class BaseFISTpsReaderMakefontOp implements FISTpsOp
	{
	public void perform(FISTpsReader interpreter)
		{Object   p;

		interpreter.pop();
		p  =  interpreter.pop();

		if  (p instanceof Hashtable)
			{interpreter.push(p);		}
		else
			{interpreter.push(null);
			}
		}
	}
