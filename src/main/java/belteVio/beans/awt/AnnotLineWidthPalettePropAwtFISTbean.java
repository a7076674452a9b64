/*
 * Lets the user pick an annotation line width of 1 to 5 from a vertical toolbar of five buttons,
 * and applies it to annotation elements with undo support. A click in customEvent records the
 * button index as pending and leaves only that button pressed; getFromCustom turns the pending
 * index into a width and clears it, and setToCustom presses the button that matches the current
 * width. readFrom loads the width from an element, and writeTo stores it back.
 */
package belteVio.beans.awt;

import belteVio.client.FISTclientUndo;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;
import belteVio.ui.awt.AwtFISTuiUtils;
import belteVio.ui.awt.AwtFISTuiVertToolbar;

import java.awt.Color;
import java.awt.Event;

// ----------------------------------------------------------------------------
// AnnotLineWidthPalettePropAwtFISTbean
// ----------------------------------------------------------------------------

public class AnnotLineWidthPalettePropAwtFISTbean 
	extends BaseAnnotPropAwtFISTbean
{
/**
 * Current width; the default of 1 matches button index 0.
 */
private int itsLineWidth = 1;
private AwtFISTuiButton[] itsCustomTools;
/**
 * Index of the last clicked button that getFromCustom has not yet applied, or -1 when none is
 * pending.
 */
private int itsPendingCustomGet = -1;

public	AnnotLineWidthPalettePropAwtFISTbean()
	{
	setHelpTool("annot_linewidth");
	}

protected boolean
makeCustom()
	{
	AwtFISTuiVertToolbar toolbar = new AwtFISTuiVertToolbar();
	itsCustomTools = new AwtFISTuiButton[5];
	for	(int i = 0; i<itsCustomTools.length; i++)
		{
		// Button i selects width i+1, and its tooltip shows that width: index 2 shows "3".
		itsCustomTools[i] = new AwtFISTuiButton(
			new AwtFISTuiIcon(
				AwtFISTuiUtils.getIcon(32,8+(i+1),4,Color.black,null))).
			setTooltip((i+1)+"");
		toolbar.addTool(itsCustomTools[i]);
		}
	this.add("Center",toolbar);
	return true;
	}

protected void
customEnable(boolean isenabled)
	{
	for	(int i = 0; i<itsCustomTools.length; i++)
		{
		itsCustomTools[i].setButtonEnabled(isenabled);
		}
	}

protected boolean
customEvent(Event e)
	{
	if	(e.id==Event.ACTION_EVENT)
		{
		for	(int i = 0; i<itsCustomTools.length; i++)
			{
			if	(e.target==itsCustomTools[i])
				{
				for(int j = 0; j<itsCustomTools.length; j++)
					{
					// Only the clicked button stays pressed; all the others are released.
					itsCustomTools[j].setPermaPressed(j==i); 
					}
				// The width is not changed here; getFromCustom converts the index later.
				itsPendingCustomGet = i;
				return true;
				}
			}
		}
	return false;
	}

protected void
getFromCustom()
	{
	if	(itsPendingCustomGet>=0)
		{
		// Index 2 gives width 3; the reset to -1 means a later call without a new click leaves the
		// width alone.
		itsLineWidth = itsPendingCustomGet+1;
		itsPendingCustomGet = -1;
		}
	}

protected void
setToCustom()
	{
	for	(int i = 0; i<itsCustomTools.length; i++)
		{
		// A width outside 1 to 5, such as 10 read from an element, leaves no button pressed.
		itsCustomTools[i].setPermaPressed((i+1)==itsLineWidth);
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
		return new AnnotLineWidthPalettePropAwtFISTbeanUndo(a,orig);
		}
	else
		{
		return null;
		}
	}

}
