package wet.wired.xml;

/**
 * The XmlParserSettings class contains all the setting required
 * to set the Xml parsers parameters. 
 * <pre>
 *  1.trim, if set element values get trimmed
 *  2.removeQuotes, if set quotes surrounding values are removed.
 *  3.addEndOfLine, if set EOL character are added to values
 *  4.discardComments, if set comments are discarded (not passed to the driver
 *  5.allowImportTags, default is ti allow <? import ... >
 *  6.xmlComplient lines that start with < ? ... > are passed thru to the driver
 *  </pre>
 */
public class XmlParserSettings 
{
  /**
   * Each flag is a separate bit, so masks combine with |. For example, TRIM | DISCARD_COMMENTS is
   * 9.
   */
  public static int TRIM               = 1;
  public static int REMOVE_QUOTES      = 2;
  public static int ADD_END_OF_LINE    = 4;
  public static int DISCARD_COMMENTS   = 8; 
  public static int ALLOW_IMPORT_TAGS  = 16;
  public static int XML_COMPLIENT      = 32;
  public static int AUTO_CLOSE_TAGS    = 64;
  public static int REPLACE_TABS       = 128;// replace tabs with 4 spaces
  
  public boolean trim;
  public boolean removeQuotes;
  public boolean addEndOfLine;
  public boolean discardComments;
  public boolean allowImportTags;
  public boolean xmlComplient;
  public boolean autoCloseTags;
  public boolean replaceTabs;
  public int mask;
  /**
   * creator for the XmlParserSettings class
   * @param mask 
   */
  public XmlParserSettings(int mask)
  {
    // The raw mask is kept as given. Each boolean below is read from its own bit, so unknown bits
    // are ignored.
    this.mask = mask;
    if( ( mask & TRIM ) == 0 ) trim  = false;
    else trim = true; 
    if( ( mask & REMOVE_QUOTES) == 0 ) removeQuotes  = false;
    else removeQuotes = true; 
    if( ( mask & ADD_END_OF_LINE ) == 0 ) addEndOfLine  = false;
    else addEndOfLine = true; 
    if( ( mask & DISCARD_COMMENTS ) == 0 ) discardComments  = false;
    else discardComments = true; 
    if( ( mask & ALLOW_IMPORT_TAGS ) == 0 ) allowImportTags  = false;
    else allowImportTags = true; 
    // Only with this flag does XmlParser pass tags starting with '?' to the registered processors.
    // Otherwise they are handled as ordinary tags.
    if( ( mask & XML_COMPLIENT ) == 0 ) xmlComplient = false;
    else xmlComplient = true; 
    if( ( mask & AUTO_CLOSE_TAGS ) == 0 ) autoCloseTags = false;
    else autoCloseTags = true; 
    if( ( mask & REPLACE_TABS ) == 0 ) replaceTabs = false;
    else replaceTabs = true; 
  }
  /**
   * @return internal state
   */
  public String toString()
  {
    String state = "Xml Settings:\n";
    if( trim ) 
      state += " trim              ON\n";
    else state += " trim              OFF\n";
    if( removeQuotes ) 
      state += " remove quotes     ON\n";
    else state += " remove quotes     OFF\n";
    if( addEndOfLine ) 
      state += " add end of line   ON\n";
    else state += " add end of line   OFF\n";
    if( discardComments ) 
      state += " discard comments  ON\n";
    else state += " discard comments  OFF\n";
    if( allowImportTags ) 
      state += " allow import tags ON\n";
    else state += " allow import tags OFF\n";
     if( xmlComplient ) 
      state += " xml complient     ON\n";
    else state += " xml complient     OFF\n";
    if( autoCloseTags ) 
      state += " auto close tags   ON\n";
    else state += " auto close tags   OFF\n";
    if( replaceTabs ) 
      state += " replace tabs   ON\n";
    else state += " replace tabs   OFF\n";
    return state;
  }
}
