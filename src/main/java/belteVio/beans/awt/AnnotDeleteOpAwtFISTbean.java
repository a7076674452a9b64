/*
 * Annotation operation that removes the client's current element without touching the clipboard.
 * It is enabled only when the client reports the element can be deleted.
 */
package belteVio.beans.awt;

import belteVio.client.AnnotateFISTclient;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;

public class AnnotDeleteOpAwtFISTbean
    extends BaseAnnotOpAwtFISTbean
{
  public AnnotDeleteOpAwtFISTbean()
  {
    setHelpTool("annot_delete");
  }

  protected AwtFISTuiButton makeButton()
  {
    return new AwtFISTuiButton(new AwtFISTuiIcon("deleteop"))
	.setTooltip("Delete Selection");
  }
  protected boolean opEnabled(AnnotateFISTclient tclient)
  { return tclient.canDeleteAnnotateElem(); }
  protected void performOp(AnnotateFISTclient tclient)
  { tclient.deleteAnnotateElem(); }
}
