/*
 * Annotation tool for closed polygons: it selects the point-by-point polygon mode and supplies a
 * polygon element already marked closed.
 */
package belteVio.beans.awt;

import belteVio.imaging.annot.FISTannotElem;
import belteVio.imaging.annot.PolyFISTannotElem;
import belteVio.ui.FISTuiRasterAnnotate;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;

public class AnnotClosedPolyToolAwtFISTbean
    extends BaseAnnotToolAwtFISTbean
{
  public AnnotClosedPolyToolAwtFISTbean()
  {
    setHelpTool("annot_closedpoly");
  }

  protected AwtFISTuiButton makeButton()
  {
    return new AwtFISTuiButton(new AwtFISTuiIcon("closedpolytool"),
      					"Closed Poly")
	.setTooltip("New Closed Polygon");
  }
  protected int getToolAnnotateMode()
  { return FISTuiRasterAnnotate.ANNOTATEMODE_NEW_POINT_POLY; }
  protected FISTannotElem makeToolAnnotElem()
  {
    PolyFISTannotElem e = new PolyFISTannotElem();
    // This closed flag is the only difference from the plain polygon element. The arrow-polygon
    // and filled-polygon tools return different elements for the same mode.
    e.setClosed(true);
    return e;
  }
}
