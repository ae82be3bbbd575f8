/*
 * Checks SimpleFileFilter: it accepts files whose extension equals its own, accepts directories,
 * and with "*" accepts everything. The second argument is the description.
 */
package wet.wired.swing;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

public class SimpleFileFilterTest {
	@Test
	public void simpleFileFilterByExtensionOrStar() {
		SimpleFileFilter jar = new SimpleFileFilter("jar", "*.jar");
		assertTrue(jar.accept(new File("lib/a.jar")));
		// The extension match is case-sensitive.
		assertFalse(jar.accept(new File("lib/a.JAR")));
		assertFalse(jar.accept(new File("lib/jar")));
		// "target" exists as a directory in the build and passes whatever its name.
		assertTrue(jar.accept(new File("target")));
		assertEquals("*.jar", jar.getDescription());
		assertTrue(new SimpleFileFilter("*", "all").accept(new File("README")));
	}
}
