package belteVio.beans.awt;

import belteVio.LocalFISTenvironment;
import belteVio.client.AnnotateFISTclient;
import belteVio.client.FISTclientUndo;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiChoice;
import belteVio.ui.awt.AwtFISTuiIcon;
import belteVio.ui.awt.AwtFISTuiRGBcolorDialog;

/**
 * Base of the colour menus: a menu button of named colours and "Enter Custom RGB...", which asks
 * for a colour in an AwtFISTuiRGBcolorDialog on its own thread. Subclasses read and write the
 * colour of an element.
 */
public abstract class BaseAnnotRGBcolorSuperMenuPropAwtFISTbean extends BaseAnnotPropAwtFISTbean implements Runnable {

	private static final String[] NAMES={ "Black", "White", "Red", "Green", "Blue", "Cyan", "Magenta",
		"Yellow", "Light Gray", "Gray", "Dark Gray" };
	private static final int[] COLORS={ 0x000000, 0xffffff, 0xff0000, 0x00ff00, 0x0000ff, 0x00ffff, 0xff00ff,
		0xffff00, 0xc0c0c0, 0x808080, 0x404040 };

	private int itsRGBcolor=0xff0000;
	private AwtFISTuiRGBcolorDialog itsDlg;

	public BaseAnnotRGBcolorSuperMenuPropAwtFISTbean() {
		super();
	}

	/**
	 * The property's name, shown in the tooltip.
	 */
	protected String propName() { return "Color"; }

	/**
	 * The menu button, without its items.
	 */
	protected AwtFISTuiChoice newChoiceButton() {
		return new AwtFISTuiChoice(new AwtFISTuiIcon("rgbcolor"));
	}

	protected abstract int readRGBcolor(FISTannotElem e);

	/**
	 * Writes rgb to e; the undo, or null if the colour did not change.
	 */
	protected abstract FISTclientUndo writeRGBcolor(FISTannotElem e, int rgb);

	protected AwtFISTuiButton makeButton() {
		AwtFISTuiChoice choice=newChoiceButton();
		for(int i=0; i<NAMES.length; i++)
			choice.addItem(NAMES[i]);
		choice.addSeparator();
		choice.addItem("Enter Custom RGB...");
		return choice.setTooltip(propName());
	}

	protected synchronized boolean getCustom() { return true; }

	protected void getFromCustom() {
		AwtFISTuiChoice choice=(AwtFISTuiChoice)getButton();
		int i=choice.getSelectedIndex();
		if(i>=0 && i<COLORS.length) {
			itsRGBcolor=COLORS[i];
		} else if(i==COLORS.length && itsDlg==null) {
			itsDlg=new AwtFISTuiRGBcolorDialog();
			itsDlg.setRGBcolor(itsRGBcolor);
			LocalFISTenvironment.newThread(this).start();
		}
	}

	protected void setToCustom() {
		String hex=Integer.toHexString(0x1000000|itsRGBcolor).substring(1);
		getButton().setTooltip(propName()+" (currently #"+hex+")");
	}

	protected void readFrom(FISTannotElem e) { itsRGBcolor=readRGBcolor(e); }

	protected FISTclientUndo writeTo(FISTannotElem e) { return writeRGBcolor(e, itsRGBcolor); }

	/**
	 * Shows the custom colour dialog; on OK the colour is written to the selection.
	 */
	public void run() {
		AwtFISTuiRGBcolorDialog dlg=itsDlg;
		if(dlg==null)
			return;
		AnnotateFISTclient client=getAnnotateClient();
		if(client!=null)
			client.addModal(dlg);
		int rc=dlg.doModalComp(this);
		if(client!=null)
			client.removeModal(dlg);
		if(rc!=0) {
			itsRGBcolor=dlg.getRGBcolor()&0xffffff;
			setToCustom();
			set2();
		}
		dlg.destroy();
		itsDlg=null;
	}
}
