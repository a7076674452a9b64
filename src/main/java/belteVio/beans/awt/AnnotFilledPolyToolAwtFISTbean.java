/*
 * Annotation tool for filled polygons: an icon button that selects the point-by-point polygon mode
 * and supplies a polygon element with filling turned on.
 */
package belteVio.beans.awt;

import belteVio.imaging.annot.FISTannotElem;
import belteVio.imaging.annot.PolyFISTannotElem;
import belteVio.ui.FISTuiRasterAnnotate;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;

public class AnnotFilledPolyToolAwtFISTbean
    extends BaseAnnotToolAwtFISTbean
{
  public AnnotFilledPolyToolAwtFISTbean()
  {
    setHelpTool("annot_filledpoly");
  }

  protected AwtFISTuiButton makeButton()
  {
    return new AwtFISTuiButton(new AwtFISTuiIcon("filledpolytool"), "Filled Poly")
	.setTooltip("New Filled Polygon");
  }
  protected int getToolAnnotateMode()
  { return FISTuiRasterAnnotate.ANNOTATEMODE_NEW_POINT_POLY; }
  protected FISTannotElem makeToolAnnotElem()
  {
    PolyFISTannotElem e = new PolyFISTannotElem();
    // The closed and arrow polygon tools share this mode, so this filled flag is what separates
    // this tool from them.
    e.setFilled(true);
    return e;
  }
}
