/*
 * Checks that a CodeHighlight keeps at most one highlight in its Highlighter. Turning it on again
 * moves that highlight to the new range, and turning it off removes it.
 */
package wet.wired.swing;

import static org.junit.Assert.*;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.text.Highlighter;

import org.junit.Test;

public class CodeHighlightTest {
	@Test
	public void codeHighlightGoesOnAndOff() {
		JTextField field = new JTextField("hello world");
		Highlighter highlighter = field.getHighlighter();
		CodeHighlight highlight = new CodeHighlight(highlighter, 0, 5, Color.yellow);
		highlight.setHighlightOn(0, 5);
		// The second call, which takes a LineCursor, replaces the first range instead of adding
		// one, so the highlighter still holds exactly one highlight.
		highlight.setHighlightOn(new LineCursor(6, 11));
		assertEquals(1, highlighter.getHighlights().length);
		assertEquals(6, highlighter.getHighlights()[0].getStartOffset());
		assertEquals(11, highlighter.getHighlights()[0].getEndOffset());
		highlight.setHighlightOff();
		// A second off call finds nothing to remove and must not throw.
		highlight.setHighlightOff();
		assertEquals(0, highlighter.getHighlights().length);
	}
}
