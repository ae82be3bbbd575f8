/*
 * Builds XML parsers that all carry one fixed set of settings, and loads documents from a stream
 * or from a named file. Every load variant catches any exception, prints its stack trace and
 * returns null instead of throwing. The file variants close the stream they open in a finally
 * block. getStandardParser is also what XmlInputStream.readXmlElement uses to parse the expanded
 * text.
 */
package wet.wired.xml.stream;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import wet.wired.xml.XmlDocument;
import wet.wired.xml.XmlParser;
import wet.wired.xml.XmlParserSettings;

public class XmlLoader {

	private XmlLoader() {
	}

	/**
	 * Each call builds a new parser, so callers never share one.
	 */
	public static XmlParser getStandardParser() {
		XmlParser parser = new XmlParser();

		parser
				.settings(XmlParserSettings.TRIM | XmlParserSettings.REMOVE_QUOTES
						| XmlParserSettings.DISCARD_COMMENTS | XmlParserSettings.ALLOW_IMPORT_TAGS
						| XmlParserSettings.XML_COMPLIENT | XmlParserSettings.REPLACE_TABS);

		return parser;
	}

	/**
	 * Leaves iStream open, because the caller owns it; on any parse failure this returns null.
	 */
	public static XmlDocument load(InputStream iStream) {
		XmlParser parser = new XmlParser();

		parser
				.settings(XmlParserSettings.TRIM | XmlParserSettings.REMOVE_QUOTES
						| XmlParserSettings.DISCARD_COMMENTS | XmlParserSettings.ALLOW_IMPORT_TAGS
						| XmlParserSettings.XML_COMPLIENT | XmlParserSettings.REPLACE_TABS);

		XmlDocument doc = null;

		try {
			doc = parser.parseDocument(iStream);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return doc;
	}

	public static XmlDocument load(String fileName) {
		XmlParser parser = new XmlParser();

		parser
				.settings(XmlParserSettings.TRIM | XmlParserSettings.REMOVE_QUOTES
						| XmlParserSettings.DISCARD_COMMENTS | XmlParserSettings.ALLOW_IMPORT_TAGS
						| XmlParserSettings.XML_COMPLIENT | XmlParserSettings.REPLACE_TABS);

		XmlDocument doc = null;
		InputStream iStream = null;

		try {
			File file = new File(fileName);
			// getAbsoluteFile resolves a relative name against the current working directory.
			iStream = new FileInputStream("" + file.getAbsoluteFile());
			doc = parser.parseDocument(iStream);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (iStream != null)
					iStream.close();
			} catch (Exception e) {
				// closing failed, the document is returned all the same
			}
		}

		return doc;
	}

	/**
	 * Uses the given parser exactly as passed, without applying the standard settings.
	 */
	public static XmlDocument load(String fileName, XmlParser parser) {

		XmlDocument doc = null;
		InputStream iStream = null;

		try {
			File file = new File(fileName);
			iStream = new FileInputStream("" + file.getAbsoluteFile());
			doc = parser.parseDocument(iStream);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (iStream != null)
					iStream.close();
			} catch (Exception e) {
				// closing failed, the document is returned all the same
			}
		}

		return doc;
	}

}
