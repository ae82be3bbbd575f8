/*
 * Checks the two stack-trace forms of ExceptionHelper and the XmlParseException message templates,
 * whose # marks are filled in order from the data given.
 */
package wet.wired.exception;

import static org.junit.Assert.*;

import org.junit.Test;

import wet.wired.xml.XmlParseException;

public class ExceptionHelperTest {
	@Test
	public void stackTraceAsLinesAndIntoABuffer() {
		Exception e = new IllegalStateException("boom");
		String[] lines = ExceptionHelper.getStackTrace(e);
		// The first line is the exception's toString. The next line is the top frame, which is
		// this test method.
		assertEquals("java.lang.IllegalStateException: boom", lines[0]);
		assertTrue(lines[1].startsWith("\tat wet.wired.exception.ExceptionHelperTest.stackTraceAsLinesAndIntoABuffer"));
		StringBuffer trace = new StringBuffer("trace:");
		// The buffer form appends after the text already in the buffer instead of replacing it.
		ExceptionHelper.getStackTrace(trace, e);
		assertTrue(trace.toString().startsWith("trace:java.lang.IllegalStateException: boom"));
	}

	@Test
	public void templateFillsEachHashInOrder() {
		assertEquals("Error found at line 3. The close tag 'b' does not match current tag 'a' for element starting at 1.",
				new XmlParseException(XmlParseException.END_TAG_MISMATCH, new Object[] {"3", "b", "a", "1"}).getMessage());
		assertEquals("Error found at line 7.An empty tag was found.",
				new XmlParseException(XmlParseException.EMPTY_TAG, 7).getMessage());
	}

	@Test
	public void templateKeepsUnfilledHashesAndFallsBackForUnknownCodes() {
		// One datum fills only the first #, and the later marks stay as written.
		assertEquals("The import of file 'a.xml' at line # failed with an exception #.",
				new XmlParseException(XmlParseException.FAILED_TO_IMPORT_FILE, new Object[] {"a.xml"}).getMessage());
		// An unknown code gives a fallback message that contains the code.
		assertEquals("Unknown exception code 99.", new XmlParseException(99, new Object[0]).getMessage());
	}
}
