/*
 * Supplies the oval tool: a button, the oval annotate mode, and a plain OvalFISTannotElem template
 * handed to the base tool class.
 */
package belteVio.beans.awt;

import belteVio.imaging.annot.FISTannotElem;
import belteVio.imaging.annot.OvalFISTannotElem;
import belteVio.ui.FISTuiRasterAnnotate;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;

// ----------------------------------------------------------------------------
// AnnotOvalToolAwtFISTbean
// ----------------------------------------------------------------------------

public class AnnotOvalToolAwtFISTbean
	extends BaseAnnotToolAwtFISTbean
{

public	AnnotOvalToolAwtFISTbean()
	{
	setHelpTool("annot_oval");
	}

protected AwtFISTuiButton
makeButton()
	{
	return new AwtFISTuiButton(
		new AwtFISTuiIcon("ovaltool"),"Oval").setTooltip("New Oval");
	}

// ----------------------------------------------------------------------------
// overrides of BaseAnnotToolAwtFISTbean
// ----------------------------------------------------------------------------

protected int
getToolAnnotateMode()
	{
	// Mode number for this tool, shared with the filled oval tool; the template tells them apart.
	return FISTuiRasterAnnotate.ANNOTATEMODE_NEW_OVAL;
	}

protected FISTannotElem
makeToolAnnotElem()
	{
	// A fresh element is returned on each call, with no properties set here, so it keeps the
	// element class's defaults.
	return new OvalFISTannotElem();
	}

}
