/*
 * Checks that FileWatch tells each listener, in the order added, when its file changes. It also
 * checks that FilesWatch names the changed file among several and goes quiet after stop. Both
 * watches are built with 20 as their second argument and report some time after the change, so the
 * tests wait with waitFor instead of asserting at once.
 */
package wet.wired.file;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

public class FileWatchTest {
	/**
	 * Polls up to 200 times at 10 ms intervals, about two seconds, then asserts the exact size, so
	 * a surplus event also fails.
	 */
	static void waitFor(Vector changes, int size) throws InterruptedException {
		for (int loop = 0; loop < 200 && changes.size() < size; loop++)
			Thread.sleep(10);
		assertEquals(size, changes.size());
	}

	@Test
	public void fileWatchTellsEachListener() throws Exception {
		File file = new File("target/watch/one.txt");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), "a".getBytes());
		final Vector changes = new Vector();
		FileWatch watch = new FileWatch(file.getPath(), 20);
		watch.addListener(changed -> changes.addElement("first " + changed.getName()));
		watch.addListener(changed -> changes.addElement("second " + changed.getName()));
		Files.write(file.toPath(), "ab".getBytes());
		waitFor(changes, 2);
		assertEquals("[first one.txt, second one.txt]", changes.toString());
		// A pause of several watch periods checks that one change is reported once and not on
		// every later check.
		Thread.sleep(100);
		assertEquals(2, changes.size());
	}

	@Test
	public void filesWatchTellsWhichFileChangedUntilStopped() throws Exception {
		File one = new File("target/watch/a.txt");
		File two = new File("target/watch/b.txt");
		one.getParentFile().mkdirs();
		Files.write(one.toPath(), "a".getBytes());
		Files.write(two.toPath(), "b".getBytes());
		final Vector changes = new Vector();
		FilesWatch watch = new FilesWatch("files", 20);
		watch.addFile(one);
		watch.addFile(two);
		// A missing file is accepted and does not fire a report by itself.
		watch.addFile(new File("target/watch/missing.txt"));
		watch.addListener(changed -> changes.addElement(changed.getName()));
		// Moving the time stamp back counts as a change too.
		two.setLastModified(two.lastModified() - 5000);
		waitFor(changes, 1);
		assertEquals("b.txt", changes.firstElement());
		watch.stop();
		Thread.sleep(50);
		// After stop, a change to the other file must not reach the listener.
		one.setLastModified(one.lastModified() - 5000);
		Thread.sleep(100);
		assertEquals(1, changes.size());
	}
}
