package belteVio.imaging.screen;

import static org.junit.Assert.*;

import belteVio.imaging.BaseFISTgraphicDest;
import belteVio.imaging.FISTgraphic;
import belteVio.imaging.FISTimagingUtils;

import java.util.Vector;

import org.junit.Test;

/**
 * J14: bars drawn into a graphic, alpha animation, groups (add/remove, selection, double-click,
 * show/hide, colour, opacity).
 */
public class ScreenObjTest {

	static class Bar extends BaseBarFISTscreenObj {
		Bar() {
			super(true);
		}
		int alpha() {
			return getAlpha();
		}
		int rgb() {
			return getColorRGB();
		}
		void anim(int to, int by) {
			animateAlpha(to, by);
		}
	}

	/** Logs painted paths as "mode:x0,y0>x1,y1 colour". */
	static class LogDest extends BaseFISTgraphicDest {
		Vector log = new Vector();

		protected void paintPath(Vector path, int mode) {
			double[] a = (double[]) path.firstElement();
			double[] b = (double[]) path.lastElement();
			if (b[0] == SEG_CLOSE) {
				b = (double[]) path.elementAt(path.size() - 2);
			}
			log.addElement(mode + ":" + Math.round(a[1]) + "," + Math.round(a[2]) + ">" + Math.round(b[b.length - 2])
				+ "," + Math.round(b[b.length - 1]) + " " + Integer.toHexString(getFilteredColor(mode == PAINT_STROKE, 1)));
		}
	}

	private static Vector draw(Bar bar) {
		FISTgraphic g = bar.getScreenGraphic(1);
		LogDest d = new LogDest();
		g.getGraphic(d);
		return d.log;
	}

	/** J14: a bar draws its body, then its outline as pen-down moves and clockwise corner arcs. */
	@Test
	public void barDrawnIntoGraphic() {
		Bar bar = new Bar();
		FISTgraphic g = bar.getScreenGraphic(1);
		assertEquals(128, g.getWidth());
		assertEquals(16, g.getHeight());
		Vector log = draw(bar);
		// body inset by 2 (the rect's last point is its bottom-left corner)
		assertEquals("2:2,2>2,14 808080", log.elementAt(0));
		// top-left corner arc from left (2,6) to top (6,2), then the top edge, in the light colour
		String light = Integer.toHexString(FISTimagingUtils.brightenColor(1, 0x808080, 50));
		assertEquals("1:2,6>6,2 " + light, log.elementAt(1));
		assertEquals("1:6,2>121,2 " + light, log.elementAt(2));
		bar.setState(false, true);
		int pressed = FISTimagingUtils.darkenColor(1, 0x808080, 10);
		assertEquals("2:2,2>2,14 " + Integer.toHexString(pressed), draw(bar).elementAt(0));
		bar.setState(false, false);
		assertEquals("2:2,2>2,14 808080", draw(bar).elementAt(0));
	}

	/** J14: opacity sets the alpha the graphic is drawn at; an animation steps to its target. */
	@Test
	public void alphaAnimation() {
		Bar bar = new Bar();
		assertFalse(bar.getScreenGraphic(1).hasComposites());
		bar.setOpacity(0.5);
		assertEquals(128, bar.alpha());
		assertTrue(bar.getScreenGraphic(1).hasComposites());
		bar.setOpacity(1.0);
		bar.anim(100, -60);
		int[] want = {195, 135, 100};
		for (int i = 0; i < want.length; i++) {
			assertTrue(bar.wantsTime());
			assertTrue(bar.timeSlice());
			assertEquals(want[i], bar.alpha());
		}
		assertFalse(bar.wantsTime());
	}

	/** J14: a group follows its children's selection and double-clicks and pushes state to them. */
	@Test
	public void groupSelectionDoubleClickAndState() {
		BaseFISTscreenGroup group = new BaseFISTscreenGroup();
		Bar a = new Bar();
		Bar b = new Bar();
		group.add(a, "A");
		group.add(b, "B");
		assertEquals(2, group.getNew().length);
		b.select();
		assertEquals("B", group.getSelectedRef());
		a.doubleClick();
		assertEquals("A", group.getDoubleClickedRef());
		assertEquals("A", group.getSelectedRef());
		assertFalse(a.takeDoubleClicked());
		group.selectRef("B");
		assertTrue(b.isSelected() && !a.isSelected());
		group.hide();
		group.setColor(0x112233);
		group.setOpacity(0.25);
		Bar c = new Bar();
		group.add(c, "C");
		assertTrue(a.isHidden() && c.isHidden());
		assertEquals(0x112233, c.rgb());
		assertEquals(64, a.alpha());
		group.show();
		assertFalse(b.isHidden());
		group.remove(a);
		assertSame(a, group.getOld()[0]);
		assertEquals(1, group.getNew().length);
	}
}
