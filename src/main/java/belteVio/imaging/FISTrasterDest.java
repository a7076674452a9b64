package belteVio.imaging;

/**
 * Something that receives pixel blocks: see the Byte, Int, Short and Bit dests.
 */
public interface FISTrasterDest {
}
