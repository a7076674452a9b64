/*
 * Builds a viewer from display, page-list, align and contrast beans in one frame, loads a PDF
 * generated in memory, and checks rendered pixels as tool beans and simulated mouse and key events
 * change the view. Renders arrive asynchronously, so next() polls until the display holds a
 * different image before the test reads pixels. The @After method disposes the frame and destroys
 * all four beans. A last test runs the Example class in its own JVM and checks its exit code and
 * message for a missing PDF.
 */
package belteVio.beans.awt;

import static org.junit.Assert.*;

import belteVio.client.DisplayFISTclient;
import belteVio.doc.PdfFISTdoc;
import belteVio.ui.awt.AwtFISTuiChoice;
import belteVio.ui.awt.AwtFISTuiList;
import belteVio.ui.awt.AwtFISTuiRasterAnnotate;
import belteVio.ui.awt.AwtFISTuiSlider;

import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

public class DisplayAwtFISTbeanTest {

	private Frame itsFrame;
	private DisplayAwtFISTbean itsDisplay;
	private DocviewAwtFISTbean itsPages;
	private AlignAwtFISTbean itsAlign;
	private ContrastSliderAwtFISTbean itsContrast;

	/** A PDF of 100 x 100 point pages with the given contents. */
	static byte[] pdf(String[] pages) {
		// Object k+1 is objs[k]: 1 is the catalog, 2 the page tree, and page i gets object 3+2i
		// with its content in 4+2i. For two pages, kids is "3 0 R 5 0 R " and the contents are
		// objects 4 and 6. /Length counts characters, which equals bytes for the ASCII page
		// strings used here.
		StringBuffer kids=new StringBuffer();
		String[] objs=new String[2+2*pages.length];
		for(int i=0; i<pages.length; i++) {
			kids.append((3+2*i)+" 0 R ");
			objs[2+2*i]="<< /Type /Page /Parent 2 0 R /MediaBox [0 0 100 100] /Contents "+(4+2*i)+" 0 R >>";
			objs[3+2*i]="<< /Length "+pages[i].length()+" >>\nstream\n"+pages[i]+"\nendstream";
		}
		objs[0]="<< /Type /Catalog /Pages 2 0 R >>";
		objs[1]="<< /Type /Pages /Kids ["+kids+"] /Count "+pages.length+" >>";
		StringBuffer out=new StringBuffer("%PDF-1.4\n");
		// The xref has one entry per object plus the free entry 0, hence objs.length+1.
		StringBuffer xref=new StringBuffer("xref\n0 "+(objs.length+1)+"\n0000000000 65535 f \n");
		for(int i=0; i<objs.length; i++) {
			// Each offset is taken before its object is appended and padded to 10 digits; for
			// example, 123 becomes "0000000123".
			String off="000000000"+out.length();
			xref.append(off.substring(off.length()-10)+" 00000 n \n");
			out.append((i+1)+" 0 obj\n"+objs[i]+"\nendobj\n");
		}
		// x is the byte offset of the xref section, written after startxref.
		int x=out.length();
		out.append(xref).append("trailer\n<< /Size "+(objs.length+1)+" /Root 1 0 R >>\nstartxref\n"+x+"\n%%EOF\n");
		return out.toString().getBytes();
	}

	// the beans as the README example joins them, the display 300 x 300
	private void open(String[] pages) throws Exception {
		itsDisplay=new DisplayAwtFISTbean();
		itsPages=new DocviewAwtFISTbean();
		itsAlign=new AlignAwtFISTbean();
		itsContrast=new ContrastSliderAwtFISTbean();
		Panel tools=new Panel();
		tools.add(itsAlign);
		tools.add(itsContrast);
		itsFrame=new Frame();
		itsFrame.add("North", tools);
		itsFrame.add("West", itsPages);
		itsFrame.add("Center", itsDisplay);
		itsFrame.pack();
		// as a user does, wait until the window system has answered the pack before sizing it
		AnnotBeansTest.settle();
		// Frame size minus the widget's size plus 300 makes the display widget 300 x 300 while the
		// rest of the frame keeps its size. For example, a frame 500 wide with a 350-wide widget
		// becomes 450 wide.
		itsFrame.setSize(itsFrame.getSize().width-itsDisplay.getWidget().getSize().width+300,
			itsFrame.getSize().height-itsDisplay.getWidget().getSize().height+300);
		itsFrame.validate();
		AnnotBeansTest.settle();
		assertEquals(300, itsDisplay.getWidget().getSize().width);
		// Keeps the widget's current image so next() can tell the document's first render apart
		// from it.
		Image old=itsDisplay.getWidget().getImage();
		itsPages.setDoc(new PdfFISTdoc(pdf(pages)));
		next(old);
	}

