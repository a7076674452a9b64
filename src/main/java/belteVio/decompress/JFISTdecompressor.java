package belteVio.decompress;

import belteVio.BaseFIST;
import belteVio.ByteFISTreader;
import belteVio.imaging.BitFISTraster;

/**
 * Base of the JBIG2 decompressor: big-endian reading from the source filter or from an
 * override reader, with nested byte budgets (pushCount/popCount). readC streams the decoded
 * page as packed 1 bit rows, MSB first, rows padded to a byte, 0 = black as in DeviceGray.
 */
public abstract class JFISTdecompressor extends BaseFIST implements FISTdecompressor {

	private FISTdecompSource	itsSource	= null;
	private ByteFISTreader		itsOverride	= null;
	private long				itsPos		= 0;		// bytes read so far
	private long				itsEnd		= -1;		// end of the current budget, -1 none
	private long[]				itsEnds		= new long[8];
	private int					itsDepth	= 0;

	private BitFISTraster		itsOut		= null;
	private int					itsOutPos	= -1;		// -1 not decoded yet

	/** Decodes the whole stream into the page raster (1 = black), or null. */
	public abstract BitFISTraster readBitRaster();

	public void setSource(FISTdecompSource src)		{itsSource = src;}

	/** Segments are read only as far as they go, so no limit is needed. */
	public void setMaxInputSize(int n)				{}

	public void setOverride(ByteFISTreader r)		{itsOverride = r;}

	public void clearOverride()						{itsOverride = null;}

	/** The next byte 0..255, or -1 at the end of the data or of the current budget. */
	public int readByte() {
		if (itsEnd >= 0 && itsPos >= itsEnd)
			return -1;
		int b;
		if (itsOverride != null)
			b = itsOverride.readByte();
		else if (itsSource != null)
			b = itsSource.readCompressedC();
		else
			b = -1;
		if (b < 0)
			return -1;
		itsPos++;
		return b & 0xFF;
	}

	public int readWord() {
		int b0 = readByte();
		int b1 = readByte();
		if (b0 < 0 || b1 < 0)
			return -1;
		return (b0 << 8) | b1;
	}

	/** Big-endian 32 bits; negative at the end. */
	public int readDWord() {
		int b0 = readByte();
		if (b0 < 0)
			return -1;
		return readDWord(b0);
	}

	/** topByte in bits 24-31 followed by the next 3 bytes. */
	public int readDWord(int topByte) {
		int b1 = readByte();
		int b2 = readByte();
		int b3 = readByte();
		if (b1 < 0 || b2 < 0 || b3 < 0)
			return -1;
		return (topByte << 24) | (b1 << 16) | (b2 << 8) | b3;
	}

	public void skipBytes(int n) {
		while (n-- > 0 && readByte() >= 0) {/* NOP */}
	}

	/** Limits later reads to n bytes (n < 0: no limit) until popCount. */
	public void pushCount(int n) {
		if (itsDepth == itsEnds.length) {
			long[] a = new long[itsDepth * 2];
			System.arraycopy(itsEnds, 0, a, 0, itsDepth);
			itsEnds = a;
		}
		itsEnds[itsDepth++] = itsEnd;
		long end = (n < 0 ? -1 : itsPos + n);
		if (itsEnd >= 0 && (end < 0 || end > itsEnd))
			end = itsEnd;
		itsEnd = end;
	}

	/** Skips what is left of the current budget and returns to the enclosing one. */
	public void popCount() {
		if (itsEnd >= 0)
			while (itsPos < itsEnd && readByte() >= 0) {/* NOP */}
		itsEnd = (itsDepth > 0 ? itsEnds[--itsDepth] : -1);
	}

	/** The decoded page, packed. */
	public int readC() {
		if (itsOutPos < 0) {
			itsOut = readBitRaster();
			itsOutPos = 0;
		}
		if (itsOut == null)
			return -1;
		int w = itsOut.getWidth();
		int rowBytes = (w + 7) >> 3;
		int y = itsOutPos / rowBytes;
		if (y >= itsOut.getHeight())
			return -1;
		int x0 = (itsOutPos % rowBytes) << 3;
		itsOutPos++;
		int v = 0;
		for (int i = 0; i < 8; i++) {
			v <<= 1;
			if (x0 + i >= w || !itsOut.getBit(x0 + i, y))
				v |= 1;
		}
		return v;
	}

	protected void localDestroy() {
		itsSource = null;
		itsOverride = null;
		itsOut = null;
		super.localDestroy();
	}
}
