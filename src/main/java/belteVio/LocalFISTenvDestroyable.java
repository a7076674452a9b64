/*
 * Callback that LocalFISTenvironment.destroy invokes on its registered objects during teardown.
 */
package belteVio;

public interface LocalFISTenvDestroyable {
	public abstract void localFISTenvDestroy();
}
