/*
 * Pops two operands and always pushes false, so every resource is reported as absent.
 */
package belteVio.ps;

class BaseFISTpsReaderResourcestatusOp implements FISTpsOp
	{
	public void perform(FISTpsReader interpreter)
		{interpreter.pop();
		interpreter.pop();
		interpreter.push(false);
		}
	}
