/*
 * Turns mouse and key input over the display component into annotation calls on the controller,
 * all in display coordinates. mouseDown records the press point and picks a drag kind: DRAW in a
 * drawing mode, RESIZE or RESHAPE on a handle, or MOVE when the controller accepts a select click.
 * mouseDrag tracks the current point and reports the offset from the press, and mouseUp ends the
 * drag and reports the shape or the move. Point polygons gain one vertex per release and are
 * finished by a double click or Enter. paint previews all of this from the same shared press and
 * current points.
 */
package belteVio.ui.awt;

import belteVio.ui.FISTuiRasterAnnotate;
import belteVio.ui.FISTuiRasterAnnotateController;

import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Graphics;
import java.util.Vector;

/**
 * The annotate side of the raster display widget: in a drawing mode a drag (or clicks) draws the
 * mode's shape and reports it to the controller in display coordinates; in select mode clicks
 * select, the selection shows with handles, and drags move, resize (box corners 1 top left to 4
 * bottom left, clockwise) or reshape (line ends 1 and 2); Delete deletes. Only the left button
 * annotates; a right-button drag is left to the display, which pans.
 */
class AwtFISTuiAnnotator {

	/**
	 * MOVE, RESIZE and RESHAPE are the highest values, so itsDrag>=MOVE tests for any drag of the
	 * selection.
	 */
	private static final int NONE=0, DRAW=1, MOVE=2, RESIZE=3, RESHAPE=4;
	/**
	 * Half the size of a handle in pixels: a press up to 4 px from a handle or the selection's box
	 * still hits it, and handles are painted 7 px square.
	 */
	private static final int GRIP=4;

	private final Component itsComp;
	private final FISTuiRasterAnnotate itsAnnotate;
	private FISTuiRasterAnnotateController itsController;
	private int itsMode=FISTuiRasterAnnotate.ANNOTATEMODE_OFF;
	/**
	 * Width over height kept by dragBox; 0 or less leaves the box free.
	 */
	private double itsRatio=0;
	// selection in display coordinates: a box {l,t,r,b} or a line {x1,y1,x2,y2}
	private int[] itsSel;
	private boolean itsSelIsLine;
	/**
	 * itsHandle is the 1-based number from handleAt and only means something while RESIZE or
	 * RESHAPE runs.
	 */
	private int itsDrag=NONE, itsHandle;
	/**
	 * itsX0,itsY0 is the press point and itsX,itsY the latest point; every offset reported or
	 * previewed is measured from the press.
	 */
	private int itsX0, itsY0, itsX, itsY;
	/**
	 * Polygon vertices so far, each an int[2] {x,y}.
	 */
	private Vector itsPoly=new Vector();

	AwtFISTuiAnnotator(Component comp, FISTuiRasterAnnotate annotate) {
		itsComp=comp;
		itsAnnotate=annotate;
	}

	void setController(FISTuiRasterAnnotateController c) { itsController=c; }

	/**
	 * A mode change cancels any drag and drops an unfinished polygon.
	 */
	void setMode(int mode) {
		itsMode=mode;
		itsDrag=NONE;
		itsPoly.removeAllElements();
		itsComp.repaint();
	}


	void setConstrainRatio(double r) { itsRatio=r; }

	void setSelection(int[] sel, boolean isLine) {
		itsSel=sel;
		itsSelIsLine=isLine;
		itsComp.repaint();
	}

	/** True while annotate input takes the mouse instead of the display. */
	boolean active() {
		return itsMode!=FISTuiRasterAnnotate.ANNOTATEMODE_OFF && itsController!=null;
	}

