/*
 * Pops a font dictionary and its name, registers them, and pushes the dictionary back.
 */
package belteVio.ps;

import java.util.Hashtable;

class BaseFISTpsReaderDefinefontOp implements FISTpsOp
	{
	public void perform(FISTpsReader interpreter)
		{Hashtable  font;
		Object	name;
		Object	value;

		value  =  interpreter.pop();
		name   =  interpreter.pop();
		// If the value is not a dictionary, both operands are dropped and nothing is pushed.
		if  (value instanceof Hashtable)
			{font  =  (Hashtable)value;
			interpreter.registerFont(name, font);
			interpreter.push(value);
			}
		}
	}
