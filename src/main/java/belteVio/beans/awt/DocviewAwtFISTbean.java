/*
 * Shows a document's pages in a list with a vertical scrollbar and hands the list to a
 * DocviewFISTclient. The client's display client is kept equal to the "DisplayClient" auto object:
 * it is read once at construction and then followed in notifyAutoObjectSet, becoming null when
 * that object is forgotten. Scroll events from the bar move the list.
 */
package belteVio.beans.awt;

import belteVio.client.DisplayFISTclient;
import belteVio.client.DocviewFISTclient;
import belteVio.doc.FISTdoc;
import belteVio.ui.awt.AwtFISTuiList;
import belteVio.ui.awt.AwtFISTuiScrollbar;

import java.awt.Event;

/**
 * The page list: a list of a document's pages, run by a DocviewFISTclient that shows the chosen
 * page in the auto object "DisplayClient".
 */
public class DocviewAwtFISTbean extends BaseAwtFISTbean {

	private AwtFISTuiList itsList;
	private AwtFISTuiScrollbar itsScroll;
	private DocviewFISTclient itsClient;

	public DocviewAwtFISTbean() {
		this(new DocviewFISTclient());
	}

	public DocviewAwtFISTbean(DocviewFISTclient client) {
		super();
		setHelpTool("pagelist");
		itsList=new AwtFISTuiList();
		itsScroll=new AwtFISTuiScrollbar(AwtFISTuiScrollbar.VERTICAL);
		itsList.attachScrollbar(itsScroll);
		add("Center", itsList);
		add("East", itsScroll);
		itsClient=client;
		ref(client);
		client.setUiList(itsList);
		// A display bean made earlier has already registered its client. Later changes come
		// through notifyAutoObjectSet.
		Object d=getAutoObject("DisplayClient");
		if(d instanceof DisplayFISTclient)
			client.setDisplayClient((DisplayFISTclient)d);
	}

	public DocviewFISTclient getDocviewClient() { return itsClient; }

	public AwtFISTuiList getList() { return itsList; }

	/**
	 * Lists doc's pages and shows the first.
	 */
	public void setDoc(FISTdoc doc) {
		itsClient.setDoc(doc);
	}

	protected void notifyAutoObjectSet(String name, Object obj) {
		super.notifyAutoObjectSet(name, obj);
		// The bean joins the shared list of beans in the base constructor, before itsClient is
		// set, so it can be notified while itsClient is still null.
		if("DisplayClient".equals(name) && itsClient!=null)
			itsClient.setDisplayClient(obj instanceof DisplayFISTclient ? (DisplayFISTclient)obj : null);
	}

	public boolean handleEvent(Event e) {
		// The range covers each AWT scrollbar event id, from line up to absolute.
		if(e.target==itsScroll && e.id>=Event.SCROLL_LINE_UP && e.id<=Event.SCROLL_ABSOLUTE) {
			itsList.scrollbarChanged();
			return true;
		}
		return super.handleEvent(e);
	}

	protected void localDestroy() {
		// The list is detached from the client before the base drops the bean's registrations.
		if(itsClient!=null)
			itsClient.setUiList(null);
		super.localDestroy();
	}
}
