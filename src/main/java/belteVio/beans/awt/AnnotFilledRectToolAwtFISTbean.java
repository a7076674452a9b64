/*
 * Annotation tool for filled rectangles: an icon button that selects rectangle mode and supplies a
 * rectangle element with filling turned on.
 */
package belteVio.beans.awt;

import belteVio.imaging.annot.FISTannotElem;
import belteVio.imaging.annot.RectFISTannotElem;
import belteVio.ui.FISTuiRasterAnnotate;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;

public class AnnotFilledRectToolAwtFISTbean
    extends BaseAnnotToolAwtFISTbean
{
  public AnnotFilledRectToolAwtFISTbean()
  {
    setHelpTool("annot_filledrect");
  }

  protected AwtFISTuiButton makeButton()
  {
    return new AwtFISTuiButton(new AwtFISTuiIcon("filledrecttool"),
			    "Filled Rect")
	.setTooltip("New Filled Rectangle");
  }
  protected int getToolAnnotateMode()
  { return FISTuiRasterAnnotate.ANNOTATEMODE_NEW_RECT; }
  protected FISTannotElem makeToolAnnotElem()
  {
    RectFISTannotElem e = new RectFISTannotElem();
    // The filled flag is the only setting applied, so every rectangle from this tool starts
    // filled.
    e.setFilled(true);
    return e;
  }
}
