package belteVio.beans.awt;

import belteVio.FISTobj;
import belteVio.client.DbbrowseFISTclient;

/**
 * Base of the tool beans working on a DbbrowseFISTclient, the auto object "DbbrowseClient". The
 * bean watches its client and reconciles at each of its revisions.
 */
public class BaseDbbrowseToolAwtFISTbean extends BaseAwtFISTbean {

	private DbbrowseFISTclient itsDbbrowseClient;

	public BaseDbbrowseToolAwtFISTbean() {
		super();
	}

	protected void notifyAutoObjectSet(String name, Object obj) {
		super.notifyAutoObjectSet(name, obj);
		if("DbbrowseClient".equals(name))
			setDbbrowseClient(obj instanceof DbbrowseFISTclient ? (DbbrowseFISTclient)obj : null);
	}

	protected void setDbbrowseClient(DbbrowseFISTclient client) {
		synchronized(this) {
			if(client==itsDbbrowseClient)
				return;
			unmonitor(itsDbbrowseClient);
			deref(itsDbbrowseClient);
			itsDbbrowseClient=client;
			ref(client);
			monitor(client);
		}
		reconcile();
	}

	protected void monitoredObjRevised(FISTobj o) {
		if(o!=null && o==itsDbbrowseClient)
			reconcile();
	}

	protected boolean toolEnabled(DbbrowseFISTclient client) { return true; }

	protected void performTool(DbbrowseFISTclient client) { }

	protected void syncTool2(DbbrowseFISTclient client) { }

	protected boolean clientToolEnabled() {
		DbbrowseFISTclient c=itsDbbrowseClient;
		return c!=null && toolEnabled(c);
	}

	protected void clientPerformTool() {
		DbbrowseFISTclient c=itsDbbrowseClient;
		if(c!=null)
			performTool(c);
	}

	protected void clientSyncTool() {
		DbbrowseFISTclient c=itsDbbrowseClient;
		if(c!=null)
			syncTool2(c);
	}
}