	boolean mouseDown(Event e, int x, int y) {
		// In AWT 1.0 events metaDown marks the right button, so returning false passes it on to
		// the display.
		if(!active() || e.metaDown())
			return false;
		itsX0=itsX=x;
		itsY0=itsY=y;
		if(itsMode!=FISTuiRasterAnnotate.ANNOTATEMODE_SELECT) {
			itsDrag=DRAW;
			// The first click's release already added its vertex; finishing here and clearing
			// itsDrag keeps the second release from adding another.
			if(isPointPoly() && e.clickCount>=2) {
				finishPoly();
				itsDrag=NONE;
			}
			return true;
		}
		itsDrag=NONE;
		// Handles are tested before the inside test, so a press on a corner resizes instead of
		// moving.
		itsHandle=handleAt(x, y);
		if(itsHandle>0) {
			itsDrag=itsSelIsLine ? RESHAPE : RESIZE;
			return true;
		}
		boolean inside=insideSel(x, y);
		if(inside && e.clickCount>=2) {
			itsController.annotateSelectDoubleClick(itsAnnotate);
			return true;
		}
		// The controller decides whether this press starts a move.
		if(itsController.annotateSelectMouseClick(itsAnnotate, x, y, e.clickCount, inside))
			itsDrag=MOVE;
		return true;
	}

	boolean mouseDrag(Event e, int x, int y) {
		if(!active() || e.metaDown())
			return false;
		itsX=x;
		itsY=y;
		// A freeform drag keeps every point; the press point is put in front on release.
		if(itsDrag==DRAW && itsMode==FISTuiRasterAnnotate.ANNOTATEMODE_NEW_FREEFORM_POLY) {
			itsPoly.addElement(new int[] { x, y });
		} else if(itsDrag>=MOVE) {
			itsController.annotateSelectMouseDrag(itsAnnotate, x-itsX0, y-itsY0);
		}
		itsComp.repaint();
		return true;
	}

	boolean mouseUp(Event e, int x, int y) {
		if(!active() || e.metaDown())
			return false;
		itsX=x;
		itsY=y;
		// itsDrag is cleared before the calls below, so the repaint no longer draws the drag
		// offset.
		int drag=itsDrag, dx=x-itsX0, dy=y-itsY0;
		itsDrag=NONE;
		// A release within 2 px of the press on both axes counts as a click: in POINT_OR_RECT mode
		// it makes a point, and in the other shape modes nothing.
		boolean moved=Math.abs(dx)>2 || Math.abs(dy)>2;
		if(drag==DRAW)
			drawn(moved);
		else if(drag>=MOVE) {
			// Unlike drawing, any offset of even 1 px is reported, together with its negation.
			if(dx!=0 || dy!=0) {
				if(drag==MOVE)
					itsController.annotateSelectMove(itsAnnotate, dx, dy, -dx, -dy);
				else if(drag==RESIZE)
					itsController.annotateSelectResize(itsAnnotate, dx, dy, -dx, -dy, itsHandle);
				else
					itsController.annotateSelectReshape(itsAnnotate, dx, dy, -dx, -dy, itsHandle);
			}
			// Sent after every selection drag, including one that did not move.
			itsController.annotateSelectMouseUp(itsAnnotate);
		}
		itsComp.repaint();
		return true;
	}

	boolean keyDown(Event e, int key) {
		if(!active())
			return false;
		if(itsMode==FISTuiRasterAnnotate.ANNOTATEMODE_SELECT && (key==Event.DELETE || key==Event.BACK_SPACE) && itsSel!=null) {
			itsController.annotateSelectDelete(itsAnnotate);
			return true;
		}
		if(isPointPoly() && (key=='\n' || key==Event.ESCAPE)) {
			if(key=='\n')
				finishPoly();
			itsPoly.removeAllElements();
			itsComp.repaint();
			return true;
		}
		return false;
	}

	private boolean isPointPoly() {
		return itsMode==FISTuiRasterAnnotate.ANNOTATEMODE_NEW_POINT_POLY
			|| itsMode==FISTuiRasterAnnotate.ANNOTATEMODE_NEW_NON_INTERSECTING_POINT_POLY;
	}

	private void finishPoly() {
		int[] pts=polyPoints();
		itsPoly.removeAllElements();
		// At least two vertices (4 ints) are needed; fewer are dropped without a call.
		if(pts.length>=4)
			itsController.annotatePoly(itsAnnotate, pts);
	}

