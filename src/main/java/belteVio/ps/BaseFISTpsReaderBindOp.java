/*
 * Binds an executable procedure on top of the stack in place. The procedure is left on the stack,
 * and names that resolve to operators are replaced by those operators.
 */
package belteVio.ps;

class BaseFISTpsReaderBindOp implements FISTpsOp
	{private boolean bindable(Object o)
		{if  (o instanceof FISTpsOp)
			return (true);

		return  (false);
		}


	private void bind(FISTpsReader interpreter, FISTpsArray proc)
		{int	i;
		Object	o, r;

		// Nested executable arrays are bound recursively; other values and unresolved names stay
		// as they are.
		for (i = 0;  i < proc.length();  i++)
			{o  =  proc.get(i);
			if  (o instanceof BaseFISTpsReaderNameOp)
				{r  =  interpreter.lookup(
					((BaseFISTpsReaderNameOp)o).name);

				if  (r != null && bindable(r))
					proc.set(i, r);
				}
			else if (o instanceof FISTpsArray)
				{if  (((FISTpsArray)o).getExec())
					bind(interpreter, (FISTpsArray)o);
				}
			}
		}

	public void perform(FISTpsReader interpreter)
		{Object	o;

		o  =  interpreter.peek(0);
		if  (o instanceof FISTpsArray && ((FISTpsArray)o).getExec())
			{bind(interpreter, (FISTpsArray)o);
			}
		else
			System.out.println("UNIMPL bind not sub: " + o);

		}
	}
