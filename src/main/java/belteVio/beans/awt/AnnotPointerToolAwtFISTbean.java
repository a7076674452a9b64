/*
 * Selection tool for the annotator. It switches the raster annotator into select mode and is
 * flagged mode-only, so it supplies no element to draw and makeToolAnnotElem returns null.
 */
package belteVio.beans.awt;

import belteVio.imaging.annot.FISTannotElem;
import belteVio.ui.FISTuiRasterAnnotate;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;

public class AnnotPointerToolAwtFISTbean extends BaseAnnotToolAwtFISTbean {

   //-------------------------------------------------------------------------

   public AnnotPointerToolAwtFISTbean () {
      // Marks the tool as mode-only, which matches makeToolAnnotElem returning null below.
      setModeOnlyTool(true);
      setHelpTool("annot_pointer");
   }

   //-------------------------------------------------------------------------

   protected AwtFISTuiButton makeButton () {
      return(new AwtFISTuiButton(new AwtFISTuiIcon("pointertool"),
       "Select").setTooltip("Select Annotations"));
   }

   protected int getToolAnnotateMode () {
      return(FISTuiRasterAnnotate.ANNOTATEMODE_SELECT);
   }

   protected FISTannotElem makeToolAnnotElem () {
      return(null);
   }

}
