/*
 * Checks the timer classes, which notify ActionListeners from their own thread. TimeWatch fires
 * one ActionEvent with its command after the given milliseconds, unless stopped first, and can be
 * started again. ClockWatch fires when the chosen clock field changes.
 */
package wet.wired.util;

import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.util.Vector;

import org.junit.Test;

public class TimeWatchTest {
	@Test
	public void firesOnceAfterItsWait() throws Exception {
		final Vector events = new Vector();
		TimeWatch timer = new TimeWatch(40, "done");
		timer.addActionListener(e -> events.addElement(e));
		long start = System.currentTimeMillis();
		timer.start();
		// Polls for up to about 1 second, 10 ms at a time, for the event to arrive.
		for (int loop = 0; loop < 100 && events.isEmpty(); loop++)
			Thread.sleep(10);
		assertTrue(System.currentTimeMillis() - start >= 40);
		assertEquals("done", ((ActionEvent) events.firstElement()).getActionCommand());
		Thread.sleep(100);
		// Another 100 ms passes with no second event, so TimeWatch fires once per start.
		assertEquals(1, events.size());
		assertEquals(1, timer.getCount());
	}

	@Test
	public void stopBeforeTheDeadlineSendsNothing() throws Exception {
		final Vector events = new Vector();
		TimeWatch timer = new TimeWatch(50, "never");
		timer.addActionListener(e -> events.addElement(e));
		// stopped even before its thread has begun
		timer.start();
		// stop right after start must cancel even if the timer thread has not begun running yet.
		timer.stop();
		Thread.sleep(100);
		assertTrue(events.isEmpty());
		// started again, it fires
		timer.start();
		for (int loop = 0; loop < 100 && events.isEmpty(); loop++)
			Thread.sleep(10);
		assertEquals(1, events.size());
	}

	@Test
	public void clockWatchFiresWhenTheTenSecondFieldChanges() throws Exception {
		final Vector events = new Vector();
		ClockWatch clock = new ClockWatch(ClockWatch.TEN_SECOND, "tick");
		clock.addActionListener(e -> events.addElement(e));
		clock.start();
		// The ten-second field changes within 10 seconds, so up to 12 seconds of polling is
		// enough.
		for (int loop = 0; loop < 120 && events.isEmpty(); loop++)
			Thread.sleep(100);
		clock.stop();
		ActionEvent event = (ActionEvent) events.firstElement();
		assertEquals("tick", event.getActionCommand());
		// The event id is the field constant the watch was built with.
		assertEquals(ClockWatch.TEN_SECOND, event.getID());
	}
}
