/*
 * Checks reference counting, destruction and revision notices on BaseFIST objects through Holder,
 * a small subclass that exposes ref, deref and incRevision and counts the revisions it hears.
 * Notices are recorded by the Heard monitor from LocalFISTenvironmentTest. Each test expects an
 * object to be destroyed once, however many later releases or destroy calls follow it. The last
 * test has a producer thread feed a BaseFISTset while the test thread blocks in waitNext.
 */
package belteVio;

import static org.junit.Assert.*;

import belteVio.LocalFISTenvironmentTest.Heard;
import org.junit.Test;

/**
 * J2: object life, and the rules it rests on.
 */
public class BaseFISTTest {
	/** Holds what it is given and counts the revisions it hears. */
	static class Holder extends BaseFIST {
		int heard;
		void hold(FISTobj o) { ref(o); }
		void drop(FISTobj o) { deref(o); }
		void revise() { incRevision(); }
		protected void monitoredObjRevised(FISTobj o) { heard++; }
	}

	@Test
	public void objectLifeThroughRefsAndMonitors() {
		Holder owner = new Holder();
		IntObjFISThashtable table = new IntObjFISThashtable();
		Heard heard = new Heard();
		table.addMonitor(heard);
		// Two refs and one deref leave the table held once, so it is not destroyed until the owner
		// is destroyed and lets go of what it still holds.
		owner.hold(table);
		owner.hold(table);
		owner.drop(table);
		assertTrue(heard.destroyed.isEmpty());
		owner.destroy();
		assertEquals(1, heard.destroyed.size());
		// A second destroy of the owner and an extra decRef on the table must not bring a second
		// destroy notice.
		owner.destroy();
		table.decRef(1);
		assertEquals(1, heard.destroyed.size());
	}

	@Test
	public void countReachingZeroDestroysOnce() {
		Holder o = new Holder();
		Heard heard = new Heard();
		o.addMonitor(heard);
		o.incRef();
		o.incRef();
		o.decRef(1);
		assertTrue(heard.destroyed.isEmpty());
		o.decRef(1);
		assertEquals(1, heard.destroyed.size());
		o.decRef(1);
		o.destroy();
		assertEquals(1, heard.destroyed.size());
		// deref of what is not held releases nothing.
		Holder other = new Holder();
		other.addMonitor(heard);
		other.incRef();
		// Nobody took other through ref, so both drops leave its count at one, and only its own
		// decRef brings it to zero.
		o.drop(other);
		new Holder().drop(other);
		assertEquals(1, heard.destroyed.size());
		other.decRef(1);
		assertEquals(2, heard.destroyed.size());
	}

	@Test
	public void monitorsAreToldOnceAndStopOnUnmonitor() {
		Holder subject = new Holder(), watcher = new Holder();
		Heard heard = new Heard();
		subject.addMonitor(heard);
		subject.addMonitor(heard);
		// Monitoring twice still gives one notice per revise, and the first revise takes the
		// revision from 0 to 1.
		watcher.monitor(subject);
		watcher.monitor(subject);
		subject.revise();
		assertEquals(1, heard.revised.size());
		assertEquals(1, watcher.heard);
		assertEquals(1, subject.getRevision());
		watcher.unmonitor(subject);
		subject.revise();
		assertEquals(1, watcher.heard);
		// A destroyed watcher no longer hears its subject.
		watcher.monitor(subject);
		watcher.destroy();
		subject.revise();
		assertEquals(1, watcher.heard);
		// All three revise calls reach the Heard monitor, while the watcher heard only the first.
		assertEquals(3, heard.revised.size());
	}

	@Test
	public void setWaitsUntilAddOrClose() throws Exception {
		final BaseFISTset set = new BaseFISTset(2);
		final Holder item = new Holder();
		Thread producer = new Thread() {
			public void run() {
				try { Thread.sleep(100); } catch (InterruptedException e) {}
				set.add(item);
				set.close();
			}
		};
		producer.start();
		// waitNext blocks until the producer adds item about 100 ms later, and once the set is
		// closed it gives null instead of waiting.
		assertSame(item, set.waitNext());
		assertNull(set.waitNext());
		assertNull(set.getNext());
		producer.join();
		Heard heard = new Heard();
		item.addMonitor(heard);
		// Destroying the set destroys the item still in it, so the item's monitor hears one
		// destroy.
		set.destroy();
		assertEquals(1, heard.destroyed.size());
	}
}
