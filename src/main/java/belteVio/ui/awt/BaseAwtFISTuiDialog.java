package belteVio.ui.awt;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Window;

/**
 * Base of the modal dialogs: OK and Cancel buttons below the content, and doModalComp, which
 * blocks until the dialog closes and gives 1 for OK and 0 for Cancel or closing the window.
 */
public abstract class BaseAwtFISTuiDialog {

	private Dialog itsDialog;
	private int itsResult=0;
	private Button itsOk=new Button("OK");
	private Button itsCancel=new Button("Cancel");

	protected BaseAwtFISTuiDialog() {
	}

	/**
	 * The title of the dialog window.
	 */
	protected abstract String getTitle();

	/**
	 * The content shown above the buttons; its values are read back in readContent.
	 */
	protected abstract Component makeContent();

	/**
	 * Reads the content into the dialog's value after OK; false keeps the dialog open.
	 */
	protected abstract boolean readContent();

	/**
	 * The frame holding c, or null.
	 */
	protected static Frame getFrame(Component c) {
		while(c!=null && !(c instanceof Frame))
			c=c.getParent();
		return (Frame)c;
	}

	/**
	 * Shows the dialog over owner's window (centred when owner is a window) and blocks until it
	 * is closed. 1 means OK, 0 cancel. Without a window a hidden frame is made, and disposed with
	 * the dialog.
	 */
	public int doModalComp(Component owner) {
		Frame frame=getFrame(owner), made=null;
		if(frame==null)
			frame=made=new Frame();
		itsResult=0;
		itsDialog=new Dialog(frame, getTitle(), true) {
			public boolean handleEvent(Event e) {
				return dialogEvent(e) || super.handleEvent(e);
			}
		};
		itsDialog.add("Center", makeContent());
		Panel buttons=new Panel(new FlowLayout());
		buttons.add(itsOk);
		buttons.add(itsCancel);
		itsDialog.add("South", buttons);
		itsDialog.pack();
		if(owner!=null && owner.isShowing()) {
			Point p=owner.getLocationOnScreen();
			if(owner instanceof Window)
				p.translate((owner.getSize().width-itsDialog.getSize().width)/2, (owner.getSize().height-itsDialog.getSize().height)/2);
			itsDialog.setLocation(p.x, p.y);
		}
		itsDialog.show();
		Dialog d=itsDialog;
		if(d!=null)
			d.dispose();
		if(made!=null)
			made.dispose();
		itsDialog=null;
		return itsResult;
	}

	private boolean dialogEvent(Event e) {
		if(e.id==Event.WINDOW_DESTROY) {
			close(0);
			return true;
		}
		if(e.id==Event.ACTION_EVENT && e.target==itsOk) {
			if(readContent())
				close(1);
			return true;
		}
		if(e.id==Event.ACTION_EVENT && e.target==itsCancel) {
			close(0);
			return true;
		}
		return false;
	}

	/**
	 * Closes the dialog with the given result, which doModalComp then returns.
	 */
	public void close(int result) {
		itsResult=result;
		Dialog d=itsDialog;
		if(d!=null)
			d.hide();
	}

	/**
	 * Closes the dialog as cancelled if it is showing.
	 */
	public void destroy() {
		close(0);
	}
}
