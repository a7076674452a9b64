/*
 * Pops a font key and pushes whatever findFont returns for it.
 */
package belteVio.ps;

class BaseFISTpsReaderFindfontOp implements FISTpsOp
	{
	public void perform(FISTpsReader interpreter)
		{Object  key;

		key  =  interpreter.pop();
		interpreter.push(interpreter.findFont(key));
		}
	}
