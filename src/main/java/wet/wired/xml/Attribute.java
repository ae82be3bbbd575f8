package wet.wired.xml;

/**
 * One name="value" pair of an XmlElement. A name starting with '_' marks a
 * system attribute, such as the _src that XmlParser adds.
 */
public class Attribute {
	public String name;
	public String value;

	public Attribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public void setValue(String newValue) {
		value = newValue;
	}

	public boolean isSystemAttribute() {
		return name.startsWith("_");
	}
}
