/*
 * Builds a row of browse panes, each a menu over a list with a vertical scrollbar, and acts as its
 * own layout manager. The list and menu arrays are handed to the browse client, which fills them.
 * handleEvent passes scrollbar moves back to the matching list. Swapping or destroying the client
 * first detaches it from these panes.
 */
package belteVio.beans.awt;

import belteVio.client.DbbrowseFISTclient;
import belteVio.ui.awt.AwtFISTuiList;
import belteVio.ui.awt.AwtFISTuiMenu;
import belteVio.ui.awt.AwtFISTuiScrollbar;
import belteVio.ui.awt.AwtFISTuiUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.LayoutManager;

// Lays out a row of browse panes, each a menu above a list with its
// scrollbar.  It does not contain any buttons or other controls.

public class DbbrowseAwtFISTbean extends BaseAwtFISTbean implements LayoutManager {


    private AwtFISTuiList[]		itsLists;
    private AwtFISTuiScrollbar[]	itsListScrolls;
    private AwtFISTuiMenu[]		itsListMenus;
    private DbbrowseFISTclient		itsDbbrowseFISTclient;
    
    
    public DbbrowseAwtFISTbean() {
	this(new DbbrowseFISTclient(), 3);
    }


    /**
     * nPanes may be 0, which gives an empty bean that layout skips; a negative count fails when
     * the arrays are made.
     */
    public DbbrowseAwtFISTbean(DbbrowseFISTclient aDbbrowseFISTclient, int nPanes) {
	super();
	setLayout(this);
	itsLists = new AwtFISTuiList[nPanes];
	itsListScrolls = new AwtFISTuiScrollbar[nPanes];
	itsListMenus = new AwtFISTuiMenu[nPanes];
	for (int i = 0; i < itsLists.length; i++) {
	    itsLists[i] = new AwtFISTuiList();
	    itsListScrolls[i] = new AwtFISTuiScrollbar(AwtFISTuiScrollbar.VERTICAL);
	    itsListMenus[i] = new AwtFISTuiMenu();
	    add(itsLists[i]);
	    add(itsListScrolls[i]);
	    add(itsListMenus[i]);
	    itsLists[i].setBgColor(new Color(0xf4f4f4));
	    itsLists[i].attachScrollbar(itsListScrolls[i]);
	}
	setDbbrowseFISTclient(aDbbrowseFISTclient);
    }


    protected void notifyAutoObjectSet(String aName, Object aObject) {
	super.notifyAutoObjectSet(aName, aObject);
    }


    /**
     * The client is detached from the panes before the base cleanup runs, so it stops writing into
     * lists that are being destroyed.
     */
    protected void localDestroy() {
	if (itsDbbrowseFISTclient != null) {
	    itsDbbrowseFISTclient.setPanes(null, null);
	    itsDbbrowseFISTclient = null;
	}
	super.localDestroy();
    }


    /**
     * Only a scroll event from one of the pane scrollbars is consumed, after the matching list
     * re-reads its scrollbar; every other event returns false and goes on up the chain.
     */
    public boolean handleEvent(Event aEvent) {
	boolean done = true;
	boolean event = false;
	switch (aEvent.id) {
	case Event.ACTION_EVENT:
	    done = false;
	    break;
	case Event.SCROLL_LINE_UP:
	    event = true;
	    break;
	case Event.SCROLL_LINE_DOWN:
	    event = true;
	    break;
	case Event.SCROLL_PAGE_UP:
	    event = true;
	    break;
	case Event.SCROLL_PAGE_DOWN:
	    event = true;
	    break;
	case Event.SCROLL_ABSOLUTE:
	    event = true;
	    break;
	default:
	    done = false;
	    break;
	}
	if (event) {
	    done = false;
	    for (int i = 0; i < itsLists.length; i++) {
		if (aEvent.target == itsListScrolls[i]) {
		    itsLists[i].scrollbarChanged();
		    done = true;
		}
	    }
	}
	return done;
    }


