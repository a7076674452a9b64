package belteVio.client;

import belteVio.FISTobj;
import belteVio.doc.FISTdoc;
import belteVio.doc.FISTdocView;
import belteVio.doc.FISTdocViewPage;
import belteVio.doc.FISTdocViewUtils;
import belteVio.imaging.FISTfontUtils;
import belteVio.imaging.FISTgraphic;
import belteVio.imaging.FISTrasterTransform;
import belteVio.imaging.FISTrasterTransformWriter;
import belteVio.imaging.StdFISTrasterTransform;
import belteVio.imaging.SystemFISTfonts;
import belteVio.ui.FISTuiList;
import belteVio.ui.FISTuiListController;
import belteVio.ui.FISTuiListItem;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Lists the pages of a FISTdoc (its first view) in a FISTuiList; choosing one shows it in the
 * "to" DisplayFISTclient at the zoom and pan shown there. The step goes through the hooks
 * loadXformAndAnnotsGetRefFrom and displayTo, so a subclass can carry more along (the
 * annotations of each page, kept under the page's refFrame).
 */
public class DocviewFISTclient extends BaseFISTclient implements FISTuiListController {

	private FISTdoc itsDoc;
	private FISTuiList itsUiList;
	private DisplayFISTclient itsTo;
	private StdFISTrasterTransform itsWriter=new StdFISTrasterTransform();
	private int itsPage=-1;
	// per refFrame (the page number as an Integer): {annotations Vector, icon positions Hashtable}
	private Hashtable itsPageAnnots=new Hashtable();
	private SystemFISTfonts itsFonts;

	public DocviewFISTclient() {
		ref(itsWriter);
	}

	public synchronized void setUiList(FISTuiList list) {
		if(list==itsUiList)
			return;
		if(itsUiList!=null)
			itsUiList.setListController(null);
		itsUiList=list;
		if(list!=null)
			list.setListController(this);
		fillList();
	}

	/**
	 * The display client the chosen pages show in.
	 */
	public synchronized void setDisplayClient(DisplayFISTclient to) {
		if(to==itsTo)
			return;
		deref(itsTo);
		itsTo=to;
		ref(to);
	}

	public DisplayFISTclient getDisplayClient() { return itsTo; }

	/**
	 * Lists doc's pages and shows the first.
	 */
	public void setDoc(FISTdoc doc) {
		synchronized(this) {
			deref(itsDoc);
			itsDoc=doc;
			ref(doc);
			itsPage=-1;
			for(Enumeration e=itsPageAnnots.elements(); e.hasMoreElements(); )
				holdAnnots((Vector)((Object[])e.nextElement())[0], false);
			itsPageAnnots.clear();
			fillList();
		}
		incRevision();
		if(getNumPages()>0)
			showPage(0);
	}

	public FISTdoc getDoc() { return itsDoc; }

	private FISTdocView getView() {
		FISTdoc doc=itsDoc;
		return (doc!=null && doc.getNumDocViews()>0) ? doc.getDocView(0) : null;
	}

	public int getNumPages() {
		FISTdocView v=getView();
		return v==null ? 0 : v.getNumViewPages();
	}

	/**
	 * The page shown (from 0), or -1.
	 */
	public int getPage() { return itsPage; }

	private void fillList() {
		FISTuiList list=itsUiList;
		if(list==null)
			return;
		list.removeAllItems();
		int n=getNumPages();
		for(int i=0; i<n; i++) {
			FISTuiListItem item=list.addItem("Page "+(i+1)).setClickable().setSelectable().setRefObj(new Integer(i));
			if(i==itsPage)
				list.selectItem(item);
		}
	}

	/**
	 * Shows page i (from 0) in the display client, keeping its zoom and pan. What the display
	 * reports for the page it showed is kept under that page.
	 */
	public void showPage(int i) {
		DisplayFISTclient to;
		FISTdocViewPage page;
		synchronized(this) {
			to=itsTo;
			FISTdocView v=getView();
			if(v==null || i<0 || i>=v.getNumViewPages())
				return;
			page=v.getViewPage(i);
		}
		FISTgraphic gr=(page!=null) ? FISTdocViewUtils.makePageGraphic(page) : null;
		if(gr==null)
			return;
		if(to!=null) {
			Object ref=loadXformAndAnnotsGetRefFrom(to, itsWriter);
			if(itsPage<0)
				ref=null;	// what the display shows is no page of this doc
			Object[] old=null;
			if(ref!=null && getLoadAnnotations()!=null) {
				holdAnnots(getLoadAnnotations(), true);
				old=(Object[])itsPageAnnots.put(ref, new Object[] { getLoadAnnotations(), getLoadIconPoses() });
			}
			else if(ref!=null)
				old=(Object[])itsPageAnnots.remove(ref);
			if(old!=null)
				holdAnnots((Vector)old[0], false);
			Integer key=new Integer(i);
			Object[] a=(Object[])itsPageAnnots.get(key);
			displayTo(to, gr, itsWriter, key, null, a==null ? null : (Vector)a[0], a==null ? null : (Hashtable)a[1]);
			if(getLoadIconScale()>0 && to instanceof AnnotateFISTclientDest)
				((AnnotateFISTclientDest)to).setIconScale(getLoadIconScale());
		}
		synchronized(this) {
			itsPage=i;
			FISTuiList list=itsUiList;
			if(list!=null) {
				FISTuiListItem[] items=list.getAllItems();
				if(i<items.length)
					list.selectItem(items[i]);
			}
		}
		incRevision();
	}

	// hooks

	protected void displayTo(DisplayFISTclient tclient, FISTgraphic graphic, FISTrasterTransform toGraphicXform,
		Object refFrame, FISTgraphic scaledSmallGraphic, Vector annots, Hashtable iconPoses) {
		tclient.display(graphic, toGraphicXform, refFrame, scaledSmallGraphic);
	}

	protected Object loadXformAndAnnotsGetRefFrom(DisplayFISTclient tclient, FISTrasterTransformWriter xformWriter) {
		return tclient.loadXformGetRef(xformWriter);
	}

	protected Vector getLoadAnnotations() { return null; }

	protected Hashtable getLoadIconPoses() { return null; }

	protected double getLoadIconScale() { return -1.0; }

	/**
	 * The system fonts, shared by whatever this client draws.
	 */
	protected synchronized SystemFISTfonts getSharedFonts() {
		if(itsFonts==null)
			itsFonts=FISTfontUtils.getSystemFonts();
		return itsFonts;
	}

	// a page's annotations are held while kept for it, so the display letting them go keeps them
	private void holdAnnots(Vector v, boolean hold) {
		for(int i=0; v!=null && i<v.size(); i++)
			if(v.elementAt(i) instanceof FISTobj) {
				if(hold)
					ref((FISTobj)v.elementAt(i));
				else
					deref((FISTobj)v.elementAt(i));
			}
	}

	protected void localDestroy() {
		setUiList(null);
		itsPageAnnots.clear();
		itsDoc=null;
		itsTo=null;
		super.localDestroy();
	}

	// FISTuiListController: a click on a page shows it

	public void itemClicked(FISTuiList list, FISTuiListItem item) {
		Object o=(item!=null) ? item.getRefObj() : null;
		if(o instanceof Integer && ((Integer)o).intValue()!=itsPage)
			showPage(((Integer)o).intValue());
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
}
