/*
 * Supplies the open polygon tool: a button, the point-by-point polygon annotate mode, and a plain
 * PolyFISTannotElem template handed to the base tool class.
 */
package belteVio.beans.awt;

import belteVio.imaging.annot.FISTannotElem;
import belteVio.imaging.annot.PolyFISTannotElem;
import belteVio.ui.FISTuiRasterAnnotate;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;

// ----------------------------------------------------------------------------
// AnnotOpenPolyToolAwtFISTbean
// ----------------------------------------------------------------------------

public class AnnotOpenPolyToolAwtFISTbean
	extends BaseAnnotToolAwtFISTbean
{

public	AnnotOpenPolyToolAwtFISTbean()
	{
	setHelpTool("annot_openpoly");
	}

protected AwtFISTuiButton
makeButton()
	{
	return new AwtFISTuiButton(
		new AwtFISTuiIcon("openpolytool"),"Open Poly").setTooltip(
			"New Open Polygon");
	}

// ----------------------------------------------------------------------------
// overrides of BaseAnnotToolAwtFISTbean
// ----------------------------------------------------------------------------

protected int
getToolAnnotateMode()
	{
	// Shared with the other point-by-point polygon tools; this tool pairs it with a plain PolyFISTannotElem.
	return FISTuiRasterAnnotate.ANNOTATEMODE_NEW_POINT_POLY;
	}

protected FISTannotElem
makeToolAnnotElem()
	{
	// A fresh element is returned on each call, with no properties set here, so it keeps the
	// element class's defaults.
	return new PolyFISTannotElem();
	}

}
