package wet.wired.xml;

/**
* The following constants describe the components of a text file.  This will be used as a static import for a class 
* implements this interface.  This will allow a class that implements this interface to not have to call out the names
* of the constants but simply use the constants for their values.
*/

  public interface TextConstants{
  public static final String TEXT_SPACE = " ";
  /**
   * TEXT_CRLF holds the same two chars as TEXT_CR followed by TEXT_LF. Interface fields are
   * implicitly public static final.
   */
  public static final String TEXT_CRLF = "\r\n";	// windows
  public static final char TEXT_CR = '\r';
  public static final char TEXT_LF = '\n';
	
	}
