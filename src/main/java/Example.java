/*
 * Runs a single AWT window that shows a PDF next to a browser over a file directory, with the
 * annotation beans in a side panel. main checks the two arguments and builds the frame. The
 * constructor opens the document, lays out and shows the window, and only then hands the document
 * to the page list and the directory database to the browser client. annotPanel builds the
 * right-hand panel, and stampImage draws the stamp tool's picture.
 */
import belteVio.beans.awt.AlignAwtFISTbean;
import belteVio.beans.awt.AnnotArrowLineToolAwtFISTbean;
import belteVio.beans.awt.AnnotArrowPolyToolAwtFISTbean;
import belteVio.beans.awt.AnnotClosedPolyToolAwtFISTbean;
import belteVio.beans.awt.AnnotCloudToolAwtFISTbean;
import belteVio.beans.awt.AnnotCopyOpAwtFISTbean;
import belteVio.beans.awt.AnnotCutOpAwtFISTbean;
import belteVio.beans.awt.AnnotDeleteOpAwtFISTbean;
import belteVio.beans.awt.AnnotFillColorSuperMenuPropAwtFISTbean;
import belteVio.beans.awt.AnnotFilledOvalToolAwtFISTbean;
import belteVio.beans.awt.AnnotFilledPolyToolAwtFISTbean;
import belteVio.beans.awt.AnnotFilledRectToolAwtFISTbean;
import belteVio.beans.awt.AnnotFontFaceMenuPropAwtFISTbean;
import belteVio.beans.awt.AnnotHilighterToolAwtFISTbean;
import belteVio.beans.awt.AnnotImageStampToolAwtFISTbean;
import belteVio.beans.awt.AnnotLineToolAwtFISTbean;
import belteVio.beans.awt.AnnotLineWidthPalettePropAwtFISTbean;
import belteVio.beans.awt.AnnotLineWidthSuperMenuPropAwtFISTbean;
import belteVio.beans.awt.AnnotMoveToBackOpAwtFISTbean;
import belteVio.beans.awt.AnnotMoveToFrontOpAwtFISTbean;
import belteVio.beans.awt.AnnotNewNoteIconAwtFISTbean;
import belteVio.beans.awt.AnnotNoteToolAwtFISTbean;
import belteVio.beans.awt.AnnotOpenPolyToolAwtFISTbean;
import belteVio.beans.awt.AnnotOvalToolAwtFISTbean;
import belteVio.beans.awt.AnnotPasteOpAwtFISTbean;
import belteVio.beans.awt.AnnotPenColorSuperMenuPropAwtFISTbean;
import belteVio.beans.awt.AnnotPencilPolyToolAwtFISTbean;
import belteVio.beans.awt.AnnotPencilToolAwtFISTbean;
import belteVio.beans.awt.AnnotPointSizeMenuPropAwtFISTbean;
import belteVio.beans.awt.AnnotPointerToolAwtFISTbean;
import belteVio.beans.awt.AnnotRGBcolorPalettePropAwtFISTbean;
import belteVio.beans.awt.AnnotRGBcolorSuperMenuPropAwtFISTbean;
import belteVio.beans.awt.AnnotRectHilighterToolAwtFISTbean;
import belteVio.beans.awt.AnnotsListAwtFISTbean;
import belteVio.beans.awt.BaseAwtFISTbean;
import belteVio.beans.awt.ContrastSliderAwtFISTbean;
import belteVio.beans.awt.DbbGoBackAwtFISTbean;
import belteVio.beans.awt.DbbSetDbAwtFISTbean;
import belteVio.beans.awt.DbbrowseAwtFISTbean;
import belteVio.beans.awt.DisplayAwtFISTbean;
import belteVio.beans.awt.DocviewAwtFISTbean;
import belteVio.client.AnnotDocviewFISTclient;
import belteVio.client.DbbrowseFISTclient;
import belteVio.db.FileDirFISTdb;
import belteVio.doc.PdfFISTdoc;
import belteVio.imaging.FISTraster;
import belteVio.imaging.StdIntFISTraster;

import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.io.File;
import java.io.IOException;

/**
 * The README's example, the host of the beans: a window with the display, the align and contrast
 * tools, the page list and a db browser with its set-db and go-back tools. It opens the PDF file
 * (before the window is built) and the directory named on its command line.
 */
public class Example extends Frame {

	/**
	 * pdf is a file name handed to PdfFISTdoc as given; dir may be relative, so it is made
	 * absolute before use.
	 */
	public Example(String pdf, File dir) throws Exception {
		super("belteVio example - "+pdf);
		// The document is opened before any widget exists. If the open throws, the constructor
		// stops before a window appears, and main reports an IOException as "cannot open".
		PdfFISTdoc doc=new PdfFISTdoc(pdf);
		DisplayAwtFISTbean display=new DisplayAwtFISTbean();
		// The page list gets its own annotating doc-view client; the display bean gets no client
		// here.
		DocviewAwtFISTbean pages=new DocviewAwtFISTbean(new AnnotDocviewFISTclient());
		Panel tools=new Panel(new FlowLayout(FlowLayout.LEFT));
		tools.add(new AlignAwtFISTbean());
		tools.add(new ContrastSliderAwtFISTbean());
		DbbrowseFISTclient dbClient=new DbbrowseFISTclient();
		Panel dbTools=new Panel(new FlowLayout(FlowLayout.LEFT));
		// The browser's starting database is this directory. The same object gets a set-db button
		// and, at the end of the constructor, is handed to the browser client.
		FileDirFISTdb db=new FileDirFISTdb(dir.getAbsoluteFile());
		dbTools.add(new DbbSetDbAwtFISTbean(db));
		// getParentFile gives null for a root such as "/", so a root directory gets one set-db
		// button instead of two.
		File up=dir.getAbsoluteFile().getParentFile();
		if(up!=null)
			dbTools.add(new DbbSetDbAwtFISTbean(new FileDirFISTdb(up)));
		dbTools.add(new DbbGoBackAwtFISTbean());
		Panel dbPanel=new Panel(new BorderLayout());
		dbPanel.add("North", dbTools);
		// The browser bean shares dbClient with the code below, so the later setDb on that client
		// fills this view. The 3 is passed as given.
		dbPanel.add("Center", new DbbrowseAwtFISTbean(dbClient, 3));
		add("North", tools);
		add("East", annotPanel());
		add("West", pages);
		add("Center", display);
		add("South", dbPanel);
		// resize and show are the old AWT forms of setSize and setVisible.
		resize(1000, 800);
		show();
		// setDoc and setDb run only after show(), once the beans are in a visible, laid-out
		// window.
		pages.setDoc(doc);
		dbClient.setDb(db);
	}

