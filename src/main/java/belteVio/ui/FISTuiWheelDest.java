package belteVio.ui;

//receives mouse wheel rotation
public interface FISTuiWheelDest {

	/*
	 * wheel ticks.
	 * >= 0 is down, i.e. scroll forward
	 */
	public void wheelRot(int ticks);
}
