package belteVio.engine;

/**
 * interface used to specify an idle proc for
 * {@link FISTengine}.setIdle()
 */
public interface FISTengineIdleProc
{
    /**
     * procedure to be called from the engine
     */
    boolean engineIdleProc( FISTengine engine, Object arg );
}
