/*
 * Checks where writes through clipped rasters and clipped writers land, and how converting pixel
 * funcs and ops change formats and come back. A counting writer records how often each pixel is
 * written, so the checks can test exactly-once coverage and trimming to the clip. It also checks
 * that the cubic kernel's weights sum to 65536, and how a pattern mask, image, pixel func, opacity
 * and composite mode shape a write. Last, it checks that a raster linked to a live one takes its
 * composite mode from it.
 */
package belteVio.imaging;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * J10: writing rasters through region clips, clipped writers, converting funcs and ops, the
 * cubic kernel and the extended raster settings.
 */
public class RasterWritingTest {

	/** J10: a clipped raster writes only where the region (bounds and mask) and the raster are. */
	@Test
	public void clippedRastersWriteOnlyInsideRegionAndRaster() {
		StdByteFISTraster b = new StdByteFISTraster(FISTraster.FORMAT_GRAY, 6, 5);
		// The 3 x 3 mask is 0 only at its centre, which is raster pixel (2,2) once the region sits
		// at (1,1).
		byte[] mask = { 1, 1, 1, 1, 0, 1, 1, 1, 1 };
		ClippedByteFISTraster cb = new ClippedByteFISTraster(b, new StdFISTregion(1, 1, 3, 3, mask));
		// 6 * 5 + 2 holds the offset 2 plus five rows of 6; the last index read is 2 + 4 * 6 + 4 =
		// 30.
		byte[] buf = new byte[6 * 5 + 2];
		for (int i = 0; i < buf.length; i++) {
			buf[i] = (byte) (10 + i);
		}
		// block at (1,0) from buffer offset 2, line increment 6
		cb.setPixels(1, 0, 5, 5, buf, 2, 6);
		for (int y = 0; y < 5; y++) {
			for (int x = 0; x < 6; x++) {
				boolean in = x >= 1 && x <= 3 && y >= 1 && y <= 3 && !(x == 2 && y == 2);
				// Source index is offset + y * 6 + (x - 1); for example (1,1) gets 10 + 2 + 6 + 0
				// = 18.
				int want = in ? 10 + 2 + y * 6 + (x - 1) : 0;
				assertEquals("(" + x + "," + y + ")", want, b.getByteBuffer()[y * 6 + x]);
			}
		}
		// a region that runs over the raster's top-left edge, a block that runs over its right
		StdIntFISTraster ir = new StdIntFISTraster(FISTraster.FORMAT_RGB, 4, 3);
		// The region spans x -2..2 and y -2..1; cut to the 4 x 3 raster it keeps x 0..2 and y
		// 0..1. The block starting at x 1 then writes x 1..2 of rows 0 and 1, which gives wantI.
		ClippedIntFISTraster ci = new ClippedIntFISTraster(ir, new StdFISTregion(-2, -2, 5, 4));
		int[] ib = new int[12];
		java.util.Arrays.fill(ib, 7);
		ci.setPixels(1, 0, 4, 3, ib, 0, 4);
		int[] wantI = { 0, 7, 7, 0, 0, 7, 7, 0, 0, 0, 0, 0 };
		for (int i = 0; i < 12; i++) {
			assertEquals(wantI[i], ir.getIntBuffer()[i]);
		}
		StdShortFISTraster sr = new StdShortFISTraster(FISTraster.FORMAT_GRAY, 3, 3);
		// The region at (5,5) lies wholly outside the 3 x 3 raster, so neither write may touch it.
		ClippedShortFISTraster cs = new ClippedShortFISTraster(sr, new StdFISTregion(5, 5, 2, 2));
		cs.setPixels(0, 0, 3, 3, new short[9], 0, 3);
		cs.setPixels(0, 0, 3, 3, new short[] { 1, 1, 1, 1, 1, 1, 1, 1, 1 }, 0, 3);
		for (int i = 0; i < 9; i++) {
			assertEquals(0, sr.getShortBuffer()[i]);
		}
		assertNull(cs.getShortBuffer());
		// The clipped raster has no buffer of its own, and reading through the empty region
		// returns a count of 0.
		assertEquals(0, cs.getPixels(0, 0, 3, 3, sr, 0, 0));
	}

	/** Counts the writes per pixel of a 6 x 6 area. */
	static class CountingWriter extends BaseFISTimaging implements FISTrasterWriter {
		int[] count = new int[36];

		public void clearPixel(int x, int y) {
			setPixels(x, y, 1, 1, 0);
		}

		public void setPixel(int x, int y, int c) {
			setPixels(x, y, 1, 1, c);
		}

		public void clearPixels(int x, int y, int w, int h) {
			setPixels(x, y, w, h, 0);
		}

		public void setPixels(int x, int y, int w, int h, int c) {
			for (int j = y; j < y + h; j++) {
				for (int i = x; i < x + w; i++) {
					count[j * 6 + i]++;
				}
			}
		}

		public void clearPixelsAround(int x, int y, int w, int h) {
		}

