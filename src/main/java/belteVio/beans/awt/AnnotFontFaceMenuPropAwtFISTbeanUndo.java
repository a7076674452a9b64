/*
 * One-shot undo for a font-face change. It keeps the element and its former face. undo puts that
 * face back and returns a redo holding the face it replaced, which in turn yields a new undo.
 */
package belteVio.beans.awt;

import belteVio.client.FISTclient;
import belteVio.client.FISTclientRedo;
import belteVio.client.FISTclientUndo;
import belteVio.imaging.annot.FISTannotElem;

/**
* Implements Undo for AnnotFontFaceMenuPropAwtFISTbean.
*/

class AnnotFontFaceMenuPropAwtFISTbeanUndo
    implements FISTclientUndo
{
  /**
  * @param changed_elem Element that has been changed.
  * @param orig_font_face Original font face for changed_elem.
  */
  AnnotFontFaceMenuPropAwtFISTbeanUndo(
	FISTannotElem changed_elem, String orig_font_face)
  {
    this.changed_elem = changed_elem;
    this.orig_font_face = orig_font_face;
  }
  public FISTclientRedo undo(FISTclient fclient)
  {
    if (changed_elem == null)
      return null;

    // The face currently on the element is captured before the next line replaces it, so the redo
    // can reapply it.
    FISTclientRedo redo = new AnnotFontFaceMenuPropAwtFISTbeanRedo(
	changed_elem, changed_elem.getFontFace());
    changed_elem.setFontFace(orig_font_face);

    // Once the element is cleared, any later call returns null, so the same undo never runs twice.
    changed_elem = null;
    return redo;
  }
  FISTannotElem changed_elem;
  String orig_font_face;
}
