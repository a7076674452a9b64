/*
 * Drives the AWT annotation beans end to end. Each test builds a frame with a display bean, a
 * six-column panel holding every bean named in BEANS, and an annotations list, and shows a 300 by
 * 300 white page. The tests act as a user by posting action events to the beans' buttons and
 * calling the raster widget's mouse methods directly. They read annotations back from the
 * display's client, checking undo and redo after the gestures. Dialogs are found on screen by
 * title and answered through their text fields and buttons, and a few tests use a Robot on a shown
 * frame for focus, tooltips and placement.
 */
package belteVio.beans.awt;

import static org.junit.Assert.*;

import belteVio.FISTobj;
import belteVio.FISTobjMonitor;
import belteVio.FISTposition;
import belteVio.beans.FISTbeanUtils;
import belteVio.client.AnnotDocviewFISTclient;
import belteVio.client.AnnotateFISTclient;
import belteVio.client.AnnotsListFISTclient;
import belteVio.doc.PdfFISTdoc;
import belteVio.imaging.FISTraster;
import belteVio.imaging.StdFISTrasterTransform;
import belteVio.imaging.StdIntFISTraster;
import belteVio.imaging.annot.BaseFISTannotElem;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.imaging.annot.FISTannotUtils;
import belteVio.imaging.annot.TextFISTannotElem;
import belteVio.ui.FISTuiListItem;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiChoice;
import belteVio.ui.awt.AwtFISTuiList;
import belteVio.ui.awt.AwtFISTuiRasterAnnotate;
import belteVio.ui.awt.AwtFISTuiTextEditor;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.TextComponent;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The annotation beans joined as the README example joins them, driven by user gestures.
 */
public class AnnotBeansTest {

	/**
	 * Each name is the middle of a bean class name, since setUp loads belteVio.beans.awt.Annot
	 * plus the name plus AwtFISTbean, so a name here must match a class.
	 */
	static final String[] BEANS={ "PointerTool", "NoteTool", "LineTool", "ArrowLineTool", "FilledRectTool",
		"RectHilighterTool", "OvalTool", "FilledOvalTool", "PencilTool", "PencilPolyTool", "HilighterTool",
		"OpenPolyTool", "ClosedPolyTool", "FilledPolyTool", "ArrowPolyTool", "CloudTool", "ImageStampTool",
		"CopyOp", "CutOp", "PasteOp", "DeleteOp", "MoveToFrontOp", "MoveToBackOp", "NewNoteIcon",
		"FontFaceMenuProp", "PointSizeMenuProp", "LineWidthPaletteProp", "LineWidthSuperMenuProp",
		"RGBcolorPaletteProp", "RGBcolorSuperMenuProp", "PenColorSuperMenuProp", "FillColorSuperMenuProp" };

	Frame itsFrame;
	DisplayAwtFISTbean itsDisplay;
	AnnotsListAwtFISTbean itsList;
	AnnotateFISTclient c;
	AwtFISTuiRasterAnnotate w;
	/**
	 * The beans, keyed by their BEANS name, for button, press and pick.
	 */
	Hashtable b=new Hashtable();

	@Before
	public void setUp() throws Exception {
		itsFrame=new Frame();
		itsDisplay=new DisplayAwtFISTbean();
		itsFrame.add("Center", itsDisplay);
		java.awt.Panel p=new java.awt.Panel(new GridLayout(0, 6));
		for(int i=0; i<BEANS.length; i++) {
			BaseAwtFISTbean bean=(BaseAwtFISTbean)Class.forName("belteVio.beans.awt.Annot"+BEANS[i]+"AwtFISTbean").newInstance();
			b.put(BEANS[i], bean);
			p.add(bean);
		}
		itsList=new AnnotsListAwtFISTbean();
		p.add(itsList);
		itsFrame.add("East", p);
		((AnnotImageStampToolAwtFISTbean)b.get("ImageStampTool")).setImage(new StdIntFISTraster(FISTraster.FORMAT_RGB, 40, 20));
		// addNotify makes the frame's peers without showing it, so layout and sizes work even in
		// tests that never show the window.
		itsFrame.addNotify();
		itsFrame.resize(1200, 700);
		itsFrame.validate();
		c=(AnnotateFISTclient)itsDisplay.getDisplayClient();
		w=itsDisplay.getWidget();
		StdIntFISTraster page=new StdIntFISTraster(FISTraster.FORMAT_RGB, 300, 300);
		// The white fill gives a known background against which red fill and dark text pixels are
		// looked for.
		java.util.Arrays.fill(page.getIntBuffer(), 0xffffff);
		c.display(page, new StdFISTrasterTransform(), "p1", null);
	}