		public void setPixelsAround(int x, int y, int w, int h, int c) {
		}
	}

	/** The *Around strips cover the clip outside the rectangle exactly once; blocks are trimmed. */
	@Test
	public void clippedWriterStripsAndTrims() {
		// Cases: inside the clip, over its top-left corner, off its left side, over its
		// bottom-right corner, and wholly outside it.
		int[][] rects = { { 2, 2, 2, 2 }, { 0, 0, 3, 3 }, { -5, 2, 8, 1 }, { 4, 4, 9, 9 }, { 9, 9, 2, 2 } };
		for (int r = 0; r < rects.length; r++) {
			CountingWriter cw = new CountingWriter();
			ClippedFISTrasterWriter w = new ClippedFISTrasterWriter(cw, 1, 1, 4, 4);
			int[] q = rects[r];
			// Even cases set and odd ones clear, so both *Around paths must cover the same pixels.
			if (r % 2 == 0) {
				w.setPixelsAround(q[0], q[1], q[2], q[3], 5);
			} else {
				w.clearPixelsAround(q[0], q[1], q[2], q[3]);
			}
			for (int y = 0; y < 6; y++) {
				for (int x = 0; x < 6; x++) {
					boolean inClip = x >= 1 && x < 5 && y >= 1 && y < 5;
					boolean inRect = x >= q[0] && x < q[0] + q[2] && y >= q[1] && y < q[1] + q[3];
					// A clip pixel outside the rectangle must be written exactly once; pixels
					// inside the rectangle or outside the clip never.
					assertEquals("rect " + r + " (" + x + "," + y + ")", inClip && !inRect ? 1 : 0, cw.count[y * 6 + x]);
				}
			}
		}
		CountingWriter cw = new CountingWriter();
		ClippedFISTrasterWriter w = new ClippedFISTrasterWriter(cw, 1, 1, 4, 4);
		// Trimmed to the clip x 1..4, y 3..4, which is 8 pixels; the next two calls fall outside
		// the clip, so the total stays 8.
		w.setPixels(-3, 3, 20, 20, 1);
		w.setPixel(0, 1, 1);
		w.clearPixels(5, 1, 2, 2);
		int n = 0;
		for (int i = 0; i < 36; i++) {
			n += cw.count[i];
		}
		assertEquals(8, n);
		assertEquals(1, cw.count[3 * 6 + 1]);
		assertEquals(1, cw.count[4 * 6 + 4]);
		// through a standard raster
		StdIntFISTraster ir = new StdIntFISTraster(FISTraster.FORMAT_RGB, 3, 3);
		// Around (0,0,1,1) inside the clip (0,0,2,2) leaves (1,0), (0,1) and (1,1): indices 1, 3
		// and 4 of the 3-wide buffer.
		new ClippedFISTrasterWriter(ir, 0, 0, 2, 2).setPixelsAround(0, 0, 1, 1, 9);
		assertArrayEquals(new int[] { 0, 9, 0, 9, 9, 0, 0, 0, 0 }, ir.getIntBuffer());
	}

	/** Converting funcs and ops work in the other format and come back. */
	@Test
	public void convertFuncAndOp() {
		FISTpixelFunc invertGray = new FISTpixelFunc() {
			public int getPixel(int x, int y, int c) {
				return 0xFFFF - c;
			}
		};
		// The RGB input is turned to gray, inverted on the 0..0xFFFF scale and turned back, so
		// 0x3B3B3B becomes 0xC4C4C4 (0x3B + 0xC4 = 0xFF).
		ConvertFISTpixelFunc f = new ConvertFISTpixelFunc(FISTraster.FORMAT_RGB, invertGray, FISTraster.FORMAT_GRAY);
		assertEquals(0x000000, f.getPixel(0, 0, 0xFFFFFF));
		assertEquals(0xFFFFFF, f.getPixel(0, 0, 0x000000));
		assertEquals(0xC4C4C4, f.getPixel(0, 0, 0x3B3B3B));

		ConvertFISTrasterOp op = new ConvertFISTrasterOp(FISTraster.FORMAT_GRAY);
		assertEquals(0x61, op.getOpDestTypes(0x2));
		assertEquals(0x28F, op.getOpDestTypes(0x288));
		StdIntFISTraster src = new StdIntFISTraster(FISTraster.FORMAT_RGB, 2, 1, new int[] { 0xFF0000, 0xFFFFFF }, 0, 2);
		StdByteFISTraster dst = new StdByteFISTraster(FISTraster.FORMAT_GRAY, 3, 1);
		FISTrasterPipeline p = new FISTrasterPipeline();
		p.add(op);
		// Placed at x 1, so dst[0] stays 0; the red pixel becomes gray 76 and the white one 255.
		p.apply(src, dst, 1, 0);
		assertArrayEquals(new byte[] { 0, 76, (byte) 255 }, dst.getByteBuffer());
		// a gray byte raster converted to RGB keeps its grays
		p = new FISTrasterPipeline();
		p.add(new ConvertFISTrasterOp(FISTraster.FORMAT_RGB));
		StdIntFISTraster rgb = new StdIntFISTraster(FISTraster.FORMAT_RGB, 3, 1);
		p.apply(new StdByteFISTraster(FISTraster.FORMAT_GRAY, 3, 1, new byte[] { 0x40, (byte) 0x80, (byte) 0xC0 }, 0, 3),
				rgb, 0, 0);
		assertArrayEquals(new int[] { 0x404040, 0x808080, 0xC0C0C0 }, rgb.getIntBuffer());
	}

