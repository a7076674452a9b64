/*
 * Pushes a new mark for the ops that search down to it.
 */
package belteVio.ps;

class BaseFISTpsReaderMarkOp implements FISTpsOp
	{
	public void perform(FISTpsReader interpreter)
		{interpreter.push(new BaseFISTpsReaderMark());
		}
	}
