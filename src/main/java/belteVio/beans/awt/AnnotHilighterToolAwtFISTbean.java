/*
 * Annotation tool for hilighter marks: an icon button that selects freeform polygon mode and
 * supplies a filled polygon flagged as a hilighter.
 */
package belteVio.beans.awt;

import belteVio.imaging.annot.FISTannotElem;
import belteVio.imaging.annot.PolyFISTannotElem;
import belteVio.ui.FISTuiRasterAnnotate;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;

public class AnnotHilighterToolAwtFISTbean
    extends BaseAnnotToolAwtFISTbean
{
  public AnnotHilighterToolAwtFISTbean()
  {
    setHelpTool("annot_hilighter");
  }

  protected AwtFISTuiButton makeButton()
  {
    return new AwtFISTuiButton(new AwtFISTuiIcon("hilightertool"),
			    "Draw Hilighter")
	.setTooltip("New Hilighter");
  }
  /**
   * The filled-polygon tool uses point-by-point mode instead. Freeform mode here, plus the
   * hilighter flag below, is what separates the two tools.
   */
  protected int getToolAnnotateMode()
  { return FISTuiRasterAnnotate.ANNOTATEMODE_NEW_FREEFORM_POLY; }
  protected FISTannotElem makeToolAnnotElem()
  {
    PolyFISTannotElem e = new PolyFISTannotElem();
    e.setFilled(true);
    e.setHilighter(true);
    return e;
  }
}
