/*
 * Links a submitted request to the engine that took it, and tracks two one-way flags: used and
 * cancelled. The engine and request are fixed at construction. notifyResponseReady signals that a
 * response is ready by bumping the inherited revision. localDestroy drops both references.
 */
package belteVio.engine;

import belteVio.BaseFIST;

public class StdFISTengineTicket
    extends BaseFIST
    implements FISTengineTicket
{
    private FISTengine itsEngine;
    private FISTengineRequest itsRequest;

    private boolean itsUsed;
    private boolean itsCancelled;

    public StdFISTengineTicket( FISTengine engine, FISTengineRequest request )
    {
        itsEngine = engine;
        itsRequest = request;

        itsUsed = false;
        itsCancelled = false;
    }

    public synchronized FISTengine getEngine() { return itsEngine; }

    public synchronized FISTengineRequest getRequest() { return itsRequest; }

    public boolean wasUsed() { return itsUsed; }
    /**
     * The flags only ever go from false to true; nothing in this class resets them.
     */
    public void markUsed() { itsUsed = true; }

    public boolean wasCancelled() { return itsCancelled; }
    public void markCancelled() { itsCancelled = true; }

    public void notifyResponseReady()
    {
        // a revision change signals that the response is ready
        incRevision();
    }

    /**
     * After this, getEngine and getRequest return null.
     */
    protected void localDestroy()
    {
        itsEngine = null;
        itsRequest = null;

        super.localDestroy();
    }
}
