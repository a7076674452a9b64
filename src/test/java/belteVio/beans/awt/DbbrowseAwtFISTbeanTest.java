/*
 * Drives a directory-browsing bean with simulated AWT mouse events and checks the list panes it
 * builds. Helpers walk the component tree to find the panes, read a pane's rows as a sorted
 * string, and send the events a click would. One test joins the browser with set-db and go-back
 * beans over a temporary tree and checks drilling down, going back and switching db. Another
 * checks that a path deeper than the pane count shifts the panes left, and a third checks the
 * layout geometry after pack.
 */
package belteVio.beans.awt;

import static org.junit.Assert.*;

import belteVio.client.DbbrowseFISTclient;
import belteVio.db.FileDirFISTdb;
import belteVio.ui.FISTuiListItem;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiList;

import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.io.File;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DbbrowseAwtFISTbeanTest {

	@Rule
	public TemporaryFolder tmp=new TemporaryFolder();

	/**
	 * Depth-first walk: a match is added before its own children are searched, so out holds
	 * matches in the order the components were added, and lists[0] is the first pane.
	 */
	static Vector find(Container c, Class k, Vector out) {
		Component[] cs=c.getComponents();
		for(int i=0; i<cs.length; i++) {
			if(k.isInstance(cs[i]))
				out.addElement(cs[i]);
			if(cs[i] instanceof Container)
				find((Container)cs[i], k, out);
		}
		return out;
	}

	/**
	 * Sorting makes the result independent of the order the db lists entries in; a pane with no
	 * rows gives "[]".
	 */
	static String texts(AwtFISTuiList l) {
		FISTuiListItem[] it=l.getAllItems();
		String[] s=new String[it.length];
		for(int i=0; i<it.length; i++)
			s[i]=it[i].getText();
		java.util.Arrays.sort(s);
		return java.util.Arrays.asList(s).toString();
	}

	// a user's click on the row showing text
	static void click(AwtFISTuiList l, String text) {
		FISTuiListItem[] it=l.getAllItems();
		for(int i=0; i<it.length; i++)
			if(it[i].getText().equals(text)) {
				// The y value lands inside row i; for example, with rows 16 pixels high, row 2 is
				// hit at y 34. The x value of 5 sits just inside the left edge.
				l.mouseDown(new Event(l, Event.MOUSE_DOWN, null), 5, i*l.getRowHeight()+2);
				return;
			}
		fail(text+" not listed");
	}

	static void click(AwtFISTuiButton b) {
		Event e=new Event(b, Event.MOUSE_DOWN, null);
		// Both a press and a release are sent at the same point, so the button sees a whole click.
		b.mouseDown(e, 2, 2);
		b.mouseUp(e, 2, 2);
	}

	@Test
	public void panesDrillDownSetDbAndGoBack() throws Exception {
		// The tree is three levels deep (root, a, a1), so a drill-down fills all three panes.
		File root=tmp.newFolder("root");
		new File(root, "a/a1").mkdirs();
		new File(root, "b").mkdirs();
		new File(root, "f.txt").createNewFile();
		new File(root, "a/y.txt").createNewFile();
		new File(root, "a/a1/x.txt").createNewFile();
		DbbrowseFISTclient client=new DbbrowseFISTclient();
		DbbrowseAwtFISTbean browser=new DbbrowseAwtFISTbean(client, 3);
		// the tool beans are made after the browser registered its client
		DbbSetDbAwtFISTbean setRoot=new DbbSetDbAwtFISTbean(new FileDirFISTdb(root));
		DbbSetDbAwtFISTbean setB=new DbbSetDbAwtFISTbean(new FileDirFISTdb(new File(root, "b")));
		DbbGoBackAwtFISTbean back=new DbbGoBackAwtFISTbean();
		Frame f=new Frame();
		f.setLayout(new GridLayout(0, 1));
		f.add(browser);
		f.add(setRoot);
		f.add(setB);
		f.add(back);
		try {
			f.pack();
			// The cast holds because toArray is given an AwtFISTuiList[] to fill.
			AwtFISTuiList[] lists=(AwtFISTuiList[])find(browser, AwtFISTuiList.class, new Vector()).toArray(new AwtFISTuiList[0]);
			assertEquals(3, lists.length);
			// Go-back stays disabled until the path is below the top level.
			assertFalse(back.getButton().getButtonEnabled());
			click(setRoot.getButton());
			assertTrue(setRoot.getButton().getPermaPressed());
			assertEquals("[a, b, f.txt]", texts(lists[0]));
			assertFalse(back.getButton().getButtonEnabled());
			click(lists[0], "a");
			assertEquals("[a1, y.txt]", texts(lists[1]));
			click(lists[1], "a1");
			assertEquals("[x.txt]", texts(lists[2]));
			assertTrue(back.getButton().getButtonEnabled());
			click(back.getButton());
			// Going back clears the deepest pane and leaves a's entries in the middle one.
			assertEquals("[]", texts(lists[2]));
			assertEquals("[a1, y.txt]", texts(lists[1]));
			click(setB.getButton());
			assertTrue(setB.getButton().getPermaPressed());
			assertFalse(setRoot.getButton().getPermaPressed());
			// b has no entries, so the first pane is empty, and choosing it releases the other
			// set-db button.
			assertEquals("[]", texts(lists[0]));
			assertFalse(back.getButton().getButtonEnabled());
			// the first db lists again: the bean keeps its db while the client lets it go
			click(setRoot.getButton());
			assertEquals("[a, b, f.txt]", texts(lists[0]));
		} finally {
			f.dispose();
			// Runs in finally so the browser is destroyed even when an assertion fails.
			browser.destroy();
		}
	}

	@Test
	public void deepPathShiftsPanesLeft() throws Exception {
		// With two panes and a path p/q/r, opening q leaves the first pane showing p's entries and
		// the second showing q's, so the view has moved one level right. goBack moves it back.
		File root=tmp.newFolder("deep");
		new File(root, "p/q/r").mkdirs();
		DbbrowseFISTclient client=new DbbrowseFISTclient();
		DbbrowseAwtFISTbean browser=new DbbrowseAwtFISTbean(client, 2);
		try {
			AwtFISTuiList[] lists=(AwtFISTuiList[])find(browser, AwtFISTuiList.class, new Vector()).toArray(new AwtFISTuiList[0]);
			// The db is set on the client directly, with no set-db bean involved.
			client.setDb(new FileDirFISTdb(root));
			click(lists[0], "p");
			click(lists[1], "q");
			assertEquals("[q]", texts(lists[0]));
			assertEquals("[r]", texts(lists[1]));
			client.goBack();
			assertEquals("[p]", texts(lists[0]));
			assertEquals("[q]", texts(lists[1]));
		} finally {
			browser.destroy();
		}
	}

	@Test
	public void layoutPutsMenusOverListsWithGapsAndPacksToFit() {
		DbbrowseAwtFISTbean browser=new DbbrowseAwtFISTbean(new DbbrowseFISTclient(), 3);
		Frame f=new Frame();
		f.add(browser);
		try {
			f.pack();
			// Children come in triples per pane: list, scrollbar, menu. Index 3*i is the list of
			// pane i and 3*i+2 is its menu.
			Component[] c=browser.getComponents();
			// per pane: list, scrollbar, menu
			int menuH=c[2].getSize().height;
			assertTrue(menuH>0);
			for(int i=0; i<3; i++) {
				assertEquals(0, c[3*i+2].getLocation().y);
				assertEquals(menuH, c[3*i].getLocation().y);
				assertEquals(c[3*i].getPreferredSize().height, c[3*i].getSize().height);
				// Each scrollbar starts exactly where its list ends.
				assertEquals(c[3*i].getLocation().x+c[3*i].getSize().width, c[3*i+1].getLocation().x);
			}
			// There is an 8-pixel gap between the first pane's scrollbar and the second pane's
			// list.
			assertEquals(c[1].getLocation().x+c[1].getSize().width+8, c[3].getLocation().x);
			// c[7], the last scrollbar, ends at the bean's right edge, so pack leaves no spare
			// width.
			assertEquals(browser.getSize().width, c[7].getLocation().x+c[7].getSize().width);
		} finally {
			f.dispose();
			browser.destroy();
		}
	}
}
