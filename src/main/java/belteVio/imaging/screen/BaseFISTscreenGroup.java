/*
 * Holds an ordered set of groupable screen objects, each paired with an optional client reference,
 * and pushes the group's hidden state, colour and opacity down to every member. Members are
 * monitored, so when one reports a selection or double-click, monitoredObjRevised maps it back to
 * its client reference and raises a revision. Additions and removals are queued in separate new
 * and old lists that a client drains with getNew and getOld. The group has no layout and is never
 * itself selected.
 */
package belteVio.imaging.screen;

import belteVio.FISTobj;
import belteVio.imaging.BaseFISTimaging;

import java.util.Vector;

//A group of FISTscreenGroupable objects.
//There is no default layoutControl for positioning objects within the group.
//Objects may be monitored and removed from a group.

public class BaseFISTscreenGroup extends BaseFISTimaging implements FISTscreenGroupable {

//************************************************************** PRIVATE DATA

   private int itsEnclWidth= -1;
   /**
    * Enclosure size stays -1 until setEnclosure first supplies a value.
    */
   private int itsEnclHeight= -1;

   /**
    * These two vectors are parallel: index i of one pairs with index i of the other, so every add
    * and removal must change both at the same index.
    */
   private Vector itsObjects= new Vector();
   private Vector itsObjectRefs= new Vector();
   
   /**
    * itsNews holds members added since the last getNew, and itsOlds holds members removed since
    * the last getOld. A member added and removed before getNew is drained appears in neither.
    */
   private Vector itsNews= new Vector();
   private Vector itsOlds= new Vector();

   /**
    * These are private and never assigned in this class, so getWidth and getHeight report -1.
    */
   private int itsWidth= -1;
   private int itsHeight= -1;
   
   private boolean itsHidden= false;
   /**
    * The group's colour and opacity are copied onto each member when it is added and whenever they
    * change.
    */
   private int itsColorRGB= 0x808080;
   private double itsOpacity= 1.0f;

   private Object itsSelectedRef= null;
   private Object itsDoubleClickedRef= null;

//******************************************************* PROTECTED ACCESSORS

   protected int getEnclWidth() {
      return(itsEnclWidth);
   }

   protected int getEnclHeight() {
      return(itsEnclHeight);
   }

   protected FISTscreenGroupable[] getObjs() {
      // Returns null rather than an empty array when there are no members. The copy keeps callers
      // from altering the vector.
      FISTscreenGroupable[] it= null;

      if((itsObjects != null) && (itsObjects.size() > 0)) {
         it= new FISTscreenGroupable[itsObjects.size()];
         itsObjects.copyInto(it);
      }
      
      return(it);
   }

//******************************************************** PROTECTED METHODS

protected void objAdded(FISTscreenGroupable theObj) {
//optional override
}

protected void allObjsRemoved() {
//optional override
}

protected void enclChanged() {
//optional override
}

//********************************************************* PRIVATE INTERNALS

   protected void monitoredObjRevised(FISTobj subject) {
      if (subject instanceof FISTscreenGroupable) {
         boolean tellAll= false;
         FISTscreenGroupable fso= (FISTscreenGroupable) subject;
         boolean doubleClicked= fso.takeDoubleClicked();
         
         if (itsObjectRefs != null) {
            // The subject's position locates its client reference in the parallel vector.
            int i= itsObjects.indexOf(subject);
            if (i >= 0) {
               Object subRef= itsObjectRefs.elementAt(i);
               // A selected member raises a revision only if its reference differs from the
               // current one. A member becoming unselected never clears itsSelectedRef here.
               if (fso.isSelected()) {
                  if (subRef == itsSelectedRef) {
                     ; //selection hasn't changed to subRef
                  }
                  else {
                     itsSelectedRef= subRef; //selection has changed to subRef
                     tellAll= true;
                  }
               }
               if (doubleClicked) {
                  itsDoubleClickedRef= subRef;
                  tellAll= true;
               }
            }
         }

         if (tellAll) {  //changes to client 
            incRevision();
         }
      }
      else {
         // Subjects that are not groupable go to the base handling.
         super.monitoredObjRevised(subject);
      }
   }

//............................................................. FISTscreenGroupable

