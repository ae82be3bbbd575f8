/*
 * Checks XmlParser. It covers parsing from strings and streams, error messages with line and file,
 * and settings flags for trimming, quote removal and tabs. It also covers empty tags, comments,
 * custom tag parsers, and the "?import" and "?changeTagTokens" directives handled by compilers
 * added to the parser.
 */
package wet.wired.xml;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import wet.wired.stringhelper.StringInputStream;

public class XmlParserTest {
	/**
	 * Written once before the tests so the import tests have a real file to pull in.
	 */
	static final File PART = new File("target/xml/part.xml");

	@BeforeClass
	public static void writePart() throws IOException {
		PART.getParentFile().mkdirs();
		Files.write(PART.toPath(), "<part><a>1</a><b/></part>".getBytes());
	}

	/**
	 * Returns the parse error message and fails the test if the XML parses.
	 */
	static String message(XmlParser parser, String xml) {
		try {
			parser.parseDocument(xml);
		} catch (XmlParseException e) {
			return e.getMessage();
		}
		fail("parsed: " + xml);
		return null;
	}

	@Test
	public void parsesDocumentsAndElements() throws XmlParseException {
		XmlDocument doc = new XmlParser().parseDocument(new StringInputStream(
				"<root a=\"1\" title=\"a b\"><item name=\"x\">hello</item><empty/></root>"));
		assertEquals("root", doc.getName());
		assertEquals("1", doc.getAttributeValueByName("a"));
		assertEquals("a b", doc.getAttributeValueByName("title"));
		assertEquals("hello", doc.getElementByName("item").getValue());
		assertEquals("x", doc.getElementByName("item").getAttributeValueByName("name"));
		assertEquals(0, doc.getElementByName("empty").getElementCount());
		assertEquals("v", new XmlParser().parseElement("<item>v</item>").getValue());
	}

	@Test
	public void errorsGiveLineNumbersAndFile() throws XmlParseException {
		XmlParser parser = new XmlParser();
		parser.setCurrentFileName("f.xml");
		// The message names the line of the bad close tag (3), the line where the open element
		// started (2), and the current file name.
		assertEquals("Error found at line 3 in file f.xml. The close tag 'a' does not match current tag 'b' for element starting at 2.",
				message(parser, "<a>\n<b>\n</a>"));
		assertEquals("Error found at line 1.An empty tag was found.", message(new XmlParser(), "<a><></a>"));
		// A close tag with nothing open reports the current tag as ''.
		assertEquals("Error found at line 1. The close tag 'a' does not match current tag '' for element starting at 1.",
				message(new XmlParser(), "</a>"));
		// the quote-aware reader counts the line feeds it skips too
		parser.settings(XmlParserSettings.TRIM | XmlParserSettings.REMOVE_QUOTES);
		assertEquals("Error found at line 3 in file f.xml. The close tag 'c' does not match current tag 'b' for element starting at 2.",
				message(parser, "<a>\n<b>\n</c>\n</a>"));
		// a parser used again after an error starts from an empty stack
		assertEquals("<x>v</x>", parser.parseElement("<x>v</x>").toXml(false));
	}

	@Test
	public void settingsMaskTrimsAndRemovesQuotes() throws XmlParseException {
		// With default settings the value keeps its line feeds and spaces.
		assertEquals("\n  hello  \n", new XmlParser().parseDocument("<a>\n  hello  \n</a>").getValue());
		XmlParser parser = new XmlParser();
		parser.settings(XmlParserSettings.TRIM | XmlParserSettings.REMOVE_QUOTES | XmlParserSettings.REPLACE_TABS);
		assertEquals("hello", parser.parseDocument("<a>\n  hello  \n</a>").getValue());
		// TRIM drops whitespace outside the quotes, REMOVE_QUOTES keeps what is inside them, and
		// REPLACE_TABS turns the tab into four spaces.
		assertEquals("  x\t y  ".replace("\t", "    "), parser.parseDocument("<a>\"  x\t y  \"</a>").getValue());
		// an empty quoted value becomes one space
		assertEquals(" ", parser.parseDocument("<a>\"\"</a>").getValue());
		// a quoted part after text keeps its quotes and the text around it
		assertEquals("say \"hi\" now", parser.parseDocument("<a>say \"hi\" now</a>").getValue());
	}

