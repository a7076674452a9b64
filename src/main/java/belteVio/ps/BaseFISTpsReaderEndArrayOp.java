/*
 * Collects the items above the nearest mark into an array, pops the mark, and pushes the array.
 */
package belteVio.ps;

class BaseFISTpsReaderEndArrayOp implements FISTpsOp
	{
	public void perform(FISTpsReader interpreter)
		{int  i, n;

		n  =  0;
		while  (!(interpreter.peek(n) instanceof BaseFISTpsReaderMark))
			n++;

		BaseFISTpsReaderArray  array;
		
		array  =  new BaseFISTpsReaderArray(n);
		// Filled from the end so the item deepest on the stack lands at index 0.
		for (i = n - 1;  i >= 0;  i--)
			array.set(i, interpreter.pop());

		interpreter.pop();
		interpreter.push(array);
		}
	}
