package belteVio.engine;

/**
 * an engine response without content
 */
public class NullFISTengineResponse
    extends BaseFISTengineResponse
{
}