	@After
	public void tearDown() {
		itsFrame.dispose();
		itsDisplay.destroy();
		itsList.destroy();
		for(java.util.Enumeration e=b.elements(); e.hasMoreElements(); )
			((BaseAwtFISTbean)e.nextElement()).destroy();
		// Clearing the shared AnnotElem clipboard keeps a copy made in one test from enabling
		// Paste in the next.
		FISTbeanUtils.clipboardAddCopy("AnnotElem", null);
	}

	AwtFISTuiButton button(String name) { return ((BaseAwtFISTbean)b.get(name)).getButton(); }

	void press(String name) {
		AwtFISTuiButton x=button(name);
		// Posting an ACTION_EVENT runs the button's own event handling, as a click would.
		x.postEvent(new Event(x, Event.ACTION_EVENT, null));
	}

	void pick(String name, String item) {
		AwtFISTuiChoice x=(AwtFISTuiChoice)button(name);
		x.select(item);
		// The item is selected first and also passed as the event's argument, so the handler sees
		// the new choice either way.
		x.postEvent(new Event(x, Event.ACTION_EVENT, item));
	}

	Event ev(int clicks) {
		Event e=new Event(w, Event.MOUSE_DOWN, null);
		// Tools that finish on a double click read clickCount from the event.
		e.clickCount=clicks;
		return e;
	}

	void drag(int x0, int y0, int x1, int y1) {
		w.mouseDown(ev(1), x0, y0);
		// The middle point is 3 pixels off the straight line, so a stroke has a bend and the
		// pencil tools get more than two points.
		w.mouseDrag(ev(1), (x0+x1)/2, (y0+y1)/2+3);
		w.mouseDrag(ev(1), x1, y1);
		w.mouseUp(ev(1), x1, y1);
	}

	void click(int x, int y, int clicks) {
		w.mouseDown(ev(clicks), x, y);
		w.mouseUp(ev(clicks), x, y);
	}

	FISTannotElem[] annots() {
		FISTannotElem[] a=c.getAnnotations();
		// The client may give null when there are no annotations; this turns that into an empty
		// array.
		return a==null ? new FISTannotElem[0] : a;
	}

	FISTannotElem last() { return annots()[annots().length-1]; }

	static String xy(FISTposition p) { return p.getX()+","+p.getY(); }

	@Test
	public void eachToolDrawsItsElementAndOnlyItsButtonShowsPressed() throws Exception {
		// Each row names a tool, the part of the element class it should make, and how to draw it:
		// c is one click, d is a drag, and p is three clicks closed by a double click.
		String[][] t={ { "NoteTool", "Text", "c" }, { "LineTool", "Line", "d" }, { "ArrowLineTool", "ArrowLine", "d" },
			{ "FilledRectTool", "Rect", "d" }, { "RectHilighterTool", "Rect", "d" }, { "OvalTool", "Oval", "d" },
			{ "FilledOvalTool", "Oval", "d" }, { "PencilTool", "Poly", "d" }, { "PencilPolyTool", "Poly", "d" },
			{ "HilighterTool", "Poly", "d" }, { "OpenPolyTool", "Poly", "p" }, { "ClosedPolyTool", "Poly", "p" },
			{ "FilledPolyTool", "Poly", "p" }, { "ArrowPolyTool", "ArrowPoly", "p" }, { "CloudTool", "Cloud", "d" },
			{ "ImageStampTool", "Image", "c" } };
		for(int i=0; i<t.length; i++) {
			press(t[i][0]);
			// After each press only that tool's button stays pressed, and the pointer tool is
			// released.
			for(int j=0; j<t.length; j++)
				assertEquals(t[j][0], i==j, button(t[j][0]).getPermaPressed());
			assertFalse(button("PointerTool").getPermaPressed());
			// x moves 5 pixels per tool, so each new element starts at a new place.
			int n=annots().length, x=10+i*5;
			if(t[i][2].equals("c")) {
				click(x, 20, 1);
			} else if(t[i][2].equals("d")) {
				drag(x, 20, x+100, 80);
			} else {
				click(x, 20, 1);
				click(x+60, 30, 1);
				click(x+30, 90, 1);
				click(x+30, 90, 2);
			}
			assertEquals(t[i][0], n+1, annots().length);
			assertEquals(t[i][0], "belteVio.imaging.annot."+t[i][1]+"FISTannotElem", last().getClass().getName());
			if(t[i][1].equals("Poly") || t[i][1].equals("ArrowPoly"))
				assertEquals(t[i][0], 6, last().getPolyPoints(0).length);
		}
		// a drag of a box gives its image-coordinate corner and size; a stamp placed at a point has its image's size
		assertEquals("80,20", xy(annots()[14].getPos()));
		// Element 14 is the cloud, drawn with i=14 and so x=80. Its drag from 80,20 to 180,80
		// gives corner 80,20 and width 100, showing that display and image coordinates match at
		// this zoom.
		assertEquals(100, annots()[14].getDim().getWidth());
		// The last element is the image stamp, and its width of 40 is that of the 40 by 20 raster
		// set in setUp.
		assertEquals(40, last().getDim().getWidth());
		// Element 1 is the line, with i=1 and so x=15, dragged from 15,20 to 115,80.
		assertEquals("15,20", xy(annots()[1].getPos()));
		assertEquals("115,80", xy(annots()[1].get2ndPos()));
		press("PointerTool");
		assertTrue(button("PointerTool").getPermaPressed());
		// The filled rectangle, from the fourth row, was dragged from 25,20 to 125,80, so the
		// point 60,60 checked next lies inside it.
		assertFalse(button("LineTool").getPermaPressed());
		// the filled rectangle shows red in the rendered display
		redShows(60, 60);
	}

