/*
 * Handles the changeTagTokens directive by replacing the single characters that open and close
 * tags, held in the parser's reference-element TagTokens, which the parser's readers check on
 * every character.
 */
package wet.wired.xml;

/**
 * Xml processor for the <? changeTagTokens ... > tag used to change the
 * start and end tokens for a tag.
 */
public class XmlTagTokenProcessor implements XmlProcessor
{
  XmlParser parser;
  public XmlTagTokenProcessor( XmlParser parser )
  {
    this.parser = parser;
  }
  public boolean process( XmlElement root,
                          XmlElement directive, 
                          XmlElement target, 
                          int lineNo, 
                          String currentFileName ) 
  throws XmlParseException 
  {
    // Returning false lets the parser offer the directive to its next compiler.
    if( !directive.getName().equals("changeTagTokens" ) ) return false;
    String startToken = directive.getAttributeValueByName( "startToken" );
    // Only a one-character value is applied; a missing or longer one keeps the current token.
    if( startToken != null && startToken.length() == 1 )
        parser.getReferenceElement().getTagTokens().setStartTagChar( startToken.charAt(0) );
    String endToken = directive.getAttributeValueByName( "endToken" );
    if( endToken != null && endToken.length() == 1 )
        parser.getReferenceElement().getTagTokens().setEndTagChar( endToken.charAt(0) );    
    // True ends the parser's compiler loop, even if neither token changed.
    return true;
  } 
}
