/*
 * Undo step for a pen color change: it restores the pen RGB saved before the edit and returns a
 * redo holding the color it replaced, so the pair can swap back and forth.
 */
package belteVio.beans.awt;

import belteVio.client.FISTclient;
import belteVio.client.FISTclientRedo;
import belteVio.client.FISTclientUndo;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.imaging.annot.FISTannotUtils;

class AnnotPenColorSuperMenuPropAwtFISTbeanUndo implements FISTclientUndo {

   //-------------------------------------------------------------------------

   FISTannotElem changed_elem;
   int           orig_rgb_color;

   //-------------------------------------------------------------------------

   AnnotPenColorSuperMenuPropAwtFISTbeanUndo (
      FISTannotElem changed_elem,
      int           orig_rgb_color) {
      this.changed_elem = changed_elem;
      this.orig_rgb_color = orig_rgb_color;
   }

   //-------------------------------------------------------------------------

   public FISTclientRedo undo (
      FISTclient tclient) {
      if (changed_elem == null) {
         return(null);
      }
      // The current pen color is captured before it is overwritten. For example, undoing a change
      // from black to red yields a redo that sets red again.
      AnnotPenColorSuperMenuPropAwtFISTbeanRedo redo =
       new AnnotPenColorSuperMenuPropAwtFISTbeanRedo(changed_elem,
       FISTannotUtils.getPenRGB(changed_elem));
      FISTannotUtils.setPenRGB(changed_elem, orig_rgb_color);
      // Each instance is one-shot; later calls see null and return null.
      changed_elem = null;
      return(redo);
   }

}
