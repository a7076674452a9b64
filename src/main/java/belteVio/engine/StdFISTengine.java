package belteVio.engine;

import belteVio.BaseFIST;
import belteVio.LocalFISTenvironment;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A plain stand-in for a render and export engine: one worker thread takes the
 * queued tickets by priority (larger first, equal ones in submit order).
 * Display requests are drawn by {@link StdFISTengineRender}; export requests
 * are written by the saver their export type names.
 *
 * <p>
 * The engine holds each ticket and request while it is live. A response is
 * handed over once, by getResponse or waitForResponse; the caller destroys it.
 * A unique ticket ID has at most one live (queued or running) ticket.
 * </p>
 */
public class StdFISTengine
    extends BaseFIST
    implements DisplayFISTengine, Runnable
{
    private Vector itsQueue = new Vector(); // queued StdFISTengineTicket
    private StdFISTengineTicket itsCurrent; // the ticket being processed
    private Hashtable itsResponses = new Hashtable(); // [ticket : response] ready, not collected
    private Hashtable itsNotify = new Hashtable(); // [ticket : ticket] to notify when ready
    private Hashtable itsLive = new Hashtable(); // [ticket ID : ticket]
    private Hashtable itsIds = new Hashtable(); // [ticket : ticket ID]

    private Thread itsThread;
    private boolean itsStopped;

    private FISTengineIdleProc itsIdleProc;
    private Object itsIdleArg;

    // statistics of the foreground requests
    private long itsFgCount;
    private long itsFgTotal;
    private long itsFgMax;
    private int itsMaxBytes;

    public StdFISTengine()
    {
    }

    public FISTengineTicket submitRequest( FISTengineRequest req )
    {
        return submit( null, req );
    }

    /** cancels the live ticket of ticketID, if any, and submits req under it */
    public FISTengineTicket submitUniqueRequest( Object ticketID, FISTengineRequest req )
    {
        cancelTicket( getLiveTicket( ticketID ) );

        return submit( ticketID, req );
    }

    /** submits req under ticketID unless a ticket of that ID is live; then returns null */
    public FISTengineTicket condSubmitUniqueRequest( Object ticketID, FISTengineRequest req )
    {
        synchronized ( this )
        {
            if ( getLiveTicket( ticketID ) != null ) return null;

            return submit( ticketID, req );
        }
    }

    private synchronized FISTengineTicket getLiveTicket( Object ticketID )
    {
        return ( ticketID == null ) ? null : (FISTengineTicket) itsLive.get( ticketID );
    }

    private synchronized FISTengineTicket submit( Object ticketID, FISTengineRequest req )
    {
        if ( req == null || itsStopped ) return null;

        StdFISTengineTicket ticket = new StdFISTengineTicket( this, req );

        ref( ticket );
        ref( req );

        if ( ticketID != null )
        {
            itsLive.put( ticketID, ticket );
            itsIds.put( ticket, ticketID );
        }
        itsQueue.addElement( ticket );

        if ( itsThread == null )
        {
            itsThread = LocalFISTenvironment.newThread( this, "StdFISTengine" );
            itsThread.setDaemon( true );
            itsThread.start();
        }
        notifyAll();

        return ticket;
    }

    /** changes the priority of a queued ticket; false if it is no longer queued */
    public synchronized boolean changeTicketPriority( FISTengineTicket ticket, int pri )
    {
        if ( !itsQueue.contains( ticket ) ) return false;

        FISTengineRequest req = ( (StdFISTengineTicket) ticket ).getRequest();

        if ( !( req instanceof BaseFISTengineRequest ) ) return false;

        ( (BaseFISTengineRequest) req ).setPriority( pri );

        return true;
    }

    /**
     * cancels the ticket: a queued request is dropped, a running one's response
     * is discarded, a ready response is destroyed
     */
    public void cancelTicket( FISTengineTicket ticket )
    {
        if ( !( ticket instanceof StdFISTengineTicket ) ) return;

        StdFISTengineTicket t = (StdFISTengineTicket) ticket;
        FISTengineResponse resp;
        boolean queued;
        boolean running;

        synchronized ( this )
        {
            if ( t.getEngine() != this || t.wasCancelled() || t.wasUsed() ) return;

            t.markCancelled();
            running = ( t == itsCurrent );

            queued = itsQueue.removeElement( t );
            resp = (FISTengineResponse) itsResponses.remove( t );

            unmapTicket( t );
            itsNotify.remove( t );

            notifyAll();
        }

        if ( resp != null ) resp.destroy();
        if ( queued ) deref( t.getRequest() );
        if ( !running ) deref( t ); // else the worker releases it
    }

    /** calls the ticket's notifyResponseReady once its response is ready (at once if it is) */
    public void notifyOnResponseReady( FISTengineTicket ticket )
    {
        synchronized ( this )
        {
            if ( !itsResponses.containsKey( ticket ) )
            {
                if ( ticket == itsCurrent || itsQueue.contains( ticket ) ) itsNotify.put( ticket, ticket );

                return;
            }
        }
        ( (StdFISTengineTicket) ticket ).notifyResponseReady();
    }

    /** hands over the ready response (the caller destroys it), or null */
    public FISTengineResponse getResponse( FISTengineTicket ticket )
    {
        FISTengineResponse resp;

        synchronized ( this )
        {
            resp = ( ticket == null ) ? null : (FISTengineResponse) itsResponses.remove( ticket );

            if ( resp == null ) return null;

            ( (StdFISTengineTicket) ticket ).markUsed();
        }
        deref( ticket );

        return resp;
    }

    /** waits while the ticket is live, then hands over its response (null if cancelled) */
    public FISTengineResponse waitForResponse( FISTengineTicket ticket )
    {
        synchronized ( this )
        {
            while ( ticket != null && ( ticket == itsCurrent || itsQueue.contains( ticket ) ) )
            {
                try
                {
                    wait();
                }
                catch ( InterruptedException e )
                {
                    return null;
                }
            }
        }
        return getResponse( ticket );
    }

    /** the idle proc runs on the worker while the queue is empty, again as long as it returns true */
    public synchronized void setIdle( FISTengineIdleProc ip, Object ipArg )
    {
        itsIdleProc = ip;
        itsIdleArg = ipArg;

        notifyAll();
    }

    public synchronized long getAvgFgMillis()
    {
        return ( itsFgCount == 0 ) ? 0 : itsFgTotal / itsFgCount;
    }

    public synchronized long getMaxFgMillis() { return itsFgMax; }

    public synchronized int getMaxBytesUsed() { return itsMaxBytes; }

    /** notes the bytes of a work buffer for getMaxBytesUsed */
    synchronized void noteBytesUsed( int bytes )
    {
        if ( bytes > itsMaxBytes ) itsMaxBytes = bytes;
    }

    private void unmapTicket( StdFISTengineTicket t )
    {
        Object id = itsIds.remove( t );

        if ( id != null && itsLive.get( id ) == t ) itsLive.remove( id );
    }

    /** the next ticket by priority, or null */
    private StdFISTengineTicket takeNext()
    {
        StdFISTengineTicket best = null;
        int bestPri = 0;

        for ( int i = 0; i < itsQueue.size(); i++ )
        {
            StdFISTengineTicket t = (StdFISTengineTicket) itsQueue.elementAt( i );
            FISTengineRequest req = t.getRequest(); // null if someone destroyed the ticket
            int pri = ( req != null ) ? req.getPriority() : 0;

            if ( best == null || pri > bestPri )
            {
                best = t;
                bestPri = pri;
            }
        }
        if ( best != null ) itsQueue.removeElement( best );

        return best;
    }

    /** the worker loop */
    public void run()
    {
        while ( true )
        {
            StdFISTengineTicket t;
            FISTengineIdleProc ip;
            Object ipArg;

            synchronized ( this )
            {
                while ( !itsStopped && itsQueue.isEmpty() && itsIdleProc == null )
                {
                    try { wait(); } catch ( InterruptedException e ) { return; }
                }
                if ( itsStopped ) return;

                t = takeNext();
                itsCurrent = t;
                ip = itsIdleProc;
                ipArg = itsIdleArg;
            }

            if ( t == null )
            {
                if ( !ip.engineIdleProc( this, ipArg ) )
                synchronized ( this )
                {
                    if ( itsQueue.isEmpty() && itsIdleProc == ip && !itsStopped )
                    {
                        try { wait(); } catch ( InterruptedException e ) { return; }
                    }
                }
                continue;
            }

            FISTengineRequest req = t.getRequest();
            long start = System.currentTimeMillis();
            FISTengineResponse resp = process( req );
            long millis = System.currentTimeMillis() - start;
            boolean notify = false;

            deref( req );
            t.incRef(); // kept until its monitors are told, though the response may be taken at once

            synchronized ( this )
            {
                itsCurrent = null;

                if ( !( req instanceof DisplayFISTengineRequest && ( (DisplayFISTengineRequest) req ).getRunInBackground() ) )
                {
                    itsFgCount++;
                    itsFgTotal += millis;
                    if ( millis > itsFgMax ) itsFgMax = millis;
                }

                if ( !t.wasCancelled() && !itsStopped )
                {
                    unmapTicket( t );
                    itsResponses.put( t, resp );
                    notify = ( itsNotify.remove( t ) != null );
                    resp = null;
                }
                notifyAll();
            }

            if ( resp != null ) // cancelled while running
            {
                resp.destroy();
                deref( t );
            }

            if ( notify ) t.notifyResponseReady();
            t.decRef( 1 );
        }
    }

    /** answers one request; a failure gives an empty response */
    protected FISTengineResponse process( FISTengineRequest req )
    {
        try
        {
            if ( req instanceof DisplayFISTengineRequest )
                return StdFISTengineRender.render( this, (DisplayFISTengineRequest) req );

            if ( req instanceof DocexportFISTengineRequest )
            {
                FISTengineResponse resp = StdFISTengineExport.export( this, (DocexportFISTengineRequest) req );

                if ( resp != null ) return resp;
            }
        }
        catch ( RuntimeException e )
        {
            e.printStackTrace();
        }
        return new NullFISTengineResponse();
    }

    /** stops the worker and destroys the responses not collected */
    protected void localDestroy()
    {
        Vector resps = new Vector();

        synchronized ( this )
        {
            itsStopped = true;
            itsQueue.removeAllElements();

            for ( Enumeration e = itsResponses.elements(); e.hasMoreElements(); )
                resps.addElement( e.nextElement() );

            itsResponses.clear();
            itsNotify.clear();
            itsLive.clear();
            itsIds.clear();
            itsIdleProc = null;

            notifyAll();
        }
        for ( int i = 0; i < resps.size(); i++ ) ( (FISTengineResponse) resps.elementAt( i ) ).destroy();

        super.localDestroy();
    }
}
