/*
 * Annotation tool for clouds: an icon button with label and tooltip that switches the annotate
 * view into cloud mode and supplies a new cloud element.
 */
package belteVio.beans.awt;

import belteVio.imaging.annot.CloudFISTannotElem;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.ui.FISTuiRasterAnnotate;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;

public class AnnotCloudToolAwtFISTbean
    extends BaseAnnotToolAwtFISTbean
{
  public AnnotCloudToolAwtFISTbean()
  {
    setHelpTool("annot_cloud");
  }

  protected AwtFISTuiButton makeButton()
  {
    return new AwtFISTuiButton(new AwtFISTuiIcon("cloudtool"), "Cloud")
	.setTooltip("New Cloud");
  }
  protected int getToolAnnotateMode()
  { return FISTuiRasterAnnotate.ANNOTATEMODE_NEW_CLOUD; }
  /**
   * Each call returns a fresh element, so successive clouds are separate objects.
   */
  protected FISTannotElem makeToolAnnotElem()
  { return new CloudFISTannotElem(); }
}
