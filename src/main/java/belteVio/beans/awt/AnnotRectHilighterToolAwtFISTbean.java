/*
 * Toolbar tool that puts the raster annotator in new-rectangle mode and supplies a template
 * rectangle marked both filled and highlighter, with its own icon, label and help key.
 */
package belteVio.beans.awt;

import belteVio.imaging.annot.FISTannotElem;
import belteVio.imaging.annot.RectFISTannotElem;
import belteVio.ui.FISTuiRasterAnnotate;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;

public class AnnotRectHilighterToolAwtFISTbean extends BaseAnnotToolAwtFISTbean {

   //-------------------------------------------------------------------------

   public AnnotRectHilighterToolAwtFISTbean () {
      setHelpTool("annot_recthilighter");
   }

   //-------------------------------------------------------------------------

   protected AwtFISTuiButton makeButton () {
      return(new AwtFISTuiButton(new AwtFISTuiIcon("recthilightertool"),
       "Rect Hilighter").setTooltip("New Hilighted Rectangle"));
   }

   protected int getToolAnnotateMode () {
      return(FISTuiRasterAnnotate.ANNOTATEMODE_NEW_RECT);
   }

   protected FISTannotElem makeToolAnnotElem () {
      RectFISTannotElem annotelem = new RectFISTannotElem();
      // Both flags are set on each new template, so every rectangle drawn with this tool starts
      // filled and in highlighter form.
      annotelem.setFilled(true);
      annotelem.setHilighter(true);
      return(annotelem);
   }

}
