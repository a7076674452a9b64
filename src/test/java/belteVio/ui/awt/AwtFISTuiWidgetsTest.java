/*
 * Checks the AWT widgets through a parent panel that records every old-style event its children
 * post. A choice posts an action when an item is picked, and a slider posts absolute scroll events
 * as the mouse moves. A button posts only when it is enabled and released inside its bounds. In
 * each case the widget itself is the event's target.
 */
package belteVio.ui.awt;

import static org.junit.Assert.*;

import java.awt.Event;
import java.awt.Panel;
import java.util.Vector;

import org.junit.Test;

public class AwtFISTuiWidgetsTest {

	// a parent recording the AWT 1.0 events its children post
	static class Recorder extends Panel {
		Vector events=new Vector();
		public boolean handleEvent(Event e) {
			events.addElement(e);
			return true;
		}
		Event last() { return (Event)events.lastElement(); }
	}

	@Test
	public void choicePickSelectsAndPostsActionWithChoiceAsTarget() {
		Recorder p=new Recorder();
		AwtFISTuiChoice c=new AwtFISTuiChoice(new AwtFISTuiIcon(new String[] { "a", "b", "c" }));
		p.add(c);
		c.addItem("One");
		c.addSeparator();
		c.addItem("Two");
		c.addItem("Three");
		// Index 2 picks "Three", so the separator takes no index. Selecting an unknown item keeps
		// the current selection, and an icon index of -1 comes back as 0.
		assertEquals(-1, c.getSelectedIndex());
		c.itemPicked(2);
		assertEquals(1, p.events.size());
		assertEquals(Event.ACTION_EVENT, p.last().id);
		assertSame(c, p.last().target);
		assertEquals("Three", c.getSelectedItem());
		c.select("Nine");
		assertEquals(2, c.getSelectedIndex());
		c.select(-1);
		assertNull(c.getSelectedItem());
		c.setIconIndex(-1);
		assertEquals(0, c.getIcon().getIndex());
	}

	@Test
	public void sliderDragPostsScrollAbsoluteWithinRange() {
		Recorder p=new Recorder();
		AwtFISTuiSlider s=new AwtFISTuiSlider(true, AwtFISTuiUtils.getIcon(10, 10, 0, java.awt.Color.red, null));
		p.add(s);
		s.reshape(0, 0, 210, 20);
		// The value 500 is pulled down to the maximum, 100. Across the 210-pixel width, x 5 gives
		// the minimum and x 105 gives 0.
		s.setValues(500, -100, 100);
		assertEquals(100, s.getValue());
		s.mouseDown(new Event(s, Event.MOUSE_DOWN, null), 5, 10);
		assertEquals(-100, s.getValue());
		assertEquals(Event.SCROLL_ABSOLUTE, p.last().id);
		assertSame(s, p.last().target);
		s.mouseDrag(new Event(s, Event.MOUSE_DRAG, null), 105, 10);
		assertEquals(0, s.getValue());
		int n=p.events.size();
		// Dragging to the same place leaves the value unchanged and posts no event.
		s.mouseDrag(new Event(s, Event.MOUSE_DRAG, null), 105, 10);
		assertEquals(n, p.events.size());
	}

	@Test
	public void buttonClickPostsActionOnlyWhenEnabledAndReleasedInside() {
		Recorder p=new Recorder();
		AwtFISTuiButton b=new AwtFISTuiButton("Go");
		p.add(b);
		b.reshape(0, 0, 40, 20);
		Event e=new Event(b, Event.MOUSE_DOWN, null);
		b.mouseDown(e, 5, 5);
		// Releasing at x 50, past the width of 40, posts nothing.
		b.mouseUp(e, 50, 5);
		assertEquals(0, p.events.size());
		b.mouseDown(e, 5, 5);
		b.mouseUp(e, 6, 6);
		assertSame(b, p.last().target);
		b.setButtonEnabled(false);
		b.mouseDown(e, 5, 5);
		b.mouseUp(e, 6, 6);
		assertEquals(1, p.events.size());
	}
}
