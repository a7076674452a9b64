/*
 * Narrows the display tool bean to annotate clients. Its final DisplayFISTclient hooks check the
 * client's type and pass it on to the AnnotateFISTclient overloads, which subclasses override.
 */
package belteVio.beans.awt;

import belteVio.client.AnnotateFISTclient;
import belteVio.client.DisplayFISTclient;

/**
 * Base of the tool beans working on an AnnotateFISTclient, the auto object "AnnotateClient".
 */
public class BaseAnnotateToolAwtFISTbean extends BaseDisplayToolAwtFISTbean {

	public BaseAnnotateToolAwtFISTbean() {
		super();
	}

	/**
	 * The client comes from "AnnotateClient" instead of "DisplayClient". The inherited isClient
	 * still accepts any DisplayFISTclient, so the hooks below need their instanceof checks.
	 */
	protected String getClientAutoName() { return "AnnotateClient"; }

	/**
	 * The annotate client, or null.
	 */
	protected AnnotateFISTclient getAnnotateClient() {
		DisplayFISTclient c=getDisplayClient();
		return (c instanceof AnnotateFISTclient) ? (AnnotateFISTclient)c : null;
	}

	/**
	 * A display client that is not an AnnotateFISTclient leaves the tool disabled, and performing
	 * or syncing it then does nothing.
	 */
	protected final boolean toolEnabled(DisplayFISTclient client) {
		return (client instanceof AnnotateFISTclient) && toolEnabled((AnnotateFISTclient)client);
	}

	protected final void performTool(DisplayFISTclient client) {
		if(client instanceof AnnotateFISTclient)
			performTool((AnnotateFISTclient)client);
	}

	protected final void syncTool2(DisplayFISTclient client) {
		if(client instanceof AnnotateFISTclient)
			syncTool2((AnnotateFISTclient)client);
	}

	protected boolean toolEnabled(AnnotateFISTclient client) { return true; }

	protected void performTool(AnnotateFISTclient client) { }

	protected void syncTool2(AnnotateFISTclient client) { }
}
