/*
 * Pops operands down to the nearest mark, and the mark itself.
 */
package belteVio.ps;

class BaseFISTpsReaderCleartomarkOp implements FISTpsOp
	{
	public void perform(FISTpsReader interpreter)
		{Object  o;

		while  (true)
			{o  =  interpreter.pop();
			if  (o instanceof BaseFISTpsReaderMark)
				break;
			}
		}
	}
