/*
 * Models one XML element as a mutable tree node: a tag name, an ordered list of attributes with
 * unique names, and an ordered data list that mixes text, child elements and vectors of raw lines.
 * Text is stored in the form StringGenerator.convertToHtmlString produces and converted back with
 * convertHtmlToString on read, so the serializers write the stored form directly. Nesting depth is
 * kept in level, which addChild and insertChild set and setLevel pushes down the subtree;
 * beautified output indents from it. The constructor splits a combined tag string into name and
 * attributes, and the toXml family writes the tree back using the delimiters of the current
 * TagTokens.
 */
package wet.wired.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import wet.wired.stringhelper.StringArrayHelper;
import wet.wired.stringhelper.StringGenerator;
import wet.wired.util.VectorHelper;

public class XmlElement {  
	/**
	 * Codes returned by dataTypeFor; any data item that is not a String counts as ELEMENT, nested
	 * vectors included.
	 */
	public static int VALUE = 0; 
	public static int ELEMENT = 1;

	/**
	 * Default for line numbers and level, so an element never given a parent stays at level 0 and
	 * its children get level 1.
	 */
	public static int UNKNOWN = 0; 
	
	public static int SYSTEM_GENERATED = -1;
	
	/**
	 * Supplies the start, end and close delimiters for every serializer; changing it with
	 * setTagTokens affects only this element's own tags, since each child writes with its own
	 * tokens.
	 */
	private TagTokens tokens = TagTokens.STANDARD_TAGS;
	private String name;
	private Vector attributes = new Vector();
	/**
	 * Content in document order: String text in stored form, XmlElement children, or a Vector of
	 * lines written out verbatim; the type of each item decides how getters and serializers treat
	 * it.
	 */
	private Vector data = new Vector();
	
	private boolean compilerDirective = false;
	
	private int startLineNo = UNKNOWN;
	private int endLineNo = UNKNOWN;
	private int level = UNKNOWN;
	
	public XmlElement(String name) {
		this(name, "");
	}
	
	public XmlElement(String name, int lineNo) {
		this(name, "", lineNo);
	}
	
	public XmlElement(String name, String value) {
		this(name, value, UNKNOWN);
	}
	
	/**
	 * The value is added before parseName runs, and only when it is non-empty, so an empty string
	 * leaves data empty and the element serializes as an empty tag; the name argument may carry
	 * attributes that parseName splits off.
	 */
	public XmlElement(String name, String value, int lineNo) {
		this.name = name;
		startLineNo = lineNo;
		if (value != null && value.length() > 0)
			addValue(value);
		parseName();
	}	
	
	/**
	 * An existing attribute keeps its position and only gets the new value, while a new name is
	 * appended, so names stay unique and output order follows first insertion.
	 */
	public void addAttribute(String name, String value) {
		Attribute found = null;
		for (int loop = 0; loop < attributes.size(); loop++) {
			Attribute attribute = (Attribute)attributes.elementAt(loop);
			if (attribute.name.equals(name)) {
				found = attribute;
				break;
			}	
		}
		if (found != null)
			found.value = value;
		else 
			attributes.addElement(new Attribute(name, value));
		}
		
	/**
	 * A missing name makes getAttributeByName return null, and removing null from the vector
	 * leaves it unchanged.
	 */
	public void removeAttribute(String name) {
		attributes.remove(getAttributeByName(name));
	}	
	
	/**
	 * setLevel on the new child also renumbers everything below it, so its depth is always the
	 * parent's level plus one.
	 */
	public XmlElement addChild(String name) {
		XmlElement element = new XmlElement(name);
		element.setLevel(level + 1);
		data.addElement(element);
		return element;
	}

	public XmlElement addChild(String name, String value) {
		XmlElement element = new XmlElement(name, value);
		element.setLevel(level + 1);
		data.addElement(element);
		return element;
	}

	public void addChild(XmlElement element) {
		if (element == null) return;
		element.setLevel(level + 1);
		data.addElement(element);
	}
	
	/**
	 * index follows Vector.insertElementAt, so it must lie between 0 and the current data size.
	 */
	public void insertChild(XmlElement element, int index) {
		if (element == null) return;
		element.setLevel(level + 1);
		data.insertElementAt(element, index);
	}
	
