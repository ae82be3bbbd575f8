/*
 * Round-trips XmlElements through XmlOutputStream and XmlInputStream. A name seen before is
 * written as an XmlStream.REF back-reference, and the name table lasts across elements on the same
 * pair of streams. Each test has a 10 second timeout so a reader waiting for bytes that never come
 * fails instead of hanging.
 */
package wet.wired.xml.stream;

import static org.junit.Assert.*;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

import wet.wired.xml.XmlElement;
import wet.wired.xml.XmlParser;

public class XmlStreamTest {
	@Test(timeout = 10000)
	public void readBackGivesTheSameElement() throws Exception {
		XmlElement doc = new XmlParser().parseDocument("<root a=\"1\"><item name=\"x\">hello</item>"
				+ "<item name=\"y\" b=\"2\"><item a=\"3\">deep</item><empty/></item><empty/></root>");
		doc.addChild("text", "a < b & say \"hi\"");
		doc.addAttribute("q", "say \"hi\" <b>");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new XmlOutputStream(bytes).writeXmlElement(doc);
		// "item", "name", "a" and "empty" each appear more than once, so at least one
		// back-reference must be written.
		assertTrue("names repeat by REF", bytes.toString().indexOf(XmlStream.REF) != -1);
		XmlElement back = new XmlInputStream(new ByteArrayInputStream(bytes.toByteArray())).readXmlElement();
		// Compact XML must match exactly, including order and escaped values.
		assertEquals(doc.toXml(false), back.toXml(false));
		assertEquals("a < b & say \"hi\"", back.getElementByName("text").getValue());
	}

	@Test(timeout = 10000)
	public void namesPastTheFirstByteOfReferencesReadBack() throws Exception {
		XmlElement root = new XmlElement("root");
		// More than 256 distinct names come before the repeats of n5 and n260, so a reference to
		// n260 cannot fit in one byte.
		for (int loop = 0; loop < 300; loop++)
			root.addChild("n" + loop);
		root.addChild("n5");
		root.addChild("n260");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new XmlOutputStream(bytes).writeXmlElement(root);
		XmlElement back = new XmlInputStream(new ByteArrayInputStream(bytes.toByteArray())).readXmlElement();
		assertEquals(root.toXml(false), back.toXml(false));
	}

	@Test(timeout = 10000)
	public void aChildlessElementIsFlushed() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The BufferedOutputStream passes bytes on only when flushed, so writeXmlElement must
		// flush even for an element with no children.
		new XmlOutputStream(new BufferedOutputStream(bytes)).writeXmlElement(new XmlElement("empty"));
		assertEquals("<empty></empty>", new XmlInputStream(new ByteArrayInputStream(bytes.toByteArray())).readXmlElement().toXml(false));
	}

	@Test(timeout = 10000)
	public void tableLastsFromOneElementToTheNext() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		XmlOutputStream out = new XmlOutputStream(bytes);
		out.writeXmlElement(new XmlParser().parseDocument("<item name=\"x\"><leaf/></item>"));
		// "leaf" and "name" first appear in the earlier element, so this one can write them as
		// references.
		out.writeXmlElement(new XmlParser().parseDocument("<leaf name=\"y\">text</leaf>"));
		XmlInputStream in = new XmlInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		assertEquals("<item name=\"x\"><leaf></leaf></item>", in.readXmlElement().toXml(false));
		assertEquals("<leaf name=\"y\">text</leaf>", in.readXmlElement().toXml(false));
		// Both elements were read in full and nothing is left in the stream.
		assertEquals(-1, in.read());
	}
}
