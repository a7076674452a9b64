package belteVio.beans.awt;

import belteVio.imaging.annot.FISTannotElem;
import belteVio.imaging.annot.LineFISTannotElem;
import belteVio.ui.FISTuiRasterAnnotate;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;

// ----------------------------------------------------------------------------------------
// AnnotLineToolAwtFISTbean
// ----------------------------------------------------------------------------------------

public class AnnotLineToolAwtFISTbean
	extends BaseAnnotToolAwtFISTbean
{

/**
 * Only registers the help topic; the button and the annotation element are built on demand by the
 * overrides below.
 */
public	AnnotLineToolAwtFISTbean()
	{
	setHelpTool("annot_line");
	}

protected AwtFISTuiButton
makeButton()
	{
	return new AwtFISTuiButton(
		new AwtFISTuiIcon("linetool"),"Line").setTooltip("New Line");
	}

// ----------------------------------------------------------------------------------------
// overrides of BaseAnnotToolAwtFISTbean
// ----------------------------------------------------------------------------------------

protected int
getToolAnnotateMode()
	{
	// Annotate mode number handed to the base tool class; the arrow line tool shares it, and the
	// template element tells the two apart.
	return FISTuiRasterAnnotate.ANNOTATEMODE_NEW_LINE;
	}

/**
 * Returns a new element on every call, so each line drawn gets its own object.
 */
protected FISTannotElem
makeToolAnnotElem()
	{
	return new LineFISTannotElem();
	}

}
