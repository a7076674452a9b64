package belteVio.beans.awt;

import belteVio.client.DbbrowseFISTclient;

/**
 * Base of the tool beans working on a DbbrowseFISTclient, the auto object "DbbrowseClient". The
 * bean watches its client and reconciles at each of its revisions.
 */
public class BaseDbbrowseToolAwtFISTbean extends BaseAwtFISTbean {

	public BaseDbbrowseToolAwtFISTbean() {
		super();
	}

	protected String getClientAutoName() { return "DbbrowseClient"; }

	protected boolean isClient(Object obj) { return obj instanceof DbbrowseFISTclient; }

	protected boolean toolEnabled(DbbrowseFISTclient client) { return true; }

	protected void performTool(DbbrowseFISTclient client) { }

	protected void syncTool2(DbbrowseFISTclient client) { }

	protected boolean clientToolEnabled() {
		DbbrowseFISTclient c=(DbbrowseFISTclient)getClient();
		return c!=null && toolEnabled(c);
	}

	protected void clientPerformTool() {
		DbbrowseFISTclient c=(DbbrowseFISTclient)getClient();
		if(c!=null)
			performTool(c);
	}

	protected void clientSyncTool() {
		DbbrowseFISTclient c=(DbbrowseFISTclient)getClient();
		if(c!=null)
			syncTool2(c);
	}
}
