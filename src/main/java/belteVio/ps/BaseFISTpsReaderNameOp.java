/*
 * Executes a name by looking it up and performing the bound value.
 */
package belteVio.ps;

class BaseFISTpsReaderNameOp implements FISTpsOp
	{String name;

	BaseFISTpsReaderNameOp(String name)
		{this.name	  =  name;
		}


	public void perform(FISTpsReader interpreter)
		{Object  o;

		o  =  interpreter.lookup(name);
		if  (o != null)
			{interpreter.perform(o);
			}
		else
			{if  (!interpreter.noOp(name))
				{System.out.println("NO OP for " + name);

				// unknown op: pop all open files
				while  (interpreter.getCurrentFile() != null)
					interpreter.popFile();
				}
			}
		}
	}
