/*
 * Pops one operand; a dictionary is accepted but none of its entries are applied, and anything
 * else prints a message.
 */
package belteVio.ps;

import java.util.Hashtable;

class BaseFISTpsReaderSetuserparamsOp implements FISTpsOp
	{
	public void perform(FISTpsReader interpreter)
		{Hashtable  dict;
		Object o;

		o  =  interpreter.pop();
		if  (o instanceof Hashtable)
			{dict  =  (Hashtable)o;
			}
		else
			{System.out.println("UNIMPL setuserparams not dict: " + o);
			}
		}
	}
