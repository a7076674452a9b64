package belteVio.beans.awt;

import belteVio.client.AnnotateFISTclient;
import belteVio.client.FISTclientUndo;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiChoice;

import java.awt.Event;

/**
 * Base of the property pickers: the widget (a choice from makeChoice, or a custom component or
 * menu read through getFromCustom/setToCustom when getCustom is true) shows the selected
 * element's value (readFrom); a pick by the user is read into the bean and written to the
 * selection (set2, through writeTo), whose undo goes on the client's undo stack.
 */
public abstract class BaseAnnotPropAwtFISTbean extends BaseAnnotateToolAwtFISTbean {

	public BaseAnnotPropAwtFISTbean() {
		super();
	}

	protected AwtFISTuiButton makeButton() { return makeChoice(); }

	protected AwtFISTuiChoice makeChoice() { return null; }

	protected void getFromChoice(AwtFISTuiChoice choice) { }

	protected void setToChoice(AwtFISTuiChoice choice) { }

	protected void getFromCustom() { }

	protected void setToCustom() { }

	/**
	 * True when the value is read and shown through getFromCustom and setToCustom: by default when
	 * the bean has no button (a custom component).
	 */
	protected synchronized boolean getCustom() { return getButton()==null; }

	protected boolean canReadFrom(FISTannotElem e) { return true; }

	protected boolean canWriteTo(FISTannotElem e) { return true; }

	protected abstract void readFrom(FISTannotElem e);

	/**
	 * Writes the bean's value to e; the undo of the change, or null if nothing changed.
	 */
	protected abstract FISTclientUndo writeTo(FISTannotElem e);

	/**
	 * Writes the bean's value to the selection and records the undo.
	 */
	protected void set2() {
		AnnotateFISTclient client=getAnnotateClient();
		if(client==null)
			return;
		FISTannotElem e=client.getAnnotateElem();
		if(e==null || !canWriteTo(e))
			return;
		client.addUndo(writeTo(e));
	}

	protected boolean toolEnabled(AnnotateFISTclient client) {
		FISTannotElem e=client.getAnnotateElem();
		return e!=null && canWriteTo(e);
	}

	protected void syncTool2(AnnotateFISTclient client) {
		FISTannotElem e=client.getAnnotateElem();
		if(e!=null && canReadFrom(e))
			readFrom(e);
		AwtFISTuiButton b=getButton();
		if(getCustom())
			setToCustom();
		else if(b instanceof AwtFISTuiChoice)
			setToChoice((AwtFISTuiChoice)b);
	}

	public boolean handleEvent(Event e) {
		AwtFISTuiButton b=getButton();
		if(b==null && customEvent(e)) {
			getFromCustom();
			set2();
			return true;
		}
		if(e.id==Event.ACTION_EVENT && b!=null && e.target==b) {
			if(getCustom())
				getFromCustom();
			else if(b instanceof AwtFISTuiChoice)
				getFromChoice((AwtFISTuiChoice)b);
			set2();
			return true;
		}
		return super.handleEvent(e);
	}
}
