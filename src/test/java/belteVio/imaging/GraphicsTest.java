package belteVio.imaging;

import static org.junit.Assert.*;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

/**
 * J12: drawing calls recorded in a StdFISTgraphic replay into another dest; graphic filters;
 * composite glyphs. Then the state rules of BaseFISTgraphicDest.
 */
public class GraphicsTest {

	/** Logs each painted path as "mode:firstX,firstY>lastX,lastY pen/brush colour (RGB)". */
	static class LogDest extends BaseFISTgraphicDest {
		Vector log = new Vector();

		protected void paintPath(Vector path, int mode) {
			double[] a = (double[]) path.firstElement();
			double[] b = (double[]) path.elementAt(path.size() - 1);
			if (b[0] == SEG_CLOSE) {
				b = a;
			}
			log.addElement(mode + ":" + Math.round(a[1]) + "," + Math.round(a[2]) + ">" + Math.round(b[b.length - 2]) + ","
				+ Math.round(b[b.length - 1]) + " " + Integer.toHexString(getFilteredColor(mode == PAINT_STROKE, 1)));
		}
	}

	static class TestFont extends BaseFISTimaging implements FISTfont {
		public belteVio.FISTcharEncoding getEncoding() {
			return null;
		}
	}

	private static Object dummy(Class c) {
		if (c == int.class) return new Integer(1);
		if (c == double.class) return new Double(1);
		if (c == boolean.class) return Boolean.TRUE;
		if (c == int[].class) return new int[] {0, 0, 4, 4};
		if (c == double[].class) return new double[] {1, 0, 0, 0, 1, 0, 0, 0, 1};
		if (c == int[][].class) return new int[][] {{0, 0, 4, 4}};
		return (c == String.class) ? "t" : null;
	}