	// waits for the rendered display to show red at x,y
	void redShows(int x, int y) {
		// The display renders on its own time, so the pixel is polled up to 100 times, 100 ms
		// apart.
		int rgb=0;
		for(int i=0; i<100 && rgb!=0xff0000; i++) {
			try { Thread.sleep(100); } catch(InterruptedException e) { }
			BufferedImage img=(BufferedImage)w.getImage();
			// The mask drops alpha so only the RGB is compared.
			if(img!=null)
				rgb=img.getRGB(x, y)&0xffffff;
		}
		assertEquals(0xff0000, rgb);
	}

	void draw(String tool, int x0, int y0, int x1, int y1) {
		// Going back to PointerTool afterwards makes the next clicks and drags select and edit
		// rather than draw.
		press(tool);
		drag(x0, y0, x1, y1);
		press("PointerTool");
	}

	@Test
	public void moveResizeReshapeAndDeleteUndoAndRedo() {
		draw("LineTool", 10, 10, 110, 10);
		draw("FilledRectTool", 150, 150, 250, 200);
		FISTannotElem line=annots()[0], rect=annots()[1];
		// A drag that starts inside the rectangle selects it and moves it by 10,10, from 150,150
		// to 160,160.
		drag(200, 175, 210, 185);
		assertSame(rect, c.getAnnotateElem());
		assertEquals("160,160", xy(rect.getPos()));
		c.undo();
		assertEquals("150,150", xy(rect.getPos()));
		c.redo();
		assertEquals("160,160", xy(rect.getPos()));
		// 260,210 is the moved rectangle's bottom right corner (160+100, 160+50), so dragging it
		// by 20,20 makes the rectangle 120 by 70.
		drag(260, 210, 280, 230);
		assertEquals(120, rect.getDim().getWidth());
		assertEquals(70, rect.getDim().getHeight());
		// Dragging the top left corner from 160,160 to 170,150 moves it there while the bottom
		// right stays at 280,230, so the width drops to 110.
		drag(160, 160, 170, 150);
		assertEquals("170,150", xy(rect.getPos()));
		assertEquals(110, rect.getDim().getWidth());
		c.undo();
		assertEquals("160,160", xy(rect.getPos()));
		// The first undo took back the corner drag (back to 160,160 and width 120); this second
		// one takes back the resize to width 100.
		c.undo();
		assertEquals(100, rect.getDim().getWidth());
		c.redo();
		assertEquals(120, rect.getDim().getWidth());
		click(60, 10, 1);
		assertSame(line, c.getAnnotateElem());
		// Dragging the line's end point at 110,10 to 130,40 moves only that end, and the start
		// stays at 10,10.
		drag(110, 10, 130, 40);
		assertEquals("130,40", xy(line.get2ndPos()));
		assertEquals("10,10", xy(line.getPos()));
		c.undo();
		assertEquals("110,10", xy(line.get2ndPos()));
		c.redo();
		assertEquals("130,40", xy(line.get2ndPos()));
		// Delete removes the selected element, the line, and leaves the rectangle.
		w.keyDown(new Event(w, Event.KEY_PRESS, null), Event.DELETE);
		assertEquals(1, annots().length);
		c.undo();
		assertSame(line, annots()[0]);
		c.redo();
		assertSame(rect, annots()[0]);
		// a new action clears the redo stack
		c.undo();
		// The undo restored the deleted line, so that delete can be redone until a new edit is
		// made.
		assertTrue(c.canRedo());
		click(200, 190, 1);
		drag(200, 190, 205, 190);
		// Selecting the rectangle and moving it by 5 is a new edit, which drops the pending redo.
		assertFalse(c.canRedo());
		c.undo();
		c.undo();
		// Both undos leave the line and the rectangle in place, two elements.
		assertEquals(2, annots().length);
	}

