package belteVio.ps;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * FlateDecode: zlib data through java.util.zip.Inflater; PNG predictors through the base
 * class. An inline image's data are fed a byte at a time, so nothing past them is read.
 */
public class FlateDecodeFISTpsFilter extends BaseDecompFISTpsFilter {

	private Inflater	itsInflater	= new Inflater();
	private byte[]		itsIn		= new byte[4096];
	private byte[]		itsOut		= new byte[4096];
	private int			itsPos, itsLen;
	private boolean		itsInline	= false;
	private boolean		itsDone		= false;

	public FlateDecodeFISTpsFilter() {
		doesDictInit();
	}

	public void setInline() {
		itsInline = true;
	}

	protected int readC() {
		while (itsPos >= itsLen) {
			if (itsDone || itsInflater.finished())
				return -1;
			try {
				if (itsInflater.needsInput()) {
					int n = 0, c;
					int max = (itsInline ? 1 : itsIn.length);
					while (n < max && (c = super.readC()) >= 0)
						itsIn[n++] = (byte)c;
					if (n == 0) {
						itsDone = true;
						return -1;
					}
					itsInflater.setInput(itsIn, 0, n);
				}
				itsLen = itsInflater.inflate(itsOut);
				itsPos = 0;
				if (itsLen == 0 && itsInflater.needsDictionary())
					itsDone = true;
			}
			catch (DataFormatException e) {
				itsDone = true;
				setIoError();
			}
		}
		return itsOut[itsPos++] & 0xFF;
	}

	protected void localDestroy() {
		itsInflater.end();
		super.localDestroy();
	}
}
