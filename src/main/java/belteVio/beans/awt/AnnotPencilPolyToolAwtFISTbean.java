/*
 * Toolbar tool that starts freehand polygon drawing in the raster annotator, creating each new
 * element as a filled polygon. It shares the freeform-poly mode with the plain pencil tool and
 * differs only in fill, button icon, label and help key.
 */
package belteVio.beans.awt;

import belteVio.imaging.annot.FISTannotElem;
import belteVio.imaging.annot.PolyFISTannotElem;
import belteVio.ui.FISTuiRasterAnnotate;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;

public class AnnotPencilPolyToolAwtFISTbean extends BaseAnnotToolAwtFISTbean {

   //-------------------------------------------------------------------------

   public AnnotPencilPolyToolAwtFISTbean () {
      setHelpTool("annot_pencilpoly");
   }

   //-------------------------------------------------------------------------

   protected AwtFISTuiButton makeButton () {
      return(new AwtFISTuiButton(new AwtFISTuiIcon("pencilpolytool"),
       "Draw Filled Poly").setTooltip("New Drawn Filled Polygon"));
   }

   protected int getToolAnnotateMode () {
      return(FISTuiRasterAnnotate.ANNOTATEMODE_NEW_FREEFORM_POLY);
   }

   protected FISTannotElem makeToolAnnotElem () {
      PolyFISTannotElem annotelem = new PolyFISTannotElem();
      // Fill is the one setting that sets this template element apart from the plain pencil's.
      annotelem.setFilled(true);
      return(annotelem);
   }

}
