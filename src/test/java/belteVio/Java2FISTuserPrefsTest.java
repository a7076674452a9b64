/*
 * Checks that Java2FISTuserPrefs keeps its values in a java.util.prefs user node. After
 * closePrefs, reads fall back to their defaults and writes no longer reach the node.
 */
package belteVio;

import static org.junit.Assert.*;

import java.util.prefs.Preferences;
import org.junit.Test;

/**
 * J4: preferences kept in java.util.prefs.
 */
public class Java2FISTuserPrefsTest {
	@Test
	public void keepsClearsAndCloses() throws Exception {
		// The nanoTime suffix keeps each run on a node of its own, and the node is removed at the
		// end.
		String node = "belteVioTest" + System.nanoTime();
		Java2FISTuserPrefs p = new Java2FISTuserPrefs(node);
		p.setUserPref("name", "v");
		p.setBooleanUserPref("flag", true);
		assertEquals("v", Preferences.userRoot().node(node).get("name", null));
		assertEquals("v", p.getUserPref("name", "d"));
		assertTrue(p.getBooleanUserPref("flag", false));
		p.clearUserPref("name");
		assertEquals("d", p.getUserPref("name", "d"));
		p.clearAllUserPrefs();
		assertFalse(p.getBooleanUserPref("flag", false));
		p.setUserPref("kept", "k");
		p.closePrefs();
		p.setUserPref("late", "x");
		assertEquals("d", p.getUserPref("kept", "d"));
		assertEquals("k", Preferences.userRoot().node(node).get("kept", null));
		assertNull(Preferences.userRoot().node(node).get("late", null));
		Preferences.userRoot().node(node).removeNode();
	}
}