	private int[] polyPoints() {
		int[] pts=new int[itsPoly.size()*2];
		for(int i=0; i<itsPoly.size(); i++) {
			int[] p=(int[])itsPoly.elementAt(i);
			pts[2*i]=p[0];
			pts[2*i+1]=p[1];
		}
		return pts;
	}

	/** The box dragged so far {l,t,r,b}, with its ratio kept where the mode asks. */
	private int[] dragBox() {
		// Signed extents; with a ratio, h is rebuilt from |w| with the sign of the drag. Press
		// (10,10), current (40,25), ratio 1.5: h=20, giving {10,10,40,30}; square or circle forces
		// 1, giving {10,10,40,40}.
		int w=itsX-itsX0, h=itsY-itsY0;
		double r=itsRatio;
		if(itsMode==FISTuiRasterAnnotate.ANNOTATEMODE_NEW_SQUARE || itsMode==FISTuiRasterAnnotate.ANNOTATEMODE_NEW_CIRCLE)
			r=1.0;
		if(r>0)
			h=(h<0 ? -1 : 1)*(int)Math.round(Math.abs(w)/r);
		// min and max order the corners whichever way the drag went.
		return new int[] { Math.min(itsX0, itsX0+w), Math.min(itsY0, itsY0+h), Math.max(itsX0, itsX0+w), Math.max(itsY0, itsY0+h) };
	}

	private void drawn(boolean moved) {
		FISTuiRasterAnnotateController c=itsController;
		int[] b=dragBox();
		switch(itsMode) {
		case FISTuiRasterAnnotate.ANNOTATEMODE_NEW_POINT:
			c.annotatePoint(itsAnnotate, itsX, itsY);
			break;
		case FISTuiRasterAnnotate.ANNOTATEMODE_NEW_POINT_OR_RECT:
			if(moved)
				c.annotateRect(itsAnnotate, b[0], b[1], b[2], b[3]);
			else
				c.annotatePoint(itsAnnotate, itsX, itsY);
			break;
		case FISTuiRasterAnnotate.ANNOTATEMODE_NEW_LINE:
			if(moved)
				c.annotateLine(itsAnnotate, itsX0, itsY0, itsX, itsY);
			break;
		case FISTuiRasterAnnotate.ANNOTATEMODE_NEW_RECT:
		case FISTuiRasterAnnotate.ANNOTATEMODE_NEW_SQUARE:
			if(moved)
				c.annotateRect(itsAnnotate, b[0], b[1], b[2], b[3]);
			break;
		case FISTuiRasterAnnotate.ANNOTATEMODE_NEW_OVAL:
		case FISTuiRasterAnnotate.ANNOTATEMODE_NEW_CIRCLE:
			if(moved)
				c.annotateOval(itsAnnotate, b[0], b[1], b[2], b[3]);
			break;
		case FISTuiRasterAnnotate.ANNOTATEMODE_NEW_X:
			if(moved)
				c.annotateX(itsAnnotate, b[0], b[1], b[2], b[3]);
			break;
		case FISTuiRasterAnnotate.ANNOTATEMODE_NEW_CLOUD:
			if(moved)
				c.annotateCloud(itsAnnotate, b[0], b[1], b[2], b[3]);
			break;
		case FISTuiRasterAnnotate.ANNOTATEMODE_NEW_FREEFORM_POLY:
			// The press point comes first; finishPoly then still needs two points in all.
			itsPoly.insertElementAt(new int[] { itsX0, itsY0 }, 0);
			finishPoly();
			break;
		default:
			// In a point polygon mode each release adds a vertex; any other mode adds nothing.
			if(isPointPoly())
				itsPoly.addElement(new int[] { itsX, itsY });
		}
	}

	/** The handle under (x,y): a box corner 1-4 or a line end 1-2; 0 for none. */
	private int handleAt(int x, int y) {
		if(itsSel==null)
			return 0;
		int[][] h=handles();
		// The first handle within GRIP wins, so on a tiny box the lower number is chosen.
		for(int i=0; i<h.length; i++)
			if(Math.abs(x-h[i][0])<=GRIP && Math.abs(y-h[i][1])<=GRIP)
				return i+1;
		return 0;
	}

