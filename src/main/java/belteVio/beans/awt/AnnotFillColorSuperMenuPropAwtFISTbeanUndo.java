/*
 * One-shot undo for a fill-color change. It holds the element and its color from before the
 * change. undo restores that color and returns a redo holding the color it replaced, and that redo
 * in turn returns a fresh undo, so the two classes alternate.
 */
package belteVio.beans.awt;

import belteVio.client.FISTclient;
import belteVio.client.FISTclientRedo;
import belteVio.client.FISTclientUndo;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.imaging.annot.FISTannotUtils;

/**
* Implements Undo for AnnotFillColorSuperMenuPropAwtFISTbean.
*/

class AnnotFillColorSuperMenuPropAwtFISTbeanUndo
    implements FISTclientUndo
{
  /**
  * @param changed_elem Element that has been changed.
  * @param orig_rgb_color Original color for changed_elem.
  */
  AnnotFillColorSuperMenuPropAwtFISTbeanUndo(
	FISTannotElem changed_elem, int orig_rgb_color)
  {
    this.changed_elem = changed_elem;
    this.orig_rgb_color = orig_rgb_color;
  }
  public FISTclientRedo undo(FISTclient fclient)
  {
    if (changed_elem == null)
      return null;

    // The redo must record the current color before the next line overwrites it.
    FISTclientRedo redo = new AnnotFillColorSuperMenuPropAwtFISTbeanRedo(
	changed_elem, FISTannotUtils.getFillRGB(changed_elem));
    FISTannotUtils.setFillRGB(changed_elem, orig_rgb_color);

    // Clearing the element makes any second undo call return null instead of applying the change
    // twice.
    changed_elem = null;
    return redo;
  }
  FISTannotElem changed_elem;
  int orig_rgb_color;
}
