package belteVio.decompress;

import belteVio.ByteFISTreader;
import belteVio.imaging.BitFISTraster;
import belteVio.imaging.StdBitFISTraster;
import belteVio.ps.PdfReader;
import belteVio.ps.PdfReaderTest;
import belteVio.ps.pdf.FISTpdfImage;
import belteVio.ps.pdf.FISTpdfStream;

import java.io.ByteArrayOutputStream;
import java.util.Random;

import junit.framework.TestCase;

/**
 * J20: JBIG2 data made here with an MQ encoder written from T.88 Annex E decode into the page
 * bitmap: globals, page info, a symbol dictionary, a text region, a generic region with TPGDON;
 * a PDF image reads it through the JBIG2Decode filter.
 */
public class Jbig2FISTdecompressorTest extends TestCase {

	/** The MQ encoder of T.88 Annex E (INITENC, CODEMPS, CODELPS, RENORME, BYTEOUT, FLUSH). */
	static final class MQ {
		static final int[] QE = {0x5601, 0x3401, 0x1801, 0x0AC1, 0x0521, 0x0221, 0x5601, 0x5401, 0x4801, 0x3801,
			0x3001, 0x2401, 0x1C01, 0x1601, 0x5601, 0x5401, 0x5101, 0x4801, 0x3801, 0x3401, 0x3001, 0x2801,
			0x2401, 0x2201, 0x1C01, 0x1801, 0x1601, 0x1401, 0x1201, 0x1101, 0x0AC1, 0x09C1, 0x08A1, 0x0521,
			0x0441, 0x02A1, 0x0221, 0x0141, 0x0111, 0x0085, 0x0049, 0x0025, 0x0015, 0x0009, 0x0005, 0x0001, 0x5601};
		static final int[] NMPS = {1, 2, 3, 4, 5, 38, 7, 8, 9, 10, 11, 12, 13, 29, 15, 16, 17, 18, 19, 20, 21, 22, 23,
			24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 45, 46};
		static final int[] NLPS = {1, 6, 9, 12, 29, 33, 6, 14, 14, 14, 17, 18, 20, 21, 14, 14, 15, 16, 17, 18, 19, 19,
			20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 46};
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int a = 0x8000, ct = 12, b = 0;
		long c = 0;
		boolean first = true;

		void enc(int[][] t, int cx, int d) {
			int i = t[0][cx], q = QE[i];
			a -= q;
			if (d == t[1][cx]) {
				if ((a & 0x8000) != 0) {
					c += q;
					return;
				}
				if (a < q)
					a = q;
				else
					c += q;
				t[0][cx] = NMPS[i];
			}
			else {
				if (a < q)
					c += q;
				else
					a = q;
				if (i == 0 || i == 6 || i == 14)
					t[1][cx] = 1 - t[1][cx];
				t[0][cx] = NLPS[i];
			}
			do {
				a <<= 1;
				c <<= 1;
				if (--ct == 0)
					byteOut();
			} while ((a & 0x8000) == 0);
		}

		void push() {
			if (!first)
				out.write(b);
			first = false;
		}

		void byteOut() {
			if (b != 0xFF && c >= 0x8000000)
				b++;
			if (b == 0xFF) {
				c &= 0x7FFFFFF;
				push();
				b = (int)(c >> 20);
				c &= 0xFFFFF;
				ct = 7;
			}
			else {
				push();
				b = (int)(c >> 19) & 0xFF;
				c &= 0x7FFFF;
				ct = 8;
			}
		}

		byte[] flush() {
			long tc = c + a;
			c |= 0xFFFF;
			if (c >= tc)
				c -= 0x8000;
			c <<= ct;
			byteOut();
			c <<= ct;
			byteOut();
			if (b != 0xFF) {
				push();
				b = 0xFF;
			}
			push();
			b = 0xAC;
			push();
			return out.toByteArray();
		}