	@Test
	public void aPencilStrokeResizesToTheDraggedBoxWithUndo() {
		draw("PencilTool", 20, 20, 120, 80);
		FISTannotElem p=last();
		// 70,53 is the stroke's middle point from drag: (20+120)/2 and (20+80)/2+3.
		click(70, 53, 1);
		assertSame(p, c.getAnnotateElem());
		// Dragging the bottom right corner from 120,80 to 170,110 stretches the 100 by 60 box to
		// 150 by 90.
		drag(120, 80, 170, 110);
		int[] b=p.getBounds();
		assertEquals("20,20,170,110", b[0]+","+b[1]+","+b[2]+","+b[3]);
		// The middle point was 50 right of the corner, and it scales by 150/100 to 75, so it now
		// lies at x 95.
		assertEquals(95, p.getPos().getX()+p.getPolyPoints(0)[2]);
		c.undo();
		b=p.getBounds();
		assertEquals("20,20,120,80", b[0]+","+b[1]+","+b[2]+","+b[3]);
		c.redo();
		assertEquals(170, p.getBounds()[2]);
	}

	@Test
	public void aCentredNoteIsDrawnCentred() throws Exception {
		TextFISTannotElem note=new TextFISTannotElem("Note", true);
		// The note covers 0,0 to 300,100 in the image, and alignment 1 is centred.
		note.place(new int[] { 0, 0, 300, 100 });
		note.setText("MMMM");
		note.setTextAlignment(1);
		c.addAnnotation(note);
		// the text's dark pixels lie about the note's middle
		int[] d=c.imageToDisplay(0, 0), e=c.imageToDisplay(300, 100);
		// d and e are the note's corners in display coordinates; l and r will hold the leftmost
		// and rightmost dark columns.
		int l=-1, r=-1;
		for(int i=0; i<100 && l<0; i++) {
			Thread.sleep(100);
			BufferedImage img=(BufferedImage)w.getImage();
			// A blue channel below 0x80 counts as a dark text pixel. The scan repeats until
			// rendering has put one there, for up to 100 tries.
			for(int x=d[0]; img!=null && x<e[0]; x++)
				for(int y=d[1]; y<e[1]; y++)
					if((img.getRGB(x, y)&0xff)<0x80) {
						if(l<0)  l=x;
						r=x;
					}
		}
		// The middle of the dark pixels must lie within 3 pixels of the middle of the note.
		assertTrue(l+".."+r, Math.abs((l+r)/2-(d[0]+e[0])/2)<=3);
	}

