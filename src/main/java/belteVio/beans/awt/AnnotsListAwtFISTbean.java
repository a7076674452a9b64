package belteVio.beans.awt;

import belteVio.client.AnnotateFISTclient;
import belteVio.client.AnnotsListFISTclient;
import belteVio.ui.awt.AwtFISTuiList;
import belteVio.ui.awt.AwtFISTuiScrollbar;

import java.awt.Color;
import java.awt.Event;

/**
 * The annotations list: an AwtFISTuiList run by an AnnotsListFISTclient, reconciled with the
 * annotate client at each of its revisions. A click on a title selects that annotation and
 * centres the display on it.
 */
public class AnnotsListAwtFISTbean extends BaseAnnotateToolAwtFISTbean {

	private AwtFISTuiList itsList;
	private AwtFISTuiScrollbar itsScroll;
	private AnnotsListFISTclient itsListClient;

	public AnnotsListAwtFISTbean() {
		super();
		setHelpTool("annot_list");
		itsListClient=new AnnotsListFISTclient();
		ref(itsListClient);
		itsListClient.setUiList(itsList);
	}

	protected boolean makeCustom() {
		itsList=new AwtFISTuiList();
		itsScroll=new AwtFISTuiScrollbar(AwtFISTuiScrollbar.VERTICAL);
		itsList.setBgColor(new Color(0xf4f4f4));
		itsList.attachScrollbar(itsScroll);
		add("Center", itsList);
		add("East", itsScroll);
		return true;
	}

	public AwtFISTuiList getList() { return itsList; }

	protected void syncTool2(AnnotateFISTclient client) {
		itsListClient.reconcile(client);
	}

	protected boolean customEvent(Event e) {
		if(e.target==itsScroll && e.id>=Event.SCROLL_LINE_UP && e.id<=Event.SCROLL_ABSOLUTE) {
			itsList.scrollbarChanged();
			return true;
		}
		return false;
	}

	protected void customDestroy() {
		itsListClient.setUiList(null);
	}
}
