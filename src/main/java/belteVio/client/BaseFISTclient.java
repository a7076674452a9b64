package belteVio.client;

import belteVio.BaseFIST;

/**
 * Base of the clients: FIST object life, monitoring and revisions.
 */
public class BaseFISTclient extends BaseFIST implements FISTclient {

	public BaseFISTclient() {
	}
}
