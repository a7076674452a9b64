package belteVio.beans;

/**
 * Hears of every change of the FISTbeanUtils clipboard.
 */
public interface FISTclipboardMonitor
{
	public void clipboardChanged(String kind);
}
