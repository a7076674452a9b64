package belteVio.beans.awt;

import belteVio.FISTobj;
import belteVio.client.DisplayFISTclient;

/**
 * Base of the tool beans working on a DisplayFISTclient, the auto object "DisplayClient". The
 * bean watches its client and reconciles at each of its revisions.
 */
public class BaseDisplayToolAwtFISTbean extends BaseAwtFISTbean {

	private DisplayFISTclient itsDisplayClient;

	public BaseDisplayToolAwtFISTbean() {
		super();
	}

	/**
	 * The auto object name of the client this bean works on.
	 */
	protected String getClientAutoName() { return "DisplayClient"; }

	protected void notifyAutoObjectSet(String name, Object obj) {
		super.notifyAutoObjectSet(name, obj);
		if(getClientAutoName().equals(name))
			setDisplayClient(obj instanceof DisplayFISTclient ? (DisplayFISTclient)obj : null);
	}

	protected void setDisplayClient(DisplayFISTclient client) {
		synchronized(this) {
			if(client==itsDisplayClient)
				return;
			unmonitor(itsDisplayClient);
			deref(itsDisplayClient);
			itsDisplayClient=client;
			ref(client);
			monitor(client);
		}
		reconcile();
	}

	protected DisplayFISTclient getDisplayClient() { return itsDisplayClient; }

	protected void monitoredObjRevised(FISTobj o) {
		if(o!=null && o==itsDisplayClient)
			reconcile();
	}

	protected boolean toolEnabled(DisplayFISTclient client) { return true; }

	protected void performTool(DisplayFISTclient client) { }

	protected void syncTool2(DisplayFISTclient client) { }

	protected boolean clientToolEnabled() {
		DisplayFISTclient c=itsDisplayClient;
		return c!=null && toolEnabled(c);
	}

	protected void clientPerformTool() {
		DisplayFISTclient c=itsDisplayClient;
		if(c!=null)
			performTool(c);
	}

	protected void clientSyncTool() {
		DisplayFISTclient c=itsDisplayClient;
		if(c!=null)
			syncTool2(c);
	}
}
