/*
 * Pops a category, then a name, and pushes the result of findResource for that pair.
 */
package belteVio.ps;

class BaseFISTpsReaderFindresourceOp implements FISTpsOp
	{
	public void perform(FISTpsReader interpreter)
		{Object  name;
		Object   category;

		category  =  interpreter.pop();
		name =  interpreter.pop();
		interpreter.push(interpreter.findResource(category, name));
		}
	}
