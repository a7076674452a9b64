/*
 * Offers a menu of preset line widths plus an entry that asks for any width in a number dialog,
 * and applies the chosen width to annotation elements with undo support. getFromCustom parses the
 * width from the selected item's text; for the entry without "pixels", it creates the dialog and
 * starts a thread running run(). run shows the dialog modally and, for an accepted new positive
 * width, stores it, refreshes the tooltip and calls set2. writeTo returns an undo only when the
 * element's width actually changes.
 */
package belteVio.beans.awt;

import belteVio.LocalFISTenvironment;
import belteVio.client.AnnotateFISTclient;
import belteVio.client.FISTclientUndo;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiChoice;
import belteVio.ui.awt.AwtFISTuiIcon;
import belteVio.ui.awt.AwtFISTuiNumberDialog;

// ----------------------------------------------------------------------------
// AnnotLineWidthSuperMenuPropAwtFISTbean
// ----------------------------------------------------------------------------

public class AnnotLineWidthSuperMenuPropAwtFISTbean 
	extends BaseAnnotPropAwtFISTbean
	implements Runnable
{
private int itsLineWidth = 1;
/**
 * Non-null only while a custom-width dialog exists; it stops a second dialog from opening.
 */
private AwtFISTuiNumberDialog itsNumberDlg = null;

public	AnnotLineWidthSuperMenuPropAwtFISTbean()
	{
	setHelpTool("annot_linewidth");
	}

protected AwtFISTuiButton
makeButton()
	{
	AwtFISTuiChoice choice = 
		new AwtFISTuiChoice(new AwtFISTuiIcon("linewidthprop"));
	choice.addItem("1 pixels");
	choice.addItem("2 pixels");
	choice.addItem("3 pixels");
	choice.addItem("4 pixels");
	choice.addItem("5 pixels");
	choice.addItem("10 pixels");
	choice.addItem("20 pixels");
	choice.addSeparator();
	// This item contains no "pixels", so getFromCustom treats it as the request to enter a width.
	choice.addItem("Enter Line Width...");
	return choice.setTooltip("Line Width");
	}

protected synchronized boolean
getCustom()
	{
	return true;
	}

protected void
getFromCustom()
	{
	AwtFISTuiButton b = getButton();
	if	(b instanceof AwtFISTuiChoice)
		{
		String s = ((AwtFISTuiChoice)b).getSelectedItem();
		// For "10 pixels", "pixels" is at index 3, and the trimmed text before it parses to 10;
		// the entry item gives -1 and falls through to the dialog.
		int i = s.indexOf("pixels");
		if	(i>0)
			{
			try 
				{
				// If the text fails to parse, the previous width is kept.
				itsLineWidth = 
					Integer.parseInt(s.substring(0,i).trim());
				}
			catch (NumberFormatException e)
				{
				}
			}
		else
			{
			// Choosing the entry again while a dialog is open does nothing.
			if	(itsNumberDlg!=null)
				{
				return;
				}
			// ask for a custom width on a separate thread (see run())
			itsNumberDlg = new AwtFISTuiNumberDialog();
			// The dialog starts with the current width filled in.
			itsNumberDlg.setNumber(itsLineWidth);
			LocalFISTenvironment.newThread(this).start();
			}
		}
	}

protected void
setToCustom()
	{
	AwtFISTuiButton b = getButton();
	if	(b instanceof AwtFISTuiChoice)
		{
		String s = "Line Width (currently "+itsLineWidth+" pixel";
		// Width 1 gives "Line Width (currently 1 pixel)"; 0 or 3 get the plural "pixels".
		if	((itsLineWidth==0)||(itsLineWidth>1))
			{
			s+= "s";
			}
		s+= ")";
		b.setTooltip(s);
		}
	}

protected void
readFrom(FISTannotElem a)
	{
	itsLineWidth = a.getLineWidth();
	}

protected FISTclientUndo
writeTo(FISTannotElem a)
	{
	int orig = a.getLineWidth();
	// When the width is unchanged, null is returned, so a no-op makes no undo entry.
	if	(itsLineWidth!=orig)
		{
		a.setLineWidth(itsLineWidth);
		return new AnnotLineWidthSuperMenuPropAwtFISTbeanUndo(a,orig);
		}
	else
		{
		return null;
		}
	}

public void
run()
	{
	if	(itsNumberDlg==null)
		{
		return;
		}
	AnnotateFISTclient client = getAnnotateClient();

	if	(client!=null)
		{
		// The dialog is registered with the client only while it is shown and is removed right
		// after it returns.
		client.addModal(itsNumberDlg);
		}
	int result = itsNumberDlg.doModalComp(this);
	if	(client!=null)
		{
		client.removeModal(itsNumberDlg);
		}
	// A result of 0 drops the dialog and leaves the width untouched.
	if	(result==0)
		{
		itsNumberDlg.destroy();
		itsNumberDlg = null;
		return;
		}
	int number = itsNumberDlg.getNumber();
	
	// Zero, negative or unchanged numbers are ignored; entering 7 while the width is 3 sets 7 and
	// refreshes the tooltip before set2 runs.
	if	((number>0)&&(number!=itsLineWidth))
		{
		itsLineWidth = number;
		setToCustom();
		set2();
		}
	// The dialog is destroyed and the field cleared on this path too, so the menu entry can open a
	// new one.
	itsNumberDlg.destroy();
	itsNumberDlg = null;
	}

}
