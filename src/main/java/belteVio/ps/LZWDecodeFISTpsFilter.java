/*
 * Reads codes most significant bit first from the source and grows a 4096-entry table of prefix,
 * suffix and length chains. Each code's string is written backward into itsOut and then handed out
 * a byte at a time. Code 256 resets the table and the code width. Code 257, the end of the source,
 * or an out-of-range code ends the output.
 */
package belteVio.ps;

import java.util.Hashtable;

/**
 * LZWDecode: codes of 9 to 12 bits, 256 clears, 257 ends; EarlyChange (default 1) widens
 * the codes one entry early. PNG predictors through the base class.
 */
public class LZWDecodeFISTpsFilter extends BaseDecompFISTpsFilter {

	private int[]		itsPrefix	= new int[4096];
	private byte[]		itsSuffix	= new byte[4096];
	private int[]		itsLength	= new int[4096];
	private byte[]		itsOut		= new byte[4096];
	private int			itsPos, itsLen;
	private int			itsNext		= 258;
	private int			itsBits		= 9;
	private int			itsPrev		= -1;
	private int			itsEarly	= 1;
	private int			itsBuf, itsBufBits;
	private boolean		itsDone		= false;

	public LZWDecodeFISTpsFilter() {
		doesDictInit();
		for (int i = 0; i < 256; i++) {
			itsSuffix[i] = (byte)i;
			itsLength[i] = 1;
			itsPrefix[i] = -1;
		}
	}

	public void init(Hashtable dict, FISTpsReader reader) {
		itsEarly = reader.getInt(dict, "EarlyChange", 1);
		super.init(dict, reader);
	}

	private int readCode() {
		while (itsBufBits < itsBits) {
			int c = super.readC();
			if (c < 0)
				return 257;
			itsBuf = (itsBuf << 8) | c;
			itsBufBits += 8;
		}
		itsBufBits -= itsBits;
		// For example, at 9 bits the loop reads two bytes, so itsBufBits is 16. Seven bits then
		// remain in the buffer, and the code is the top 9 bits of those 16.
		return (itsBuf >> itsBufBits) & ((1 << itsBits) - 1);
	}

	protected int readC() {
		while (itsPos >= itsLen) {
			if (itsDone)
				return -1;
			int code = readCode();
			if (code == 256) {
				itsNext = 258;
				itsBits = 9;
				itsPrev = -1;
				continue;
			}
			if (code == 257 || code > itsNext || (code == itsNext && itsPrev < 0)) {
				itsDone = true;
				return -1;
			}
			int first;
			if (code < itsNext) {
				itsLen = itsLength[code];
				int c = code;
				for (int i = itsLen - 1; i >= 0; i--, c = itsPrefix[c])
					itsOut[i] = itsSuffix[c];
				first = itsOut[0];
			}
			else {
				// When the code equals itsNext, its string is the previous code's string with that
				// string's first byte appended.
				int c = itsPrev;
				itsLen = itsLength[c] + 1;
				for (int i = itsLen - 2; i >= 0; i--, c = itsPrefix[c])
					itsOut[i] = itsSuffix[c];
				itsOut[itsLen - 1] = itsOut[0];
				first = itsOut[0];
			}
			itsPos = 0;
			if (itsPrev >= 0 && itsNext < 4096) {
				itsPrefix[itsNext] = itsPrev;
				itsSuffix[itsNext] = (byte)first;
				itsLength[itsNext] = itsLength[itsPrev] + 1;
				itsNext++;
			}
			itsPrev = code;
			// With EarlyChange 1, the width grows to 10 bits once itsNext reaches 511, which is
			// one entry before 512 codes would need the extra bit.
			if (itsNext + itsEarly >= (1 << itsBits) && itsBits < 12)
				itsBits++;
		}
		return itsOut[itsPos++] & 0xFF;
	}
}