	private int[][] handles() {
		int[] s=itsSel;
		if(itsSelIsLine)
			return new int[][] { { s[0], s[1] }, { s[2], s[3] } };
		// Corners in handle order: top left, top right, bottom right, bottom left.
		return new int[][] { { s[0], s[1] }, { s[2], s[1] }, { s[2], s[3] }, { s[0], s[3] } };
	}

	private boolean insideSel(int x, int y) {
		int[] s=itsSel;
		if(s==null)
			return false;
		// min and max let a line, whatever the order of its ends, be tested by its bounding box
		// grown by GRIP.
		int l=Math.min(s[0], s[2]), t=Math.min(s[1], s[3]), r=Math.max(s[0], s[2]), b=Math.max(s[1], s[3]);
		return x>=l-GRIP && x<=r+GRIP && y>=t-GRIP && y<=b+GRIP;
	}

	/** Draws the shape being drawn, or the selection (offset by a move drag) with its handles. */
	void paint(Graphics g) {
		if(!active())
			return;
		g.setColor(Color.blue);
		if(itsDrag==DRAW) {
			int[] b=dragBox();
			switch(itsMode) {
			case FISTuiRasterAnnotate.ANNOTATEMODE_NEW_LINE:
				g.drawLine(itsX0, itsY0, itsX, itsY);
				break;
			case FISTuiRasterAnnotate.ANNOTATEMODE_NEW_OVAL:
			case FISTuiRasterAnnotate.ANNOTATEMODE_NEW_CIRCLE:
				g.drawOval(b[0], b[1], b[2]-b[0], b[3]-b[1]);
				break;
			case FISTuiRasterAnnotate.ANNOTATEMODE_NEW_FREEFORM_POLY:
				break;
			default:
				g.drawRect(b[0], b[1], b[2]-b[0], b[3]-b[1]);
			}
		}
		// Consecutive vertices are joined; the preview is not closed.
		int[] p=polyPoints();
		for(int i=2; i+1<p.length; i+=2)
			g.drawLine(p[i-2], p[i-1], p[i], p[i+1]);
		if(itsSel==null || itsMode!=FISTuiRasterAnnotate.ANNOTATEMODE_SELECT)
			return;
		// A clone, so the preview never changes the stored selection.
		int[] s=(int[])itsSel.clone();
		int dx=itsX-itsX0, dy=itsY-itsY0;
		if(itsDrag==MOVE) {
			s[0]+=dx; s[2]+=dx; s[1]+=dy; s[3]+=dy;
		} else if(itsDrag==RESHAPE) {
			// Handle 1 moves the first end (s[0],s[1]), handle 2 the second.
			s[2*itsHandle-2]+=dx;
			s[2*itsHandle-1]+=dy;
		} else if(itsDrag==RESIZE) {
			// Handles 1 and 4 move the left edge and 1 and 2 the top; handle 3 dragged by (5,-2)
			// adds 5 to s[2] and -2 to s[3].
			s[(itsHandle==1 || itsHandle==4) ? 0 : 2]+=dx;
			s[(itsHandle<=2) ? 1 : 3]+=dy;
		}
		if(itsSelIsLine)
			g.drawLine(s[0], s[1], s[2], s[3]);
		else
			g.drawRect(Math.min(s[0], s[2]), Math.min(s[1], s[3]), Math.abs(s[2]-s[0]), Math.abs(s[3]-s[1]));
		// itsSel is swapped in for a moment so handles() works on the previewed shape, then put
		// back.
		int[] keep=itsSel;
		itsSel=s;
		int[][] h=handles();
		itsSel=keep;
		for(int i=0; i<h.length; i++)
			g.fillRect(h[i][0]-GRIP+1, h[i][1]-GRIP+1, 2*GRIP-1, 2*GRIP-1);
	}
}