	@Test
	public void propertiesRestyleTheSelectionWithUndo() {
		press("NoteTool");
		// The note is placed at 20,20, and the click at 30,30 with the pointer tool selects it.
		click(20, 20, 1);
		press("PointerTool");
		click(30, 30, 1);
		TextFISTannotElem note=(TextFISTannotElem)c.getAnnotateElem();
		assertNotNull(note);
		pick("FontFaceMenuProp", "Courier");
		pick("PointSizeMenuProp", "24");
		pick("LineWidthSuperMenuProp", "10 pixels");
		pick("RGBcolorSuperMenuProp", "Green");
		pick("FillColorSuperMenuProp", "Cyan");
		// Colours print as six hex digits: 0x1000000 is added and its leading 1 dropped, so
		// 0x00ff00 prints as 00ff00, not ff00.
		assertEquals("Courier 24 10 00ff00 00ffff", note.getFontFace()+" "+note.getPointSize()+" "+note.getLineWidth()+" "
			+Integer.toHexString(0x1000000|FISTannotUtils.getPenRGB(note)).substring(1)+" "
			+Integer.toHexString(0x1000000|FISTannotUtils.getFillRGB(note)).substring(1));
		pick("PenColorSuperMenuProp", "Magenta");
		assertEquals(0xff00ff, note.getRGBcolor());
		// The third button of the line width palette gives width 3, and the fifth colour button
		// gives blue.
		Vector wb=DbbrowseAwtFISTbeanTest.find((BaseAwtFISTbean)b.get("LineWidthPaletteProp"), AwtFISTuiButton.class, new Vector());
		((AwtFISTuiButton)wb.elementAt(2)).postEvent(new Event(wb.elementAt(2), Event.ACTION_EVENT, null));
		assertEquals(3, note.getLineWidth());
		Vector cb=DbbrowseAwtFISTbeanTest.find((BaseAwtFISTbean)b.get("RGBcolorPaletteProp"), AwtFISTuiButton.class, new Vector());
		((AwtFISTuiButton)cb.elementAt(4)).postEvent(new Event(cb.elementAt(4), Event.ACTION_EVENT, null));
		assertEquals(0x0000ff, note.getRGBcolor());
		// Eight undos take back the five picks, the magenta pen and the two palette presses,
		// returning the note's defaults.
		for(int i=0; i<8; i++)
			c.undo();
		// The pen colour is printed without padding, so black shows as 0.
		assertEquals("TimesRoman 12 1 0 ffff99", note.getFontFace()+" "+note.getPointSize()+" "+note.getLineWidth()+" "
			+Integer.toHexString(note.getRGBcolor())+" "+Integer.toHexString(FISTannotUtils.getFillRGB(note)));
		c.redo();
		// After the redo, the font face picker follows the selection's Courier.
		assertEquals("Courier", note.getFontFace());
		// the pickers show the selection's values
		assertEquals("Courier", ((AwtFISTuiChoice)button("FontFaceMenuProp")).getSelectedItem());
	}

	@Test
	public void copyCutPasteDeleteAndZOrder() {
		draw("FilledRectTool", 20, 20, 60, 60);
		draw("OvalTool", 100, 100, 140, 140);
		FISTannotElem r=annots()[0], o=annots()[1];
		// Paste starts disabled because tearDown left the clipboard empty.
		assertFalse(button("PasteOp").getButtonEnabled());
		click(40, 40, 1);
		press("CopyOp");
		assertTrue(button("PasteOp").getButtonEnabled());
		press("PasteOp");
		// The first paste lands 16 past the original at 20,20, and the next one 16 further again,
		// at 52,52.
		assertEquals("36,36", xy(last().getPos()));
		press("PasteOp");
		// steps past the original and the first paste
		assertEquals("52,52", xy(last().getPos()));
		assertSame(last(), c.getAnnotateElem());
		c.setAnnotateElem(r);
		// The rectangle is already at the back, so Move To Back is disabled.
		assertFalse(button("MoveToBackOp").getButtonEnabled());
		press("MoveToFrontOp");
		assertSame(r, last());
		c.undo();
		assertSame(r, annots()[0]);
		c.setAnnotateElem(o);
		press("MoveToBackOp");
		assertSame(o, annots()[0]);
		press("CutOp");
		// Cut takes the oval out, leaving 3 of the 4 elements, and leaves a copy of the same class
		// on the clipboard.
		assertEquals(3, annots().length);
		assertTrue(((FISTannotElem)FISTbeanUtils.clipboardGetCopied("AnnotElem")).getClass()==o.getClass());
		c.setAnnotateElem(r);
		press("DeleteOp");
		assertEquals(2, annots().length);
		c.undo();
		assertSame(r, annots()[0]);
	}

	@Test
	public void numberAndRGBdialogsSetWidthAndColour() throws Exception {
		draw("FilledRectTool", 20, 20, 60, 60);
		click(40, 40, 1);
		FISTannotElem r=c.getAnnotateElem();
		// This item opens a number dialog whose answer is applied on another thread, so the width
		// is polled after OK.
		pick("LineWidthSuperMenuProp", "Enter Line Width...");
		close(dialog("Enter a Number"), "7", "OK");
		for(int i=0; i<100 && r.getLineWidth()!=7; i++)
			Thread.sleep(50);
		assertEquals(7, r.getLineWidth());
		pick("FillColorSuperMenuProp", "Enter Custom RGB...");
		// Typing 1 into every field of the RGB dialog gives red, green and blue of 1, which is
		// 0x010101.
		close(dialog("Enter Custom RGB"), "1", "OK");
		for(int i=0; i<100 && FISTannotUtils.getFillRGB(r)!=0x010101; i++)
			Thread.sleep(50);
		assertEquals(0x010101, FISTannotUtils.getFillRGB(r));
		c.undo();
		c.undo();
		// Two undos return the rectangle's defaults, width 2 and red fill.
		assertEquals(2, r.getLineWidth());
		assertEquals(0xff0000, FISTannotUtils.getFillRGB(r));
	}

