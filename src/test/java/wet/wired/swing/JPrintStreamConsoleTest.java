/*
 * Checks that a JPrintStreamConsole's PrintStream writes into its JTextArea and a log file. While
 * buffered, text shows only at line ends. The area is cut back once it grows past the maximum
 * length.
 */
package wet.wired.swing;

import static org.junit.Assert.*;

import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.JTextArea;

import org.junit.Test;

public class JPrintStreamConsoleTest {
	/**
	 * Reaches the JTextArea through the scroll pane's viewport.
	 */
	static String text(JPrintStreamConsole console) {
		return ((JTextArea) console.getViewport().getView()).getText();
	}

	@Test
	public void outPrintsIntoTheTextAreaAndTheLog() throws Exception {
		JPrintStreamConsole console = new JPrintStreamConsole();
		console.setLogFile("target/console/", "log.txt");
		PrintStream out = console.getOut();
		out.print("half");
		out.flush();
		// While buffered, flush alone does not show a partial line; it appears with the newline
		// below.
		assertEquals("", text(console));
		out.println(" line");
		assertEquals("half line\n", text(console));
		console.setBuffered(false);
		out.print("x");
		out.flush();
		// Once unbuffered, flushed text appears without waiting for a newline.
		assertEquals("half line\nx", text(console));
		// The log file gets the same characters as the text area.
		assertEquals("half line\nx", new String(Files.readAllBytes(new File("target/console/log.txt").toPath())));
	}

	@Test
	public void textPastMaxCharsKeepsTheLastThousandOrMaxChars() {
		JPrintStreamConsole console = new JPrintStreamConsole();
		console.setMaxChars(1500);
		StringBuffer line = new StringBuffer();
		for (int loop = 0; loop < 1600; loop++)
			line.append((char) ('a' + loop % 26));
		console.getOut().println(line);
		// 1600 letters plus a newline is 1601 chars, past the 1500 maximum. What stays is 1000
		// chars: the last 999 letters and the newline.
		assertEquals(1000, text(console).length());
		assertTrue(text(console).endsWith(line.substring(1600 - 999) + "\n"));
		console = new JPrintStreamConsole();
		console.setMaxChars(500);
		console.getOut().println(line.substring(0, 600));
		// With a maximum of 500, the 601 chars are cut to 500: letters 101 to 599 and the newline.
		// The smaller of 1000 and the maximum is kept.
		assertEquals(line.substring(101, 600) + "\n", text(console));
	}
}
