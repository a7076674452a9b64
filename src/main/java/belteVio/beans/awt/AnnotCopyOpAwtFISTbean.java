/*
 * Annotation operation that puts a copy of the client's copyable element on the shared clipboard
 * under the "AnnotElem" key. It is enabled only while the client reports such an element.
 */
package belteVio.beans.awt;

import belteVio.beans.FISTbeanUtils;
import belteVio.client.AnnotateFISTclient;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;

public class AnnotCopyOpAwtFISTbean
    extends BaseAnnotOpAwtFISTbean
{
  public AnnotCopyOpAwtFISTbean()
  {
    setHelpTool("annot_copy");
  }

  protected AwtFISTuiButton makeButton()
  {
    return new AwtFISTuiButton(new AwtFISTuiIcon("copyop"))
	.setTooltip("Copy Selection");
  }
  protected boolean opEnabled(AnnotateFISTclient tclient)
  { return tclient.getCopyableElem() != null; }
  protected void performOp(AnnotateFISTclient tclient)
  {
    // The null check is repeated here, and a null result from makeCopy is also skipped, so either
    // case leaves the clipboard unchanged.
    FISTannotElem e = tclient.getCopyableElem();
    if (e != null) {
      // The clipboard receives the copy, not the element shown on the image.
      e = e.makeCopy();
      if (e != null)
	FISTbeanUtils.clipboardAddCopy("AnnotElem", e);
    }
  }
}
