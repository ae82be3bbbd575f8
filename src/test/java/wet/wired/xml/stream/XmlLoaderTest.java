/*
 * Checks XmlLoader. Loading by file name or stream uses its standard parser, which trims and
 * removes quotes. A caller-supplied parser is used as is, and a missing file gives null.
 */
package wet.wired.xml.stream;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import org.junit.Test;

import wet.wired.xml.XmlElement;
import wet.wired.xml.XmlParser;

public class XmlLoaderTest {
	@Test
	public void loadByNameStreamOrParser() throws Exception {
		File file = new File("target/xml/load.xml");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), "<doc>\n\t<v>\"  quoted  \"</v>\n</doc>".getBytes());
		// The outer tab and line feeds are trimmed and the quotes removed, but the spaces inside
		// the quotes stay.
		assertEquals("  quoted  ", XmlLoader.load(file.getPath()).getElementByName("v").getValue());
		assertEquals("  quoted  ", XmlLoader.load(new FileInputStream(file)).getElementByName("v").getValue());
		// A default XmlParser keeps the quotes.
		assertEquals("\"  quoted  \"", XmlLoader.load(file.getPath(), new XmlParser()).getElementByName("v").getValue());
		// A missing file gives null rather than an exception.
		assertNull(XmlLoader.load("target/xml/missing.xml"));
	}

	@Test
	public void standardParserTrimsAndTakesImports() throws Exception {
		File part = new File("target/xml/loaded-part.xml");
		part.getParentFile().mkdirs();
		Files.write(part.toPath(), "<p><w/></p>".getBytes());
		// The standard parser also follows import directives. " x " trims to "x" and the imported
		// file's <w/> becomes a child of v.
		XmlElement v = XmlLoader.getStandardParser().parseElement("<v> x <?import file=\"" + part.getPath() + "\" ?></v>");
		assertEquals("x", v.getValue());
		assertTrue(v.hasChild("w"));
	}
}
