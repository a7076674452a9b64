/*
 * Point size property for annotations that use fonts. A drop-down of fixed sizes feeds the
 * itsPointSize field, which is then written to or read from elements. Only elements reporting
 * usesFonts are read or written. Writing returns an undo holding the previous size, or null if the
 * size is unchanged.
 */
package belteVio.beans.awt;

import belteVio.client.FISTclientUndo;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.ui.awt.AwtFISTuiChoice;

public class AnnotPointSizeMenuPropAwtFISTbean extends BaseAnnotPropAwtFISTbean {

   //-------------------------------------------------------------------------

   private int itsPointSize = 12;

   //-------------------------------------------------------------------------

   public AnnotPointSizeMenuPropAwtFISTbean () {
      setHelpTool("annot_pointsize");
   }

   //-------------------------------------------------------------------------

	protected AwtFISTuiChoice makeChoice () {
      // The choice offers only these seven sizes, but itsPointSize may still hold another value
      // read from an element.
      AwtFISTuiChoice choice = new AwtFISTuiChoice();
      choice.addItem("9");
      choice.addItem("12");
      choice.addItem("14");
      choice.addItem("18");
      choice.addItem("24");
      choice.addItem("36");
      choice.addItem("72");
      choice.setTooltip("Point Size");
      return(choice);
   }

   protected void getFromChoice (
      AwtFISTuiChoice choice) {
      try {
         this.itsPointSize = Integer.parseInt(choice.getSelectedItem());
      } catch (NumberFormatException ex) {
         // A selected item that is not a whole number falls back to 12, the same as the field's
         // starting value.
         this.itsPointSize = 12;
      }
   }

   protected void setToChoice (
      AwtFISTuiChoice choice) {
      choice.select(""+itsPointSize);
   }

   //-------------------------------------------------------------------------

   protected boolean canReadFrom (
      FISTannotElem annotelem) {
      return(annotelem.usesFonts());
   }

   protected void readFrom (
      FISTannotElem annotelem) {
      this.itsPointSize = annotelem.getPointSize();
   }

   protected boolean canWriteTo (
      FISTannotElem annotelem) {
      return(annotelem.usesFonts());
   }

   protected FISTclientUndo writeTo (
      FISTannotElem annotelem) {
      int orig_point_size = annotelem.getPointSize();
      // Equal sizes return null, so no empty undo step is recorded.
      if (itsPointSize == orig_point_size) {
         return(null);
      }
      annotelem.setPointSize(itsPointSize);
      return(new AnnotPointSizeMenuPropAwtFISTbeanUndo(annotelem,
       orig_point_size));
   }

}
