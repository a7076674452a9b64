/*
 * Pushes fixed values 0, 0 and 10000000, so the maximum ends on top of the stack.
 */
package belteVio.ps;

class BaseFISTpsReaderVmstatusOp implements FISTpsOp
	{
	public void perform(FISTpsReader interpreter)
		{int  level  =  0;
		int  used   =  0;
		int  max    =  10000000;

		interpreter.push(level);
		interpreter.push(used);
		interpreter.push(max);
		}
	}
