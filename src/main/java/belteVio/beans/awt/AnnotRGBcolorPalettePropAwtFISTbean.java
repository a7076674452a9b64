/*
 * Color property shown as a palette: a two-column toolbar of eleven fixed swatches plus a custom
 * RGB button, backed by itsRGBcolor. That field is read from and written to an element's main RGB
 * color. A swatch click only records a pending index, which getFromCustom later turns into a
 * color. The custom button opens a modal RGB dialog on a separate thread; run then stores the
 * chosen color, updates the pressed buttons and calls set2. Writing returns an undo holding the
 * previous color, or null when unchanged.
 */
package belteVio.beans.awt;

import belteVio.LocalFISTenvironment;
import belteVio.client.AnnotateFISTclient;
import belteVio.client.FISTclientUndo;
import belteVio.imaging.annot.FISTannotElem;
import belteVio.ui.awt.AwtFISTuiButton;
import belteVio.ui.awt.AwtFISTuiIcon;
import belteVio.ui.awt.AwtFISTuiRGBcolorDialog;
import belteVio.ui.awt.AwtFISTuiUtils;
import belteVio.ui.awt.AwtFISTuiVertToolbar;

import java.awt.Color;
import java.awt.Event;

public class AnnotRGBcolorPalettePropAwtFISTbean extends BaseAnnotPropAwtFISTbean
 implements Runnable {

   //-------------------------------------------------------------------------

   private int itsRGBcolor = 0x00ff0000;

   private AwtFISTuiButton itsCustomTools[];
   private AwtFISTuiButton itsCustomRgbTool;
   private AwtFISTuiRGBcolorDialog itsRGBcolorDlg;

   /**
    * Index of a swatch that was clicked but not yet read by getFromCustom, or -1 when none is
    * pending.
    */
   private int itsPendingCustomGet = -1;

   //-------------------------------------------------------------------------

   public AnnotRGBcolorPalettePropAwtFISTbean () {
      setHelpTool("annot_rgbcolor");
   }

   //-------------------------------------------------------------------------

   protected boolean makeCustom () {
      AwtFISTuiVertToolbar toolbar =
       new AwtFISTuiVertToolbar().setNumCols(2);
      // Buttons are indexed like theColors and theColorNames, so all three arrays must keep the
      // same length and order.
      itsCustomTools = new AwtFISTuiButton[theColors.length];
      for (int i = 0; i < theColors.length; i++) {
         itsCustomTools[i] = new AwtFISTuiButton(new AwtFISTuiIcon(
          AwtFISTuiUtils.getIcon(
          16, 16,
          3,
          theColors[i],
          (theColors[i] == Color.black ?
           Color.white : Color.black))));
         itsCustomTools[i].setTooltip(theColorNames[i]);
         toolbar.addTool(itsCustomTools[i]);
      }
      itsCustomRgbTool =
       new AwtFISTuiButton(new AwtFISTuiIcon("customrgb")).setTooltip("Enter Custom RGB");
      toolbar.addTool(itsCustomRgbTool);
      add("Center", toolbar);
      return(true);
   }

   protected void customEnable (
      boolean doenable) {
      for (int i = 0; i < itsCustomTools.length; i++) {
         itsCustomTools[i].setButtonEnabled(doenable);
      }
      itsCustomRgbTool.setButtonEnabled(doenable);
   }

   protected boolean customEvent (
      Event evt) {
      if (evt.id == Event.ACTION_EVENT) {
         for (int i = 0; i < itsCustomTools.length; i++) {
            if (evt.target == itsCustomTools[i]) {
               // Only the clicked swatch stays pressed, and the custom button is released.
               for (int j = 0; j < itsCustomTools.length; j++) {
                  itsCustomTools[j].setPermaPressed(j == i);
               }
               itsCustomRgbTool.setPermaPressed(false);
               // The color is not applied here; getFromCustom reads this index later.
               itsPendingCustomGet = i;
               return(true);
            }
         }
         if (evt.target == itsCustomRgbTool) {
            if (itsRGBcolorDlg != null) {
               return(true); // already querying - just ignore
            }
            // The dialog starts at the current color. run clears itsRGBcolorDlg when done, which
            // lifts the guard above.
            itsRGBcolorDlg = new AwtFISTuiRGBcolorDialog();
            itsRGBcolorDlg.setRGBcolor(itsRGBcolor);
            // Starting a new thread lets customEvent return at once instead of waiting in run for
            // the dialog.
            LocalFISTenvironment.newThread(this).start();
            return(true);              
         }
      }
      return(false);
   }

   protected void getFromCustom () {
      if (itsPendingCustomGet < 0) {
         return;
      } else {
         int ndx = itsPendingCustomGet;
         // The index is reset before use, so each swatch click is applied only once.
         itsPendingCustomGet = -1;
         // The mask drops the alpha byte; for example, Color.red's getRGB of 0xffff0000 becomes
         // 0x00ff0000.
         this.itsRGBcolor = (theColors[ndx]).getRGB() & 0x00ffffff;
      }
   }

   protected void setToCustom () {
      boolean found = false;
      for (int i = 0; i < itsCustomTools.length; i++) {
         // Uses the same 24-bit mask as getFromCustom, so 0x00ff0000 presses the Red swatch.
         boolean match = (theColors[i].getRGB() & 0x00ffffff) == itsRGBcolor;
         itsCustomTools[i].setPermaPressed(match);
         if (match) {
            found = true;
         }
      }
      // A color that matches no swatch presses the custom RGB button instead.
      itsCustomRgbTool.setPermaPressed(!found);
   }

   //-------------------------------------------------------------------------

   protected void readFrom (
      FISTannotElem annotelem) {
      this.itsRGBcolor = annotelem.getRGBcolor();
   }

   protected FISTclientUndo writeTo (
      FISTannotElem annotelem) {
      int orig_rgbcolor = annotelem.getRGBcolor();
      if (itsRGBcolor == orig_rgbcolor) {
         return(null);
      }
      annotelem.setRGBcolor(itsRGBcolor);
      return(new AnnotRGBcolorPalettePropAwtFISTbeanUndo(annotelem,
       orig_rgbcolor));
   }

   //-------------------------------------------------------------------------

   public void run () {
      // Returns at once when no dialog has been set up by customEvent.
      if (itsRGBcolorDlg == null) {
         return;
      }
      AnnotateFISTclient client = getAnnotateClient();
      if (client != null) {
         // When a client exists, the dialog is registered as modal only while it is open.
         client.addModal(itsRGBcolorDlg);
      }
      int rc = itsRGBcolorDlg.doModalComp(this);
      if (client != null) {
         client.removeModal(itsRGBcolorDlg);
      }
      // 0 means the dialog was cancelled
      if (rc == 0) {
         // Destroying and clearing the dialog lets the custom button open a new one.
         itsRGBcolorDlg.destroy();
         itsRGBcolorDlg = null;
         return;
      }
      itsRGBcolor = itsRGBcolorDlg.getRGBcolor();
      // Syncs the pressed buttons to the new color before set2 is called.
      setToCustom();
      set2();
      itsRGBcolorDlg.destroy();
      itsRGBcolorDlg = null;
   }

   //-------------------------------------------------------------------------

   private static Color theColors[] = {
      Color.black, Color.white, Color.red, Color.green, Color.blue,
      Color.cyan, Color.magenta, Color.yellow, Color.lightGray,
      Color.gray, Color.darkGray
   };

   /**
    * Pairs by index with theColors and supplies each swatch's tooltip.
    */
   private static String theColorNames[] = {
      "Black", "White", "Red", "Green", "Blue",
      "Cyan", "Magenta", "Yellow", "Light Gray",
      "Gray", "Dark Gray"
   };

}
