/*
 * Pastes a copy of the annotation element held in the shared clipboard into the client. The
 * constructor registers this bean as a clipboard monitor, so notifyClipboard runs reconcile when
 * the clipboard changes. The operation is enabled only while the clipboard holds at least one
 * "AnnotElem". performOp copies the element, shifts it off any annotation at the same position,
 * adds it, and selects it.
 */
package belteVio.beans.awt;

import belteVio.FISTposition;
import belteVio.beans.FISTbeanUtils;
import belteVio.client.AnnotateFISTclient;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.ui.FISTuiRasterAnnotate;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;

// ----------------------------------------------------------------------------
// AnnotPasteOpAwtFISTbean
// ----------------------------------------------------------------------------

public class AnnotPasteOpAwtFISTbean 
	extends BaseAnnotOpAwtFISTbean
{
public	AnnotPasteOpAwtFISTbean()
	{
	// Registering as a monitor keeps the enabled state in step with later clipboard changes.
	FISTbeanUtils.clipboardAddMonitor(this);
	setHelpTool("annot_paste");
	}

protected AwtFISTuiButton
makeButton()
	{
	return new AwtFISTuiButton(
		new AwtFISTuiIcon("pasteop")).setTooltip(
			"Paste");
	}

// ----------------------------------------------------------------------------
// overrides of BaseAnnotOpAwtFISTbean
// ----------------------------------------------------------------------------

protected boolean
opEnabled(AnnotateFISTclient client)
	{
	if	(FISTbeanUtils.clipboardGetNumCopied("AnnotElem")>0)
		{
		return true;
		}
	else
		{
		return false;
		}
	}

protected void
performOp(AnnotateFISTclient client)
	{
	Object copied = FISTbeanUtils.clipboardGetCopied("AnnotElem");
	// Anything that is not an annotation element is ignored.
	if	((copied==null)||(!(copied instanceof FISTannotElem)))
		{
		return;
		}
	// A copy is pasted, so the clipboard item stays unchanged and can be pasted again.
	FISTannotElem a = ((FISTannotElem)copied).makeCopy();
	
	if	(a==null)
		{
		return;
		}
	FISTannotElem[] annots = client.getAnnotations();
	if	(annots!=null)
		{
		// shift the copy until it no longer sits on an existing annotation
		boolean offset_and_try_again;
		
		// Each pass compares the copy's first position with every existing annotation; on a match
		// it moves the copy and rescans from the start. If annotations sit at the copy's position
		// and at that position moved once, the copy ends up moved twice by (16,16).
		do {
		   offset_and_try_again = false;
		   FISTposition pos = a.getPos();
		   if	(pos!=null)
			   {
			   for	(int i = 0; i<annots.length; i++)
				   {
				   if	(pos.equals(annots[i].getPos()))
					   {
					   pos.move(16,16);
					   // The second position moves by the same amount, so the shape keeps its
					   // extent.
					   FISTposition pos2 = a.get2ndPos();
					   if (pos2!=null)
						   {
						   pos2.move(16,16);
						   }
					   offset_and_try_again = true;
					   break;
					   }
				   }
			   }
		   }
		while	(offset_and_try_again);
		}
	
	client.addAnnotation(a);
	
	// The pasted element becomes the current element in select mode.
	client.setAnnotateModeAndElem(FISTuiRasterAnnotate.ANNOTATEMODE_SELECT,a);
	}

protected void
notifyClipboard()
	{
	// Called when the clipboard changes; reconcile lets the enabled state reflect the new
	// clipboard contents.
	reconcile();
	}

}
