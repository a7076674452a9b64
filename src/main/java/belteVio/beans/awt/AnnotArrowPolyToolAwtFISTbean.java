/*
 * Annotation tool for arrow-tipped polygons: an icon button that selects the point-by-point
 * polygon mode and supplies an arrow-poly element for the shape being drawn.
 */
package belteVio.beans.awt;

import belteVio.imaging.annot.ArrowPolyFISTannotElem;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.ui.FISTuiRasterAnnotate;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;

public class AnnotArrowPolyToolAwtFISTbean
    extends BaseAnnotToolAwtFISTbean
{
  public AnnotArrowPolyToolAwtFISTbean()
  {
    setHelpTool("annot_arrowpoly");
  }

  protected AwtFISTuiButton makeButton()
  {
    return new AwtFISTuiButton(new AwtFISTuiIcon("arrowpolytool"),
			   		"Polygon w/ Arrow")
	.setTooltip("New Polygon w/ Arrow");
  }
  /**
   * The closed and filled polygon tools use this same mode, so the element type returned below is
   * what sets this tool apart.
   */
  protected int getToolAnnotateMode()
  { return FISTuiRasterAnnotate.ANNOTATEMODE_NEW_POINT_POLY; }
  protected FISTannotElem makeToolAnnotElem()
  { return new ArrowPolyFISTannotElem(); }
}
