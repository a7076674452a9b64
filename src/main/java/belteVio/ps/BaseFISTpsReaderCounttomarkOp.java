/*
 * Pushes the number of items above the nearest mark, or -1 with no mark; mark 1 2 gives 2.
 */
package belteVio.ps;

class BaseFISTpsReaderCounttomarkOp implements FISTpsOp
	{
	public void perform(FISTpsReader interpreter)
		{int i, n;

		n	=  -1;
		for (i = 0;  i < interpreter.getDepth();  i++)
			{if  (interpreter.peek(i) instanceof BaseFISTpsReaderMark)
				{n  =  i;
				break;
				}
     		}

		interpreter.push(n);
		}
	}
