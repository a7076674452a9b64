/*
 * Takes the static LocalFISTenvironment through one life. The test gets a fresh instance from
 * getLocal and then uses class creation by name, properties, the thread factory, services,
 * languages and the file cache. It ends with objects held by name and a destroyable, all let go by
 * destroyLocal. Heard, which the other tests share, records each revise and destroy notice in the
 * order they arrive, so the test can tell which object went when.
 */
package belteVio;

import static org.junit.Assert.*;

import java.util.Vector;
import org.junit.Test;

/**
 * J1: the environment from getLocal to destroy.
 */
public class LocalFISTenvironmentTest {
	/** Records the notices a monitor gets. */
	static class Heard implements FISTobjMonitor {
		Vector revised = new Vector();
		Vector destroyed = new Vector();
		public void objectRevised(FISTobj o) { revised.addElement(o); }
		public void objectDestroyed(FISTobj o) { destroyed.addElement(o); }
	}

	@Test
	public void environmentServesAndDestroys() {
		// Starting from a fresh environment keeps state left by other tests out of this one.
		LocalFISTenvironment.destroyLocal();
		LocalFISTenvironment env = LocalFISTenvironment.getLocal();
		assertTrue(LocalFISTenvironment.newClass("fist.NullFISTaction") instanceof NullFISTaction);
		// An unknown class name gives null rather than throwing.
		assertNull(LocalFISTenvironment.newClass("fist.NoSuchFISTclass"));
		assertEquals("fist.NullFISTaction", LocalFISTenvironment.getExportableClassName(new NullFISTaction()));
		LocalFISTenvironment.setProp("p", "v");
		assertEquals("v", LocalFISTenvironment.getProp("p"));
		// Setting a property to null removes it.
		LocalFISTenvironment.setProp("p", null);
		assertNull(LocalFISTenvironment.getProp("p"));
		final Thread made = new Thread();
		LocalFISTenvironment.setThreadFactory(new FISTthreadFactory() {
			public Thread newThread(Runnable r, String n) { return made; }
			public Thread newThread(Runnable r) { return null; }
		});
		assertSame(made, LocalFISTenvironment.newThread(null, "x"));
		// The factory's one-argument newThread gives null, yet the environment still hands back a
		// thread.
		assertNotNull(LocalFISTenvironment.newThread(null));
		assertTrue(LocalFISTenvironment.getMsgRouter() instanceof LocalFISTmsgRouter);
		assertTrue(LocalFISTenvironment.getMemoryManager() instanceof StdFISTmemoryManager);
		LocalFISTenvironment.register("svc");
		assertTrue(LocalFISTenvironment.lookup("svc"));
		assertEquals(1, LocalFISTenvironment.access().length);
		FISTlanguage en = new FISTlanguage() {};
		LocalFISTenvironment.addLanguage(en);
		// The same language added twice is kept once.
		LocalFISTenvironment.addLanguage(en);
		assertEquals(1, LocalFISTenvironment.getLanguages().length);
		final FISTfileCache sub = new FISTfileCache() {
			public FISTfileCache getMakeSubCache(String ns) { return null; }
		};
		LocalFISTenvironment.setFileCache(new FISTfileCache() {
			// Only the namespace "fonts" maps to sub, so the lookup below proves the name is
			// passed through.
			public FISTfileCache getMakeSubCache(String ns) { return "fonts".equals(ns) ? sub : null; }
		});
		assertSame(sub, LocalFISTenvironment.getFileCache("fonts"));
		assertTrue(LocalFISTenvironment.platformSupportsJava2());
		assertTrue(LocalFISTenvironment.platformSupportsJava2(1.4));

		// setObject holds one reference: a replaced or removed object is destroyed, the kept one
		// only when the environment is destroyed.
		IntObjFISThashtable a = new IntObjFISThashtable(), b = new IntObjFISThashtable();
		Heard heard = new Heard();
		a.addMonitor(heard);
		b.addMonitor(heard);
		LocalFISTenvironment.setObject("t", a);
		// Setting the same object again under the same name must not release it, so nothing is
		// destroyed yet.
		LocalFISTenvironment.setObject("t", a);
		assertTrue(heard.destroyed.isEmpty());
		LocalFISTenvironment.setObject("t", b);
		assertSame(b, LocalFISTenvironment.getObject("t"));
		// Replacing a with b destroys a, which is the first destroy notice.
		assertEquals(1, heard.destroyed.size());
		LocalFISTenvironment.setObject("u", a = new IntObjFISThashtable());
		a.addMonitor(heard);
		LocalFISTenvironment.setObject("u", null);
		// A null value removes the entry and destroys the object it held, the second notice.
		assertSame(a, heard.destroyed.elementAt(1));
		final int[] ran = new int[1];
		LocalFISTenvironment.addDestroyable(new LocalFISTenvDestroyable() {
			public void localFISTenvDestroy() { ran[0]++; }
		});
		LocalFISTenvironment.destroyLocal();
		assertEquals(1, ran[0]);
		// destroyLocal runs the destroyable once and destroys b, the object still held, as the
		// third notice.
		assertEquals(3, heard.destroyed.size());
		assertSame(b, heard.destroyed.elementAt(2));
		assertNull(env.instanceGetMsgRouter());
		// Once destroyed, the old instance has no router, and getLocal makes a new instance that
		// holds none of the old objects.
		assertNotSame(env, LocalFISTenvironment.getLocal());
		assertNull(LocalFISTenvironment.getObject("t"));
	}
}
