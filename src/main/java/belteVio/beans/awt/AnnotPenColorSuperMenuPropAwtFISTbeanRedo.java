/*
 * Redo step for a pen color change: it reapplies a saved pen RGB to one annotation element and
 * returns an undo that captures the color it overwrote, so undo and redo can alternate. Each
 * instance acts at most once.
 */
package belteVio.beans.awt;

import belteVio.client.FISTclient;
import belteVio.client.FISTclientRedo;
import belteVio.client.FISTclientUndo;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.imaging.annot.FISTannotUtils;

class AnnotPenColorSuperMenuPropAwtFISTbeanRedo implements FISTclientRedo {

   //-------------------------------------------------------------------------

   FISTannotElem target_elem;
   int           new_rgb_color;

   //-------------------------------------------------------------------------

   AnnotPenColorSuperMenuPropAwtFISTbeanRedo (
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
      AnnotPenColorSuperMenuPropAwtFISTbeanUndo undo =
       new AnnotPenColorSuperMenuPropAwtFISTbeanUndo(target_elem,
       FISTannotUtils.getPenRGB(target_elem));
      FISTannotUtils.setPenRGB(target_elem, new_rgb_color);
      // Clearing the target makes a second redo call return null instead of reapplying the color.
      target_elem = null;
      return(undo);
   }

}
