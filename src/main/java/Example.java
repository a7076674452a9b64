import belteVio.beans.awt.AlignAwtFISTbean;
import belteVio.beans.awt.ContrastSliderAwtFISTbean;
import belteVio.beans.awt.DbbGoBackAwtFISTbean;
import belteVio.beans.awt.DbbSetDbAwtFISTbean;
import belteVio.beans.awt.DbbrowseAwtFISTbean;
import belteVio.beans.awt.DisplayAwtFISTbean;
import belteVio.beans.awt.DocviewAwtFISTbean;
import belteVio.client.DbbrowseFISTclient;
import belteVio.db.FileDirFISTdb;
import belteVio.doc.PdfFISTdoc;

import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.io.File;

/**
 * The README's example, the host of the beans: a window with the display, the align and contrast
 * tools, the page list and a db browser with its set-db and go-back tools. It opens the PDF file
 * and the directory named on its command line.
 */
public class Example extends Frame {

	public Example(String pdf, File dir) throws Exception {
		super("belteVio example - "+pdf);
		DisplayAwtFISTbean display=new DisplayAwtFISTbean();
		DocviewAwtFISTbean pages=new DocviewAwtFISTbean();
		Panel tools=new Panel(new FlowLayout(FlowLayout.LEFT));
		tools.add(new AlignAwtFISTbean());
		tools.add(new ContrastSliderAwtFISTbean());
		DbbrowseFISTclient dbClient=new DbbrowseFISTclient();
		Panel dbTools=new Panel(new FlowLayout(FlowLayout.LEFT));
		FileDirFISTdb db=new FileDirFISTdb(dir.getAbsoluteFile());
		dbTools.add(new DbbSetDbAwtFISTbean(db));
		File up=dir.getAbsoluteFile().getParentFile();
		if(up!=null)
			dbTools.add(new DbbSetDbAwtFISTbean(new FileDirFISTdb(up)));
		dbTools.add(new DbbGoBackAwtFISTbean());
		Panel dbPanel=new Panel(new BorderLayout());
		dbPanel.add("North", dbTools);
		dbPanel.add("Center", new DbbrowseAwtFISTbean(dbClient, 3));
		add("North", tools);
		add("West", pages);
		add("Center", display);
		add("South", dbPanel);
		resize(1000, 800);
		show();
		pages.setDoc(new PdfFISTdoc(pdf));
		dbClient.setDb(db);
	}

	public boolean handleEvent(Event e) {
		if(e.id==Event.WINDOW_DESTROY)
			System.exit(0);
		return super.handleEvent(e);
	}

	public static void main(String[] args) throws Exception {
		if(args.length<2) {
			System.err.println("usage: Example file.pdf directory");
			System.exit(2);
		}
		new Example(args[0], new File(args[1]));
	}
}
