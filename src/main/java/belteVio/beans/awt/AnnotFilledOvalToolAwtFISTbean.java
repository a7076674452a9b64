/*
 * Annotation tool for filled ovals: an icon button that selects oval mode and supplies an oval
 * element with filling turned on.
 */
package belteVio.beans.awt;

import belteVio.imaging.annot.FISTannotElem;
import belteVio.imaging.annot.OvalFISTannotElem;
import belteVio.ui.FISTuiRasterAnnotate;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;

public class AnnotFilledOvalToolAwtFISTbean
    extends BaseAnnotToolAwtFISTbean
{
  public AnnotFilledOvalToolAwtFISTbean()
  {
    setHelpTool("annot_filledoval");
  }

  protected AwtFISTuiButton makeButton()
  {
    return new AwtFISTuiButton(new AwtFISTuiIcon("filledovaltool"), "Filled Oval")
	.setTooltip("New Filled Oval");
  }
  protected int getToolAnnotateMode()
  { return FISTuiRasterAnnotate.ANNOTATEMODE_NEW_OVAL; }
  protected FISTannotElem makeToolAnnotElem()
  {
    OvalFISTannotElem e = new OvalFISTannotElem();
    // The filled flag is what sets this tool apart from a plain oval. Every element this tool
    // creates starts filled.
    e.setFilled(true);
    return e;
  }
}