	/**
	 * The annotation beans: the drawing tools, the operations, the note icon, the property
	 * pickers and the annotations list.
	 */
	static Panel annotPanel() {
		// Zero rows lets GridLayout add rows as needed, three per row with 2-pixel gaps. The 30
		// beans below fill 10 rows.
		Panel grid=new Panel(new GridLayout(0, 3, 2, 2));
		AnnotImageStampToolAwtFISTbean stamp=new AnnotImageStampToolAwtFISTbean();
		stamp.setLabel("Stamp");
		stamp.setImage(stampImage());
		// Pointer and note tools come first, then drawing tools, the stamp, clipboard and z-order
		// operations, the new-note icon and the menu property pickers. The order is the order in
		// the grid.
		BaseAwtFISTbean[] beans={ new AnnotPointerToolAwtFISTbean(), new AnnotNoteToolAwtFISTbean(),
			new AnnotLineToolAwtFISTbean(), new AnnotArrowLineToolAwtFISTbean(), new AnnotFilledRectToolAwtFISTbean(),
			new AnnotRectHilighterToolAwtFISTbean(), new AnnotOvalToolAwtFISTbean(), new AnnotFilledOvalToolAwtFISTbean(),
			new AnnotPencilToolAwtFISTbean(), new AnnotPencilPolyToolAwtFISTbean(), new AnnotHilighterToolAwtFISTbean(),
			new AnnotOpenPolyToolAwtFISTbean(), new AnnotClosedPolyToolAwtFISTbean(), new AnnotFilledPolyToolAwtFISTbean(),
			new AnnotArrowPolyToolAwtFISTbean(), new AnnotCloudToolAwtFISTbean(), stamp,
			new AnnotCopyOpAwtFISTbean(), new AnnotCutOpAwtFISTbean(), new AnnotPasteOpAwtFISTbean(),
			new AnnotDeleteOpAwtFISTbean(), new AnnotMoveToFrontOpAwtFISTbean(), new AnnotMoveToBackOpAwtFISTbean(),
			new AnnotNewNoteIconAwtFISTbean(), new AnnotFontFaceMenuPropAwtFISTbean(), new AnnotPointSizeMenuPropAwtFISTbean(),
			new AnnotLineWidthSuperMenuPropAwtFISTbean(), new AnnotRGBcolorSuperMenuPropAwtFISTbean(),
			new AnnotPenColorSuperMenuPropAwtFISTbean(), new AnnotFillColorSuperMenuPropAwtFISTbean() };
		// Grid cells are filled left to right, top to bottom, in array order.
		for(int i=0; i<beans.length; i++)
			grid.add(beans[i]);
		Panel palettes=new Panel(new FlowLayout(FlowLayout.LEFT));
		palettes.add(new AnnotLineWidthPalettePropAwtFISTbean());
		palettes.add(new AnnotRGBcolorPalettePropAwtFISTbean());
		Panel p=new Panel(new BorderLayout());
		p.add("North", grid);
		p.add("Center", new AnnotsListAwtFISTbean());
		p.add("South", palettes);
		return p;
	}

	/**
	 * The stamp's image: a red frame on white, drawn in code.
	 */
	static FISTraster stampImage() {
		// An 80 by 30 RGB raster; each pixel is one int.
		StdIntFISTraster r=new StdIntFISTraster(FISTraster.FORMAT_RGB, 80, 30);
		// Rows are reached through getIntBufferOffset and getIntBufferLineIncr, not x + y*80,
		// because the buffer's start and row stride come from the raster.
		int[] b=r.getIntBuffer();
		// Pixels within 3 of any edge are red and the rest white. For width 80, x<3 covers 0..2
		// and x>76 covers 77..79; for height 30, y>26 covers 27..29.
		for(int y=0; y<30; y++)
			for(int x=0; x<80; x++)
				b[r.getIntBufferOffset()+y*r.getIntBufferLineIncr()+x]=(x<3 || y<3 || x>76 || y>26) ? 0xcc0000 : 0xffffff;
		return r;
	}

	public boolean handleEvent(Event e) {
		// Closing the window ends the process with status 0; other events go on to Frame.
		if(e.id==Event.WINDOW_DESTROY)
			System.exit(0);
		return super.handleEvent(e);
	}

	public static void main(String[] args) throws Exception {
		// Both a PDF path and a directory are required; otherwise the program exits with status 2.
		if(args.length<2) {
			System.err.println("usage: Example file.pdf directory");
			System.exit(2);
		}
		// Only IOException is turned into a message and status 2; any other exception from the
		// constructor leaves main.
		try {
			new Example(args[0], new File(args[1]));
		} catch(IOException e) {
			System.err.println("cannot open "+args[0]);
			System.exit(2);
		}
	}
}
