/*
 * Uses IntObjFISThashtable as an int-keyed map that starts with room for 3 and grows to 50 keys,
 * from -5 to 44. It then checks that a clone can be changed, and outlives the original, apart from
 * it.
 */
package belteVio;

import static org.junit.Assert.*;

import java.util.Enumeration;
import org.junit.Test;

/**
 * J3: the int-keyed table, past its threshold and cloned.
 */
public class IntObjFISThashtableTest {
	@Test
	public void putGetRemoveGrowAndClone() {
		IntObjFISThashtable t = new IntObjFISThashtable(3);
		// An empty table gives null for its keys, not an empty array.
		assertNull(t.getKeys());
		for (int i = -5; i < 45; i++) assertNull(t.put(i, "v" + i));
		assertEquals(50, t.size());
		assertEquals("v-5", t.put(-5, "w"));
		assertEquals("w", t.get(-5));
		assertTrue(t.containsKey(44));
		assertFalse(t.containsKey(45));
		assertEquals(7, t.keyFor("v7"));
		// keyFor gives -1 for a value that is not in the table.
		assertEquals(-1, t.keyFor("none"));
		assertEquals(50, t.getKeys().length);
		int n = 0;
		for (Enumeration e = t.elements(); e.hasMoreElements(); e.nextElement()) n++;
		assertEquals(50, n);

		IntObjFISThashtable c = (IntObjFISThashtable)t.clone();
		assertEquals("v3", c.remove(3));
		assertNull(c.get(3));
		assertEquals("v3", t.get(3));
		c.put(100, "new");
		assertFalse(t.containsKey(100));
		assertEquals(50, t.size());
		// The clone lives on its own: destroying the original leaves it usable.
		t.destroy();
		assertEquals("new", c.get(100));
		c.clear();
		assertTrue(c.isEmpty());
		assertFalse(c.elements().hasMoreElements());
	}
}
