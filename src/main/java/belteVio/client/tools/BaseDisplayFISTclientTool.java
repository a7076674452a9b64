package belteVio.client.tools;

import belteVio.BaseFIST;
import belteVio.FISTobj;
import belteVio.client.DisplayFISTclient;

/**
 * Base of the tools working on a DisplayFISTclient. A tool that watches its parent hears each of
 * the parent's revisions through displayRevised. Its UI calls performTool and shows
 * isToolEnabled; a change of that state revises the tool.
 */
public abstract class BaseDisplayFISTclientTool extends BaseFIST {

	private DisplayFISTclient itsParent;
	private boolean itsEnabled=false;
	private boolean itsStopped=false;

	/**
	 * watchParent: hear the parent's revisions through displayRevised.
	 */
	protected BaseDisplayFISTclientTool(DisplayFISTclient parent, boolean watchParent) {
		itsParent=parent;
		ref(parent);
		if(watchParent)
			monitor(parent);
	}

	public DisplayFISTclient getParent() { return itsParent; }

	/**
	 * What the tool does on its parent.
	 */
	protected abstract void perform(DisplayFISTclient parent);

	/**
	 * The parent was revised (new image, transform, align or map).
	 */
	protected void displayRevised(DisplayFISTclient parent) {
	}

	protected void enableTool(boolean enabled) {
		if(enabled!=itsEnabled) {
			itsEnabled=enabled;
			incRevision();
		}
	}

	public boolean isToolEnabled() { return itsEnabled; }

	/**
	 * Runs the tool, when it is enabled.
	 */
	public void performTool() {
		DisplayFISTclient p=itsParent;
		if(itsEnabled && !itsStopped && p!=null)
			perform(p);
	}

	protected void monitoredObjRevised(FISTobj obj) {
		DisplayFISTclient p=itsParent;
		if(obj==p && !itsStopped) {
			synchronized(this) {
				if(!itsStopped)
					displayRevised(p);
			}
		}
	}

	/**
	 * Stops the callbacks before the subclasses' localDestroy drop their state.
	 */
	public void destroy() {
		synchronized(this) {
			itsStopped=true;
		}
		unmonitor(itsParent);
		super.destroy();
	}

	protected void localDestroy() {
		itsParent=null;
		super.localDestroy();
	}
}