	@Test
	public void commentsAreLeftOutEmptyTagsCloseAndSelfClosedGetSrc() throws XmlParseException {
		XmlParser parser = new XmlParser();
		// "br" is marked as needing no close tag, so "text" after it is a child of p, not of br.
		parser.setEmptyTags(new String[] {"br"});
		parser.setCurrentFileName("page.xml");
		XmlDocument doc = parser.parseDocument("<p><!-- note --><br>text<img/></p>");
		// The comment is dropped, leaving br, the text and img as 3 children; getValue(1) shows
		// the text counts as the child at index 1.
		assertEquals(3, doc.getElementCount());
		assertEquals("br", doc.getElementByIndex(0).getName());
		assertEquals("text", doc.getValue(1));
		// A self-closed element gets a "_src" attribute naming the file being parsed.
		assertEquals("page.xml", doc.getElementByName("img").getAttributeValueByName("_src"));
	}

	@Test
	public void tagParserClaimsItsTag() throws XmlParseException {
		XmlParser parser = new XmlParser();
		parser.addTagParser(new XmlTagParser() {
			public boolean parseTag(XmlParser xmlParser, String rawTag, XmlDocument root, XmlElement parent, InputStream in)
					throws XmlParseException {
				// Returning false hands every other tag back to normal parsing.
				if (!rawTag.equals("sql")) return false;
				StringBuffer body = new StringBuffer();
				try {
					// Reading the raw stream up to "</sql>" keeps the "<b" in the query from being
					// parsed as a tag.
					while (!body.toString().endsWith("</sql>"))
						body.append((char) in.read());
				} catch (IOException e) {
					throw new XmlParseException(2, new Object[] {body, "?", e});
				}
				// The last 6 chars are the "</sql>" close tag, cut off before the body becomes the
				// value.
				parent.addChild("query", body.substring(0, body.length() - 6));
				return true;
			}
		});
		XmlDocument doc = parser.parseDocument("<db><sql>select 1 where a<b</sql><x/></db>");
		assertEquals("select 1 where a<b", doc.getElementByName("query").getValue());
		// Parsing resumes after the custom tag, so the following <x/> is still read.
		assertTrue(doc.hasChild("x"));
	}

	@Test
	public void importDirectiveByFileAndUrl() throws Exception {
		XmlParser parser = new XmlParser();
		// Import needs both XML_COMPLIENT and ALLOW_IMPORT_TAGS. The imported file's children a
		// and b land directly in root.
		parser.settings(XmlParserSettings.XML_COMPLIENT | XmlParserSettings.ALLOW_IMPORT_TAGS);
		XmlDocument doc = parser.parseDocument("<root><?import file=\"" + PART.getPath() + "\" ?></root>");
		assertEquals("1", doc.getElementByName("a").getValue());
		assertTrue(doc.hasChild("b"));
		String url = PART.getAbsoluteFile().toURI().toURL().toString();
		doc = parser.parseDocument("<root><?import url=\"" + url + "\" ?></root>");
		// Elements imported by URL get that URL as their "_src".
		assertEquals(url, doc.getElementByName("b").getAttributeValueByName("_src"));
	}

	@Test
	public void importWithoutASourceOrAFileFails() {
		XmlParser parser = new XmlParser();
		parser.settings(XmlParserSettings.XML_COMPLIENT | XmlParserSettings.ALLOW_IMPORT_TAGS);
		assertTrue(message(parser, "<root><?import name=\"x\" ?></root>").startsWith("The import tag at line 1 has no url or file attribute"));
		// A missing file is reported with its path and the directive's line instead of being
		// skipped.
		assertTrue(message(parser, "<root><?import file=\"target/xml/none.xml\" ?></root>").startsWith("The import of file 'target/xml/none.xml' at line 1 failed"));
	}

	@Test
	public void importMaintainerKeepsTheTag() throws XmlParseException {
		XmlParser parser = new XmlParser();
		parser.settings(XmlParserSettings.XML_COMPLIENT);
		// With XmlImportMaintainer and no ALLOW_IMPORT_TAGS, the directive stays in the tree as an
		// element. "part.xml" is never opened, and the directive is written back without the space
		// before "?>".
		parser.addCompiler(new XmlImportMaintainer(parser.getSettings()));
		XmlDocument doc = parser.parseDocument("<root><?import file=\"part.xml\" ?><a/></root>");
		assertTrue(doc.getElementByIndex(0).isCompilerDirective());
		assertEquals("<root><?import file=\"part.xml\"?><a></a></root>", doc.toXml(false));
	}

	@Test
	public void changeTagTokensAppliesToTheTagsThatFollow() throws XmlParseException {
		XmlParser parser = new XmlParser();
		parser.settings(XmlParserSettings.XML_COMPLIENT);
		parser.addCompiler(new XmlTagTokenProcessor(parser));
		// After the directive, "[" and "]" delimit tags for the rest of the input, so "<" in the
		// text is plain text.
		XmlDocument doc = parser.parseDocument("<root><?changeTagTokens startToken=\"[\" endToken=\"]\" ?>[item]a<b[/item][/root]");
		assertEquals("a<b", doc.getElementByName("item").getValue());
	}
}
