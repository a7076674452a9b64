package belteVio.beans.awt;

import belteVio.client.FISTclientUndo;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.ui.awt.AwtFISTuiChoice;

/**
* For Font Face of annotation element
*/
public class AnnotFontFaceMenuPropAwtFISTbean
    extends BaseAnnotPropAwtFISTbean
{
  public AnnotFontFaceMenuPropAwtFISTbean()
  {
    setHelpTool("annot_fontface");
  }

  /**
  * Default Font face is TimesRoman
  */
  private String itsFontFace = "TimesRoman";

  /**
  * Adds 3 items into the choice: TimesRoman, Helvetica, and Courier.
  */
  protected AwtFISTuiChoice makeChoice()
  {
    AwtFISTuiChoice choice = new AwtFISTuiChoice();
    // getFromChoice stores the item text itself, so these strings are the face names written to
    // elements.
    choice.addItem("TimesRoman");
    choice.addItem("Helvetica");
    choice.addItem("Courier");
    choice.setTooltip("Font Face");
    return choice;
  }

  /**
  * Gets the current selected item.
  */
  protected void getFromChoice(AwtFISTuiChoice choice)
  { itsFontFace = choice.getSelectedItem(); }

  /**
  * Selects the currently selected font_face
  */
  protected void setToChoice(AwtFISTuiChoice choice)
  { choice.select(itsFontFace); }

  /**
  * Can only read data elements that use fonts.
  */
  protected boolean canReadFrom(FISTannotElem data)
  { return data.usesFonts(); }

  /**
  * Reads font face of specified data element.
  */
  protected void readFrom(FISTannotElem data)
  { itsFontFace = data.getFontFace(); }

  /**
  * Can only write to data elements that use fonts.
  */
  protected boolean canWriteTo(FISTannotElem data)
  { return data.usesFonts(); }

  /**
  * Sets font face to specified data element. Returns the undo.
  */
  protected FISTclientUndo writeTo(FISTannotElem data)
  {
    // ff is the old face, and the undo puts it back.
    String ff = data.getFontFace();
    // An unchanged face returns null, so it adds no undo step.
    if (!itsFontFace.equals(ff)) {
      data.setFontFace(itsFontFace);
      return new AnnotFontFaceMenuPropAwtFISTbeanUndo(data, ff);
    }
    else return null;
  }
}
