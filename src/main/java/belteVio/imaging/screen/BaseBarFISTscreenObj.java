/*
 * Draws a rounded bar with two-tone borders whose colours follow the object's pressed and
 * hilighted state. makeGraphic renders drawBar into a fresh StdFISTgraphic at the requested size.
 * autoSize supplies a default of 128 by 16 or 16 by 128, depending on the orientation given at
 * construction. stateChanged drops cached rasters so the next makeGraphic call redraws, and a
 * controller reference is held for subclasses and released on destroy.
 */
package belteVio.imaging.screen;

import belteVio.imaging.FISTgraphic;
import belteVio.imaging.FISTgraphicDest;
import belteVio.imaging.FISTimagingUtils;
import belteVio.imaging.StdFISTgraphic;

//A screen object drawn as a horizontal or vertical bar.

public class BaseBarFISTscreenObj extends BaseGrFISTscreenObj {

//*************************************************************** PRIVATE DATA

   private boolean itsHoriz;
   private FISTscreenBarController itsController;

//****************************************************************** LIFECYCLE

protected BaseBarFISTscreenObj(boolean theHoriz) {
   itsHoriz = theHoriz;
}

//******************************************************* PROTECTED ACCESSORS

   protected FISTscreenBarController getController() {
      return(itsController);
   }

//****************************************************************** INTERNALS
//.......................................................... Drawing Utils

   protected void drawBar(FISTgraphicDest gc, int formatID, int color
     , int width, int height, boolean horiz, boolean pressed, boolean selected
     , boolean hilighted) {
     // With scale 1, this subtraction and the later addition cancel out, so width and height end
     // up as passed in.
     width-= 2;
     height-= 2;

int scale=1;
width=(width+2)*scale;
height=(height+2)*scale;

// x0 = 1 is the outer outline inset and x1 = 2 the inner one. gw = 4 is the distance from each
// corner at which the straight edges begin.
int x0 = scale+(scale/2);  //adjust for drawn pts on grid
int x1 = x0+scale;

int gw = 4*scale;

   // Pressed darkens the base colour by 10; otherwise hilighted brightens it by 50, so pressed
   // wins when both are set. Every shade below is derived from this adjusted colour.
   int brushColor = color;
   if(pressed) {
     brushColor= FISTimagingUtils.darkenColor(formatID, brushColor, 10);
   }
   else if(hilighted) {
     brushColor= FISTimagingUtils.brightenColor(formatID, brushColor, 50);
   }

   int brushHiliteColor1= FISTimagingUtils.brightenColor(
   formatID, brushColor, 25);

   int brushHiliteColor2= FISTimagingUtils.brightenColor(
   formatID, brushColor, 50);

   int brushBorderColor1= FISTimagingUtils.darkenColor(
   formatID, brushColor, 5);

   int brushBorderColor2= FISTimagingUtils.darkenColor(
   formatID, brushColor, 10);

   int bkgndBorderColor1= FISTimagingUtils.darkenColor(
   formatID, brushColor, 33);

   int bkgndBorderColor2= FISTimagingUtils.darkenColor(
   formatID, brushColor, 66);

   gc.brushColor(formatID, brushColor);
   // Example: a 128 by 16 bar fills the rectangle at 2,2 of size 124 by 12, leaving two pixels on
   // each side for the two outlines.
   gc.fillRect(x1, x1, width-(2*x1), height-(2*x1));

   gc.penWidth(FISTgraphicDest.UNITS_PIXEL, scale);

// Unpressed, the top and left edges get a light shade and the bottom and right a dark one; pressed
// swaps these. The colour switches midway along the top-right and bottom-left corners, each drawn
// as two 45 degree arcs.
if(pressed) {
   gc.penColor(formatID, brushBorderColor1);
}
else {
   gc.penColor(formatID, brushHiliteColor2);
}
gc.moveTo(x1, x1+gw);
gc.penDown();
gc.arc(x1+gw, x1+gw, -90);
gc.moveTo(width-1-x1-gw, x1);
gc.arc(width-1-x1-gw, x1+gw, -45);
if(pressed) {
   gc.penColor(formatID, brushHiliteColor1);
}
else {
   gc.penColor(formatID, brushBorderColor2);
}
gc.arc(width-1-x1-gw, x1+gw, -45);
gc.moveTo(width-1-x1, height-1-x1-gw);
gc.arc(width-1-x1-gw, height-1-x1-gw, -90);
gc.moveTo(x1+gw, height-1-x1);
gc.arc(x1+gw, height-1-x1-gw, -45);
if(pressed) {
   gc.penColor(formatID, brushBorderColor1);
}
else {
   gc.penColor(formatID, brushHiliteColor2);
}
gc.arc(x1+gw, height-1-x1-gw, -45);
gc.moveTo(x1, x1+gw);
gc.penUp();

// The outer outline is a single colour, using the shade darkened by 66 rather than 33 when
// selected.
gc.penColor(formatID, selected?bkgndBorderColor2:bkgndBorderColor1);
gc.moveTo(x0, x0+gw);
gc.penDown();
gc.arc(x0+gw, x0+gw, -90);
gc.moveTo(width-1-x0-gw, x0);
gc.arc(width-1-x0-gw, x0+gw, -90);
gc.moveTo(width-1-x0, height-1-x0-gw);
gc.arc(width-1-x0-gw, height-1-x0-gw, -90);
gc.moveTo(x0+gw, height-1-x0);
gc.arc(x0+gw, height-1-x0-gw, -90);
gc.moveTo(x0, x0+gw);
gc.penUp();
}

//............................................................ BaseGrFISTscreenObj

   protected int[] autoSize() {
      int[] it= new int[2];
            
      if(itsHoriz) {
         it[0]= 128;
         it[1]= 16;
      }
      else {
         it[0]= 16;
         it[1]= 128;
      }

      return(it);  
   }

   /**
    * Selected is passed as false here, so the outer outline always uses the lighter background
    * border shade.
    */
   protected FISTgraphic makeGraphic(int formatID, int w, int h) {
      StdFISTgraphic tg= new StdFISTgraphic();
      
      drawBar(tg, formatID, getColor(formatID), w, h, itsHoriz, getPressed()
        , false, getHilighted());
        
      return(tg);    
   }

   protected void stateChanged(boolean hilighted, boolean pressed) {
      // Rasters are dropped only when at least one of the flags is set.
      if (hilighted || pressed) {
         dumpRasters();
      }
   }

//********************************************************* PUBLIC ACCESSORS

   public void setController(FISTscreenBarController it) {
      itsController= it;
   }

//******************************************************************* CLEANUP

   protected void localDestroy() {
      // The controller is released before the base cleanup runs.
      itsController= null;
      super.localDestroy();
   }

}
