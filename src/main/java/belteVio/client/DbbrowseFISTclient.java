package belteVio.client;

import belteVio.db.FISTdb;
import belteVio.db.FISTdbContext;
import belteVio.db.FISTdbContextSet;
import belteVio.db.FISTdbFile;
import belteVio.db.FISTdbFileSet;
import belteVio.ui.FISTuiList;
import belteVio.ui.FISTuiListItem;
import belteVio.ui.FISTuiListController;
import belteVio.ui.FISTuiMenu;
import belteVio.ui.FISTuiMenuController;

import java.util.Vector;

/**
 * Browses a FISTdb in a row of list panes. Pane 0 lists the root context's sub-contexts and files;
 * a click on a context lists its contents in the next pane and clears the panes to its right.
 * When the path is deeper than the panes, the panes show its last levels. Each pane's menu names
 * the context it lists. Every step is kept, so goBack returns to the one before; each change
 * revises the client so the tool beans resync.
 */
public class DbbrowseFISTclient extends BaseFISTclient implements FISTuiListController, FISTuiMenuController {

	private FISTdb itsDb;
	private FISTuiList[] itsLists;
	private FISTuiMenu[] itsMenus;
	// the contexts listed, from the root down: pane p lists itsPath[first+p]
	private Vector itsPath=new Vector();
	// earlier paths, the last one on top
	private Vector itsHistory=new Vector();
	private FISTdbFile itsSelectedFile;

	public DbbrowseFISTclient() {
	}

	/**
	 * Attaches the panes (null, null detaches them) and fills them.
	 */
	public synchronized void setPanes(FISTuiList[] lists, FISTuiMenu[] menus) {
		for(int i=0; itsLists!=null && i<itsLists.length; i++)
			itsLists[i].setListController(null);
		for(int i=0; itsMenus!=null && i<itsMenus.length; i++)
			itsMenus[i].setMenuController(null);
		itsLists=lists;
		itsMenus=menus;
		for(int i=0; itsLists!=null && i<itsLists.length; i++)
			itsLists[i].setListController(this);
		for(int i=0; itsMenus!=null && i<itsMenus.length; i++)
			itsMenus[i].setMenuController(this);
		refill();
	}

	/**
	 * Browses db from its root; the history starts over.
	 */
	public void setDb(FISTdb db) {
		synchronized(this) {
			if(db!=itsDb) {
				deref(itsDb);
				itsDb=db;
				ref(db);
			}
			itsHistory.removeAllElements();
			itsPath.removeAllElements();
			itsSelectedFile=null;
			FISTdbContext root=(db!=null) ? db.getRootContext() : null;
			if(root!=null)
				itsPath.addElement(root);
			refill();
		}
		incRevision();
	}

	public FISTdb getDb() { return itsDb; }

	public boolean canGoBack() { return !itsHistory.isEmpty(); }

	public void goBack() {
		synchronized(this) {
			if(itsHistory.isEmpty())
				return;
			itsPath=(Vector)itsHistory.lastElement();
			itsHistory.removeElementAt(itsHistory.size()-1);
			itsSelectedFile=null;
			refill();
		}
		incRevision();
	}

	private int firstColumn() {
		int n=(itsLists!=null) ? itsLists.length : 0;
		return Math.max(0, itsPath.size()-n);
	}