   public synchronized void add(FISTscreenGroupable it, Object clientRef) {
      // Order matters: register the reference, append to both vectors, and apply hidden state,
      // colour and opacity before objAdded, so an override sees the group's settings. Then queue
      // as new, start monitoring and raise a revision.
      ref(it);
      itsObjects.addElement(it);
      itsObjectRefs.addElement(clientRef);
      
      if (itsHidden) {
         it.hide();
      }
      it.setColor(itsColorRGB);
      it.setOpacity(itsOpacity);
      objAdded(it);

      itsNews.addElement(it);
      
      monitor(it);
      incRevision();
   }

   public synchronized void add(FISTscreenGroupable it) {
      // All members added this way share the null reference, so removeRef(null) removes all of
      // them and selectRef(null) selects all of them.
      add(it, null);
   }

   public synchronized FISTscreenGroupable[] getNew() {
      FISTscreenGroupable[] it= null;

      if((itsNews != null) && (itsNews.size() > 0)) {
         it= new FISTscreenGroupable[itsNews.size()];
         itsNews.copyInto(it);
         itsNews.removeAllElements();
      }
      
      return(it);
   }

   public synchronized void remove(FISTscreenGroupable it) {
     int index= itsObjects.indexOf(it);
     if(index >= 0)	{
        unmonitor(it);

        itsObjects.removeElementAt(index);
        if(itsObjectRefs != null) {
           itsObjectRefs.removeElementAt(index);
        }
        
        deref(it);
        // A member still waiting in itsNews is simply dropped from it; otherwise it is queued in
        // itsOlds for getOld.
        if (!itsNews.removeElement(it)) {
           itsOlds.addElement(it);
        }

        // allObjsRemoved runs each time the group becomes empty, not only once.
        if (itsObjects.size() <= 0) {
           allObjsRemoved();
        }
        incRevision();        
      }
   }

   //remove one or more with this reference
   public synchronized void removeRef(Object it) {
      boolean removedOne= false;
      if (itsObjectRefs != null) {
         for (int i= 0; i < itsObjectRefs.size(); i++) {
            // References are compared by identity, not by equals.
            if (itsObjectRefs.elementAt(i) == it) {
               FISTscreenGroupable fsoGroup= (FISTscreenGroupable) itsObjects.elementAt(i);

               unmonitor(fsoGroup);
               itsObjects.removeElementAt(i);
               itsObjectRefs.removeElementAt(i);
               // Stepping back re-checks slot i, which now holds the element that followed the
               // removed one.
               i--;
               
               deref(fsoGroup);
               
               if (!itsNews.removeElement(fsoGroup)) {
                  itsOlds.addElement(fsoGroup);
               }
               
               removedOne= true;
            }
         }
      }
      
      // A single revision and a single allObjsRemoved call follow however many members matched.
      if (removedOne) {
         if (itsObjects.size() <= 0) {
            allObjsRemoved();
         }
         incRevision();
      }
   }

   public synchronized FISTscreenGroupable[] getOld() {
      FISTscreenGroupable[] it= null;

      if((itsOlds != null) && (itsOlds.size() > 0)) {
         it= new FISTscreenGroupable[itsOlds.size()];
         itsOlds.copyInto(it);
         itsOlds.removeAllElements();
      }
      
      return(it);
   }

/**
Reset New/Old collections.  All current objects are then in new collection.
*/
   public synchronized void resetOldNew() {
      int i;
      
      // Pending removals are discarded and every current member is queued as new again, so the
      // next getNew returns the whole group. No revision is raised.
      itsOlds.removeAllElements();
      itsNews.removeAllElements();

      for (i= 0; i < itsObjects.size(); i++) {
         itsNews.addElement(itsObjects.elementAt(i));
      }
            
      return;
   }
   
   public synchronized void unselectAll() {
      for (int i= 0; i < itsObjects.size(); i++) {
         FISTscreenGroupable gr = (FISTscreenGroupable) itsObjects.elementAt(i);
         gr.unselect();
      }
      // Clearing the selected reference here raises no revision.
      itsSelectedRef= null;
   }