	/**
	 * Notes is the title of the note editor's dialog.
	 */
	Dialog dialog() throws Exception { return dialog("Notes"); }

	Dialog dialog(String title) throws Exception {
		// A dialog opens on another thread, so the open windows are searched for up to 10 seconds.
		long end=System.currentTimeMillis()+10000;
		while(System.currentTimeMillis()<end) {
			Window[] ws=Window.getWindows();
			for(int i=0; i<ws.length; i++)
				if(ws[i] instanceof Dialog && ws[i].isShowing() && title.equals(((Dialog)ws[i]).getTitle())) {
					// as a user does, wait until the dialog is drawn and placed before typing in it
					settle();
					return (Dialog)ws[i];
				}
			Thread.sleep(50);
		}
		fail("no "+title);
		return null;
	}

	void close(Dialog d, String text, String button) throws Exception {
		Vector ts=DbbrowseAwtFISTbeanTest.find(d, TextComponent.class, new Vector());
		// A null text leaves the fields as they are and only presses the button.
		for(int i=0; text!=null && i<ts.size(); i++)
			((TextComponent)ts.elementAt(i)).setText(text);
		Vector bs=DbbrowseAwtFISTbeanTest.find(d, Button.class, new Vector());
		for(int i=0; i<bs.size(); i++)
			if(((Button)bs.elementAt(i)).getLabel().equals(button))
				((Button)bs.elementAt(i)).postEvent(new Event(bs.elementAt(i), Event.ACTION_EVENT, button));
		// Waits until the dialog is gone and the client no longer holds a modal.
		for(int i=0; i<100 && (d.isShowing() || c.hasModal()); i++)
			Thread.sleep(50);
	}

	// waits for the editor's thread to finish with the note
	void waitCount(int n) throws Exception {
		for(int i=0; i<100 && annots().length!=n; i++)
			Thread.sleep(50);
		// The count can reach n before the editor's thread is done, so a further 100 ms passes
		// before checking.
		Thread.sleep(100);
		assertEquals(n, annots().length);
	}

	@Test
	public void newNoteIconEditsItsTextAndReopens() throws Exception {
		AnnotNewNoteIconAwtFISTbean nb=(AnnotNewNoteIconAwtFISTbean)b.get("NewNoteIcon");
		press("NewNoteIcon");
		TextFISTannotElem note=(TextFISTannotElem)last();
		// The press adds a note icon, selects it, and opens the Notes dialog on it.
		assertTrue(c.isIcon(note));
		assertSame(note, c.getAnnotateElem());
		close(dialog(), "hello", "OK");
		for(int i=0; i<100 && !note.getText().equals("hello"); i++)
			Thread.sleep(50);
		assertEquals("hello", note.getText());
		// In single mode a second press adds no note, and Cancel leaves its text as it was.
		nb.setSingleMode(true);
		press("NewNoteIcon");
		close(dialog(), "changed", "Cancel");
		waitCount(1);
		assertEquals("hello", note.getText());
		// a new note left empty goes again
		nb.setSingleMode(false);
		nb.setDeleteWhenEmpty(true);
		// With delete-when-empty set, the new note is the second element, and closing it empty
		// with OK removes it again.
		press("NewNoteIcon");
		assertEquals(2, annots().length);
		close(dialog(), "", "OK");
		waitCount(1);
	}

	/**
	 * Only displayable frames count, so a frame that has been disposed drops out of the count.
	 */
	static int liveFrames() {
		Frame[] f=Frame.getFrames();
		int n=0;
		for(int i=0; i<f.length; i++)
			if(f[i].isDisplayable())
				n++;
		return n;
	}

	@Test
	public void theNoteEditorOpensOverTheWindowAndLeavesNoFrame() throws Exception {
		itsFrame.show();
		// the window is up on the screen before the user presses New Note in it
		settle();
		int n=liveFrames();
		press("NewNoteIcon");
		Dialog d=dialog();
		// The dialog's parent is the window, and it is centred across the window's 1200-pixel
		// width.
		assertSame(itsFrame, d.getParent());
		assertEquals(itsFrame.getLocationOnScreen().x+(1200-d.getSize().width)/2, d.getLocationOnScreen().x);
		close(d, "x", "OK");
		assertEquals(n, liveFrames());
		// with no window to open over, the frame it makes goes with it
		final AwtFISTuiTextEditor ed=new AwtFISTuiTextEditor();
		// edit blocks until its dialog closes, so it runs on its own thread while this thread
		// answers the dialog.
		Thread t=new Thread() { public void run() { ed.edit(null); } };
		t.start();
		close(dialog("Edit Text"), null, "Cancel");
		t.join(5000);
		// With no owner, the editor made a hidden frame of its own, and that frame is disposed
		// with the dialog.
		assertEquals(n, liveFrames());
	}

