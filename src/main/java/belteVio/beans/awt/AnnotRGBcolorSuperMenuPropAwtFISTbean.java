/*
 * Main color property on the shared RGB super-menu base. It reads and writes the element's own RGB
 * color, unlike the pen color variant. Writing returns an undo holding the previous color, or null
 * when nothing changed.
 */
package belteVio.beans.awt;

import belteVio.client.FISTclientUndo;
import belteVio.imaging.annot.FISTannotElem;

public class AnnotRGBcolorSuperMenuPropAwtFISTbean extends BaseAnnotRGBcolorSuperMenuPropAwtFISTbean {

   //-------------------------------------------------------------------------

   public AnnotRGBcolorSuperMenuPropAwtFISTbean () {
      setHelpTool("annot_rgbcolor");
   }

   //-------------------------------------------------------------------------

   protected int readRGBcolor (
      FISTannotElem annotelem) {
      return(annotelem.getRGBcolor());
   }

   protected FISTclientUndo writeRGBcolor (
      FISTannotElem annotelem,
      int           rgbcolor) {
      int orig_rgb_color = annotelem.getRGBcolor();
      // Equal colors return null, so no empty undo step is recorded.
      if (rgbcolor == orig_rgb_color) {
         return(null);
      }
      annotelem.setRGBcolor(rgbcolor);
      return(new AnnotRGBcolorSuperMenuPropAwtFISTbeanUndo(annotelem,
       orig_rgb_color));
   }

}
