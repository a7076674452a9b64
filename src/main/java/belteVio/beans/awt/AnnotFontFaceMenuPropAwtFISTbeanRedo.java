package belteVio.beans.awt;

import belteVio.client.FISTclient;
import belteVio.client.FISTclientRedo;
import belteVio.client.FISTclientUndo;
import belteVio.imaging.annot.FISTannotElem;

/**
* Implements Redo of AnnotFontFaceMenuPropAwtFISTbean's Undo.
*/

class AnnotFontFaceMenuPropAwtFISTbeanRedo
    implements FISTclientRedo
{
  /**
  * @param target_elem Element that needs to be changed.
  * @param new_font_face Font style that the target_elem needs to be changed
  *			 to.
  */
  AnnotFontFaceMenuPropAwtFISTbeanRedo(
	FISTannotElem target_elem, String new_font_face)
  {
    this.target_elem = target_elem;
    this.new_font_face = new_font_face;
  }

  public FISTclientUndo redo(FISTclient fclient)
  {
    // A null element means this redo has already run, so it does nothing.
    if (target_elem == null)
      return null;

    // Captures the current face before overwriting it, so the undo can restore it.
    FISTclientUndo undo = new AnnotFontFaceMenuPropAwtFISTbeanUndo(
	target_elem, target_elem.getFontFace());
    target_elem.setFontFace(new_font_face);

    // Clearing the element makes each redo run only once.
    target_elem = null;
    return undo;
  }

  FISTannotElem target_elem;
  String new_font_face;
}