	protected void addData(Vector newData) {
		VectorHelper.addVectors(newData, data);
	}

	/**
	 * Stores the object as is; a String passed with static type Object skips the conversion the
	 * String overload does, so the overload chosen depends on the caller's declared type.
	 */
	public void addDataItem(Object newData) {
		data.addElement(newData);
	}
	
	public void addDataItem(String newData) {
		data.addElement(StringGenerator.convertToHtmlString(newData));	
	}
	
	public void addValue(String newValue) {
		if (newValue == null) return;
		
		addDataItem(newValue);
	}
	
	/**
	 * Only the exact lowercase string true counts; a bare flag in the tag string, such as hidden,
	 * is stored by parseName as true and passes here.
	 */
	public boolean attributeIsTrue(String name) {
		String value = getAttributeValueByName(name);
		if (value == null)
			return false;
		if (value.equals("true")) 
			return true;	
		return false;
	}
	
	public int dataTypeFor(int index) {
		if (data.elementAt(index) instanceof String) {
			return VALUE;
		} else
			return ELEMENT;
	}

	/**
	 * An index past the end gives null, but a negative index reaches elementAt and throws.
	 */
	public String getAttributeNameByIndex(int index) {
		if (index >= attributes.size()) return null;
		return ((Attribute)attributes.elementAt(index)).name;
	}

	public String getAttributeValueByIndex(int index) {
		if (index >= attributes.size()) return null;
		return ((Attribute)attributes.elementAt(index)).value;
	}

    public int getAttributeCount() {
    	return attributes.size();
    }


	public String getAttributeValueByName(String name) {
		Attribute attrib = getAttributeByName(name);
		if (attrib == null) return null;
		return attrib.value;
	}

	/**
	 * Scans every attribute and keeps the last match; addAttribute keeps names unique, so at most
	 * one matches.
	 */
	private Attribute getAttributeByName(String name) {
		Attribute attrib = null;
		for (int loop = 0; loop < attributes.size(); loop++) {
			if (((Attribute)attributes.elementAt(loop)).name.equals(name)) 
				attrib = (Attribute)attributes.elementAt(loop);
		}
		if (attrib == null) return null;
		return attrib;
	}

	/**
	 * Text comes back converted from stored form; elements and vectors are returned as stored.
	 */
	public Object getData(int index) {
		if (index >= data.size()) return null;
		if (data.elementAt(index) instanceof String) {
			return StringGenerator.convertHtmlToString(data.elementAt(index).toString());
		} else
			return data.elementAt(index);
	}
	
	public XmlElement getElementByIndex(int index) {
		if (index >= data.size()) return null;
		if (data.elementAt(index) instanceof XmlElement) 
			return (XmlElement)data.elementAt(index);
		else
			return null;
	}	

	/**
	 * Returns -1 when the node is not a direct data item; matching uses equals.
	 */
	public int getElementIndex(XmlElement node) {
		return data.indexOf(node);
	}

	/**
	 * The loop does not stop at the first hit, so with several children of the same name the last
	 * one is returned; hasChild uses it only to test presence.
	 */
	public XmlElement getElementByName(String name) {
		XmlElement element = null;
		for (int loop = 0; loop < data.size(); loop++) {
			Object item = data.elementAt(loop);
			if ((item instanceof XmlElement) && (((XmlElement)item).getName().equals(name))) 
				element = (XmlElement)item;
		}
		if (element == null) return null;
		return element;
	}

	public int getElementCount() {
		return data.size();
	}
	
	/**
	 * Returns the live data vector itself, so changes made through it alter this element directly
	 * and bypass level updates and text conversion.
	 */
	public Vector getElements() {
		return data;
	}
	
	public Vector getElementsByName(String name) {
		Vector elements = new Vector();
		for (int loop = 0; loop < data.size(); loop++) {
			if (data.elementAt(loop) instanceof XmlElement) {
				XmlElement element = (XmlElement) data.elementAt(loop);
				if (element.getName().equals(name))
					elements.addElement(element);
			}
		}
		return elements;
	}
	

