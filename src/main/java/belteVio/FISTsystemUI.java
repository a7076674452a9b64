package belteVio;

/**
 * The host's user interface, held by the environment.
 */
public interface FISTsystemUI {
}
