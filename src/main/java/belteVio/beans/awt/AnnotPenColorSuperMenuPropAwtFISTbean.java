/*
 * Pen color property for annotation elements, built on the shared RGB super-menu base. It reads
 * and writes the pen RGB through FISTannotUtils rather than the element's main color. It also
 * supplies its own choice button icon, property label and help key. Writing returns an undo record
 * holding the previous pen color, or null when nothing changed.
 */
package belteVio.beans.awt;

import belteVio.client.FISTclientUndo;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.imaging.annot.FISTannotUtils;
import belteVio.ui.awt.AwtFISTuiChoice;
import belteVio.ui.awt.AwtFISTuiIcon;

public class AnnotPenColorSuperMenuPropAwtFISTbean extends BaseAnnotRGBcolorSuperMenuPropAwtFISTbean {

   //-------------------------------------------------------------------------

   public AnnotPenColorSuperMenuPropAwtFISTbean () {
      setHelpTool("annot_pencolor");
   }

   //-------------------------------------------------------------------------

   protected AwtFISTuiChoice newChoiceButton () {
      return new AwtFISTuiChoice(new AwtFISTuiIcon("penrgb"));
   }

   protected String propName () { return("Pen Color"); }

   //-------------------------------------------------------------------------

   protected int readRGBcolor (
      FISTannotElem annotelem) {
      return(FISTannotUtils.getPenRGB(annotelem));
   }

   protected FISTclientUndo writeRGBcolor (
      FISTannotElem annotelem,
      int           rgbcolor) {
      int orig_rgb_color = FISTannotUtils.getPenRGB(annotelem);
      // Equal colors return null, so no empty undo step is recorded.
      if (rgbcolor == orig_rgb_color) {
         return(null);
      }
      FISTannotUtils.setPenRGB(annotelem, rgbcolor);
      return(new AnnotPenColorSuperMenuPropAwtFISTbeanUndo(annotelem,
       orig_rgb_color));
   }

}