	public int getEndLineNo() {
		return endLineNo;
	}
	
	public int getLevel() {
		return level;
	}
	
	public String getName() {
		return name;
	}

	public int getStartLineNo() {
		return startLineNo;
	}	
	
	public TagTokens getTagTokens() {
		return tokens;
	}
	
	// Gets the first one if there is more than one
	public String getValue() { 
		if (data.size() > 0 && (data.elementAt(0) instanceof String))
			return StringGenerator.convertHtmlToString(data.elementAt(0).toString());
		else
			return "";
	}

	/**
	 * Unlike getValue(), returns null rather than an empty string when the index is past the end
	 * or the item is not text.
	 */
	public String getValue(int index) { 
		if (data.size() <= index) return null;
		if (data.elementAt(index) instanceof String) {
			return StringGenerator.convertHtmlToString(data.elementAt(index).toString());
		} else
			return null;
	}
	
	/**
	 * Counts every data item, child elements and vectors included, not only text.
	 */
	public int getValueSize() {
		return data.size();	
	}
	
	public boolean hasChild(String name) {
		if (getElementByName(name) == null) return false;
		return true;
	}

	public boolean isCompilerDirective() {
		return compilerDirective;
	}

	/**
	 * Example: if parseSpacedFields yields item, id="5" and hidden, the name becomes item, id gets
	 * 5 with its quotes stripped, and hidden gets true; no fields at all gives the name [unknown].
	 */
	private void parseName() {
		String args[] = StringArrayHelper.parseSpacedFields(name);
		if (args.length == 0) {
			name = "[unknown]";
			return;
		}	
		name = args[0];
		for (int loop = 1; loop < args.length; loop++) {
			if (args[loop].length() == 0) continue;
			if (args[loop].indexOf("=") == -1) {
				addAttribute(args[loop], "true");
			} else {
				// Only the first = splits key from value, so a=b=c gives key a and value b=c.
				String key = args[loop].substring(0, args[loop].indexOf("="));
				String value = args[loop].substring(args[loop].indexOf("=") + 1);
				// Each quote is stripped independently, so a value with only a leading or only a
				// trailing quote also loses it.
				if (value.length() > 0 && value.charAt(0) == '"') value = value.substring(1);
				if (value.length() > 0 && value.charAt(value.length() - 1) == '"') value = value.substring(0, value.length() - 1);
				addAttribute(key, value);
			}					
		}
	}

	public void removeChild(XmlElement child) {
		data.removeElement(child);
	}	

	/**
	 * An element item is removed through removeChild, which drops its first equal occurrence in
	 * data; any other item is removed by position.
	 */
	public void removeData(int index) {
		Object child = getData(index);
		if (child instanceof XmlElement) 
			removeChild((XmlElement)child);
		else
			data.removeElementAt(index);
	}	
	
	public void removeData(Object newData) {
		data.removeElement(newData);
	}
	
	/**
	 * An attribute not yet present is added.
	 */
	public void setAttributeValue(String name, String value) {
		addAttribute(name, value);
	}

	public void setCompilerDirective(boolean newCompilerDirective) {
		compilerDirective = newCompilerDirective;
	}

	/**
	 * Only String values are converted to stored form; the index must already exist, because
	 * setElementAt does not grow the vector.
	 */
	public void setData(int index, Object newData) {
		if (newData instanceof String) 
			newData = StringGenerator.convertToHtmlString(newData.toString());
		data.setElementAt(newData, index);	
	}
	
	public void setEndLineNo(int newLineNo) {
		endLineNo = newLineNo;
	}

	/**
	 * Children are renumbered recursively before this level is set, so moving a subtree under a
	 * new parent re-indents all of it.
	 */
	public void setLevel(int newLevel) {
		if (data.size() > 0) {
			for (int loop = 0; loop < data.size(); loop++) {
				if (!(data.elementAt(loop) instanceof XmlElement)) continue;
				((XmlElement)data.elementAt(loop)).setLevel(newLevel + 1);
			}
		}
		level = newLevel;
	}
		
	public void setName(String newName) {
		name = newName;
	}
	
	public void setStartLineNo(int newLineNo) {
		startLineNo = newLineNo;
	}

