/*
 * Supplies the note tool: a button, the single-point placement mode, and a template text element
 * set up as a filled, bordered, editable note, all handed to the base tool class. The constructor
 * also asks the base class to set font properties and force the current rotation.
 */
package belteVio.beans.awt;

import belteVio.imaging.annot.FISTannotElem;
import belteVio.imaging.annot.TextFISTannotElem;
import belteVio.ui.FISTuiRasterAnnotate;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;

// ----------------------------------------------------------------------------
// AnnotNoteToolAwtFISTbean
// ----------------------------------------------------------------------------

public class AnnotNoteToolAwtFISTbean
	extends BaseAnnotToolAwtFISTbean
{

public	AnnotNoteToolAwtFISTbean()
	{
	// These flags are read by the base tool class.
	setSetFontProps(true);
	setForceCurrentRotation(true);
	setHelpTool("annot_note");
	}

protected AwtFISTuiButton
makeButton()
	{
	return new AwtFISTuiButton(
		new AwtFISTuiIcon("notetool"),"Note").setTooltip("New Note");
	}

// ----------------------------------------------------------------------------
// implemented methods of BaseAnnotToolAwtFISTbean
// ----------------------------------------------------------------------------

protected int
getToolAnnotateMode()
	{
	return FISTuiRasterAnnotate.ANNOTATEMODE_NEW_POINT;
	}

protected FISTannotElem
makeToolAnnotElem()
	{
	// A fresh template is built on each call, so the settings below apply to every new note.
	TextFISTannotElem a = new TextFISTannotElem();
	a.setFilled(true);
	a.setBordered(true);
	a.setTextAlignment(1);
	a.setTextIsEditable(true);
	a.setTextIsNote(true);
	return a;
	}

}
