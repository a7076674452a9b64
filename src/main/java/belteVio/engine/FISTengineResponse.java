package belteVio.engine;

import belteVio.FISTobj;

/**
 * interface implemented by all engine responses
 * 
 * @see FISTengine#getResponse(FISTengineTicket)
 */
public interface FISTengineResponse
    extends FISTobj
{
}
