package belteVio.imaging.screen;

import belteVio.imaging.FISTgraphic;
import belteVio.imaging.FISTimagingUtils;
import belteVio.imaging.FISTraster;
import belteVio.imaging.StdFISTgraphic;

import java.util.Enumeration;
import java.util.Hashtable;

//A screen object drawn as a graphic that subclasses make (makeGraphic), kept per colour format
//until dumpRasters and drawn at the current alpha.

public class BaseGrFISTscreenObj extends BaseAlphaFISTscreenObj {

//************************************************************** PRIVATE DATA

   private boolean itsHilighted= false;
   private boolean itsPressed= false;
   /**
    * Format (Integer) to the graphic made for it.
    */
   private Hashtable itsGraphics= new Hashtable();

//******************************************************* PROTECTED ACCESSORS

   protected boolean getPressed() {
      return(itsPressed);
   }

   protected boolean getHilighted() {
      return(itsHilighted);
   }

   /**
    * The object's colour in formatID.
    */
   protected int getColor(int formatID) {
      return(FISTimagingUtils.convertColor(FISTraster.FORMAT_RGB, getColorRGB(), formatID));
   }

//*************************************************************** HOOKS

   /**
    * The default size {width, height}.
    */
   protected int[] autoSize() {
      return(new int[] {16, 16});
   }

   /**
    * The object drawn at w x h with colours in formatID; null draws nothing.
    */
   protected FISTgraphic makeGraphic(int formatID, int w, int h) {
      return(null);
   }

   /**
    * Called after the hover or press state changed.
    */
   protected void stateChanged(boolean hilighted, boolean pressed) {
   }

   protected synchronized void dumpRasters() {
      if (itsGraphics != null) {
         Enumeration e= itsGraphics.elements();
         while (e.hasMoreElements()) {
            deref((FISTgraphic) e.nextElement());
         }
         itsGraphics.clear();
      }
   }

//********************************************************* PUBLIC METHODS

   /**
    * Sets the hover and press state, told to stateChanged when it changes. The graphics made for
    * the old state are dropped, since makeGraphic may draw by getPressed and getHilighted.
    */
   public synchronized void setState(boolean hilighted, boolean pressed) {
      if (hilighted != itsHilighted || pressed != itsPressed) {
         itsHilighted= hilighted;
         itsPressed= pressed;
         dumpRasters();
         stateChanged(hilighted, pressed);
         incRevision();
      }
   }

   public synchronized int getWidth() {
      return((getPrefW() > 0) ? getPrefW() : autoSize()[0]);
   }

   public synchronized int getHeight() {
      return(autoSize()[1]);
   }

   /**
    * The graphic to draw in formatID: the made graphic with bounds 0,0,w,h, under a global
    * opacity of alpha/255 below full alpha. Null when makeGraphic gives none.
    */
   public synchronized FISTgraphic getScreenGraphic(int formatID) {
      Integer key= new Integer(formatID);
      FISTgraphic it= (FISTgraphic) itsGraphics.get(key);
      if (it == null) {
         int w= getWidth();
         int h= getHeight();
         FISTgraphic made= makeGraphic(formatID, w, h);
         if (made != null) {
            ref(made);
            StdFISTgraphic tg= new StdFISTgraphic();
            if (getAlpha() < 255) {
               tg.globalOpacity(getAlpha() / 255.0);
            }
            made.getGraphic(tg);
            tg.setBounds(0, 0, w, h);
            deref(made);
            ref(tg);
            itsGraphics.put(key, tg);
            it= tg;
         }
      }
      return(it);
   }

//******************************************************************* CLEANUP

   protected void localDestroy() {
      itsGraphics= null;
      super.localDestroy();
   }

}
