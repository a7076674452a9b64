/*
 * Restores an annotation element's earlier line width and returns a redo that holds the width
 * being replaced, so each undo can be redone.
 */
package belteVio.beans.awt;

import belteVio.client.FISTclient;
import belteVio.client.FISTclientRedo;
import belteVio.client.FISTclientUndo;
import belteVio.imaging.annot.FISTannotElem;

// ----------------------------------------------------------------------------
// AnnotLineWidthPalettePropAwtFISTbeanUndo
// ----------------------------------------------------------------------------

class AnnotLineWidthPalettePropAwtFISTbeanUndo
	implements FISTclientUndo
{
FISTannotElem changed_elem;
int           orig_line_width;

AnnotLineWidthPalettePropAwtFISTbeanUndo(
		FISTannotElem a,
		int           original_line_width)
	{
	changed_elem    = a;
	this.orig_line_width = original_line_width;
	}

public FISTclientRedo
undo(FISTclient client)
	{
	// The element is cleared after the first undo, so this object can act only once; later calls
	// return null.
	if	(changed_elem==null)
		{
		return null;
		}
		
	// The width in effect now is captured first, so that the redo puts it back after the restore
	// below.
	AnnotLineWidthPalettePropAwtFISTbeanRedo redo =
		new AnnotLineWidthPalettePropAwtFISTbeanRedo(
			changed_elem,changed_elem.getLineWidth());
	
	changed_elem.setLineWidth(orig_line_width);
	
	changed_elem = null;
	
	return redo;
	}

}
