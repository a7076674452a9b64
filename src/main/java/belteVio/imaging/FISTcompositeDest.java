package belteVio.imaging;

/**
 * Composite setting: mode (FISTgraphicDest.MODE_*) and opacity 0..1 of the writes.
 */
public interface FISTcompositeDest {

	public int getCompositeMode();

	public void setCompositeMode(int mode);

	public double getCompositeOpacity();

	public void setCompositeOpacity(double opacity);
}
