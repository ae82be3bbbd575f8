/*
 * Drives a JCommandField by calling its key listeners directly with synthetic KEY_PRESSED events.
 * Enter sends the text to the added listeners, clears the field and can echo it to System.out. Up
 * and down walk a command history that keeps each command once, with the newest first.
 */
package wet.wired.swing;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.Test;

public class JCommandFieldTest {
	/**
	 * Listeners are called directly, so no window, focus or event queue is needed.
	 */
	static void press(JCommandField field, int code, char c) {
		KeyEvent event = new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, code, c);
		for (KeyListener listener : field.getKeyListeners())
			listener.keyPressed(event);
	}

	static void enter(JCommandField field, String text) {
		field.setText(text);
		press(field, KeyEvent.VK_ENTER, '\n');
	}

	static void up(JCommandField field) {
		press(field, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
	}

	static void down(JCommandField field) {
		press(field, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
	}

	@Test
	public void enterSendsTheCommandAndEchoes() {
		final Vector sent = new Vector();
		JCommandField field = new JCommandField();
		field.addListener(command -> sent.addElement(command));
		field.setLocalEcho(true);
		PrintStream out = System.out;
		ByteArrayOutputStream echo = new ByteArrayOutputStream();
		// Swaps System.out to capture the local echo; the finally block restores it even if enter
		// throws.
		System.setOut(new PrintStream(echo, true));
		try {
			enter(field, "look");
		} finally {
			System.setOut(out);
		}
		assertEquals("look", sent.lastElement());
		// After Enter the field is cleared, ready for the next command.
		assertEquals("", field.getText());
		assertEquals("look", echo.toString().trim());
	}

	@Test
	public void everyConstructorListensToItsKeys() {
		// Each of the three constructors must register the key handling, not just the no-argument
		// one.
		JCommandField[] fields = {new JCommandField(20), new JCommandField("x"), new JCommandField("x", 20)};
		for (int loop = 0; loop < fields.length; loop++) {
			final Vector sent = new Vector();
			fields[loop].addListener(command -> sent.addElement(command));
			enter(fields[loop], "go");
			assertEquals("go", sent.lastElement());
			up(fields[loop]);
			// Up right after one command brings that command back.
			assertEquals("go", fields[loop].getText());
		}
	}

	@Test
	public void upAndDownWalkTheHistoryOncePerCommand() {
		JCommandField field = new JCommandField();
		enter(field, "a");
		enter(field, "b");
		enter(field, "a");
		// History after a, b, a holds only b and a: the repeated "a" is stored once, and the first
		// up shows it is now the newest.
		assertEquals(2, field.getCommands().size());
		up(field);
		assertEquals("a", field.getText());
		up(field);
		assertEquals("b", field.getText());
		up(field);
		// A third up stays on "b", the oldest entry, rather than wrapping around.
		assertEquals("b", field.getText());
		down(field);
		assertEquals("a", field.getText());
		down(field);
		// Going down past the newest entry leaves an empty field.
		assertEquals("", field.getText());
	}
}