	public void setTagTokens(TagTokens newTokens) {
		tokens = newTokens;
	}
	
	/**
	 * An index equal to the size appends through addValue first so setElementAt has a slot to
	 * write; a larger index returns false. Example: with 2 items, index 2 appends and sets item 2,
	 * while index 3 returns false.
	 */
	public boolean setValue(String newValue, int index) {
		if (data.size() < index) return false;
		if (data.size() == index) {
			addValue(newValue);
		}
			
		data.setElementAt(StringGenerator.convertToHtmlString(newValue), index);
		return true;
	}
	
	/**
	 * Gives only the name and attributes with raw, unconverted values and no children, for display
	 * rather than XML output.
	 */
	public String toString() {
		String string = name;
		for (int loop = 0; loop < attributes.size(); loop++) {
			Attribute attribute = (Attribute)attributes.elementAt(loop);
			string += " " + attribute.name  + "=\"" + attribute.value + "\"";
		}
		return string;
	}

	public String toXml() {
		return toXml(true);
	}

	public String toXml(boolean beautify) {
		if (beautify) 
			return toXmlBeautify();
		else
			return toXmlNoBeautify();
	}

	public String toXml(boolean beautify, boolean ignorSystemAttributes) {
		if (beautify) 
			return toXmlBeautify(ignorSystemAttributes);
		else
			return toXmlNoBeautify(ignorSystemAttributes);
	}

	public String toXmlBeautify() {
		return toXmlBeautify(true);
	}

	/**
	 * Writes one line per item ending in CRLF: child elements indent from their own level, text
	 * and vector lines reuse this element's pad, and an element with no data uses the empty-close
	 * delimiter instead of a separate end tag. A compiler directive becomes a single tag framed by
	 * question marks, with no data written.
	 */
	public String toXmlBeautify(boolean ignorSystemAttributes) {
		String pad = StringGenerator.generatePad(level, '\t');
		String string;
		if (isCompilerDirective()) {
			string = pad + tokens.getStartTag() + "?" + name;
			for (int loop = 0; loop < attributes.size(); loop++) {
				Attribute attribute = (Attribute)attributes.elementAt(loop);
				// In the directive branch, system attributes are recognized by a leading
				// underscore in the name instead of by isSystemAttribute.
				if (!ignorSystemAttributes || (attribute.name.charAt(0) != '_'))
				   string += " " + attribute.name  + "=\"" + StringGenerator.convertToHtmlString(attribute.value) + "\"";
			}
			string += "?" + tokens.getCloseTag() + "\r\n";
			return string;
		}	
		string = pad + tokens.getStartTag() + name;
		for (int loop = 0; loop < attributes.size(); loop++) {
			Attribute attribute = (Attribute)attributes.elementAt(loop);
			if (!ignorSystemAttributes || !attribute.isSystemAttribute())
			   string += " " + attribute.name  + "=\"" + StringGenerator.convertToHtmlString(attribute.value) + "\"";
		}
		if (data.size() == 0) {
			string +=  tokens.getCloseEmptyTag() + "\r\n";
		} else {
			string += tokens.getCloseTag() + "\r\n";
			if (data.size() > 0) {
				for (int loop = 0; loop < data.size(); loop++) {
					if (data.elementAt(loop) instanceof XmlElement) {
						XmlElement element = (XmlElement)data.elementAt(loop);
						string += element.toXmlBeautify(ignorSystemAttributes);
					} else if (data.elementAt(loop) instanceof Vector) {
						Vector v = (Vector)data.elementAt(loop);
						for (int loopV = 0; loopV < v.size(); loopV++)
							string += pad + v.elementAt(loopV) + "\r\n";
					} else 
						string +=  pad + data.elementAt(loop) + "\r\n";
				}	
			}
			string +=  pad + tokens.getEndTag() + name + tokens.getCloseTag() + "\r\n";
		}	
		return string;
	}
	
	public String toXmlNoBeautify() {
		return toXmlNoBeautify(true);
	}
	
