/*
 * Fill-color property for annotation elements: the shared color-menu base reads and writes the
 * fill RGB through these hooks and gets back an undo record for each real change.
 */
package belteVio.beans.awt;

import belteVio.client.FISTclientUndo;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.imaging.annot.FISTannotUtils;

/**
* For fill color of Annotation Elements
*/
public class AnnotFillColorSuperMenuPropAwtFISTbean
    extends BaseAnnotRGBcolorSuperMenuPropAwtFISTbean
{
  public AnnotFillColorSuperMenuPropAwtFISTbean()
  {
    setHelpTool("annot_fillcolor");
  }

  protected String propName()
  { return "Fill Color"; }
  protected int readRGBcolor(FISTannotElem e)
  { return FISTannotUtils.getFillRGB(e); }
  protected FISTclientUndo writeRGBcolor(FISTannotElem e, int rgb)
  {
    int old_rgb = FISTannotUtils.getFillRGB(e);
    // If the color is unchanged, nothing is written and null is returned, so no undo is recorded.
    // Otherwise, for example from 0xFF0000 to 0x00FF00, the undo keeps 0xFF0000.
    if (rgb != old_rgb) {
      FISTannotUtils.setFillRGB(e, rgb);
      return new AnnotFillColorSuperMenuPropAwtFISTbeanUndo(e, old_rgb);
    }
    else return null;
  }
}