   public synchronized void selectRef(Object ref) {
      for (int i= 0; i < itsObjects.size(); i++) {
         FISTscreenGroupable gr = (FISTscreenGroupable) itsObjects.elementAt(i);
          // Every member whose reference is identical to ref is selected, and itsSelectedRef is
          // set to ref even if none matched.
          if (itsObjectRefs != null && itsObjectRefs.elementAt(i) == ref) {
            gr.select();
          }
          else {
            gr.unselect();
          }
      }
      itsSelectedRef= ref;
   }

   public synchronized Object getSelectedRef() {
      return(itsSelectedRef);
   }

   public synchronized Object getDoubleClickedRef() {
      return(itsDoubleClickedRef);
   }

   public synchronized void select() {
      //not applicable
   }

   public synchronized void unselect() {
      //not applicable
   }

   public synchronized boolean isSelected() {
      //never selected, no upstream propagation
      return(false);
   }
      
   public synchronized boolean takeDoubleClicked() {
      //never doubleClicked, no upstream propagation
      return(false);
   }
      
   public synchronized int getBorder() {
      return(0);
   }

   public synchronized void setEnclosure(int w, int h) {
      // enclChanged fires only when the width or height actually changes.
      if (w != itsEnclWidth || h != itsEnclHeight) {
         itsEnclWidth= w;
         itsEnclHeight= h;
         
         enclChanged();
      }
   }

   public synchronized void setPrefW(int w) {
      //has no function
   }
      
   public synchronized int getWidth() {
      return(itsWidth);
   }

   public synchronized int getHeight() {
      return(itsHeight);
   }

   public synchronized void position(int left, int top) {
      //no layoutControl
   }

   public synchronized void show() {
      FISTscreenGroupable tso;

      // Children are shown or hidden only when the group's state flips. Members added while the
      // group is hidden are hidden in add.
      if (itsHidden) {
         itsHidden= false;
         
         if (itsObjects != null) {
            for (int i= 0; i < itsObjects.size(); i++) {
               tso= (FISTscreenGroupable) itsObjects.elementAt(i);
               tso.show();
            }
         }
      }
   }
      
   public synchronized void hide() {
      FISTscreenGroupable tso;
      
      if (!itsHidden) {
         itsHidden= true;
         
         if (itsObjects != null) {
            for (int i= 0; i < itsObjects.size(); i++) {
               tso= (FISTscreenGroupable) itsObjects.elementAt(i);
               tso.hide();
            }
         }
      }
   }

   public synchronized void setColor(int rgb) {
      FISTscreenGroupable tso;
      
      // Colour and opacity are pushed to members only when the value differs. Opacity uses an
      // exact double comparison.
      if (rgb != itsColorRGB) {
         itsColorRGB= rgb;
         
         if (itsObjects != null) {
            for (int i= 0; i < itsObjects.size(); i++) {
               tso= (FISTscreenGroupable) itsObjects.elementAt(i);
               tso.setColor(itsColorRGB);
            }
         }
      }
   }

   public synchronized void setOpacity(double it) {
      FISTscreenGroupable tso;
      
      if (it != itsOpacity) {
         itsOpacity= it;
         if (itsObjects != null) {
            for (int i= 0; i < itsObjects.size(); i++) {
               tso= (FISTscreenGroupable) itsObjects.elementAt(i);
               tso.setOpacity(itsOpacity);
            }
         }
      }
   }

//******************************************************************* CLEANUP

	protected void localDestroy() {
      // Collections are emptied and set to null, so methods such as add, which use itsObjects
      // without a null test, must not be called after destroy.
      if (itsObjects != null) {
         itsObjects.removeAllElements();
         itsObjects= null;
      }
      if(itsObjectRefs != null) {
         itsObjectRefs.removeAllElements();
         itsObjectRefs= null;
      }
      if (itsNews != null) {
         itsNews.removeAllElements();
         itsNews= null;
      }
      if (itsOlds != null) {
         itsOlds.removeAllElements();
         itsOlds= null;
      }
      itsSelectedRef= null;
      //drop refs to other objects
      
      super.localDestroy();
   }

}
