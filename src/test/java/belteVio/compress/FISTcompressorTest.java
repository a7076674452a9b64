/*
 * Checks that each compressor's output decodes back to its input: LZW through a local reference
 * decoder, zlib through java.util.zip.Inflater, and the null compressor compared byte for byte.
 * run() sends the first byte through compressC and the rest through compressBytes, then flushes,
 * so both entry points and the flush are covered. Inputs of 0, 1, 2, 300 and 40000 bytes are tried
 * at every pixel depth from 1 to 8 bits.
 */
package belteVio.compress;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.util.Random;
import java.util.zip.Inflater;
import org.junit.Test;

/**
 * J5: every compressor's output decodes back to its input.
 */
public class FISTcompressorTest {
	static class Sink implements FISTcompressorSink {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		public void writeCompressedC(int v) { out.write(v); }
		public void writeCompressedBytes(byte[] b, int o, int n) { out.write(b, o, n); }
	}

	static byte[] run(FISTcompressor c, byte[] in) {
		Sink s = new Sink();
		c.setSink(s);
		if (in.length > 0) c.compressC(in[0]);
		if (in.length > 1) c.compressBytes(in, 1, in.length - 1);
		c.flushCompressor();
		return s.out.toByteArray();
	}

	/** A plain GIF/TIFF-style LZW decoder; it fails on a missing clear or end code. */
	static byte[] unLzw(byte[] data, int bits, boolean lsb, boolean early) {
		// The root code size is at least 2. For bits 1, the clear code is 4, the end code is 5,
		// the first free code is 6 and codes start 3 bits wide.
		int root = Math.max(bits, 2), clear = 1 << root, eoi = clear + 1;
		int[] prefix = new int[4096];
		byte[] last = new byte[4096], first = new byte[4096];
		// The root entries are single bytes, so each chain ends at prefix -1.
		for (int i = 0; i < clear; i++) { last[i] = first[i] = (byte)i; prefix[i] = -1; }
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A prev of -2 means no code has been read yet; -1 means a clear code was just read.
		int width = root + 1, next = clear + 2, prev = -2, pos = 0;
		long acc = 0;
		int have = 0;
		while (true) {
			while (have < width) {
				assertTrue("stream ends before its end code", pos < data.length);
				int b = data[pos++] & 0xff;
				// LSB order puts each new byte above the bits already held, as GIF does. MSB order
				// shifts it in below, as TIFF does.
				if (lsb) acc |= ((long)b) << have;
				else acc = (acc << 8) | b;
				have += 8;
			}
			int code;
			if (lsb) { code = (int)(acc & ((1 << width) - 1)); acc >>>= width; }
			else code = (int)((acc >> (have - width)) & ((1 << width) - 1));
			have -= width;
			if (prev == -2) assertEquals("first code is a clear code", clear, code);
			if (code == clear) { width = root + 1; next = clear + 2; prev = -1; continue; }
			if (code == eoi) break;
			int start = (code < next) ? code : prev;
			byte[] str = new byte[4096];
			int len = 0;
			for (int c = start; c >= 0; c = prefix[c]) str[len++] = last[c];
			for (int i = len - 1; i >= 0; i--) out.write(str[i]);
			if (code >= next) out.write(first[prev]);
			if ((prev >= 0) && (next < 4096)) {
				prefix[next] = prev;
				// A new entry ends with the first byte of the current code's string.
				last[next] = first[code < next ? code : prev];
				first[next] = first[prev];
				next++;
			}
			// Early change widens codes one step sooner, as TIFF LZW does. At width 9, plain mode
			// widens when next reaches 512, early mode at 511; codes stop at 12 bits.
			if ((next + (early ? 1 : 0) >= (1 << width)) && (width < 12)) width++;
			prev = code;
		}
		return out.toByteArray();
	}

	@Test
	public void lzwZlibAndNullRoundTrip() throws Exception {
		Random r = new Random(7);
		int[] sizes = { 0, 1, 2, 300, 40000 };
		for (int bits = 1; bits <= 8; bits++) {
			for (int k = 0; k < sizes.length; k++) {
				byte[] in = new byte[sizes[k]];
				// Mostly i mod 2^bits with a quarter random: the repeats give LZW runs to match,
				// and every value fits the bit depth.
				for (int i = 0; i < in.length; i++) in[i] = (byte)((r.nextInt(4) == 0) ? r.nextInt(1 << bits) : i % (1 << bits));
				// Mode 0 is LSB order, mode 1 is MSB order, and mode 2 is MSB order with TIFF
				// early change.
				for (int mode = 0; mode < 3; mode++) {
					LzwFISTcompressor c = new LzwFISTcompressor();
					c.setBitsPerPixel(bits);
					c.setCodeOrderLSB(mode == 0);
					c.setTiffMode(mode == 2);
					byte[] got = unLzw(run(c, in), bits, mode == 0, mode == 2);
					assertArrayEquals("bits " + bits + " size " + in.length + " mode " + mode, in, got);
				}
			}
		}
		byte[] text = "zlib zlib zlib text to squeeze, zlib zlib".getBytes("US-ASCII");
		Inflater inf = new Inflater();
		inf.setInput(run(new ZLibFISTcompressor(), text));
		byte[] back = new byte[100];
		// The 100-byte buffer is larger than the text, so one inflate call returns all of it.
		assertEquals(text.length, inf.inflate(back));
		assertTrue(inf.finished());
		assertArrayEquals(text, run(new NullFISTcompressor(), text));
	}
}