	@Test
	public void eachPageKeepsItsAnnotationsAndNoteIcons() throws Exception {
		DocviewAwtFISTbean pages=new DocviewAwtFISTbean(new AnnotDocviewFISTclient());
		itsFrame.add("West", pages);
		itsFrame.validate();
		try {
			// A two-page PDF: the first page fills a blue square, and the second page is empty.
			pages.setDoc(new PdfFISTdoc(DisplayAwtFISTbeanTest.pdf(new String[] { "0 0 1 rg 0 0 50 50 re f", "" })));
			press("NewNoteIcon");
			close(dialog(), "x", "OK");
			draw("FilledRectTool", 20, 20, 60, 60);
			FISTannotElem[] p1=annots();
			assertEquals(2, p1.length);
			// Annotations belong to the page shown, so page 1 has none and page 0 gets back the
			// same objects.
			pages.getDocviewClient().showPage(1);
			assertEquals(0, annots().length);
			pages.getDocviewClient().showPage(0);
			assertSame(p1[0], annots()[0]);
			assertTrue(c.isIcon(p1[0]));
			assertEquals("x", ((TextFISTannotElem)p1[0]).getText());
			// a new doc shows none of them, and the docview lets them go
			final boolean[] gone={ false };
			p1[1].addMonitor(new FISTobjMonitor() {
				public void objectRevised(FISTobj o) { }
				public void objectDestroyed(FISTobj o) { gone[0]=true; }
			});
			// Opening a new document lets the old page's annotations go, and their monitor hears a
			// destroy within about 2 seconds.
			pages.setDoc(new PdfFISTdoc(DisplayAwtFISTbeanTest.pdf(new String[] { "" })));
			assertEquals(0, annots().length);
			for(int i=0; i<40 && !gone[0]; i++)
				Thread.sleep(50);
			assertTrue(gone[0]);
		} finally {
			pages.destroy();
		}
	}

	@Test
	public void listFollowsTheSelectionAndAClickCentres() {
		draw("LineTool", 10, 10, 50, 10);
		draw("FilledRectTool", 100, 100, 140, 120);
		draw("OvalTool", 200, 200, 260, 240);
		AwtFISTuiList list=itsList.getList();
		FISTuiListItem[] items=list.getAllItems();
		assertEquals(3, items.length);
		// The list shows one row per element, in drawing order, named by the kind of element.
		assertEquals("Line Rectangle Oval", items[0].getText()+" "+items[1].getText()+" "+items[2].getText());
		c.setAnnotateElem(annots()[2]);
		assertSame(annots()[2], list.getSelectedItem().getRefObj());
		redShows(110, 110);
		// At 400% zoom, a click in the second row (row height plus 2) selects the rectangle and
		// pans its middle, 120,110 in the image, to the middle of the widget.
		c.getTransformWriter().setZoom(400.0);
		list.mouseDown(new Event(list, Event.MOUSE_DOWN, null), 5, list.getRowHeight()+2);
		assertSame(annots()[1], c.getAnnotateElem());
		int[] d=c.imageToDisplay(120, 110);
		java.awt.Dimension s=w.size();
		assertTrue(d[0]+","+d[1], Math.abs(d[0]-s.width/2)<=2 && Math.abs(d[1]-s.height/2)<=2);
		// the display drawn again after the pan still shows the annotations
		redShows(d[0], d[1]);
		// a click on no item deselects and centres nothing
		AnnotsListFISTclient lc=new AnnotsListFISTclient();
		AwtFISTuiList l2=new AwtFISTuiList();
		lc.setUiList(l2);
		lc.reconcile(c);
		// Clicking no item clears the selection.
		lc.itemClicked(l2, null);
		assertNull(c.getAnnotateElem());
	}

	// a user's click through the screen on c, at x,y in it
	static void robotClick(java.awt.Component c, int x, int y) throws Exception {
		// The Robot moves the real pointer, so the click goes through the screen and focus
		// handling as a user's would.
		java.awt.Robot r=new java.awt.Robot();
		java.awt.Point p=c.getLocationOnScreen();
		r.mouseMove(p.x+x, p.y+y);
		r.mousePress(java.awt.event.InputEvent.BUTTON1_MASK);
		r.mouseRelease(java.awt.event.InputEvent.BUTTON1_MASK);
		settle();
	}

