/*
 * Keeps an integer alpha on top of the base screen object, set directly, derived from opacity, or
 * stepped toward a target one time slice at a time. setAlpha and animateAlpha raise a revision
 * when they change state, while timeSlice moves the value and drops cached rasters so they are
 * redrawn at the new alpha.
 */
package belteVio.imaging.screen;

//Screen object with extra alpha capability.

public class BaseAlphaFISTscreenObj extends BaseFISTscreenObj {

//************************************************************** PRIVATE DATA

   private int itsAlpha = 255;
   /**
    * Animation target and step. A step of zero means no animation is running, which is also the
    * starting state.
    */
   private int itsAnimateAlphaTo;
   private int itsAnimateAlphaBy = 0;

//******************************************************* PROTECTED ACCESSORS

protected int getAlpha() {
   return(itsAlpha);
}

protected void setAlpha(int it) {
   // Only a real change drops the rasters and raises a revision, so repeated calls with the same
   // value do nothing.
   if (it != itsAlpha) {
      itsAlpha = it;
      dumpRasters();
      incRevision();
   }
}


protected void animateAlpha(int theTo, int incr) {
   // The step is kept as a magnitude because timeSlice picks the direction by comparing the
   // current alpha with the target. A step of zero stops any running animation.
   if (incr < 0) {
      incr = -incr;
   }
   if ((theTo != itsAnimateAlphaTo) || (incr != itsAnimateAlphaBy)) {
      itsAnimateAlphaTo = theTo;
      itsAnimateAlphaBy = incr;
      incRevision();
   }
}

protected void opacChanged() {
   // Opacity 1.0 gives 255. The product goes through d2i before it becomes the alpha.
   setAlpha( d2i( 255 * getOpacity() ) );
}

//...........................................................................

   public synchronized boolean wantsTime() {
      if(itsAnimateAlphaBy != 0) {  //utility animation feature enabled
         return(true);
      }
      return(super.wantsTime());
   }  
   
//...........................................................................

   public synchronized boolean timeSlice() {
      boolean didSomething = super.timeSlice();

      if (itsAnimateAlphaBy != 0) {
         // Example: alpha 100, target 200, step 30 gives 130, 160, 190, then 220 is clamped to 200
         // and the step reset to 0, ending the animation. If alpha already equals the target, the
         // else branch clamps it in one slice.
         if (itsAlpha < itsAnimateAlphaTo) {
            itsAlpha += itsAnimateAlphaBy;
            if (itsAlpha >= itsAnimateAlphaTo) {
               itsAlpha = itsAnimateAlphaTo;
               itsAnimateAlphaBy = 0;
            }
         }
         else {
            itsAlpha -= itsAnimateAlphaBy;
            if (itsAlpha <= itsAnimateAlphaTo) {
               itsAlpha = itsAnimateAlphaTo;
               itsAnimateAlphaBy = 0;
            }
         }
         // Alpha changes here without incRevision, so the dropped rasters are what force a redraw.
         dumpRasters();
         didSomething = true;
      }

      return(didSomething);
   }
   
//...........................................................................

   protected void localDestroy() {
      super.localDestroy();
   }

}
