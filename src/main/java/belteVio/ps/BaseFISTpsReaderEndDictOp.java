/*
 * Builds a dictionary from key/value pairs above the nearest mark and pushes it.
 */
package belteVio.ps;

import java.util.Hashtable;

class BaseFISTpsReaderEndDictOp implements FISTpsOp
	{
	public void perform(FISTpsReader interpreter)
		{Hashtable  dict;
		Object		key, value;
		int		i;
		boolean		found;

		// before assuming even number of items,
		// make sure a mark exists.
		found  =  false;
		for (i = 0;  i < interpreter.getDepth();  i++)
			{if  (interpreter.peek(i) instanceof BaseFISTpsReaderMark)
				{found  =  true;
				break;
				}
			}

		if  (!found)
			{System.out.println("NO MARK enddict IGNORED");
			return;
			}

		// Pairs are popped value first, then key. With an odd count, the item next to the mark is
		// dropped: mark /a 1 /b stores 1 to /b and discards /a.
		dict  =  new Hashtable();
		while  (true)
			{value  =  interpreter.pop();
			if  (value instanceof BaseFISTpsReaderMark)
					break;

			key  =  interpreter.pop();
			if  (key instanceof BaseFISTpsReaderMark)
					break;

			interpreter.put(dict, key, value);
			}

		interpreter.push(dict);
		}
	}