	@After
	public void close() {
		if(itsFrame!=null)
			itsFrame.dispose();
		if(itsDisplay!=null) {
			itsDisplay.destroy();
			itsPages.destroy();
			itsAlign.destroy();
			itsContrast.destroy();
		}
	}

	// waits for the display to show a new render, and gives it
	private BufferedImage next(Image old) {
		AwtFISTuiRasterAnnotate w=itsDisplay.getWidget();
		// Polls for up to 200 x 25 ms, that is 5 seconds.
		for(int i=0; i<200 && (w.getImage()==old || w.getImage()==null); i++)
			try { Thread.sleep(25); } catch(InterruptedException e) { }
		assertNotSame("no new render", old, w.getImage());
		try { Thread.sleep(150); } catch(InterruptedException e) { }
		return (BufferedImage)w.getImage();
	}

	/**
	 * The mask drops the alpha byte so colours compare as plain RGB.
	 */
	private static int rgb(BufferedImage img, int x, int y) { return img.getRGB(x, y)&0xffffff; }

	@Test
	public void pageShowsAndZoomAlignContrastZoomBackChangeIt() throws Exception {
		// At 100 % one point is one pixel: x 0 to 50 is filled blue and x 50 to 100 is filled with
		// 0.5 grey, so pixel 10 is blue and pixel 75 is grey.
		open(new String[] { "0 0 1 rg 0 0 50 100 re f 0.5 g 50 0 50 100 re f" });
		DisplayFISTclient client=itsDisplay.getDisplayClient();
		AwtFISTuiRasterAnnotate w=itsDisplay.getWidget();
		BufferedImage img=(BufferedImage)w.getImage();
		// page 1 at 100 %, top left: blue left half, grey right half, white beyond
		assertEquals(0x0000ff, rgb(img, 10, 50));
		int grey=rgb(img, 75, 50);
		// A grey pixel has equal red and blue bytes and is not white.
		assertTrue(grey!=0xffffff && (grey&0xff)==(grey>>16));
		assertEquals(0xffffff, rgb(img, 200, 200));

		// align centre through the align bean's choice
		AwtFISTuiChoice align=(AwtFISTuiChoice)itsAlign.getButton();
		// Choice index 4 gives align value 5. Centring the 100-pixel page in the 300-pixel display
		// puts it at 100 to 200, so (10,50) turns white and (110,150) falls in the blue half.
		align.select(4);
		align.postEvent(new Event(align, Event.ACTION_EVENT, null));
		assertEquals(5, client.getAlign());
		img=next(img);
		assertEquals(0xffffff, rgb(img, 10, 50));
		assertEquals(0x0000ff, rgb(img, 110, 150));

		// contrast: each slider move re-renders, also when the map is changed in place
		AwtFISTuiSlider slider=(AwtFISTuiSlider)itsContrast.getComponent(0);
		// A press at the slider's right end changes the contrast of the grey half, which is
		// sampled at display x 175 (page x 75). A drag to the middle sets the value to 0 and
		// restores the original grey.
		slider.mouseDown(new Event(slider, Event.MOUSE_DOWN, null), slider.getSize().width-1, 5);
		img=next(img);
		int high=rgb(img, 175, 150);
		assertTrue(high!=grey);
		slider.mouseDrag(new Event(slider, Event.MOUSE_DRAG, null), slider.getSize().width/2, 5);
		assertEquals(0, slider.getValue());
		img=next(img);
		assertEquals(grey, rgb(img, 175, 150));

		// a dragged rectangle fills the display: zoom 100 -> 600 %
		Event e=new Event(w, Event.MOUSE_DOWN, null);
		// The drag spans 50 x 50 pixels from the page's top left corner, and 300 / 50 gives 600 %.
		// That region of the page is blue, so (10,10) is blue.
		w.mouseDown(e, 100, 100);
		w.mouseDrag(e, 130, 120);
		w.mouseDrag(e, 150, 150);
		w.mouseUp(e, 150, 150);
		assertEquals(600.0, client.getTransform().getZoomPercent(), 0.001);
		img=next(img);
		assertEquals(0x0000ff, rgb(img, 10, 10));
		// the right arrow pans a tenth of the display
		int pan=client.getTransform().getPanX();
		w.keyDown(new Event(w, Event.KEY_ACTION, null), Event.RIGHT);
		// A tenth of the 300-pixel display is 30, and the pan x value drops by that much.
		assertEquals(pan-30, client.getTransform().getPanX());
		img=next(img);

		// zoom back returns to 100 %
		assertTrue(itsDisplay.getZoomBackTool().isToolEnabled());
		itsDisplay.getZoomBackTool().performTool();
		assertEquals(100.0, client.getTransform().getZoomPercent(), 0.001);
		img=next(img);
		// Back at 100 % the page is centred again, so (110,150) is blue.
		assertEquals(0x0000ff, rgb(img, 110, 150));
		assertFalse(itsDisplay.getZoomBackTool().isToolEnabled());
	}

