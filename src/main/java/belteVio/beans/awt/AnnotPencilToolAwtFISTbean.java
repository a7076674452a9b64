/*
 * Toolbar tool that puts the raster annotator in freeform polygon mode and supplies a new unfilled
 * polygon element as the template for each drawing, with its own icon, label and help key.
 */
package belteVio.beans.awt;

import belteVio.imaging.annot.FISTannotElem;
import belteVio.imaging.annot.PolyFISTannotElem;
import belteVio.ui.FISTuiRasterAnnotate;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;

public class AnnotPencilToolAwtFISTbean extends BaseAnnotToolAwtFISTbean {

   //-------------------------------------------------------------------------

   public AnnotPencilToolAwtFISTbean () {
      setHelpTool("annot_pencil");
   }

   //-------------------------------------------------------------------------

   protected AwtFISTuiButton makeButton () {
      return(new AwtFISTuiButton(new AwtFISTuiIcon("penciltool"),
       "Draw Poly").setTooltip("New Drawn Polygon"));
   }

   protected int getToolAnnotateMode () {
      return(FISTuiRasterAnnotate.ANNOTATEMODE_NEW_FREEFORM_POLY);
   }

   protected FISTannotElem makeToolAnnotElem () {
      // No fill is set here, unlike the filled-polygon pencil tool that uses the same mode.
      return(new PolyFISTannotElem());
   }

}
