/*
 * Checks that BaseDWTFISTrasterTile creates each band once, with makeBand returning null when the
 * band already exists, that the getMake methods return the same container on repeat calls, and how
 * numResolutions changes as bands are made.
 */
package belteVio.imaging;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * J15: the per-tile band store.
 */
public class BaseDWTFISTrasterTileTest {

	@Test
	public void bandsMadeOnceAndResolutionsCounted() {
		BaseDWTFISTrasterTile t = new BaseDWTFISTrasterTile(3);
		assertEquals(0, t.numResolutions());
		assertNull(t.getBand(0, 0, 0));
		BaseDWTFISTrasterBand b = t.makeBand(0, 2, 3);
		assertNotNull(b);
		assertNull(t.makeBand(0, 2, 3));
		assertSame(b, t.getBand(0, 2, 3));
		assertNull(t.getBand(0, 1, 3));
		assertNull(t.getBand(0, 5, 0));
		assertEquals(3, t.numResolutions());
		t.makeBand(2, 0, 0);
		// numResolutions was 3 after a band at second index 2, and it becomes 1 after a band at
		// first index 2 and second index 0.
		assertEquals(1, t.numResolutions());
		assertSame(t.getMakeResBands(2), t.getMakeResBands(2));
		assertSame(t.getMakeBands(t.getMakeResBands(0), 2), t.getMakeBands(t.getMakeResBands(0), 2));
		assertNotNull(t.getBand(2, 0, 0));
		assertNotNull(t.makeBand(2, 0, 1));
	}
}