	@Test
	public void choosingPage2ShowsItAtTheSameZoom() throws Exception {
		open(new String[] { "0 0 1 rg 0 0 100 100 re f", "1 0 0 rg 0 0 100 100 re f" });
		DisplayFISTclient client=itsDisplay.getDisplayClient();
		AwtFISTuiRasterAnnotate w=itsDisplay.getWidget();
		BufferedImage img=(BufferedImage)w.getImage();
		Event e=new Event(w, Event.MOUSE_DOWN, null);
		// A press at (0,0) and a release at (50,50) with no drag between still zoom by 300 / 50 to
		// 600 %.
		w.mouseDown(e, 0, 0);
		w.mouseUp(e, 50, 50);
		assertEquals(600.0, client.getTransform().getZoomPercent(), 0.001);
		img=next(img);
		assertEquals(0x0000ff, rgb(img, 290, 290));
		AwtFISTuiList list=itsPages.getList();
		// The y value falls in the second row, which chooses page index 1. The zoom is kept, so
		// the same pixel turns from blue to red.
		list.mouseDown(new Event(list, Event.MOUSE_DOWN, null), 5, list.getRowHeight()+2);
		assertEquals(1, itsPages.getDocviewClient().getPage());
		img=next(img);
		assertEquals(600.0, client.getTransform().getZoomPercent(), 0.001);
		assertEquals(0xff0000, rgb(img, 290, 290));
		assertSame(list.getAllItems()[1], list.getSelectedItem());
	}

	// the README example, given a PDF that is not there, says so in one line and exits 2
	@Test
	public void theExampleExits2OnAMissingPdf() throws Exception {
		// Runs Example with this JVM and class path, and merges stderr into stdout so the message
		// is read from one stream.
		Process p=new ProcessBuilder(System.getProperty("java.home")+"/bin/java", "-cp", System.getProperty("java.class.path"),
			"Example", "no.pdf", ".").redirectErrorStream(true).start();
		boolean ended=p.waitFor(20, java.util.concurrent.TimeUnit.SECONDS);
		// A process still running after 20 seconds is killed so the test cannot hang.
		if(!ended)
			p.destroyForcibly();
		assertTrue(ended);
		assertEquals(2, p.exitValue());
		assertEquals("cannot open no.pdf", new String(p.getInputStream().readAllBytes()).trim());
	}
}
