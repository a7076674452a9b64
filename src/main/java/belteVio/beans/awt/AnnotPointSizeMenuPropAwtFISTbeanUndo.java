/*
 * Undo step for a point size change: it puts back the size saved before the edit and returns a
 * redo holding the size it replaced.
 */
package belteVio.beans.awt;

import belteVio.client.FISTclient;
import belteVio.client.FISTclientRedo;
import belteVio.client.FISTclientUndo;
import belteVio.imaging.annot.FISTannotElem;

class AnnotPointSizeMenuPropAwtFISTbeanUndo implements FISTclientUndo {

   //-------------------------------------------------------------------------

   FISTannotElem changed_elem;
   int           orig_point_size;

   //-------------------------------------------------------------------------

   AnnotPointSizeMenuPropAwtFISTbeanUndo (
      FISTannotElem changed_elem,
      int           orig_point_size) {
      this.changed_elem = changed_elem;
      this.orig_point_size = orig_point_size;
   }

   //-------------------------------------------------------------------------

   public FISTclientRedo undo (
      FISTclient tclient) {
      if (changed_elem == null) {
         return(null);
      }
      // The size is read before restoring, so the redo gets the edited value. For example, it gets
      // 24 when undoing a change from 12 to 24.
      AnnotPointSizeMenuPropAwtFISTbeanRedo redo =
       new AnnotPointSizeMenuPropAwtFISTbeanRedo(changed_elem,
       changed_elem.getPointSize());
      changed_elem.setPointSize(orig_point_size);
      // Clearing the element makes any further call return null.
      changed_elem = null;
      return(redo);
   }

}
