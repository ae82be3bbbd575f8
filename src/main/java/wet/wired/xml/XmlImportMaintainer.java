/*
 * Keeps import directives instead of expanding them: an element named import is marked as a
 * compiler directive and appended to the target, and any other name returns false.
 */
package wet.wired.xml;

public class XmlImportMaintainer implements XmlProcessor  { 
	XmlParserSettings settings;
	
	public XmlImportMaintainer(XmlParserSettings settings) {
		this.settings = settings;
	}
	
	public boolean process(XmlElement root, XmlElement directive, XmlElement target, int lineNo, String currentFileName) throws XmlParseException{
		if (!directive.getName().equals("import")) return false;
		directive.setCompilerDirective(true);
		target.addChild(directive);
		
		return true;
	}
}
