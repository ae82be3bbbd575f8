/*
 * Clicks JAnchor buttons and checks which URLs were handed to the external URL handler. It does
 * this by polling the record file named in the RUNDLL32_LOG environment variable.
 */
package wet.wired.swing;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Reads the record that the rundll32 stand-in in stubs/ keeps at $RUNDLL32_LOG.
 */
public class JAnchorTest {
	/**
	 * Polls up to 100 times, 50 ms apart, for about 5 seconds in all. It returns the whole record
	 * once it contains the URL; the return after fail is never reached.
	 */
	static String waitForLog(String url) throws Exception {
		File log = new File(System.getenv("RUNDLL32_LOG"));
		for (int loop = 0; loop < 100; loop++) {
			if (log.exists()) {
				String text = new String(Files.readAllBytes(log.toPath()));
				if (text.contains(url))
					return text;
			}
			Thread.sleep(50);
		}
		fail(url + " never reached rundll32");
		return null;
	}

	@Test
	public void clickHandsHrefToTheUrlHandler() throws Exception {
		// nanoTime makes the URL unique, so records from earlier runs cannot satisfy the wait.
		String url = "http://127.0.0.1/help-" + System.nanoTime() + ".html";
		new JAnchor("Help", url).doClick();
		// The handler gets the bare URL followed by a line feed.
		assertTrue(waitForLog(url).contains(url + "\n"));
	}

	@Test
	public void hrefOffStopsTheClickUntilANewUrlIsSet() throws Exception {
		String off = "http://127.0.0.1/off-" + System.nanoTime() + ".html";
		String on = "http://127.0.0.1/on-" + System.nanoTime() + ".html";
		JAnchor anchor = new JAnchor("Help", off);
		anchor.setHref(false);
		anchor.doClick();
		anchor.setHrefUrl(on);
		anchor.doClick();
		// Waiting for the second URL proves both clicks were handled; the first URL's absence
		// shows the disabled click launched nothing.
		assertFalse(waitForLog(on).contains(off));
	}
}