	/** J12: every FISTgraphicDest call is recorded and replays in order with its arguments. */
	@Test
	public void everyCallReplaysInOrder() throws Exception {
		StdFISTgraphic g = new StdFISTgraphic();
		Method[] ms = FISTgraphicDest.class.getMethods();
		final Vector sent = new Vector();
		for (int i = ms.length - 1; i >= 0; i--) {
			if (ms[i].getDeclaringClass() != FISTgraphicDest.class) {
				continue;
			}
			Class[] p = ms[i].getParameterTypes();
			Object[] args = new Object[p.length];
			for (int j = 0; j < p.length; j++) {
				args[j] = dummy(p[j]);
			}
			ms[i].invoke(g, args);
			sent.addElement(ms[i] + Arrays.deepToString(args));
		}
		final Vector got = new Vector();
		FISTgraphicDest spy = (FISTgraphicDest) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] {FISTgraphicDest.class}, new InvocationHandler() {
				public Object invoke(Object proxy, Method m, Object[] args) {
					got.addElement(m + Arrays.deepToString(args == null ? new Object[0] : args));
					return null;
				}
			});
		g.getGraphic(spy);
		assertEquals(141, sent.size());
		assertEquals(sent, got);
		// and a recorded graphic replays into another recorded graphic just the same
		StdFISTgraphic copy = new StdFISTgraphic();
		g.getGraphic(copy);
		got.removeAllElements();
		copy.getGraphic(spy);
		assertEquals(sent, got);
	}

	/** The has* flags follow what was recorded; bounds come from drawing or setBounds; DPI kept. */
	@Test
	public void flagsBoundsAndDpi() {
		StdFISTgraphic g = new StdFISTgraphic();
		assertFalse(g.hasColor() || g.hasGrayscale() || g.hasGraphics() || g.hasText() || g.hasLayers());
		assertTrue(g.allFontsAreSystem());
		g.penColor(1, 0x404040);
		assertTrue(g.hasGrayscale() && !g.hasColor());
		g.brushColor(1, 0xFF0000);
		g.fillRect(10, 20, 30, 40);
		g.invisibleText("x", false);
		assertTrue(g.hasColor() && g.hasGraphics() && g.hasText() && !g.hasVisibleFontsText());
		g.compositeMode(FISTgraphicDest.MODE_NORMAL);
		g.penOpacity(1.0);
		assertFalse(g.hasComposites());
		g.compositeMode(FISTgraphicDest.MODE_DARKEN);
		g.setFont(new TestFont());
		g.incLayer("a");
		g.clip(0, 0, 5, 5);
		g.outlineText("y", false);
		assertTrue(g.hasComposites() && g.hasFonts() && !g.allFontsAreSystem() && g.hasLayers() && g.hasClips()
			&& g.hasTextEffects() && g.hasVisibleFontsText());
		assertEquals(Arrays.asList(new Integer[] {0, 0, 40, 60}),
			Arrays.asList(new Integer[] {g.getX(), g.getY(), g.getWidth(), g.getHeight()}));
		g.setDPI(144);
		g.setBounds(1, 2, 3, 4);
		assertEquals(3, g.getWidth());
		assertEquals(144, g.getDPI(), 0);
		assertEquals(144, g.getActualDPI(), 0);
	}

	/** J12: a global filter recolours, a layer filter drops output while its layer is open. */
	@Test
	public void globalAndLayerFilters() {
		StdFISTgraphic g = new StdFISTgraphic();
		g.brushColor(2, 0);
		g.fillRect(0, 0, 2, 2);
		g.incLayer("hidden");
		g.fillRect(5, 5, 2, 2);
		g.decLayer("hidden");
		g.fillRect(9, 9, 2, 2);
		LogDest d = new LogDest();
		d.globalFilter(new BaseFISTgraphicFilter() {
			public int filterBrushColor(int colorspace, int color, int out) {
				return color | 0xFF;
			}
		});
		Hashtable layers = new Hashtable();
		layers.put("hidden", new BaseFISTgraphicFilter() {
			public boolean filterDoOutput(boolean doOutput) {
				return false;
			}
		});
		d.filterLayers(layers);
		g.getGraphic(d);
		assertEquals(Arrays.asList(new String[] {"2:0,0>0,0 ff", "2:9,9>9,9 ff"}), d.log);
		// the base filter passes (format, colour) through, only converting to the asked format
		BaseFISTgraphicFilter f = new BaseFISTgraphicFilter();
		assertEquals(0x123456, f.filterPenColor(1, 0x123456, 1));
		assertEquals(0xFFFFFF, f.filterBrushColor(2, 65535, 1));
	}

	/** J12: a composite glyph draws each sub at its offset from the same start, then restores it. */
	@Test
	public void compositeGlyphDrawsSubsAtOffsets() {
		final StdFISTgraphic mark = new StdFISTgraphic();
		CompositeFISTfontGlyph c = new CompositeFISTfontGlyph();
		c.addSub("a", 0, 0);
		c.addSub("b", 10, 5);
		c.setResolver(new FISTfontGlyphResolver() {
			public FISTfontGlyph resolveGlyph(Object data) {
				return new CompositeFISTfontGlyph() {
					public double getGlyphWidth() {
						return 4;
					}
					public void getGlyph(FISTgraphicDest dest) {
						dest.includePos();
					}
				};
			}
		});
		StdFISTgraphic g = new StdFISTgraphic();
		g.moveTo(100, 100);
		c.getGlyph(g);
		assertEquals(14, c.getGlyphWidth(), 0);
		assertEquals(100, g.getX());
		assertEquals(10, g.getWidth());
		assertEquals(5, g.getHeight());
		assertEquals(100, g.itsPos[0], 0);
		assertEquals(100, g.itsPos[1], 0);
	}

	/** Push stacks pop in order, slots keep their value, an empty stack changes nothing. */
	@Test
	public void saveLoadStacksAndSlots() {
		LogDest d = new LogDest();
		d.penColor(1, 0x111111);
		d.savePen(-1);
		d.penColor(1, 0x222222);
		d.savePen(-1);
		d.penColor(1, 0x333333);
		d.savePen(7);
		d.brushColor(1, 0xAAAAAA);
		d.loadPen(-2);
		d.strokeLine(0, 0, 1, 1);
		d.loadPen(-2);
		d.strokeLine(0, 0, 1, 1);
		d.loadPen(-2);
		d.strokeLine(0, 0, 1, 1);
		d.loadPen(7);
		d.loadPen(7);
		d.fillRect(0, 0, 1, 1);
		d.strokeLine(0, 0, 1, 1);
		assertEquals(Arrays.asList(new String[] {"1:0,0>1,1 222222", "1:0,0>1,1 111111", "1:0,0>1,1 111111",
			"2:0,0>0,0 aaaaaa", "1:0,0>1,1 333333"}), d.log);
		// the path and position come back as saved, not as changed after
		d.moveTo(3, 4);
		d.pathDownAdd();
		d.moveTo(5, 6);
		d.saveAll(-1);
		d.moveTo(50, 60);
		d.applyTransform(new double[] {2, 0, 0, 0, 2, 0, 0, 0, 1});
		d.loadAll(-2);
		d.log.removeAllElements();
		d.strokePath();
		assertEquals("1:3,4>5,6 333333", d.log.firstElement());
		assertEquals(5, d.itsPos[0], 0);
	}

	/** Transforms pre-concatenate; the pen-down arc turns clockwise on screen for a negative sweep. */
	@Test
	public void transformOrderAndArc() {
		LogDest d = new LogDest();
		d.applyTransform(new double[] {2, 0, 0, 0, 2, 0, 0, 0, 1});
		d.applyTransform(new double[] {1, 0, 0, 0, 1, 0, 10, 0, 1});
		d.strokeLine(1, 0, 1, 0);
		assertEquals("1:22,0>22,0 0", d.log.lastElement());
		d = new LogDest();
		d.moveTo(0, 10);
		d.penDown();
		d.arc(10, 10, -90);
		assertEquals("1:0,10>10,0 0", d.log.lastElement());
		assertEquals(10, d.itsPos[0], 1e-9);
		assertEquals(0, d.itsPos[1], 1e-9);
	}
}
