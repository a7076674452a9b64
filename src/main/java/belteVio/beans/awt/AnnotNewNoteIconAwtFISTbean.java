/*
 * Makes a button that creates a note text annotation with a note icon, adds it to the client,
 * makes it the current element and opens it. In single mode it first looks for an existing note
 * icon and reopens that one instead. Public setters configure single mode, delete-when-empty and
 * the add-before and add-after strings used on the next note created.
 */
package belteVio.beans.awt;

import belteVio.client.AnnotateFISTclient;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.imaging.annot.FISTannotUtils;
import belteVio.imaging.annot.TextFISTannotElem;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;

// ----------------------------------------------------------------------------
// AnnotNewNoteIconAwtFISTbean
// ----------------------------------------------------------------------------

public class AnnotNewNoteIconAwtFISTbean
	extends BaseAnnotateToolAwtFISTbean
{
/**
 * When true, performTool reopens the first note icon it finds rather than creating a new note.
 */
private boolean itsSingleMode       = false;
private boolean itsDeleteWhenEmpty  = false;
/**
 * Left unset on the new note while null; the same holds for itsAddAfter.
 */
private String itsAddBefore         = null;
private String itsAddAfter          = null;

protected AwtFISTuiButton
makeButton()
	{
	return new AwtFISTuiButton(new AwtFISTuiIcon("newnoteicon"),
		"New Note").setTooltip("New Note Icon");
	}

// -----------------------------------------------------------------------------------------
// New Note Tool Event Handling
// -----------------------------------------------------------------------------------------

protected boolean
toolEnabled(AnnotateFISTclient client)
	{
	// The tool is enabled regardless of the client's state.
	return true;
	}

protected void
performTool(AnnotateFISTclient client)
	{
	if	(itsSingleMode)
		{
		// reopen an existing note icon instead of adding another one
		FISTannotElem[] annots = client.getAnnotations();
		if	(annots!=null)
			{
			for	(int i = 0; i<annots.length; i++)
				{
				// The first match in array order wins; it must be a text element flagged as a note
				// that the client reports as an icon.
				if	(annots[i] instanceof TextFISTannotElem)
					{
					TextFISTannotElem note = (TextFISTannotElem)annots[i];
					if	(note.textIsNote())
						{
						if	(client.isIcon(note))
							{
							client.setAnnotateElem(note);
							// An existing note is reopened with false, while a new note below is
							// opened with true.
							client.openCurrentIcon(false);
							return;
							}
						}
					}
				
				}
			}
		}
	
	// Reached when single mode is off or no existing note icon was found.
	TextFISTannotElem note = new TextFISTannotElem("Notes",false);
	
	note.setText("");
	
	note.setTextAlignment(1);
	note.setTextIsEditable(true);
	note.setTextIsNote(true);
	
	note.setIcon(FISTannotUtils.newNoteIcon());
	
	// Delete-when-empty is only ever switched on here; false leaves the element's own default.
	if	(itsDeleteWhenEmpty)
		{
		note.setDeleteWhenEmpty(true);
		}
	if	(itsAddBefore!=null)
		{
		note.setAddBefore(itsAddBefore);
		}
	if	(itsAddAfter!=null)
		{
		note.setAddAfter(itsAddAfter);
		}
	// The order is add, then make current, then open, because openCurrentIcon acts on the current
	// element.
	client.addAnnotation(note);
	
	client.setAnnotateElem(note);
	
	client.openCurrentIcon(true);
	}

public void
setSingleMode(boolean set)
	{
	itsSingleMode = set;
	}

public void
setDeleteWhenEmpty(boolean set)
	{ 
	itsDeleteWhenEmpty = set;
	}

public void
setAddBefore(String name)
	{ 
	itsAddBefore = name;
	}

public void
setAddAfter(String name)
	{ 
	itsAddAfter = name;
	}

}
