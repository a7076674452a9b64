package belteVio.beans.awt;

import belteVio.beans.FISTbeanUtils;
import belteVio.beans.FISTclipboardMonitor;
import belteVio.client.AnnotateFISTclient;

/**
 * Base of the operation buttons on the annotate client (copy, cut, paste, delete, z-order): the
 * button is enabled by opEnabled and runs performOp. A bean registered as a clipboard monitor
 * hears of clipboard changes through notifyClipboard; it is removed when the bean is destroyed.
 */
public abstract class BaseAnnotOpAwtFISTbean extends BaseAnnotateToolAwtFISTbean implements FISTclipboardMonitor {

	public BaseAnnotOpAwtFISTbean() {
		super();
	}

	protected abstract boolean opEnabled(AnnotateFISTclient client);

	protected abstract void performOp(AnnotateFISTclient client);

	protected boolean toolEnabled(AnnotateFISTclient client) { return opEnabled(client); }

	protected void performTool(AnnotateFISTclient client) { performOp(client); }

	/**
	 * The clipboard changed.
	 */
	protected void notifyClipboard() { }

	public void clipboardChanged(String kind) { notifyClipboard(); }

	protected void localDestroy() {
		FISTbeanUtils.clipboardRemoveMonitor(this);
		super.localDestroy();
	}
}
