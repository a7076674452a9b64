/*
 * Annotation operation that copies the client's copyable element to the clipboard under
 * "AnnotElem" and then deletes it from the annotation.
 */
package belteVio.beans.awt;

import belteVio.beans.FISTbeanUtils;
import belteVio.client.AnnotateFISTclient;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;

public class AnnotCutOpAwtFISTbean
    extends BaseAnnotOpAwtFISTbean
{
  public AnnotCutOpAwtFISTbean()
  {
    setHelpTool("annot_cut");
  }

  protected AwtFISTuiButton makeButton()
  {
    return new AwtFISTuiButton(new AwtFISTuiIcon("deleteop"))
	.setTooltip("Cut Selection");
  }
  /**
   * Enablement comes from delete rights, not copyability, so the button can be enabled while
   * getCopyableElem is null. In that case performOp does nothing.
   */
  protected boolean opEnabled(AnnotateFISTclient tclient)
  { return tclient.canDeleteAnnotateElem(); }
  protected void performOp(AnnotateFISTclient tclient)
  {
    FISTannotElem e = tclient.getCopyableElem();
    if (e != null) {
      e = e.makeCopy();
      // Deletion runs only after the copy is on the clipboard, so if makeCopy returns null the
      // element stays in place.
      if (e != null) {
	FISTbeanUtils.clipboardAddCopy("AnnotElem", e);
	tclient.deleteAnnotateElem();
      }
    }
  }
}
