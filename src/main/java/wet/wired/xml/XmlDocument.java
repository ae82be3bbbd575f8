package wet.wired.xml;

/**
* This class handles the construction of an XmlDocument.
*/
public class XmlDocument extends XmlElement{

  /**
   * The name is passed to XmlElement unchanged, with the fixed second argument 1.
   */
  public XmlDocument(String name) {
    super(name, 1);
  }
}
