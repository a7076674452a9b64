package belteVio.beans.awt;

import belteVio.BaseFIST;
import belteVio.FISTobj;
import belteVio.FISTobjMonitor;
import belteVio.ui.awt.AwtFISTuiButton;

import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Base of the AWT beans: a Panel with FIST object life (ref, deref, monitors, destroy) and the
 * auto objects, which registerAutoObject makes known by name to every bean; a bean hears of each
 * through notifyAutoObjectSet, also of those registered before it was added to a window. A tool
 * bean builds its button (makeButton) or its own component (makeCustom) in this constructor;
 * its button's action runs the tool, and reconcile shows whether the tool is enabled and syncs it.
 */
public class BaseAwtFISTbean extends Panel implements FISTobj {

	// name to object, the auto objects of every bean
	private static Hashtable theAutoObjects=new Hashtable();
	// the live beans
	private static Vector theBeans=new Vector();

	private Life itsLife=new Life();
	private Vector itsRegistered=new Vector();
	private AwtFISTuiButton itsButton;
	private boolean itsCustom;
	private String itsHelpTopic;
	// the client a tool bean works on
	private FISTobj itsClient;

	// the FIST object life of the bean
	private class Life extends BaseFIST {
		protected void localDestroy() {
			BaseAwtFISTbean.this.localDestroy();
			super.localDestroy();
		}
		protected void monitoredObjRevised(FISTobj o) { BaseAwtFISTbean.this.monitoredObjRevised(o); }
		void lref(FISTobj o) { ref(o); }
		void lderef(FISTobj o) { deref(o); }
		void lmonitor(FISTobj o) { monitor(o); }
		void lunmonitor(FISTobj o) { unmonitor(o); }
	}

	public BaseAwtFISTbean() {
		setLayout(new BorderLayout());
		theBeans.addElement(this);
		itsButton=makeButton();
		if(itsButton!=null)
			add("Center", itsButton);
		itsCustom=makeCustom();
	}

	// FISTobj

	public void incRef() { itsLife.incRef(); }
	public void decRef(int n) { itsLife.decRef(n); }
	public void destroy() { itsLife.destroy(); }
	public void addMonitor(FISTobjMonitor m) { itsLife.addMonitor(m); }
	public void removeMonitor(FISTobjMonitor m) { itsLife.removeMonitor(m); }

	/**
	 * Holds a reference to o until deref(o) or destroy; null is ignored.
	 */
	protected void ref(FISTobj o) { itsLife.lref(o); }
	protected void deref(FISTobj o) { itsLife.lderef(o); }

	/**
	 * Hears o's revisions through monitoredObjRevised.
	 */
	protected void monitor(FISTobj o) { itsLife.lmonitor(o); }
	protected void unmonitor(FISTobj o) { itsLife.lunmonitor(o); }

	protected void monitoredObjRevised(FISTobj o) {
		if(o!=null && o==itsClient)
			reconcile();
	}

	/**
	 * Drops what the bean registered and its custom component; overrides call it last.
	 */
	protected void localDestroy() {
		theBeans.removeElement(this);
		for(int i=0; i<itsRegistered.size(); i++)
			registerAutoObject((String)itsRegistered.elementAt(i), null);
		if(itsCustom)
			customDestroy();
	}

	// auto objects

	/**
	 * Makes obj known as name to every bean (null forgets it).
	 */
	protected void registerAutoObject(String name, Object obj) {
		synchronized(theAutoObjects) {
			if(obj!=null)
				theAutoObjects.put(name, obj);
			else
				theAutoObjects.remove(name);
		}
		if(obj!=null && !itsRegistered.contains(name))
			itsRegistered.addElement(name);
		Object[] beans;
		synchronized(theBeans) {
			beans=new Object[theBeans.size()];
			theBeans.copyInto(beans);
		}
		for(int i=0; i<beans.length; i++)
			((BaseAwtFISTbean)beans[i]).notifyAutoObjectSet(name, obj);
	}

	/**
	 * The auto object of that name, or null.
	 */
	protected static Object getAutoObject(String name) {
		return theAutoObjects.get(name);
	}

	/**
	 * Told of each auto object set (obj null when forgotten); a tool bean takes its client here.
	 */
	protected void notifyAutoObjectSet(String name, Object obj) {
		if(name.equals(getClientAutoName()))
			setClient(isClient(obj) ? (FISTobj)obj : null);
	}

	// the client of a tool bean

	/**
	 * The auto object name of the client the bean works on; null: none.
	 */
	protected String getClientAutoName() { return null; }

	/**
	 * Whether obj is a client of the kind the bean works on.
	 */
	protected boolean isClient(Object obj) { return false; }

	/**
	 * The bean watches its client and reconciles at each of its revisions.
	 */
	protected void setClient(FISTobj client) {
		synchronized(this) {
			if(client==itsClient)
				return;
			unmonitor(itsClient);
			deref(itsClient);
			itsClient=client;
			ref(client);
			monitor(client);
		}
		reconcile();
	}

	protected FISTobj getClient() { return itsClient; }

	/**
	 * Once in a window, the bean hears of the auto objects registered before.
	 */
	public void addNotify() {
		super.addNotify();
		Hashtable known;
		synchronized(theAutoObjects) {
			known=(Hashtable)theAutoObjects.clone();
		}
		for(Enumeration e=known.keys(); e.hasMoreElements(); ) {
			String name=(String)e.nextElement();
			notifyAutoObjectSet(name, known.get(name));
		}
	}

	// the tool template

	/**
	 * Records the bean's help topic; no help text exists to show.
	 */
	protected void setHelpTool(String topic) { itsHelpTopic=topic; }

	protected AwtFISTuiButton makeButton() { return null; }

	protected boolean makeCustom() { return false; }

	protected AwtFISTuiButton getButton() { return itsButton; }

	protected void customEnable(boolean enable) { }

	/**
	 * An event reaching the bean; true when the custom component used it.
	 */
	protected boolean customEvent(Event e) { return false; }

	protected void customDestroy() { }

	/**
	 * Whether the bean's client lets the tool act now; false without a client.
	 */
	protected boolean clientToolEnabled() { return false; }

	/**
	 * Runs the tool on the bean's client.
	 */
	protected void clientPerformTool() { }

	/**
	 * Shows the client's state in the tool.
	 */
	protected void clientSyncTool() { }

	/**
	 * Shows whether the tool is enabled, then syncs it with the client.
	 */
	protected void reconcile() {
		boolean enabled=clientToolEnabled();
		if(itsButton!=null)
			itsButton.setButtonEnabled(enabled);
		if(itsCustom)
			customEnable(enabled);
		clientSyncTool();
	}

	/**
	 * The button's action runs the tool; other events go to customEvent.
	 */
	public boolean handleEvent(Event e) {
		if(itsCustom && customEvent(e))
			return true;
		if(e.id==Event.ACTION_EVENT && itsButton!=null && e.target==itsButton) {
			if(clientToolEnabled())
				clientPerformTool();
			return true;
		}
		return super.handleEvent(e);
	}
}
