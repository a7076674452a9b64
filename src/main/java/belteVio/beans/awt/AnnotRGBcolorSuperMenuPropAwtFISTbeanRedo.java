/*
 * Redo step for a super-menu color change: it reapplies a saved main RGB color to one annotation
 * element and returns an undo capturing the color it overwrote, so undo and redo can alternate.
 */
package belteVio.beans.awt;

import belteVio.client.FISTclient;
import belteVio.client.FISTclientRedo;
import belteVio.client.FISTclientUndo;
import belteVio.imaging.annot.FISTannotElem;

class AnnotRGBcolorSuperMenuPropAwtFISTbeanRedo implements FISTclientRedo {

   //-------------------------------------------------------------------------

   FISTannotElem target_elem;
   int           new_rgb_color;

   //-------------------------------------------------------------------------

   AnnotRGBcolorSuperMenuPropAwtFISTbeanRedo (
      FISTannotElem target_elem,
      int           new_rgb_color) {
      this.target_elem = target_elem;
      this.new_rgb_color = new_rgb_color;
   }

   //-------------------------------------------------------------------------

   public FISTclientUndo redo (
      FISTclient tclient) {
      if (target_elem == null) {
         return(null);
      }
      // The color in force now is stored before it is replaced. For example, when redoing a change
      // from blue to green, the undo stores blue.
      AnnotRGBcolorSuperMenuPropAwtFISTbeanUndo undo =
       new AnnotRGBcolorSuperMenuPropAwtFISTbeanUndo(target_elem,
       target_elem.getRGBcolor());
      target_elem.setRGBcolor(new_rgb_color);
      // One-shot: any later call returns null.
      target_elem = null;
      return(undo);
   }

}
