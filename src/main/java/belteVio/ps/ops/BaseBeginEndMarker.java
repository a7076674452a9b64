package belteVio.ps.ops;

/**
 * Base begin/end marker.
 *
 */
class BaseBeginEndMarker {
    String name = null;
}
