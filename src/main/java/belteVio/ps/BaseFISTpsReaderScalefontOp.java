/*
 * Pops and ignores the scale, then keeps the font dictionary below unchanged, or pushes null if it
 * is not a dictionary.
 */
package belteVio.ps;

import java.util.Hashtable;

class BaseFISTpsReaderScalefontOp implements FISTpsOp
	{
	public void perform(FISTpsReader interpreter)
		{Object   p;

		interpreter.popDouble();
		p  =  interpreter.pop();

		if  (p instanceof Hashtable)
			{interpreter.push(p);		}
		else
			{interpreter.push(null);
			}
		}
	}