	// lists the contexts of the path in the panes
	private void refill() {
		if(itsLists==null)
			return;
		int first=firstColumn();
		for(int p=0; p<itsLists.length; p++) {
			FISTuiList list=itsLists[p];
			int col=first+p;
			FISTdbContext ctx=(col<itsPath.size()) ? (FISTdbContext)itsPath.elementAt(col) : null;
			FISTdbContext next=(col+1<itsPath.size()) ? (FISTdbContext)itsPath.elementAt(col+1) : null;
			list.removeAllItems();
			if(itsMenus!=null && p<itsMenus.length) {
				itsMenus[p].clear();
				if(ctx!=null) {
					itsMenus[p].addItem(ctx.getName());
					itsMenus[p].selectItem(0);
				}
			}
			if(ctx==null || itsDb==null)
				continue;
			FISTdbContextSet subs=itsDb.getSubContexts(ctx);
			for(FISTdbContext c=(subs!=null) ? subs.getNextContext() : null; c!=null; c=subs.getNextContext()) {
				FISTuiListItem item=list.addItem(c.getName()).setClickable().setSelectable().setRefObj(c);
				if(c.equals(next))
					list.selectItem(item);
			}
			FISTdbFileSet files=itsDb.getFiles(ctx);
			for(FISTdbFile f=(files!=null) ? files.getNextFile() : null; f!=null; f=files.getNextFile()) {
				FISTuiListItem item=list.addItem(f.getName()).setClickable().setSelectable().setRefObj(f);
				if(next==null && itsSelectedFile!=null && f.getFullName().equals(itsSelectedFile.getFullName()))
					list.selectItem(item);
			}
		}
	}

	private int paneOf(FISTuiList list) {
		for(int i=0; itsLists!=null && i<itsLists.length; i++)
			if(itsLists[i]==list)
				return i;
		return -1;
	}

	// FISTuiListController

	/**
	 * A context lists its contents in the next pane; a file becomes the selected file.
	 */
	public void itemClicked(FISTuiList list, FISTuiListItem item) {
		synchronized(this) {
			int p=paneOf(list);
			if(p<0 || item==null)
				return;
			int col=firstColumn()+p;
			Object o=item.getRefObj();
			if(o instanceof FISTdbContext) {
				if(col+1<itsPath.size() && o.equals(itsPath.elementAt(col+1)) && col+2==itsPath.size())
					return;
				itsHistory.addElement(itsPath.clone());
				itsPath.setSize(col+1);
				itsPath.addElement(o);
				itsSelectedFile=null;
			} else if(o instanceof FISTdbFile) {
				itsHistory.addElement(itsPath.clone());
				itsPath.setSize(col+1);
				itsSelectedFile=(FISTdbFile)o;
			} else {
				return;
			}
			refill();
		}
		incRevision();
	}

	public void languageChanged(FISTuiList list) { }
	public void itemSelected(FISTuiList list, FISTuiListItem item) { }
	public void itemCollapsedOrExpanded(FISTuiList list, FISTuiListItem item) { }
	public void focusToExternal(FISTuiList list, int direction) { }
	public Object getItemReclaim(FISTuiList list, FISTuiListItem item) { return item.getRefObj(); }
	public void itemsChanged(FISTuiList list, int changeType, FISTuiListItem[] items) { }
	public int generateItemImage(FISTuiList list, FISTuiListItem item, int waitMS, int cacheSkipIncrement, int cacheSkipOffset) { return 0; }
	public void cancelImageGeneration(FISTuiList list, FISTuiListItem item) { }
	public void itemImageRect(FISTuiList list, FISTuiListItem item, int width, int height, int left, int top, int right, int bottom, boolean overlap) { }
	public void itemNotesClicked(FISTuiList list, FISTuiListItem item) { }
	public void itemWarningErrorClicked(FISTuiList list, FISTuiListItem item) { }
	public void itemBookmarkClicked(FISTuiList list, FISTuiListItem item) { }
	public void itemDoubleClicked(FISTuiList list, FISTuiListItem item) { }
	public boolean canReorder(FISTuiList list, FISTuiListItem copy, FISTuiListItem paste, FISTuiListItem parent) { return false; }
	public void reorder(FISTuiList list, FISTuiListItem copy, FISTuiListItem paste, FISTuiListItem parent, boolean beforeOrAfter) { }
	public void rightClick(FISTuiList list, FISTuiListItem item, FISTuiListItem relItem1, FISTuiListItem relItem2) { }
	public void menuChoice(FISTuiList list, String[] items, int choice) { }

	// FISTuiMenuController: a pane's menu only names its context

	public void menuChanged(FISTuiMenu menu) { }

	protected void localDestroy() {
		setPanes(null, null);
		itsDb=null;
		super.localDestroy();
	}
}
