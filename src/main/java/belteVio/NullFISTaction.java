/*
 * Stateless FISTaction whose duplicate returns the same instance rather than a copy.
 */
package belteVio;

public class NullFISTaction implements FISTaction {
	public FISTaction duplicate() {
		return this;
	}
}