	/** Cubic weights always sum to 65536 and have the B = C = 1/3 shape. */
	@Test
	public void cubicKernelWeightsSumToOne() {
		CubicFISTinterpKernel k = new CubicFISTinterpKernel();
		// Weights are 16.16 fixed point, with ratio 65536 meaning 1.0: 3641 + 58255 + 3640 =
		// 65536.
		assertArrayEquals(new int[] { 3641, 58255, 3640, 0 }, k.getKernel(0, 65536, null, 0, 0));
		// Ratios 0.25, 1, 1.5, 2 and 3.3125 in 16.16; x steps by 4099 across one unit of offset.
		int[] ratios = { 0x4000, 0x10000, 0x18000, 0x20000, 0x35000 };
		for (int r = 0; r < ratios.length; r++) {
			for (int x = 0; x < 65536; x += 4099) {
				int[] w = k.getKernel(x, ratios[r], null, 0, 0);
				assertEquals(k.getSpan(ratios[r]), w.length);
				int sum = 0;
				for (int i = 0; i < w.length; i++) {
					sum += w[i];
				}
				assertEquals(65536, sum);
			}
		}
		int[] part = new int[8];
		// Written into part at index 2 for 4 entries, so the ends stay 0; at the half offset
		// 0x8000 the two middle weights match.
		k.getKernel(0x8000, 0x10000, part, 2, 4);
		assertEquals(0, part[0] + part[1] + part[6] + part[7]);
		assertEquals(part[3], part[4]);
	}

	/** Pattern, image, function and composite settings shape writes; a live raster answers. */
	@Test
	public void extRasterSettingsAndLiveDelegation() {
		StdIntFISTraster r = new StdIntFISTraster(FISTraster.FORMAT_RGB, 8, 2);
		r.setPatternMask(new int[] { 0xAA, 0x55 });
		r.setPixels(0, 0, 8, 2, 0x112233);
		for (int i = 0; i < 16; i++) {
			// Bit 7 of a mask byte is x 0, so 0xAA writes the even x of row 0 and 0x55 the odd x
			// of row 1.
			assertEquals("" + i, ((i + i / 8) % 2 == 0) ? 0x112233 : 0, r.getIntBuffer()[i]);
		}
		r.setPatternSolid();
		StdIntFISTraster img = new StdIntFISTraster(FISTraster.FORMAT_RGB, 2, 1, new int[] { 0x808080, 0xFFFFFF }, 0, 2);
		r.setPixImage(img, 2, 0);
		r.setCompositeMode(1);
		r.setPixels(0, 0, 3, 1, 0);
		// Pixels 0 and 2 held 0x112233 from the pattern and pixel 1 held 0; 0x081119 is 0x112233
		// with each channel scaled by about 0x80 / 0xFF.
		assertEquals(0x081119, r.getIntBuffer()[0]);
		assertEquals(0, r.getIntBuffer()[1]);
		assertEquals(0x081119, r.getIntBuffer()[2]);
		r.setPixImage(null, 0, 0);
		r.setCompositeMode(0);
		r.setCompositeOpacity(0.5);
		r.setPixFunc(new FISTpixelFunc() {
			public int getPixel(int x, int y, int c) {
				return c | 0xFF;
			}
		});
		r.setPixel(1, 0, 0x0000FE);
		// The func turns 0xFE into 0xFF, and half opacity over the old 0 gives 0x7F.
		assertEquals(0x00007F, r.getIntBuffer()[1]);

		StdIntFISTraster live = new StdIntFISTraster(FISTraster.FORMAT_RGB, 1, 1);
		live.setCompositeMode(3);
		StdIntFISTraster view = new StdIntFISTraster(FISTraster.FORMAT_RGB, 1, 1, new int[] { 0x00FF00 }, 0, 1);
		view.setLive(live);
		view.setCompositeMode(0);
		// After setLive the mode is read from the live raster, so setting 0 on the view does not
		// show.
		assertEquals(3, view.getCompositeMode());
		view.setPixel(0, 0, 0x808080);
		// Under the live mode 3, 0x808080 over 0x00FF00 gives 0x008000; after the switch to 4 the
		// same write stores 0x808080 itself.
		assertEquals(0x008000, view.getIntBuffer()[0]);
		live.setCompositeMode(4);
		view.setPixel(0, 0, 0x808080);
		assertEquals(0x808080, view.getIntBuffer()[0]);
		assertNull(view.getPixFunc());
	}
}
