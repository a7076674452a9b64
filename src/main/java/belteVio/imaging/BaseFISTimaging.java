package belteVio.imaging;

import belteVio.BaseFIST;

/**
 * Base of the imaging objects.
 */
public class BaseFISTimaging extends BaseFIST implements FISTimaging {

	public BaseFISTimaging() {
		super();
	}
}
