package belteVio.engine;

/**
 * an engine that answers a {@link DisplayFISTengineRequest} with a
 * {@link DisplayFISTengineResponse} holding the rendered display raster
 */
public interface DisplayFISTengine
    extends FISTengine
{
}
