/*
 * Supplies a toolbar button whose enabled state follows the client's canMoveAnnotateElemToFront
 * and whose action calls the client's moveAnnotateElemToFront.
 */
package belteVio.beans.awt;

import belteVio.client.AnnotateFISTclient;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;

// ----------------------------------------------------------------------------
// AnnotMoveToFrontOpAwtFISTbean
// ----------------------------------------------------------------------------

public class AnnotMoveToFrontOpAwtFISTbean 
	extends BaseAnnotOpAwtFISTbean
{

public	AnnotMoveToFrontOpAwtFISTbean()
	{
	setHelpTool("annot_movetofront");
	}

protected AwtFISTuiButton
makeButton()
	{
	return new AwtFISTuiButton(
		new AwtFISTuiIcon("movetofrontop")).setTooltip(
			"Move Selection to Front");
	}

// ----------------------------------------------------------------------------
// implemented methods of BaseAnnotOpAwtFISTbean
// ----------------------------------------------------------------------------

protected boolean
opEnabled(AnnotateFISTclient client)
	{
	// The client decides each time this is asked, so the button's state follows the client's
	// current annotations.
	return client.canMoveAnnotateElemToFront();
	}

protected void
performOp(AnnotateFISTclient client)
	{
	// All reordering work is done by the client; this bean only forwards the request.
	client.moveAnnotateElemToFront();
	}

}
