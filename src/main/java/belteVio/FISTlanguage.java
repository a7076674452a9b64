package belteVio;

/**
 * A language for texts and help; the environment keeps languages unique by equals.
 */
public interface FISTlanguage {
}
