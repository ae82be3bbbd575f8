/*
 * Checks building XmlElements and writing them as XML. Text and attribute values are escaped.
 * Underscore attributes such as "_src" are left out unless asked for. The beautified form is
 * checked as a string and as a stream.
 */
package wet.wired.xml;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class XmlElementTest {
	@Test
	public void buildAndWriteElements() throws IOException {
		XmlElement root = new XmlElement("root");
		root.addAttribute("a", "1");
		root.addAttribute("_src", "built");
		XmlElement item = root.addChild("item", "x < y & \"z\"");
		root.addChild("empty");
		assertEquals("x < y & \"z\"", item.getValue());
		// In compact form, <, & and " are escaped, _src is dropped, and an empty child gets an
		// open and close tag pair.
		assertEquals("<root a=\"1\"><item>x &lt; y &amp; &quot;z&quot;</item><empty></empty></root>", root.toXml(false));
		// Beautified form uses CRLF line ends and tab indents, puts the value on its own line, and
		// self-closes an empty child.
		String beautified = "<root a=\"1\">\r\n\t<item>\r\n\tx &lt; y &amp; &quot;z&quot;\r\n\t</item>\r\n\t<empty/>\r\n</root>\r\n";
		assertEquals(beautified, root.toXml());
		// With the second flag also false, "_src" is written too.
		assertTrue(root.toXml(false, false).startsWith("<root a=\"1\" _src=\"built\">"));
		XmlElement quoted = new XmlElement("q");
		quoted.addAttribute("t", "say \"hi\" <b>");
		assertEquals("<q t=\"say &quot;hi&quot; &lt;b&gt;\"></q>", quoted.toXml(false));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		root.toXmlBeautify(out, true);
		assertEquals(beautified, out.toString());
	}

	@Test
	public void parsedEntitiesAreWrittenBackAsTheyCame() throws XmlParseException {
		// Entities are decoded into the value when parsed and encoded again when written.
		XmlElement element = new XmlParser().parseDocument("<a>x &amp; y &lt;&gt; &quot;q&quot;</a>");
		assertEquals("x & y <> \"q\"", element.getValue());
		assertEquals("<a>x &amp; y &lt;&gt; &quot;q&quot;</a>", element.toXml(false));
	}

	@Test
	public void nameCarriesAttributesAndARepeatedAttributeIsReplaced() {
		// The name string can carry attributes. "flag" alone becomes "true", quotes allow a space
		// in a value, and n=1 needs none. The double space is skipped.
		XmlElement element = new XmlElement("item flag  title=\"a b\" n=1");
		assertEquals("item", element.getName());
		assertEquals("true", element.getAttributeValueByName("flag"));
		assertEquals("a b", element.getAttributeValueByName("title"));
		// Adding "n" again replaces its value, so there are still 3 attributes.
		element.addAttribute("n", "2");
		assertEquals(3, element.getAttributeCount());
		assertEquals("2", element.getAttributeValueByName("n"));
	}
}
