/*
 * Checks how FontHelper.getFont parses face, style and size strings. It also checks the fallbacks
 * to Serif, PLAIN and 12 for nulls or an unknown style.
 */
package wet.wired.grfx;

import static org.junit.Assert.*;

import java.awt.Font;

import org.junit.Test;

public class FontHelperTest {
	@Test
	public void faceStyleAndSize() {
		// A hyphenated style combines BOLD and ITALIC.
		Font font = FontHelper.getFont("Monospaced", "BOLD-ITALIC", "14");
		assertEquals("Monospaced", font.getName());
		assertEquals(Font.BOLD | Font.ITALIC, font.getStyle());
		assertEquals(14, font.getSize());
		assertEquals(Font.BOLD, FontHelper.getFont(null, "BOLD", null).getStyle());
	}

	@Test
	public void nullsAndUnknownStylesFallBack() {
		Font font = FontHelper.getFont(null, "HEAVY", null);
		assertEquals("Serif", font.getName());
		assertEquals(Font.PLAIN, font.getStyle());
		assertEquals(12, font.getSize());
		assertEquals(Font.ITALIC, FontHelper.getFont(null, "ITALIC", null).getStyle());
	}
}