	/**
	 * Same structure without padding or line breaks; an element with no data still gets a full
	 * start and end tag pair.
	 */
	public String toXmlNoBeautify(boolean ignorSystemAttributes) {
		String string;
		if (isCompilerDirective()) {
			string = tokens.getStartTag() + "?" + name;
			for (int loop = 0; loop < attributes.size(); loop++) {
				Attribute attribute = (Attribute)attributes.elementAt(loop);
				if (!ignorSystemAttributes || !attribute.isSystemAttribute())
				   string += " " + attribute.name  + "=\"" + StringGenerator.convertToHtmlString(attribute.value) + "\"";
			}
			string += "?" + tokens.getCloseTag(); 
			return string;
		}	
		string = tokens.getStartTag() + name;
		for (int loop = 0; loop < attributes.size(); loop++) {
			Attribute attribute = (Attribute)attributes.elementAt(loop);
			if (!ignorSystemAttributes || !attribute.isSystemAttribute())
			   string += " " + attribute.name  + "=\"" + StringGenerator.convertToHtmlString(attribute.value) + "\"";
		}
		string += tokens.getCloseTag(); 
		if (data.size() > 0) {
			for (int loop = 0; loop < data.size(); loop++) {
				if (data.elementAt(loop) instanceof XmlElement) {
					XmlElement element = (XmlElement)data.elementAt(loop);
					string += element.toXmlNoBeautify(ignorSystemAttributes);
				} else if (data.elementAt(loop) instanceof Vector) {
					Vector v = (Vector)data.elementAt(loop);
					for (int loopV = 0; loopV < v.size(); loopV++)
						string += v.elementAt(loopV);
				} else 
						string += data.elementAt(loop);
			}	
		}
		string += tokens.getEndTag() + name + tokens.getCloseTag();
		return string;
	}

	/**
	 * Streams the same output as toXmlBeautify(boolean) instead of building a string; text is
	 * encoded with the platform default charset by getBytes, and each non-directive element
	 * flushes the stream after its end tag, nested ones included.
	 */
	public void toXmlBeautify(OutputStream oStream, boolean ignorSystemAttributes) throws IOException{
		String pad = StringGenerator.generatePad(level, '\t');
		
		if (isCompilerDirective()) {
			oStream.write((pad + tokens.getStartTag() + "?" + name).getBytes());
			for (int loop = 0; loop < attributes.size(); loop++) {
				Attribute attribute = (Attribute)attributes.elementAt(loop);
				if (!ignorSystemAttributes || (attribute.name.charAt(0) != '_'))
				   oStream.write((" " + attribute.name  + "=\"" + StringGenerator.convertToHtmlString(attribute.value) + "\"").getBytes());
			}
			oStream.write(("?" + tokens.getCloseTag() + "\r\n").getBytes());
			return;
		}	
		oStream.write((pad + tokens.getStartTag() + name).getBytes());
		for (int loop = 0; loop < attributes.size(); loop++) {
			Attribute attribute = (Attribute)attributes.elementAt(loop);
			if (!ignorSystemAttributes || !attribute.isSystemAttribute())
			   oStream.write((" " + attribute.name  + "=\"" + StringGenerator.convertToHtmlString(attribute.value) + "\"").getBytes());
		}
		
		if (data.size() == 0) {
			oStream.write((tokens.getCloseEmptyTag() + "\r\n").getBytes());
		} else {
			oStream.write((tokens.getCloseTag() + "\r\n").getBytes());
			if (data.size() > 0) {
				for (int loop = 0; loop < data.size(); loop++) {
					if (data.elementAt(loop) instanceof XmlElement) {
						XmlElement element = (XmlElement)data.elementAt(loop);
						element.toXmlBeautify(oStream, ignorSystemAttributes);
					} else if (data.elementAt(loop) instanceof Vector) {
						Vector v = (Vector)data.elementAt(loop);
						for (int loopV = 0; loopV < v.size(); loopV++)
							oStream.write((pad + v.elementAt(loopV) + "\r\n").getBytes());
					} else 
						oStream.write((pad + data.elementAt(loop) + "\r\n").getBytes());
				}	
			}
			oStream.write((pad + tokens.getEndTag() + name + tokens.getCloseTag() + "\r\n").getBytes());
			
		}	
		oStream.flush();
		
	}
	
}
