/*
 * Pops a category, a value and a resource name (in that order from the top), registers them, and
 * pushes the value back.
 */
package belteVio.ps;

class BaseFISTpsReaderDefineresourceOp implements FISTpsOp
	{
	public void perform(FISTpsReader interpreter)
		{Object category;
		Object resource;
		Object value;

		category  =  interpreter.pop();
		value     =  interpreter.pop();
		resource  =  interpreter.pop();
		interpreter.defineResource(
				category, resource, value);
		interpreter.push(value);
		}
	}
