package belteVio.engine;

import belteVio.FISTobj;

/**
 * interface used to monitor requests submitted to an {@link FISTengine FISTengine}
 */
public interface FISTengineTicket
    extends FISTobj
{
    /**
     * Returns a reference to the engine
     */
    FISTengine getEngine();

    /**
     * Returns <b>true</b> if the ticket was used
     */
    boolean wasUsed();

    /**
     * Returns <b>true</b> if the associated request was cancelled
     */
    boolean wasCancelled();
}
