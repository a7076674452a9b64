/*
 * Annotation tool for arrow-tipped lines: an icon button with label and tooltip that switches the
 * annotate view into new-line mode and supplies an arrow-line element.
 */
package belteVio.beans.awt;

import belteVio.imaging.annot.ArrowLineFISTannotElem;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.ui.FISTuiRasterAnnotate;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;

public class AnnotArrowLineToolAwtFISTbean
    extends BaseAnnotToolAwtFISTbean
{
  public AnnotArrowLineToolAwtFISTbean()
  {
    setHelpTool("annot_arrowline");
  }

  protected AwtFISTuiButton makeButton()
  {
    return new AwtFISTuiButton(new AwtFISTuiIcon("arrowlinetool"),
			   		"Line w/ Arrow")
	.setTooltip("New Line w/ Arrow");
  }
  protected int getToolAnnotateMode()
  { return FISTuiRasterAnnotate.ANNOTATEMODE_NEW_LINE; }
  /**
   * Each call builds a new element, so separate drawings never share one object.
   */
  protected FISTannotElem makeToolAnnotElem()
  { return new ArrowLineFISTannotElem(); }
}
