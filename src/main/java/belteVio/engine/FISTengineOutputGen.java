package belteVio.engine;

import java.io.OutputStream;

/** output stream generator
 * callback used to obtain an output stream
 * for the export's result
 */
public interface FISTengineOutputGen
{
    /**
     * returns a new output stream
     */
    public OutputStream newOutputStream( FISTengine engine, FISTengineRequest request, String[] fqns, int index );
}
