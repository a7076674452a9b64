package belteVio.engine;

import belteVio.FISTobj;
import belteVio.FISTprogress;

/**
 * interface implemented by all engine requests
 * 
 * <p>
 * A request has a <i>{@link #getPriority() priority}</i> and an (optional)
 * <i>{@link #getProgress() progress}</i>.
 * </p>
 * 
 * @see FISTengine#submitRequest(FISTengineRequest)
 */
public interface FISTengineRequest
    extends FISTobj
{
    /**
     * Predefined higher priority
     * 
     * @see #getPriority()
     */
    int HIGHER_PRIORITY = 256;

    /**
     * Predefined lower priority
     * 
     * @see #getPriority()
     */
    int LOWER_PRIORITY = -256;

    /**
     * Returns this request's priority
     */
    int getPriority();

    /**
     * Returns (optional) associated progress
     * 
     * @return the request's progress ref, or null if this is not applicable
     */
    FISTprogress getProgress();
}
