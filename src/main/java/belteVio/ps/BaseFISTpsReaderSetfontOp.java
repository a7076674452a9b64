/*
 * Pops the font operand and discards it; no font state is changed.
 */
package belteVio.ps;

import java.util.Hashtable;

class BaseFISTpsReaderSetfontOp implements FISTpsOp
	{
	public void perform(FISTpsReader interpreter)
		{Object   p;

		p  =  interpreter.pop();
		if  (p instanceof Hashtable)
			{}

		}
	}
