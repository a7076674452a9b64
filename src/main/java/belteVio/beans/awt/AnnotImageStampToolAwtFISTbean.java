/*
 * Configurable annotation tool that stamps an image. Callers set a label, a raster, a ratio
 * constraint and a hilighter flag. Each element made for the point-or-rect annotate mode receives
 * the current raster and flags. The label also serves as the extra creator ID and the button text.
 */
package belteVio.beans.awt;

import belteVio.imaging.FISTraster;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.imaging.annot.ImageFISTannotElem;
import belteVio.ui.FISTuiRasterAnnotate;
import belteVio.ui.awt.AwtFISTuiButton;

public class AnnotImageStampToolAwtFISTbean
    extends BaseAnnotToolAwtFISTbean
{
  private String itsLabel;
  private FISTraster itsImage;
  private boolean itsConstrainRatio= false;
  private boolean itsHilighter = false;

  public AnnotImageStampToolAwtFISTbean()
  {
    setForceCurrentRotation(true);
    setHelpTool("annot_imagestamp");
  }

  protected AwtFISTuiButton makeButton()
  {
    return new AwtFISTuiButton("Image Stamp")
	.setTooltip("New Image Stamp");
  }
  protected int getToolAnnotateMode()
  { return FISTuiRasterAnnotate.ANNOTATEMODE_NEW_POINT_OR_RECT; }
  protected FISTannotElem makeToolAnnotElem()
  {
    ImageFISTannotElem e = new ImageFISTannotElem();
    // If setImage was never called, the element is given a null raster.
    e.setImage(itsImage);
    e.setConstrainRatio(itsConstrainRatio);
    e.setHilighter(itsHilighter);
    return e;
  }

  public void setLabel(String label)
  {
    itsLabel = label;
    setExtraCreatorID(itsLabel);
    // The button may not exist yet, so the label is pushed to it only when it does.
    AwtFISTuiButton button = getButton();
    if (button != null)
      button.changeLabel(itsLabel, true);
  }
  public String getLabel()
  { return itsLabel; }

  public void setImage(FISTraster image)
  {
    FISTraster old = itsImage;
    itsImage = image;
    // The new raster is referenced before the old one is released, so passing in the raster
    // already held never releases it before it is referenced again.
    ref(itsImage);
    deref(old);
  }

  public void setConstrainRatio(boolean constrainRatio)
  { itsConstrainRatio = constrainRatio; }
  public boolean getConstrainRatio()
  { return itsConstrainRatio; }

  public void setHilighter(boolean hilighter)
  { itsHilighter = hilighter; }
  public boolean getHilighter()
  { return itsHilighter; }
}
