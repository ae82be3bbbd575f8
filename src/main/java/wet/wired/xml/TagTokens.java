package wet.wired.xml;

/**
*			This class will hold the different tokens for the xml formating.
*					
*	The following is set up for the standard XML.
* 
* startTagChar = <
* endTagChar = >
* marker  = /
* startTag = <
* endTag = </
* closeTag = >
* closeEmptyTag = />
*
* you can change the indivdual chars, but the Strings will be redefined after the change.
*/

   public class TagTokens {
     /**
      * These fields are public, but only the setters call rebuild(). Changing a char field
      * directly leaves the strings stale.
      */
     public char startTagChar = '<';
     public char endTagChar = '>';
     public char marker  = '/';
  public String startTag = "<";
  public String endTag = "</";
  public String closeTag = ">";
  public String closeEmptyTag = "/>";
	
 
  /**
   * This instance is shared, so calling a setter on it changes the tokens for every user.
   */
  public static final TagTokens STANDARD_TAGS = new TagTokens();
  public TagTokens() {
		}
  public String getCloseEmptyTag() {
		return closeEmptyTag;
		}
  public String getCloseTag() {
		return closeTag;
		}
  public String getEndTag() {
		return endTag;
		}
  public char getEndTagChar() {
		return endTagChar;
		}
  public char getMarker() {
		return marker;
		}
  public String getStartTag() {
		return startTag;
		}
  public char getStartTagChar() {
		return startTagChar;
		}
  /**
   * For example, startTagChar '[' gives startTag "[" and endTag "[/". closeTag and closeEmptyTag
   * follow endTagChar and marker.
   */
  private void rebuild() {
		startTag = new StringBuffer("").append(startTagChar).toString();
		endTag = new StringBuffer("").append(startTagChar).append(marker).toString();
		closeTag = new StringBuffer("").append(endTagChar).toString();
		closeEmptyTag = new StringBuffer("").append(marker).append(endTagChar).toString();
		}
  public void setEndTagChar(char newEndTagChar) {
		// changes the end tag and rebuilds the strings.
		endTagChar = newEndTagChar;
		rebuild();
		}
  public void setMarker(char newMarker) {
		// changes the marker and rebuilds the strings.
		marker = newMarker;
		rebuild();
		}
  public void setStartTagChar(char newStartTagChar) {
		// changes the startTagChar and rebuilds the strings
		startTagChar = newStartTagChar;
		rebuild();
		}
	}
