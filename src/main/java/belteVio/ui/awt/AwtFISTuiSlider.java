package belteVio.ui.awt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A slider: a thumb image dragged along a track between min and max. Each move posts an
 * Event.SCROLL_ABSOLUTE whose target is the slider and whose arg is the new value.
 */
public class AwtFISTuiSlider extends Canvas {

	private boolean itsHorizontal;
	private Image itsThumb;
	private Image itsRolloverThumb;
	private boolean itsRollover=false;
	private int itsValue=0, itsMin=0, itsMax=100;

	public AwtFISTuiSlider(boolean horizontal, Image thumb) {
		itsHorizontal=horizontal;
		itsThumb=thumb;
	}

	public void setRolloverThumbIcon(Image thumb) {
		itsRolloverThumb=thumb;
	}

	public int getValue() { return itsValue; }



	/**
	 * Sets the range and the value, which is kept inside the range.
	 */
	public void setValues(int value, int min, int max) {
		itsMin=min;
		itsMax=Math.max(min, max);
		itsValue=Math.max(itsMin, Math.min(itsMax, value));
		repaint();
	}

	public void destroy() {
		itsThumb=null;
		itsRolloverThumb=null;
	}

	private int thumbSize() {
		Image t=itsThumb;
		return t==null ? 12 : Math.max(itsHorizontal ? t.getWidth(null) : t.getHeight(null), 4);
	}

	private int trackLength() {
		Dimension d=size();
		return Math.max((itsHorizontal ? d.width : d.height)-thumbSize(), 1);
	}

	// moves the thumb to pixel position p along the track and posts the event when the value changed
	private void moveTo(int p) {
		int v=itsMin+(int)Math.round((double)(p-thumbSize()/2)*(itsMax-itsMin)/trackLength());
		v=Math.max(itsMin, Math.min(itsMax, v));
		if(v!=itsValue) {
			itsValue=v;
			repaint();
			postEvent(new Event(this, Event.SCROLL_ABSOLUTE, new Integer(v)));
		}
	}

	public boolean mouseDown(Event e, int x, int y) {
		if(isEnabled())
			moveTo(itsHorizontal ? x : y);
		return true;
	}

	public boolean mouseDrag(Event e, int x, int y) {
		return mouseDown(e, x, y);
	}

	public boolean mouseEnter(Event e, int x, int y) {
		itsRollover=true;
		repaint();
		return true;
	}

	public boolean mouseExit(Event e, int x, int y) {
		itsRollover=false;
		repaint();
		return true;
	}

	public Dimension preferredSize() {
		return itsHorizontal ? new Dimension(120, 20) : new Dimension(20, 120);
	}

	public Dimension minimumSize() { return preferredSize(); }

	public void paint(Graphics g) {
		Dimension d=size();
		int pos=(int)Math.round((double)(itsValue-itsMin)*trackLength()/Math.max(itsMax-itsMin, 1));
		int ts=thumbSize();
		g.setColor(Color.gray);
		if(itsHorizontal)
			g.drawLine(ts/2, d.height/2, d.width-ts/2, d.height/2);
		else
			g.drawLine(d.width/2, ts/2, d.width/2, d.height-ts/2);
		Image t=(itsRollover && itsRolloverThumb!=null) ? itsRolloverThumb : itsThumb;
		int tx=itsHorizontal ? pos : 0, ty=itsHorizontal ? 0 : pos;
		if(t!=null) {
			if(itsHorizontal)
				ty=(d.height-t.getHeight(null))/2;
			else
				tx=(d.width-t.getWidth(null))/2;
			g.drawImage(t, tx, ty, this);
		} else {
			g.fill3DRect(tx, ty, itsHorizontal ? ts : d.width, itsHorizontal ? d.height : ts, isEnabled());
		}
	}
}
