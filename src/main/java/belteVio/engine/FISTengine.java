package belteVio.engine;

import belteVio.FISTobj;

/**
 * interface of an engine processing requests
 * 
 * <p>
 * client code submits a request and gets a
 * {@link FISTengineTicket ticket}, which is then used to
 * collect the response.
 * </p>
 * 
 * @see FISTengineRequest
 */
public interface FISTengine
    extends FISTobj
{
    /**
     * submits a new request
     * 
     * @return ticket ref to collect the result
     */
    FISTengineTicket submitRequest( FISTengineRequest req );

    /**
     * submits a new request under the given ticketID
     * 
     * @return ticket ref to collect the result
     */
    FISTengineTicket submitUniqueRequest( Object ticketID, FISTengineRequest req );

    /**
     * conditionally submits a new request under the given ticketID
     * 
     * @return ticket ref to collect the result
     */
    FISTengineTicket condSubmitUniqueRequest( Object ticketID, FISTengineRequest req );

    /**
     * changes the priority of the specified ticket
     * 
     * @param ticket
     *            the ticket to be affected
     * @param pri
     *            the new priority value
     * @see FISTengineRequest#getPriority()
     */
    boolean changeTicketPriority( FISTengineTicket ticket, int pri );

    /**
     * cancels the specified ticket
     */
    void cancelTicket( FISTengineTicket ticket );

    /**
     * requests notification when the response for the ticket is ready
     */
    void notifyOnResponseReady( FISTengineTicket ticket );

    /**
     * fetches the response for the request associated with the specified ticket
     * 
     * @see #waitForResponse(FISTengineTicket)
     */
    FISTengineResponse getResponse( FISTengineTicket ticket );

    /**
     * waits for the response for the request associated with the specified ticket
     * 
     * @see #getResponse(FISTengineTicket)
     */
    FISTengineResponse waitForResponse( FISTengineTicket ticket );

    /**
     * installs an idle proc with its argument
     */
    void setIdle( FISTengineIdleProc ip, Object ipArg );

    /**
     * returns the average foreground time in milliseconds
     */
    long getAvgFgMillis();

    /**
     * returns the maximum foreground time in milliseconds
     */
    long getMaxFgMillis();

    /**
     * returns the maximum number of bytes used
     */
    int getMaxBytesUsed();
}