		/** An integer (or OOB) by the IAx procedure in context set s. */
		void integer(int[][] t, int s, int v, boolean oob) {
			int ctx = 1, sign = (oob || v < 0 ? 1 : 0), mag = Math.abs(v);
			int[] lim = {4, 20, 84, 340, 4436}, bits = {2, 4, 6, 8, 12, 32}, off = {0, 4, 20, 84, 340, 4436};
			enc(t, s * 512 + ctx, sign);
			ctx = (ctx << 1) | sign;
			int k = 0;
			while (k < 5 && mag >= lim[k])
				k++;
			for (int j = 0; j <= k && j < 5; j++) {
				int bit = (j < k ? 1 : 0);
				enc(t, s * 512 + ctx, bit);
				ctx = (ctx << 1) | bit;
			}
			for (int j = bits[k] - 1; j >= 0; j--) {
				int bit = ((mag - off[k]) >> j) & 1;
				enc(t, s * 512 + ctx, bit);
				ctx = ((ctx << 1) & 0x1FF) | (ctx & 0x100) | bit;
			}
		}

		void id(int[][] t, int s, int len, int v) {
			int prev = 1;
			for (int j = len - 1; j >= 0; j--) {
				int bit = (v >> j) & 1;
				enc(t, s * 512 + prev, bit);
				prev = (prev << 1) | bit;
			}
		}

		/** A generic region bitmap, template 0 with the nominal AT pixels. */
		void bitmap(int[][] t, int base, StdBitFISTraster r, boolean tpgd) {
			int ltp = 0;
			for (int y = 0; y < r.getHeight(); y++) {
				if (tpgd) {
					int same = 1;
					for (int x = 0; x < r.getWidth(); x++)
						if (r.getBit(x, y) != (y > 0 && r.getBit(x, y - 1)))
							same = 0;
					enc(t, base + 0x9B25, same ^ ltp);
					ltp = same;
					if (same == 1)
						continue;
				}
				for (int x = 0; x < r.getWidth(); x++)
					enc(t, base + r.getJbig2CONTEXT(x, y), r.getBit(x, y) ? 1 : 0);
			}
		}
	}

	static int[][] table(int n) {
		return new int[2][n];
	}

	static StdBitFISTraster bits(String[] rows) {
		StdBitFISTraster r = new StdBitFISTraster(rows[0].length(), rows.length);
		for (int y = 0; y < rows.length; y++)
			for (int x = 0; x < rows[y].length(); x++)
				r.setBit(x, y, rows[y].charAt(x) == '1');
		return r;
	}

	static final String[] X = {"101", "010", "101"};

	static void be(ByteArrayOutputStream o, long v, int n) {
		for (int i = n - 1; i >= 0; i--)
			o.write((int)(v >> (8 * i)));
	}

	/** A segment; the long form of the referred-to count when longForm. */
	static void seg(ByteArrayOutputStream o, int num, int type, int[] refs, boolean longForm, byte[] data) {
		be(o, num, 4);
		o.write(type);
		if (longForm) {
			be(o, 0xE0000000L | refs.length, 4);
			be(o, 0, (refs.length + 8) / 8);
		}
		else
			o.write(refs.length << 5);
		for (int i = 0; i < refs.length; i++)
			be(o, refs[i], num <= 256 ? 1 : num <= 65536 ? 2 : 4);
		o.write(1);
		be(o, data.length, 4);
		o.write(data, 0, data.length);
	}

	static byte[] cat(byte[] head, byte[] tail) {
		byte[] r = new byte[head.length + tail.length];
		System.arraycopy(head, 0, r, 0, head.length);
		System.arraycopy(tail, 0, r, head.length, tail.length);
		return r;
	}

