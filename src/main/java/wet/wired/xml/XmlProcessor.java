package wet.wired.xml;

public interface XmlProcessor 
{
  /**
   * process the < ? ... > element.
   * @param root element which this element will be added to
   * @param xmlElement holds the tag information
   * @param xmlParent is the parent node in the xml heirachy
   * @param lineNo line number of the tag in the file
   * @param currentFileName that is currently being parsed
   * @return true if the element is processed
   */
  public boolean process( final XmlElement root, 
                          final XmlElement xmlElement, 
                          final XmlElement xmlParent, 
                          final int lineNo, 
                          final String currentFileName )
  throws XmlParseException;
}
