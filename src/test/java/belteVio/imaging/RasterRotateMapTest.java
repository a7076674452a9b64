/*
 * Checks that the quarter-turn rotate ops and the coarse rotation of StdFISTrasterTransform move
 * every pixel to the same cell, and how zoom and pan fill the matrix. It also checks
 * StdBitFISTraster: reads outside the raster, the 16-bit JBIG2 context, and copying bits in mode 1
 * against mode 0. Last, it checks that StdFISTrasterMap clamps contrast, counts changes as
 * revisions and stretches or flattens channels.
 */
package belteVio.imaging;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The raster parts J11 rests on (rotations, transforms, zoom), bit rasters and the contrast map.
 */
public class RasterRotateMapTest {

	/** The rotate ops and the transform's coarse rotation turn a raster the same way. */
	@Test
	public void rotateOpsMatchTransform() {
		// A 3 x 2 raster filled 1..6, so each source pixel is distinct and none equals the 0 of an
		// untouched destination.
		int w = 3, h = 2;
		int[] px = new int[w * h];
		for (int i = 0; i < px.length; i++) {
			px[i] = i + 1;
		}
		StdIntFISTraster src = new StdIntFISTraster(FISTraster.FORMAT_RGB, w, h, px, 0, w);
		// Index k holds the op for a turn of k * 90 degrees; null at k = 0 leaves the pipeline
		// empty, so it just copies.
		FISTrasterOp[] ops = { null, new Rotate90FISTrasterOp(), new Rotate180FISTrasterOp(), new Rotate270FISTrasterOp() };
		for (int k = 0; k < 4; k++) {
			int rot = k * 90;
			// Odd quarter turns swap the sides: the 3 x 2 source becomes 2 x 3.
			int dw = (k % 2 == 0) ? w : h, dh = (k % 2 == 0) ? h : w;
			FISTrasterPipeline p = new FISTrasterPipeline();
			if (ops[k] != null) {
				p.add(ops[k]);
			}
			// One pixel larger each way and applied at (1,1), so row 0 and column 0 must stay 0,
			// as checked below.
			StdIntFISTraster byOps = new StdIntFISTraster(FISTraster.FORMAT_RGB, dw + 1, dh + 1);
			p.apply(src, byOps, 1, 1);
			StdFISTrasterTransform t = new StdFISTrasterTransform();
			// Given as a negative angle (90 becomes -270); the copy must still report 0..270, so
			// the angle is normalised and carried by the copy constructor.
			t.setCoarseRotation(rot - 360);
			assertEquals(rot, new StdFISTrasterTransform(t).getCoarseRotation());
			double[] m = t.getMatrix(w, h);
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					// Maps the pixel centre (x + .5, y + .5) as x' = m[0]x + m[3]y + m[6], then
					// floors it to a destination cell.
					int tx = (int) Math.floor(m[0] * (x + .5) + m[3] * (y + .5) + m[6]);
					int ty = (int) Math.floor(m[1] * (x + .5) + m[4] * (y + .5) + m[7]);
					assertEquals("rot " + rot, px[y * w + x], byOps.getColor(tx + 1, ty + 1));
				}
			}
			assertEquals(0, byOps.getColor(0, 0));
		}
		// zoom 200 % and pan: x' = 2x - 2, y' = 2y + 2
		StdFISTrasterTransform t = new StdFISTrasterTransform();
		t.setZoom(200);
		t.setPan(-2, 2);
		// 200 % puts 2 on the diagonal at m[0] and m[4]; the pan lands as the translation at m[6]
		// and m[7].
		assertArrayEquals(new double[] { 2, 0, 0, 0, 2, 0, -2, 2, 1 }, t.getMatrix(w, h), 0);
	}

	/** Bits read false outside; the JBIG2 context matches the template; mode 1 ORs bits in. */
	@Test
	public void bitRasterContextAndOr() {
		StdBitFISTraster b = new StdBitFISTraster(9, 4, 4, 0);
		assertFalse(b.getBit(-1, 0));
		assertFalse(b.getBit(9, 3));
		java.util.Random rnd = new java.util.Random(3);
		for (int y = 0; y < 4; y++) {
			for (int x = 0; x < 9; x++) {
				b.setBit(x, y, rnd.nextBoolean());
			}
		}
		// Bit i of the context comes from the pixel at offset at[i]: four in the same row to the
		// left, seven in the row above and five two rows up.
		int[][] at = { { -1, 0 }, { -2, 0 }, { -3, 0 }, { -4, 0 }, { 3, -1 }, { 2, -1 }, { 1, -1 }, { 0, -1 },
				{ -1, -1 }, { -2, -1 }, { -3, -1 }, { 2, -2 }, { 1, -2 }, { 0, -2 }, { -1, -2 }, { -2, -2 } };
		// x runs from -1 to 10 and y to 4, past the 9 x 4 raster, so the context must treat
		// outside pixels as 0.
		for (int y = 0; y < 5; y++) {
			for (int x = -1; x < 11; x++) {
				int ctx = 0;
				for (int i = 0; i < 16; i++) {
					int u = x + at[i][0], v = y + at[i][1];
					if (u >= 0 && v >= 0 && u < 9 && v < 4 && b.getBit(u, v)) {
						ctx |= 1 << i;
					}
				}
				assertEquals(ctx, b.getJbig2CONTEXT(x, y));
			}
		}
		StdBitFISTraster page = new StdBitFISTraster(12, 3);
		page.setBit(0, 0, true);
		page.setCompositeMode(1);
		StdBitFISTraster sym = new StdBitFISTraster(3, 2);
		sym.setBit(1, 0, true);
		sym.getBits(0, 0, 3, 2, page, 0, 0);
		// Placed at (10,2), the 3 x 2 symbol runs past column 11 and row 2, so only its bit at
		// (11,2) can land.
		sym.getBits(0, 0, 3, 2, page, 10, 2);
		assertTrue(page.getBit(0, 0));
		assertTrue(page.getBit(1, 0));
		assertTrue(page.getBit(11, 2));
		int n = 0;
		for (int y = 0; y < 3; y++) {
			for (int x = 0; x < 12; x++) {
				n += page.getBit(x, y) ? 1 : 0;
			}
		}
		// Three set bits means nothing outside the two copied bits and the old (0,0) was set, and
		// the clipped part wrote nothing.
		assertEquals(3, n);
		page.setCompositeMode(0);
		// Mode 0 replaces: the symbol's clear bit at (0,0) wipes the page's bit.
		sym.getBits(0, 0, 3, 2, page, 0, 0);
		assertFalse(page.getBit(0, 0));
	}

	/** Contrast stays in -100..100, a change bumps the revision, and it stretches colours. */
	@Test
	public void contrastMapRevisions() {
		StdFISTrasterMap map = new StdFISTrasterMap();
		// At the default contrast a colour maps to itself.
		assertEquals(0x123456, map.mapColor(FISTraster.FORMAT_RGB, 0x123456));
		map.setContrast(250);
		map.setContrast(100);
		assertEquals(100, map.getContrast());
		// The 250 is clamped to 100, and setting 100 again is no change, so only one revision
		// counts.
		assertEquals(1, map.getRevision());
		// At full contrast each channel goes to 0 or FF: 0x10 and 0x70 drop to 0, 0xF0 rises to
		// FF.
		assertEquals(0x00FF00, map.mapColor(FISTraster.FORMAT_RGB, 0x10F070));
		map.setContrast(-100);
		assertEquals(0x8000, map.mapColor(FISTraster.FORMAT_GRAY, 0x1234));
		map.setContrast(50);
		// At 50, 0x20 drops to 0, 0xE0 rises to FF and 0x60 becomes 0x41; these two sets bring the
		// revision to 3.
		assertEquals(0x00FF41, map.mapColor(FISTraster.FORMAT_RGB, 0x20E060));
		assertEquals(3, map.getRevision());
	}
}