	/** Region info, then the region's flag bytes. */
	static byte[] region(int w, int h, int x, int y, int[] flags) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		be(o, w, 4);
		be(o, h, 4);
		be(o, x, 4);
		be(o, y, 4);
		o.write(0);
		for (int i = 0; i < flags.length; i++)
			o.write(flags[i]);
		return o.toByteArray();
	}

	static final int[] AT = {3, -1, -3, -1, 2, -2, -2, -2};

	static byte[] pageInfo() {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		be(o, 16, 4);
		be(o, 8, 4);
		be(o, 0, 8);
		o.write(0);
		be(o, 0, 2);
		return o.toByteArray();
	}

	/** Symbol dictionary head: flags, AT pixels, exported and new symbol counts. */
	static byte[] dictHead(int flags, int n) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		be(o, flags, 2);
		for (int i = 0; i < 8; i++)
			o.write(AT[i]);
		be(o, n, 4);
		be(o, n, 4);
		return o.toByteArray();
	}

	/** A dictionary of the X (3x3) and a 2x3 bar, one height class, both exported. */
	static byte[] globals() {
		MQ mq = new MQ();
		int[][] t = table(5 * 512 + 65536);
		mq.integer(t, 0, 3, false);
		mq.integer(t, 1, 3, false);
		mq.bitmap(t, 2560, bits(X), false);
		mq.integer(t, 1, -1, false);
		mq.bitmap(t, 2560, bits(new String[] {"11", "11", "11"}), false);
		mq.integer(t, 1, 0, true);
		mq.integer(t, 4, 0, false);
		mq.integer(t, 4, 2, false);
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		seg(o, 0, 0, new int[0], false, cat(dictHead(0, 2), mq.flush()));
		return o.toByteArray();
	}

	static BitFISTraster decode(byte[] globals, byte[] page) {
		final ByteFISTreader g = reader(globals);
		final ByteFISTreader p = reader(page);
		Jbig2FISTdecompressor d = new Jbig2FISTdecompressor();
		d.readGlobals(g);
		d.setSource(new FISTdecompSource() {
			public int readCompressedC() {
				return p.readByte();
			}
		});
		return d.readBitRaster();
	}

	static ByteFISTreader reader(final byte[] b) {
		return new ByteFISTreader() {
			int pos = 0;
			public int readByte() {
				return (pos < b.length ? b[pos++] & 0xFF : -1);
			}
		};
	}

	static String dump(BitFISTraster r) {
		StringBuffer s = new StringBuffer();
		for (int y = 0; y < r.getHeight(); y++) {
			for (int x = 0; x < r.getWidth(); x++)
				s.append(r.getBit(x, y) ? '1' : '0');
			s.append('\n');
		}
		return s.toString();
	}

	/** A text region of two instances, symbol 0 at (1,1) and symbol 1 at (8,1), with ids of idLen bits. */
	static byte[] twoSymbolText(int idLen) {
		MQ mq = new MQ();
		int[][] t = table(9 * 512 + (1 << idLen));
		mq.integer(t, 0, 0, false);
		mq.integer(t, 0, 1, false);
		mq.integer(t, 1, 1, false);
		mq.id(t, 9, idLen, 0);
		mq.integer(t, 2, 5, false);
		mq.id(t, 9, idLen, 1);
		mq.integer(t, 2, 0, true);
		return cat(region(16, 8, 0, 0, new int[] {0, 0x10, 0, 0, 0, 2}), mq.flush());
	}

	public void testPage() {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		seg(o, 1, 48, new int[0], false, pageInfo());
		// text region: X at (1,1), the bar at (8,1); the long form of the referred-to count, whose
		// retention flags take (8 + 1) bits; dictionary 0 referred to seven times gives 14 symbols
		seg(o, 2, 6, new int[] {0, 0, 0, 0, 0, 0, 0, 1}, true, twoSymbolText(4));
		// generic region numbered 65536 (2-byte referred-to numbers), TPGDON, a repeated row
		MQ mq = new MQ();
		StdBitFISTraster gen = bits(new String[] {"1010101010101010", "1010101010101010", "0000111100001111"});
		mq.bitmap(table(65536), 0, gen, true);
		int[] flags = new int[9];
		flags[0] = 8;
		for (int i = 0; i < 8; i++)
			flags[i + 1] = AT[i] & 0xFF;
		seg(o, 65536, 38, new int[] {1}, false, cat(region(16, 3, 0, 5, flags), mq.flush()));
		seg(o, 65537, 49, new int[0], false, new byte[0]);

		BitFISTraster r = decode(globals(), o.toByteArray());
		assertEquals("0000000000000000\n" + "0101000011000000\n" + "0010000011000000\n" + "0101000011000000\n" +
			"0000000000000000\n" + "1010101010101010\n" + "1010101010101010\n" + "0000111100001111\n", dump(r));

		// a PDF image through the JBIG2Decode filter and its JBIG2Globals: the same page
		String img = PdfReaderTest.stream("/Subtype /Image /Width 16 /Height 8 /BitsPerComponent 1 /ColorSpace /DeviceGray"
				+ " /Filter /JBIG2Decode /DecodeParms << /JBIG2Globals 4 0 R >>", new String(o.toByteArray(), 0));
		PdfReader pdf = new PdfReader(PdfReaderTest.pdf(new String[] {"<< /Type /Catalog >>", "<< >>", img,
				PdfReaderTest.stream("", new String(globals(), 0))}, false));
		FISTpdfStream s = (FISTpdfStream)pdf.getObject(3);
		assertEquals(dump(r), dump((BitFISTraster)new FISTpdfImage(s, pdf).makeRaster(pdf)));
	}

	/**
	 * An aggregate symbol is made of an earlier dictionary's symbol and one new just before it;
	 * single refinements and aggregates share their statistics.
	 */
	public void testAggregateSeesNewSymbols() {
		MQ g = new MQ();
		int[][] gt = table(5 * 512 + 65536);
		g.integer(gt, 0, 3, false);
		g.integer(gt, 1, 3, false);
		g.bitmap(gt, 2560, bits(X), false);
		g.integer(gt, 1, 0, true);
		g.integer(gt, 4, 0, false);
		g.integer(gt, 4, 1, false);
		ByteArrayOutputStream go = new ByteArrayOutputStream();
		seg(go, 0, 0, new int[0], false, cat(dictHead(0, 1), g.flush()));

		// refinement/aggregate dictionary, refinement template 1: a copy of X, then X + copy
		MQ mq = new MQ();
		int[][] t = table(6 * 512 + 4 + 65536 + 1024);
		int[][] tp = table(9 * 512 + 4 + 1024);
		mq.integer(t, 0, 3, false);
		mq.integer(t, 1, 3, false);
		mq.integer(t, 3, 1, false);
		// a single refinement uses the text-region statistics too
		mq.id(tp, 9, 2, 0);
		mq.integer(tp, 7, 0, false);
		mq.integer(tp, 8, 0, false);
		StdBitFISTraster x = bits(X);
		for (int y = 0; y < 3; y++)
			for (int i = 0; i < 3; i++) {
				int c = (x.getBit(i - 1, y) ? 1 : 0) | (x.getBit(i + 1, y - 1) ? 2 : 0) | (x.getBit(i, y - 1) ? 4 : 0)
					| (x.getBit(i - 1, y - 1) ? 8 : 0) | (x.getBit(i + 1, y + 1) ? 0x10 : 0) | (x.getBit(i, y + 1) ? 0x20 : 0)
					| (x.getBit(i + 1, y) ? 0x40 : 0) | (x.getBit(i, y) ? 0x80 : 0) | (x.getBit(i - 1, y) ? 0x100 : 0)
					| (x.getBit(i, y - 1) ? 0x200 : 0);
				mq.enc(tp, 9 * 512 + 4 + c, x.getBit(i, y) ? 1 : 0);
			}
		mq.integer(t, 1, 4, false);
		mq.integer(t, 3, 2, false);
		mq.integer(tp, 0, 0, false);
		mq.integer(tp, 0, 0, false);
		mq.integer(tp, 1, 0, false);
		mq.id(tp, 9, 2, 0);
		mq.integer(tp, 4, 0, false);
		mq.integer(tp, 2, 2, false);
		mq.id(tp, 9, 2, 1);
		mq.integer(tp, 4, 0, false);
		mq.integer(tp, 2, 0, true);
		mq.integer(t, 1, 0, true);
		// exports the two new symbols, not X
		mq.integer(t, 4, 1, false);
		mq.integer(t, 4, 2, false);
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		seg(o, 1, 48, new int[0], false, pageInfo());
		seg(o, 2, 0, new int[] {0}, false, cat(dictHead(0x1002, 2), mq.flush()));

		mq = new MQ();
		t = table(9 * 512 + 4);
		mq.integer(t, 0, 0, false);
		mq.integer(t, 0, 2, false);
		mq.integer(t, 1, 2, false);
		mq.id(t, 9, 2, 2);
		mq.integer(t, 2, 0, true);
		seg(o, 3, 6, new int[] {0, 2}, false, cat(region(16, 8, 0, 0, new int[] {0, 0x10, 0, 0, 0, 1}), mq.flush()));

		String s = dump(decode(go.toByteArray(), o.toByteArray()));
		assertEquals("0000000000000000\n0000000000000000\n0010101010000000\n0001000100000000\n0010101010000000\n", s.substring(0, 85));
	}

	/**
	 * A dictionary exports the input X and its second new symbol only; the text region sees just
	 * those two (1-bit ids).
	 */
	public void testExportFlags() {
		MQ mq = new MQ();
		int[][] t = table(5 * 512 + 65536);
		mq.integer(t, 0, 3, false);
		mq.integer(t, 1, 1, false);
		mq.bitmap(t, 2560, bits(new String[] {"1", "1", "1"}), false);
		mq.integer(t, 1, 2, false);
		mq.bitmap(t, 2560, bits(new String[] {"111", "000", "111"}), false);
		mq.integer(t, 1, 0, true);
		// over X, bar, new 1, new 2: not 0, exported 1, not 2, exported 1
		mq.integer(t, 4, 0, false);
		mq.integer(t, 4, 1, false);
		mq.integer(t, 4, 2, false);
		mq.integer(t, 4, 1, false);
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		seg(o, 1, 48, new int[0], false, pageInfo());
		seg(o, 2, 0, new int[] {0}, false, cat(dictHead(0, 2), mq.flush()));
		seg(o, 3, 6, new int[] {2}, false, twoSymbolText(1));
		String s = dump(decode(globals(), o.toByteArray()));
		assertEquals("0000000000000000\n0101000011100000\n0010000000000000\n0101000011100000\n", s.substring(0, 68));
	}

	/** A generic region coded with MMR: T.6 rows (as libtiff codes them), 1 = black. */
	public void testMmrGenericRegion() {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		seg(o, 1, 48, new int[0], false, pageInfo());
		// 00111100: H, white 2, black 4, V0; 00111100: V0 V0 V0; 00011000: VR1 VL1 V0; zero padded
		byte[] g4 = {0x2E, (byte)0xFD, (byte)0xA8};
		seg(o, 2, 38, new int[] {1}, false, cat(region(8, 3, 4, 2, new int[] {1}), g4));
		String s = dump(decode(new byte[0], o.toByteArray()));
		assertEquals("0000000000000000\n0000000000000000\n0000001111000000\n0000001111000000\n0000000110000000\n", s.substring(0, 85));
	}

	/** Random bits through the encoder come back, 0xFF bytes and bit stuffing included. */
	public void testMQRoundTrip() {
		Random rnd = new Random(7);
		int[] bits = new int[20000];
		int[] cx = new int[bits.length];
		MQ mq = new MQ();
		int[][] t = table(4);
		for (int i = 0; i < bits.length; i++) {
			cx[i] = rnd.nextInt(4);
			bits[i] = (rnd.nextInt(10) < cx[i] * 3 ? 1 : 0);
			mq.enc(t, cx[i], bits[i]);
		}
		final byte[] data = mq.flush();
		boolean ff = false;
		for (int i = 0; i + 1 < data.length - 2; i++)
			ff |= (data[i] == (byte)0xFF);
		assertTrue(ff);
		Jbig2FISTdecompressor d = new Jbig2FISTdecompressor();
		d.setOverride(reader(data));
		JFISTdecompMQ dec = new JFISTdecompMQ(4, d);
		for (int i = 0; i < bits.length; i++)
			assertEquals("bit " + i, bits[i], dec.decode(cx[i]));
	}
}
