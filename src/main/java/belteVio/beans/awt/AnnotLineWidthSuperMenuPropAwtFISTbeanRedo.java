/*
 * Reapplies an undone line width change to one annotation element and returns an undo that holds
 * the width being overwritten, so undo and redo can alternate.
 */
package belteVio.beans.awt;

import belteVio.client.FISTclient;
import belteVio.client.FISTclientRedo;
import belteVio.client.FISTclientUndo;
import belteVio.imaging.annot.FISTannotElem;

// ----------------------------------------------------------------------------
// AnnotLineWidthSuperMenuPropAwtFISTbeanRedo
// ----------------------------------------------------------------------------

class AnnotLineWidthSuperMenuPropAwtFISTbeanRedo
	implements FISTclientRedo
{
FISTannotElem target_elem;
int           new_line_width;

AnnotLineWidthSuperMenuPropAwtFISTbeanRedo(
		FISTannotElem a,
		int           new_line_width)
	{
	target_elem    = a;
	this.new_line_width = new_line_width;
	}

public FISTclientUndo
redo(FISTclient client)
	{
	// The target is cleared after the first redo, so calling again does nothing and returns null.
	if	(target_elem==null)
		{
		return null;
		}
		
	// The current width is captured before it is overwritten, so that the returned undo restores
	// it.
	AnnotLineWidthSuperMenuPropAwtFISTbeanUndo undo =
		new AnnotLineWidthSuperMenuPropAwtFISTbeanUndo(
			target_elem,target_elem.getLineWidth());
	
	target_elem.setLineWidth(new_line_width);
	
	target_elem = null;
	
	return undo;
	}

}
