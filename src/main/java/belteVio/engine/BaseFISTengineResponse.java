package belteVio.engine;

import belteVio.BaseFIST;

/**
 * base of the engine responses; the one who collects a response destroys it
 */
public abstract class BaseFISTengineResponse
    extends BaseFIST
    implements FISTengineResponse
{
    protected BaseFISTengineResponse()
    {
    }
}
