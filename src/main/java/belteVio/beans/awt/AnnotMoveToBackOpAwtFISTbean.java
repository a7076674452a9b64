/*
 * Supplies a toolbar button whose enabled state follows the client's canMoveAnnotateElemToBack and
 * whose action calls the client's moveAnnotateElemToBack.
 */
package belteVio.beans.awt;

import belteVio.client.AnnotateFISTclient;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;

// ----------------------------------------------------------------------------
// AnnotMoveToBackOpAwtFISTbean
// ----------------------------------------------------------------------------

public class AnnotMoveToBackOpAwtFISTbean 
	extends BaseAnnotOpAwtFISTbean
{

public	AnnotMoveToBackOpAwtFISTbean()
	{
	setHelpTool("annot_movetoback");
	}

protected AwtFISTuiButton
makeButton()
	{
	return new AwtFISTuiButton(
		new AwtFISTuiIcon("movetobackop")).setTooltip(
			"Move Selection to Back");
	}

// ----------------------------------------------------------------------------
// implemented methods of BaseAnnotOpAwtFISTbean
// ----------------------------------------------------------------------------

protected boolean
opEnabled(AnnotateFISTclient client)
	{
	// The client decides each time this is asked, so the button's state follows the client's
	// current annotations.
	return client.canMoveAnnotateElemToBack();
	}

protected void
performOp(AnnotateFISTclient client)
	{
	// All reordering work is done by the client; this bean only forwards the request.
	client.moveAnnotateElemToBack();
	}

}
