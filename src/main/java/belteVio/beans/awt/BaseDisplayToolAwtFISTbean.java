package belteVio.beans.awt;

import belteVio.client.DisplayFISTclient;

/**
 * Base of the tool beans working on a DisplayFISTclient, the auto object "DisplayClient". The
 * bean watches its client and reconciles at each of its revisions.
 */
public class BaseDisplayToolAwtFISTbean extends BaseAwtFISTbean {

	public BaseDisplayToolAwtFISTbean() {
		super();
	}

	/**
	 * The auto object name of the client this bean works on.
	 */
	protected String getClientAutoName() { return "DisplayClient"; }

	protected boolean isClient(Object obj) { return obj instanceof DisplayFISTclient; }

	protected DisplayFISTclient getDisplayClient() { return (DisplayFISTclient)getClient(); }

	protected boolean toolEnabled(DisplayFISTclient client) { return true; }

	protected void performTool(DisplayFISTclient client) { }

	protected void syncTool2(DisplayFISTclient client) { }

	protected boolean clientToolEnabled() {
		DisplayFISTclient c=getDisplayClient();
		return c!=null && toolEnabled(c);
	}

	protected void clientPerformTool() {
		DisplayFISTclient c=getDisplayClient();
		if(c!=null)
			performTool(c);
	}

	protected void clientSyncTool() {
		DisplayFISTclient c=getDisplayClient();
		if(c!=null)
			syncTool2(c);
	}
}
