package belteVio.ui.awt;

import belteVio.LocalFISTenvironment;
import belteVio.ui.FISTuiTool;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Point;
import java.awt.Window;

/**
 * A push button showing an icon, a text or a label. A click posts an Event.ACTION_EVENT whose
 * target is the button (AWT 1.0 events), so the container's handleEvent sees it. The pointer
 * resting on the button shows its tooltip beside it until it leaves or presses; a disabled
 * button is drawn greyed.
 */
public class AwtFISTuiButton extends Canvas implements FISTuiTool {

	private AwtFISTuiIcon itsIcon;
	private AwtFISTuiLabel itsLabel;
	private String itsTooltip;
	private boolean itsEnabled=true;
	private boolean itsPermaPressed=false;
	private boolean itsPressed=false;
	private boolean itsShowLabels=true;
	private int itsPrefW=0, itsPrefH=0;
	// the tooltip's window while shown; a new count ends the wait for the pointer to rest
	private Window itsTip;
	private volatile int itsTipCount;
	private volatile long itsMovedAt;
	private int itsTipX, itsTipY;

	public AwtFISTuiButton(AwtFISTuiIcon icon) {
		this(icon, (String)null);
	}

	public AwtFISTuiButton(AwtFISTuiIcon icon, String label) {
		itsIcon=icon;
		if(label!=null)
			itsLabel=new AwtFISTuiLabel(label);
	}

	public AwtFISTuiButton(String label) {
		this(null, label);
	}

	public AwtFISTuiButton(AwtFISTuiLabel label) {
		itsLabel=label;
	}

	public AwtFISTuiButton setTooltip(String tip) {
		itsTooltip=tip;
		return this;
	}

	protected AwtFISTuiIcon getIcon() { return itsIcon; }

	/**
	 * Picks one image of a multi-image icon; -1 or another index out of range keeps the current one.
	 */
	public void setIconIndex(int i) {
		if(itsIcon!=null) {
			itsIcon.setIndex(i);
			repaint();
		}
	}

	public String getLabel() { return itsLabel==null ? null : itsLabel.getText(); }

	/**
	 * Replaces the text; relayout asks the parent to lay out again for the new size.
	 */
	public void changeLabel(String label, boolean relayout) {
		if(itsLabel==null)
			itsLabel=new AwtFISTuiLabel(label);
		else
			itsLabel.setText(label);
		relabelled(relayout);
	}

	/**
	 * Text with "<B>...</B>" shown bold.
	 */
	public void setStyledText(String s) {
		if(itsLabel==null)
			itsLabel=new AwtFISTuiLabel("");
		itsLabel.setStyledText(s);
		relabelled(true);
	}

	private void relabelled(boolean relayout) {
		invalidate();
		if(relayout && getParent()!=null)
			getParent().validate();
		repaint();
	}

	public void setButtonEnabled(boolean enabled) {
		if(itsEnabled!=enabled) {
			itsEnabled=enabled;
			repaint();
		}
	}

	public boolean getButtonEnabled() { return itsEnabled; }

	/**
	 * Keeps the button drawn pressed (a toggle or a radio choice).
	 */
	public void setPermaPressed(boolean pressed) {
		if(itsPermaPressed!=pressed) {
			itsPermaPressed=pressed;
			repaint();
		}
	}

	public boolean getPermaPressed() { return itsPermaPressed; }

	/**
	 * What a click does: post the action event. AwtFISTuiChoice shows its menu instead.
	 */
	protected void clicked() {
		postEvent(new Event(this, Event.ACTION_EVENT, getLabel()));
	}

	public boolean mouseEnter(Event e, int x, int y) {
		mouseMove(e, x, y);
		final int count=hideTip();
		if(itsTooltip!=null)
			LocalFISTenvironment.newThread(new Runnable() {
				public void run() { waitTip(count); }
			}).start();
		return true;
	}

	public boolean mouseMove(Event e, int x, int y) {
		itsTipX=x;
		itsTipY=y;
		itsMovedAt=System.currentTimeMillis();
		return true;
	}

	public boolean mouseExit(Event e, int x, int y) {
		hideTip();
		return true;
	}

