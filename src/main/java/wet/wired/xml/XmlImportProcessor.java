/*
 * Expands an import directive by parsing the referenced document with a new parser that gets this
 * settings mask, then splicing its top-level content into the target. A url attribute is read
 * through Browser, which also supplies the nested parser's current file name; otherwise a file
 * attribute is opened from the file system, and with neither the import fails. Any other element
 * returns false and changes nothing.
 */
package wet.wired.xml;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import wet.wired.browser.Browser;

public class XmlImportProcessor implements XmlProcessor  { 
	XmlParserSettings settings;
	
	public XmlImportProcessor(XmlParserSettings settings) {
		this.settings = settings;
	}
	
	public boolean process(XmlElement root, XmlElement directive, XmlElement target, int lineNo, String currentFileName) throws XmlParseException{
		if (!directive.getName().equals("import")) return false;

		InputStream iStream = null; 
		String fileName = directive.getAttributeValueByName("url");
		try {
			XmlParser parser = new XmlParser();
			parser.settings(settings.mask);
			if (fileName != null) {
				iStream = Browser.getInputStream(fileName);
				parser.setCurrentFileName(Browser.getURLFor(fileName));
			} else {
				fileName = directive.getAttributeValueByName("file");
				if (fileName == null) throw new XmlParseException(XmlParseException.NO_FILE_TO_IMPORT, new Object[] {"" + lineNo, "in file " + currentFileName});
				iStream = new FileInputStream(fileName);
			}	
			XmlElement newElement = parser.parseDocument(iStream);
			// Text is decoded by getValue and re-encoded by addValue, and elements go through
			// addChild, which sets their level one below target; document order is kept.
			for (int loop2 = 0; loop2 < newElement.getElementCount(); loop2++) { 
				if (newElement.dataTypeFor(loop2) == XmlElement.VALUE)
					target.addValue(newElement.getValue(loop2));
				else
					target.addChild(newElement.getElementByIndex(loop2));
			}	
			iStream.close();
		} catch (IOException e) {
			// iStream is still null here if opening failed; the exception close then throws is
			// absorbed so the import error is what propagates.
			try {
				iStream.close();
			} catch (Exception e2) {
				// closing failed, the import error is reported below
			}
			throw new XmlParseException(XmlParseException.FAILED_TO_IMPORT_FILE, new Object[] {fileName, "" + lineNo, e.toString() + " " + e.getMessage() + "in file" + currentFileName});
		} catch (XmlParseException e) {
			try {
				iStream.close();
			} catch (Exception e2) {
				// closing failed, the parse error is thrown below
			}
			throw e;
		}
		return true;
	}
}
