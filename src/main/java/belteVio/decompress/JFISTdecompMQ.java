package belteVio.decompress;

/**
 * The MQ arithmetic decoder of ITU-T T.88 Annex E with its own table of contexts. A decoder
 * made from another one gets a new context table but continues the same coded data: the
 * registers A, C, CT and the byte position stay with the first decoder.
 */
public class JFISTdecompMQ {

	private static final int[] QE = {
		0x5601, 0x3401, 0x1801, 0x0AC1, 0x0521, 0x0221, 0x5601, 0x5401, 0x4801, 0x3801,
		0x3001, 0x2401, 0x1C01, 0x1601, 0x5601, 0x5401, 0x5101, 0x4801, 0x3801, 0x3401,
		0x3001, 0x2801, 0x2401, 0x2201, 0x1C01, 0x1801, 0x1601, 0x1401, 0x1201, 0x1101,
		0x0AC1, 0x09C1, 0x08A1, 0x0521, 0x0441, 0x02A1, 0x0221, 0x0141, 0x0111, 0x0085,
		0x0049, 0x0025, 0x0015, 0x0009, 0x0005, 0x0001, 0x5601 };
	private static final byte[] NMPS = {
		1, 2, 3, 4, 5, 38, 7, 8, 9, 10, 11, 12, 13, 29, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24,
		25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 45, 46 };
	private static final byte[] NLPS = {
		1, 6, 9, 12, 29, 33, 6, 14, 14, 14, 17, 18, 20, 21, 14, 14, 15, 16, 17, 18, 19, 19, 20, 21,
		22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 46 };

	private byte[]				itsIndex;		// per context: state index I
	private byte[]				itsMps;			// per context: MPS
	private JFISTdecompMQ		itsCoder;		// holder of the registers
	private JFISTdecompressor	itsSrc;
	private int					itsA, itsC, itsCT, itsB;
	private int					itsNext = -2;	// byte after B, -2 not read yet

	/** A decoder reading its own coded data from src (INITDEC). */
	public JFISTdecompMQ(int numContexts, JFISTdecompressor src) {
		itsIndex = new byte[numContexts];
		itsMps = new byte[numContexts];
		itsCoder = this;
		itsSrc = src;
		itsB = nextByte();
		itsC = itsB << 16;
		byteIn();
		itsC <<= 7;
		itsCT -= 7;
		itsA = 0x8000;
	}

	/** A new context table continuing the coded data of shared. */
	public JFISTdecompMQ(int numContexts, JFISTdecompMQ shared) {
		itsIndex = new byte[numContexts];
		itsMps = new byte[numContexts];
		itsCoder = shared.itsCoder;
	}

	private int nextByte() {
		int b = itsSrc.readByte();
		return (b < 0 ? 0xFF : b);
	}

	private int peek() {
		if (itsNext == -2)
			itsNext = nextByte();
		return itsNext;
	}

	private void advance() {
		itsB = peek();
		itsNext = -2;
	}

	private void byteIn() {
		if (itsB == 0xFF) {
			if (peek() > 0x8F) {
				itsC += 0xFF00;
				itsCT = 8;
			}
			else {
				advance();
				itsC += itsB << 9;
				itsCT = 7;
			}
		}
		else {
			advance();
			itsC += itsB << 8;
			itsCT = 8;
		}
	}

	/** Decodes one bit in context cx. */
	public int decode(int cx) {
		JFISTdecompMQ r = itsCoder;
		int i = itsIndex[cx];
		int mps = itsMps[cx];
		int q = QE[i];
		int d;
		r.itsA -= q;
		if ((r.itsC >>> 16) < q) {
			if (r.itsA < q) {
				d = mps;
				itsIndex[cx] = NMPS[i];
			}
			else {
				d = 1 - mps;
				if (i == 0 || i == 6 || i == 14)
					itsMps[cx] = (byte)(1 - mps);
				itsIndex[cx] = NLPS[i];
			}
			r.itsA = q;
		}
		else {
			r.itsC -= q << 16;
			if ((r.itsA & 0x8000) != 0)
				return mps;
			if (r.itsA < q) {
				d = 1 - mps;
				if (i == 0 || i == 6 || i == 14)
					itsMps[cx] = (byte)(1 - mps);
				itsIndex[cx] = NLPS[i];
			}
			else {
				d = mps;
				itsIndex[cx] = NMPS[i];
			}
		}
		do {
			if (r.itsCT == 0)
				r.byteIn();
			r.itsA <<= 1;
			r.itsC <<= 1;
			r.itsCT--;
		} while ((r.itsA & 0x8000) == 0);
		return d;
	}
}
