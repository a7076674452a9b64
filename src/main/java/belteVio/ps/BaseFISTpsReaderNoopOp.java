/*
 * Does nothing and leaves the operand stack untouched.
 */
package belteVio.ps;

class BaseFISTpsReaderNoopOp implements FISTpsOp
	{
	public void perform(FISTpsReader interpreter)
		{}
	}
