package wet.wired.xml;

import java.io.InputStream;

public interface XmlTagParser 
{
  /**
   * parse a low level tag such as one for a sql sub structure
   * @param xmlParser which calls the parser
   * @param rawTag containing the raw tag
   * @param root element which this element will be added to
   * @param xmlParent is the parent node in the xml heirachy
   * @param inputStream so the parse can read directly to the end of the tag.
   * @return true if a tag has been replaced/parsed
   */
  public boolean parseTag( final XmlParser xmlParser, 
                           final String rawTag, 
                           final XmlDocument root, 
                           final XmlElement xmlParent, 
                           final InputStream inputStream )
  throws XmlParseException;
}
