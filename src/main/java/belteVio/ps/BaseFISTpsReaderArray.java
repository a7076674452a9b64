/*
 * Fixed-length array of operand objects with an executable flag; out-of-range reads give null and
 * out-of-range writes are ignored.
 */
package belteVio.ps;

class BaseFISTpsReaderArray implements FISTpsArray
	{private Object   data[];
	private boolean	  executable;

	/**
	 * A length of 0 or less leaves data null, so the array reports length 0.
	 */
	BaseFISTpsReaderArray(int length)
		{if  (length > 0)
			data  =  new Object[length];

		executable	=  false;
		}


	/**
	 * Copies length entries starting at start, plus the source's executable flag; entries past the
	 * source's end become whatever copy.get returns there.
	 */
	BaseFISTpsReaderArray(FISTpsArray copy, int start, int length)
		{int    i;

		if  (length > 0)
			{data   =  new Object[length];

			for (i = 0;  i < length;  i++)
				data[i]  =  copy.get(start + i);
			}

		executable	=  copy.getExec();
		}


	public int length()
		{if  (data != null)
			return (data.length);

		return  (0);
		}


	public Object get(int i)
		{if  (i < 0 || data == null || i >= data.length)
			return (null);

		return  (data[i]);
		}


	public void     set(int i, Object o)
		{if  (i < 0 || data == null || i >= data.length)
			return;

		data[i]  =  o;
		}


	public boolean	getExec()	  {return  (executable);}

	public void     setExec(boolean exec) {executable  =  exec;}
	}
