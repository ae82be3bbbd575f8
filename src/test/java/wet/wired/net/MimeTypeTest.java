/*
 * Checks the lookup between file extensions and MIME types in both directions, including what
 * comes back for unknown keys.
 */
package wet.wired.net;

import static org.junit.Assert.*;

import org.junit.Test;

public class MimeTypeTest {
	@Test
	public void mimeTypesByExtensionAndBack() {
		assertEquals("image/jpeg", MimeType.getType("jpg"));
		assertEquals("text/plain", MimeType.getType("txt"));
		assertEquals("jpg", MimeType.getExt("image/jpeg"));
		// The lookup is case-sensitive: "JPG" falls through to the unknown type.
		assertEquals("web/unknown", MimeType.getType("JPG"));
		assertEquals(".unknown", MimeType.getExt("no/such"));
	}
}
