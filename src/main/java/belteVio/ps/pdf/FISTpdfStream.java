package belteVio.ps.pdf;

import java.util.Hashtable;

public interface FISTpdfStream {

/**
 * Stream dictionary as a raw Hashtable, so keys and values are untyped.
 */
public Hashtable getDict();

/* Return whether or not the stream should be decrypted. */
public boolean canDecrypt();
}
