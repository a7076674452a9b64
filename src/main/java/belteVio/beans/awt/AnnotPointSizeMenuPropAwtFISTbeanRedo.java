/*
 * Redo step for a point size change: it sets a saved size on one annotation element and returns an
 * undo holding the size it overwrote, so undo and redo can alternate.
 */
package belteVio.beans.awt;

import belteVio.client.FISTclient;
import belteVio.client.FISTclientRedo;
import belteVio.client.FISTclientUndo;
import belteVio.imaging.annot.FISTannotElem;

class AnnotPointSizeMenuPropAwtFISTbeanRedo implements FISTclientRedo {

   //-------------------------------------------------------------------------

   FISTannotElem target_elem;
   int           new_point_size;

   //-------------------------------------------------------------------------

   AnnotPointSizeMenuPropAwtFISTbeanRedo (
      FISTannotElem target_elem,
      int           new_point_size) {
      this.target_elem = target_elem;
      this.new_point_size = new_point_size;
   }

   //-------------------------------------------------------------------------

   public FISTclientUndo redo (
      FISTclient tclient) {
      if (target_elem == null) {
         return(null);
      }
      // The undo stores the size in force now, before it is replaced. For example, it stores 12
      // when redoing a change from 12 to 24.
      AnnotPointSizeMenuPropAwtFISTbeanUndo undo =
       new AnnotPointSizeMenuPropAwtFISTbeanUndo(target_elem, target_elem.getPointSize());
      target_elem.setPointSize(new_point_size);
      // One-shot: any later call returns null.
      target_elem = null;
      return(undo);
   }

}