    public void setDbbrowseFISTclient(DbbrowseFISTclient aDbbrowseFISTclient) {
	// The old client gives up the panes before it is released, so two clients never share the same
	// lists.
	if (itsDbbrowseFISTclient != null) { itsDbbrowseFISTclient.setPanes(null, null); }
	deref(itsDbbrowseFISTclient);
	itsDbbrowseFISTclient = aDbbrowseFISTclient;
	ref(itsDbbrowseFISTclient);
	if (itsDbbrowseFISTclient != null) { itsDbbrowseFISTclient.setPanes(itsLists, itsListMenus); }
	// The client is also registered under "DbbrowseClient", null included, so that other beans can
	// find it.
	registerAutoObject("DbbrowseClient", itsDbbrowseFISTclient);
    }


    public void addLayoutComponent(String aName,Component aComp) {}


    public void removeLayoutComponent(Component aComp) {}


    /**
     * Width sums every list and scrollbar and the gaps between panes, and height is the tallest of
     * them plus the menu row, as layoutContainer places them.
     */
    public Dimension preferredLayoutSize(Container aParent) {
	int nPanes = itsLists.length;
	int width = 0;
	int height = 0;
	Dimension pref;
	for (int i = 0; i < nPanes; i++) {
	    pref = itsLists[i].preferredSize();
	    if (pref != null) {
		width += pref.width;
		if (pref.height > height) { height = pref.height; }
	    }
	    pref = itsListScrolls[i].preferredSize();
	    if (pref != null) {
		width += pref.width;
		if (pref.height > height) { height = pref.height; }
	    }
	}
	return new Dimension(width + Math.max(nPanes - 1, 0) * 8,
			     height + ((nPanes > 0) ? itsListMenus[0].preferredSize().height : 0));
    }


    /**
     * Built like the preferred size from minimum widths, yet the menu row still adds its preferred
     * height.
     */
    public Dimension minimumLayoutSize(Container aParent) {
	int nPanes = itsLists.length;
	int width = 0;
	int height = 0;
	Dimension minim;
	for (int i = 0; i < nPanes; i++) {
	    minim = itsLists[i].minimumSize();
	    if (minim != null) {
		width += minim.width;
		if (minim.height > height) { height = minim.height; }
	    }
	    minim = itsListScrolls[i].minimumSize();
	    if (minim != null) {
		width += minim.width;
		if (minim.height > height) { height = minim.height; }
	    }
	}
	return new Dimension(width + Math.max(nPanes - 1, 0) * 8,
			     height + ((nPanes > 0) ? itsListMenus[0].preferredSize().height : 0));
    }


    public void layoutContainer(Container aParent) {
	// Holds the tree lock while resizing the children so that a size change cannot run at the same
	// time.
	synchronized (AwtFISTuiUtils.getTreeLock(aParent)) {
	    int nPanes = itsLists.length;
	    Dimension size = aParent.size();
	    int width = size.width;
	    int height = size.height;
	    // With no panes, or no room, nothing is moved.
	    if ((nPanes <= 0) ||
		(width <= 0) ||
		(height <= 0)) { return; }
	    int x = 0;
	    int menuHeight = itsListMenus[0].preferredSize().height;
	    int[] scrollWidths = new int[nPanes];
	    // r starts at the full width and loses every scrollbar width and the gaps, leaving what
	    // the lists share.
	    int r = width;
	    for (int i = 0; i < nPanes; i++) {
		scrollWidths[i] = itsListScrolls[i].preferredSize().width;
		r -= scrollWidths[i];
	    }
	    int gap = 8;
	    r -= (nPanes - 1) * gap;
	    // spread the leftover pixels one each over the first panes
	    int cellWidth = r / nPanes;
	    int cellExtra = r - nPanes * cellWidth;
	    int w;
	    int y;
	    int h;
	    int scrollX;
	    for (int i = 0; i < nPanes; i++) {
		y = menuHeight;
		w = cellWidth;
		if (cellExtra > 0) {
		    w++;
		    cellExtra--;
		}
		// Each menu spans its list and scrollbar together, at the menu's preferred height.
		itsListMenus[i].reshape(x, 0, w + scrollWidths[i], y);
		h = height - y;
		itsLists[i].reshape(x, y, w, h);
		scrollX = x + w;
		itsListScrolls[i].reshape(scrollX, y, scrollWidths[i], h);
		// The next pane starts past this scrollbar plus the 8-pixel gap, which matches the gap
		// used in the size methods.
		x = scrollX + scrollWidths[i] + gap;
	    }
	}
    }


}
