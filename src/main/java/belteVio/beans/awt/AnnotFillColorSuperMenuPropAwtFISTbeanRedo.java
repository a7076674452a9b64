package belteVio.beans.awt;

import belteVio.client.FISTclient;
import belteVio.client.FISTclientRedo;
import belteVio.client.FISTclientUndo;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.imaging.annot.FISTannotUtils;

/**
* Implements Redo of AnnotFillColorSuperMenuPropAwtFISTbean's Undo.
*/

class AnnotFillColorSuperMenuPropAwtFISTbeanRedo
    implements FISTclientRedo
{
  /**
  * @param target_elem Element that needs to be changed.
  * @param new_rgb_color Color that the target_elem needs to be changed to.
  */
  AnnotFillColorSuperMenuPropAwtFISTbeanRedo(
	FISTannotElem target_elem, int new_rgb_color)
  {
    this.target_elem = target_elem;
    this.new_rgb_color = new_rgb_color;
  }

  public FISTclientUndo redo(FISTclient fclient)
  {
    // A null element means this redo has already run, so it does nothing.
    if (target_elem == null)
      return null;

    // Reads the current fill before overwriting it, so the returned undo restores exactly that
    // color.
    FISTclientUndo undo = new AnnotFillColorSuperMenuPropAwtFISTbeanUndo(
	target_elem, FISTannotUtils.getFillRGB(target_elem));
    FISTannotUtils.setFillRGB(target_elem, new_rgb_color);

    // Clearing the element makes each redo run only once.
    target_elem = null;
    return undo;
  }

  FISTannotElem target_elem;
  int new_rgb_color;
}
