/*
 * Tests BaseDynamicFISTraster through Dyn, whose work rasters are plain RGB StdIntFISTrasters and
 * whose px reads one pixel of a region from getSubRas. A raster and a graphic are turned with
 * setDynamicRot, and the pixels of each region are checked against the source. The graphic case
 * runs once without and once with a display engine set. The last test feeds StdFISTgraphicIndexer
 * a graphic and records its callbacks as a string.
 */
package belteVio.imaging;

import static org.junit.Assert.*;

import belteVio.FISTindexer;
import belteVio.engine.StdFISTengine;

import org.junit.Test;

public class DynamicRasterIndexerTest {

	static class Dyn extends BaseDynamicFISTraster {
		Dyn(FISTraster r) { super(r); }
		Dyn(FISTgraphic g) { super(FISTraster.FORMAT_RGB, g); }
		protected FISTraster makeWorkRas(int w, int h, double dpi, double asp) {
			return new StdIntFISTraster(FISTraster.FORMAT_RGB, w, h);
		}
		int px(int sx, int sy, int w, int h, int x, int y) {
			return ((StdIntFISTraster) getSubRas(sx, sy, w, h)).getColor(x, y);
		}
	}

	/** J11: a region of a raster turned 90 and 180 degrees. */
	@Test
	public void rotatedRasterRegion() {
		StdIntFISTraster src = new StdIntFISTraster(FISTraster.FORMAT_RGB, 3, 2);
		for (int y = 0; y < 2; y++)
			for (int x = 0; x < 3; x++) src.setPixel(x, y, (y << 4) | x);
		Dyn d = new Dyn(src);
		d.setDynamicRot(90);
		assertEquals(2, d.getWidth());
		assertEquals(3, d.getHeight());
		// turned clockwise: (u, v) shows source (v, 1 - u)
		assertEquals(0x01, d.px(1, 1, 1, 2, 0, 0));
		assertEquals(0x02, d.px(1, 1, 1, 2, 0, 1));
		assertEquals(0x10, d.px(0, 0, 2, 3, 0, 0));
		d.setDynamicRot(180);
		// Turned 180, (2,0) shows source (3 - 1 - 2, 2 - 1 - 0) = (0,1) = 0x10.
		assertEquals(0x10, d.px(2, 0, 1, 1, 0, 0));
	}

	/** J11: a region of a turned graphic, through StdFISTgraphicZoom and through a display engine alike. */
	@Test
	public void rotatedGraphicRegion() {
		StdFISTgraphic g = new StdFISTgraphic();
		g.setBounds(0, 0, 20, 10);
		g.brushColor(FISTraster.FORMAT_RGB, 0xFF0000);
		g.fillRect(0, 0, 4, 4);
		g.brushColor(FISTraster.FORMAT_RGB, 0x0000FF);
		g.fillRect(16, 6, 4, 4);
		Dyn z = new Dyn(g);
		Dyn e = new Dyn(g);
		StdFISTengine eng = new StdFISTengine();
		// Only e gets an engine; both must give the same pixels.
		e.setDisplayEngine(eng);
		Dyn[] both = { z, e };
		for (int i = 0; i < 2; i++) {
			both[i].setDynamicRot(90);
			assertEquals(10, both[i].getWidth());
			// After the turn (u,v) shows source (v, 9 - u). So (8,2) is source (2,1) in the red
			// square, and (2,18) is source (18,7) in the blue one.
			assertEquals(0xFF0000, both[i].px(0, 0, 10, 20, 8, 2));
			assertEquals(0x0000FF, both[i].px(0, 0, 10, 20, 2, 18));
			assertEquals(0xFFFFFF, both[i].px(0, 0, 10, 20, 5, 10));
			// The region at (1,15) maps its pixel (1,3) to (2,18), the same blue pixel.
			assertEquals(0x0000FF, both[i].px(1, 15, 5, 5, 1, 3));
		}
		eng.destroy();
	}

	/** The indexer reports a graphic's text in reading order: lines top down, runs left to right, gaps as spaces. */
	@Test
	public void indexerReadingOrder() {
		StdFISTgraphic g = new StdFISTgraphic();
		g.fontSize(FISTgraphicDest.UNITS_PIXEL, 10);
		g.moveTo(10, 40);
		g.fillText("second", false);
		g.fillText(" line", false);
		g.moveTo(60, 20);
		g.fillText("word", false);
		// "first" sits one pixel lower than "word", yet it is grouped on the same line and placed
		// before it by x.
		g.moveTo(10, 21);
		g.fillText("first", false);
		final StringBuffer out = new StringBuffer();
		new StdFISTgraphicIndexer(true, true).index(g, new FISTindexer() {
			public void indexStartLines() { out.append('<'); }
			public void indexWord(String s, int i) { out.append("?"); }
			public void indexWord(String s, int[] ci) { out.append(s).append(ci[0]).append(','); }
			public void indexBreak(String s, int[] ci) { out.append('[').append(s).append(ci[0]).append(']'); }
			public void indexNewLine() { out.append('/'); }
		});
		// The numbers are character offsets in drawing order: "second" 0, " line" 6 with "line" at
		// 7, "word" 11, "first" 15. The gap between "first" and "word" is a break with -1, since
		// no drawn character stands there. Only the int[] form of indexWord is ever called.
		assertEquals("<first15,[ -1]word11,/second0,[ 6]line7,/", out.toString());
	}
}
