/*
 * Undo step for a palette color change: it restores the main RGB color saved before the edit and
 * returns a redo holding the color it replaced.
 */
package belteVio.beans.awt;

import belteVio.client.FISTclient;
import belteVio.client.FISTclientRedo;
import belteVio.client.FISTclientUndo;
import belteVio.imaging.annot.FISTannotElem;

class AnnotRGBcolorPalettePropAwtFISTbeanUndo implements FISTclientUndo {

   //-------------------------------------------------------------------------

   FISTannotElem changed_elem;
   int           orig_rgb_color;

   //-------------------------------------------------------------------------

   AnnotRGBcolorPalettePropAwtFISTbeanUndo (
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
      // The color is read before restoring, so the redo gets the edited value. For example, it
      // gets red when undoing a change from black to red.
      AnnotRGBcolorPalettePropAwtFISTbeanRedo redo =
       new AnnotRGBcolorPalettePropAwtFISTbeanRedo(changed_elem,
       changed_elem.getRGBcolor());
      changed_elem.setRGBcolor(orig_rgb_color);
      // Clearing the element makes any further call return null.
      changed_elem = null;
      return(redo);
   }

}
