package belteVio.imaging.screen;

import belteVio.imaging.BaseFISTimaging;

//A screen object that can sit in a screen group: selection, double-click, visibility, colour and
//opacity. A change the owner must see bumps the revision, which monitoring groups hear.

public class BaseFISTscreenObj extends BaseFISTimaging implements FISTscreenGroupable {

//************************************************************** PRIVATE DATA

   private boolean itsSelected= false;
   private boolean itsDoubleClicked= false;
   private boolean itsHidden= false;
   private int itsColorRGB= 0x808080;
   private double itsOpacity= 1.0;
   private int itsPrefW= -1;

//******************************************************* PROTECTED ACCESSORS

   protected double getOpacity() {
      return(itsOpacity);
   }

   protected int getColorRGB() {
      return(itsColorRGB);
   }

   protected int getPrefW() {
      return(itsPrefW);
   }

   protected static int d2i(double it) {
      return((int) Math.round(it));
   }

//******************************************************** PROTECTED METHODS

/**
 * Drops cached rasters so they are made again; nothing is cached here.
 */
protected void dumpRasters() {
}

/**
 * Called when the opacity changes.
 */
protected void opacChanged() {
   dumpRasters();
   incRevision();
}

//............................................................. FISTscreenGroupable

   /**
    * A double click selects the object; takeDoubleClicked reports it once.
    */
   public synchronized void doubleClick() {
      itsDoubleClicked= true;
      itsSelected= true;
      incRevision();
   }

   public synchronized boolean takeDoubleClicked() {
      boolean it= itsDoubleClicked;
      itsDoubleClicked= false;
      return(it);
   }

   public synchronized boolean isSelected() {
      return(itsSelected);
   }

   public synchronized void select() {
      if (!itsSelected) {
         itsSelected= true;
         incRevision();
      }
   }

   public synchronized void unselect() {
      if (itsSelected) {
         itsSelected= false;
         incRevision();
      }
   }

   public synchronized boolean isHidden() {
      return(itsHidden);
   }

   public synchronized void show() {
      if (itsHidden) {
         itsHidden= false;
         incRevision();
      }
   }

   public synchronized void hide() {
      if (!itsHidden) {
         itsHidden= true;
         incRevision();
      }
   }

   public synchronized void setColor(int rgb) {
      if (rgb != itsColorRGB) {
         itsColorRGB= rgb;
         dumpRasters();
         incRevision();
      }
   }

   public synchronized void setOpacity(double it) {
      if (it != itsOpacity) {
         itsOpacity= it;
         opacChanged();
      }
   }

   public synchronized int getBorder() {
      return(0);
   }

   public synchronized void setEnclosure(int w, int h) {
   }

   /**
    * A preferred width above 0 replaces the object's own width.
    */
   public synchronized void setPrefW(int w) {
      if (w != itsPrefW) {
         itsPrefW= w;
         dumpRasters();
         incRevision();
      }
   }

   public synchronized int getWidth() {
      return(0);
   }

   public synchronized int getHeight() {
      return(0);
   }

   /**
    * There is no layout control here.
    */
   public synchronized void position(int left, int top) {
   }

   /**
    * Whether timeSlice should be called; nothing here animates.
    */
   public synchronized boolean wantsTime() {
      return(false);
   }

   /**
    * One animation step; returns whether something changed.
    */
   public synchronized boolean timeSlice() {
      return(false);
   }

//******************************************************************* CLEANUP

   protected void localDestroy() {
      super.localDestroy();
   }

}