	// waits until the screen has taken what was shown or done on it
	static void settle() throws Exception {
		// waitForIdle empties the event queue, and the sleep gives the window system time to catch
		// up.
		new java.awt.Robot().waitForIdle();
		Thread.sleep(300);
	}

	@Test
	public void aClickOnAPaletteButtonLeavesTheFocusOnTheDisplay() throws Exception {
		itsFrame.show();
		// A click on the display gives it focus, and the later click on a palette button must
		// leave the focus there.
		robotClick(w, 250, 250);
		for(int i=0; i<40 && !w.hasFocus(); i++)
			Thread.sleep(50);
		assertTrue(w.hasFocus());
		Vector cb=DbbrowseAwtFISTbeanTest.find((BaseAwtFISTbean)b.get("RGBcolorPaletteProp"), AwtFISTuiButton.class, new Vector());
		robotClick((AwtFISTuiButton)cb.elementAt(4), 5, 5);
		assertTrue(w.hasFocus());
	}

	@Test
	public void aRightDragPansAndPressingThePressedToolAgainGoesBackToViewing() {
		draw("FilledRectTool", 20, 20, 60, 60);
		c.getTransformWriter().setZoom(400.0);
		click(160, 160, 1);
		assertNotNull(c.getAnnotateElem());
		Event e=ev(1);
		e.modifiers=Event.META_MASK;
		// META_MASK marks the right button in the AWT 1.0 event model. The drag pans from x 160 to
		// 130, a pan of -30, and the rectangle stays at 20,20.
		w.mouseDown(e, 160, 160);
		w.mouseDrag(e, 150, 150);
		w.mouseUp(e, 130, 140);
		assertEquals("20,20", xy(annots()[0].getPos()));
		assertEquals(-30, c.getTransform().getPanX());
		press("PointerTool");
		// Pressing the pressed pointer tool again releases it and sets mode 0, which is viewing.
		assertFalse(button("PointerTool").getPermaPressed());
		assertEquals(0, c.getAnnotateMode());
		click(100, 100, 1);
		// In viewing mode a click zooms from 400% to 800%.
		assertEquals(800.0, c.getTransform().getZoomPercent(), 0.001);
	}

	// the showing window holding a label of that text, or null
	static Window tip(String text) {
		Window[] ws=Window.getWindows();
		for(int i=0; i<ws.length; i++) {
			// Only windows that are showing are searched for labels.
			Vector ls=ws[i].isShowing() ? DbbrowseAwtFISTbeanTest.find(ws[i], java.awt.Label.class, new Vector()) : new Vector();
			for(int j=0; j<ls.size(); j++)
				if(text.equals(((java.awt.Label)ls.elementAt(j)).getText()))
					return ws[i];
		}
		return null;
	}

	@Test
	public void aRestingPointerShowsTheTooltipAndADisabledIconButtonIsGreyed() throws Exception {
		itsFrame.show();
		java.awt.Robot r=new java.awt.Robot();
		java.awt.Point p=button("LineTool").getLocationOnScreen();
		// Resting the pointer on LineTool brings up its New Line tooltip, and moving 20 pixels
		// left of the button hides it.
		r.mouseMove(p.x+5, p.y+5);
		Window t=null;
		for(int i=0; i<100 && (t=tip("New Line"))==null; i++)
			Thread.sleep(50);
		assertNotNull(t);
		r.mouseMove(p.x-20, p.y+5);
		r.waitForIdle();
		Thread.sleep(200);
		assertFalse(t.isShowing());
		// Paste, with nothing copied, draws its icon's grey border lighter than when enabled
		AwtFISTuiButton x=button("PasteOp");
		BufferedImage off=new BufferedImage(x.size().width, x.size().height, BufferedImage.TYPE_INT_RGB);
		BufferedImage on=new BufferedImage(off.getWidth(), off.getHeight(), BufferedImage.TYPE_INT_RGB);
		x.paint(off.getGraphics());
		x.setButtonEnabled(true);
		x.paint(on.getGraphics());
		// The 16-pixel icon is centred vertically, and its border is inset by 1, so y is the row
		// of its top border.
		int y=(off.getHeight()-16)/2+1;
		assertEquals(0x808080, on.getRGB(5, y)&0xffffff);
		// Enabled, the border is plain grey 0x808080; disabled, its blue channel is above 0xa0,
		// which is lighter.
		assertTrue((off.getRGB(5, y)&0xff)>0xa0);
	}
}