	/**
	 * Hides the tooltip and ends the wait to show it; gives the new count.
	 */
	private synchronized int hideTip() {
		if(itsTip!=null)
			itsTip.dispose();
		itsTip=null;
		return ++itsTipCount;
	}

	/**
	 * Run in its own thread from mouseEnter: once the pointer has rested 700 ms, shows the tooltip.
	 */
	private void waitTip(int count) {
		while(count==itsTipCount && System.currentTimeMillis()-itsMovedAt<700)
			try { Thread.sleep(100); } catch(InterruptedException e) { return; }
		synchronized(this) {
			Frame f=BaseAwtFISTuiDialog.getFrame(this);
			if(count!=itsTipCount || f==null || !isShowing())
				return;
			itsTip=new Window(f);
			itsTip.setBackground(new Color(0xffffe0));
			itsTip.add("Center", new Label(itsTooltip));
			itsTip.pack();
			Point p=getLocationOnScreen();
			itsTip.move(p.x+itsTipX+8, p.y+itsTipY+16);
			itsTip.show();
		}
	}

	public boolean mouseDown(Event e, int x, int y) {
		hideTip();
		if(itsEnabled && isEnabled()) {
			itsPressed=true;
			repaint();
		}
		return true;
	}

	public boolean mouseUp(Event e, int x, int y) {
		boolean was=itsPressed;
		itsPressed=false;
		repaint();
		if(was && inside(x, y))
			clicked();
		return true;
	}

	public Dimension preferredSize() {
		int w=8, h=8;
		if(itsIcon!=null) {
			w+=itsIcon.getWidth();
			h+=itsIcon.getHeight();
		}
		if(itsLabel!=null && (itsShowLabels || itsIcon==null)) {
			Dimension d=itsLabel.preferredSize();
			w+=d.width+(itsIcon!=null ? 4 : 0);
			h=Math.max(h, d.height+8);
		}
		return new Dimension(Math.max(w, itsPrefW), Math.max(h, itsPrefH));
	}

	public Dimension minimumSize() { return preferredSize(); }

	/**
	 * A click leaves the focus where it was (e.g. on the display, whose keys then keep working).
	 */
	public boolean isFocusTraversable() { return false; }

	public void update(Graphics g) { paint(g); }

	public void paint(Graphics g) {
		Dimension d=size();
		boolean down=itsPressed || itsPermaPressed;
		g.setColor(down ? new Color(0xc8c8c8) : new Color(0xe4e4e4));
		g.fillRect(0, 0, d.width, d.height);
		g.setColor(Color.lightGray);
		g.draw3DRect(0, 0, d.width-1, d.height-1, !down);
		int x=4, off=down ? 1 : 0;
		if(itsIcon!=null) {
			itsIcon.paint(g, x+off, (d.height-itsIcon.getHeight())/2+off, this);
			if(!itsEnabled || !isEnabled()) {
				g.setColor(new Color(0xc0e4e4e4, true));
				g.fillRect(x+off, (d.height-itsIcon.getHeight())/2+off, itsIcon.getWidth(), itsIcon.getHeight());
			}
			x+=itsIcon.getWidth()+4;
		}
		if(itsLabel!=null && (itsShowLabels || itsIcon==null)) {
			g.setColor((itsEnabled && isEnabled()) ? Color.black : Color.gray);
			int ly=(d.height-itsLabel.preferredSize().height)/2;
			itsLabel.paintAt(g, x+off-2, ly+off);
		}
	}

	// FISTuiTool

	public void setToolPrefSize(int prefW, int prefH) {
		itsPrefW=prefW;
		itsPrefH=prefH;
	}

	public boolean getPreferredSizeForH(int height, int[] pixelXandW) {
		if(pixelXandW!=null && pixelXandW.length>1)
			pixelXandW[1]=preferredSize().width;
		return true;
	}

	public boolean getPreferredSizeForW(int width, int[] grpIDandW) {
		if(grpIDandW!=null && grpIDandW.length>1)
			grpIDandW[1]=Math.min(width, preferredSize().width);
		return true;
	}

	public void setShowLabels(boolean show) {
		itsShowLabels=show;
		invalidate();
		repaint();
	}

	public boolean getToolHideable() { return false; }
}
