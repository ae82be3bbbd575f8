package wet.wired.xml;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Stack;
import java.util.Vector;

import wet.wired.io.NullOutputStream;
import wet.wired.stringhelper.StringGenerator;
import wet.wired.stringhelper.StringInputStream;

/**
 * Text before a tag is read first, then the tag up to the end character. A name or nesting
 * mismatch throws XmlParseException with the current line number, plus the file name when one is
 * set.
 */
public class XmlParser 
{
  /**
   * Static, so switching tracing affects every parser instance. Each parse opens its own uniquely
   * named trace file.
   */
  private static boolean traceOn = false;
  /**
   * Holds the start and end tag characters used by every reader. A changeTagTokens directive
   * changes them for all reads that follow in the same parse.
   */
  private XmlElement ref = new XmlElement("REF");
  /**
   * When set, every self-closing element gets a _src attribute with this name.
   */
  private String currentFileName = "";// used for errors and the _src attribute
  private int lineNo = 0;
  // value is accumilated as readToNextTag is performed, line no is approximate.
  private String value;// value preceding the start tag
  // value vector holds the lines of a value that spans line feeds,
  // it will be null otherwise
  private Vector valueVector;
  private int valueLineNo;
  // rawTag holds all the text between < and >
  private String rawTag;
  private int tagLineNo;

  private Stack stack = new Stack();
  private OutputStream trace;

  private XmlParserSettings settings = new XmlParserSettings(XmlParserSettings.TRIM | 
                                                             XmlParserSettings.DISCARD_COMMENTS |
                                                             XmlParserSettings.ALLOW_IMPORT_TAGS);

  private Vector compilers = null;
  private Vector tagParsers = null;
  private String[] emptyTags = null;
  public XmlParser() 
  {
    ref.setTagTokens( new TagTokens() );
  }
  /**
   * @param compiler Xml pre-processor to process compiler tags <? ..>
   */
  public void addCompiler( XmlProcessor compiler )
  {
    if( compilers == null ) compilers = new Vector();
    compilers.addElement( compiler );
  }
  /**
   * @param tagParser Xml-Tag parser, for example, to parse sql- like sub-trees 
   */
  public void addTagParser( XmlTagParser tagParser )
  {
    if( tagParsers == null ) tagParsers = new Vector();
    tagParsers.addElement( tagParser );
  }
  /**
   * @return the currently set file name 
   */
  public String getCurrentFileName() {
    return currentFileName;
  }
  /**
   * @return empty tags some tags are automatically closed by the parser
   */
  public String[] getEmptyTags() {
    return emptyTags;
  } 
  /**
   * @return the reference element 
   */
   public XmlElement getReferenceElement() {
     return ref;
   }
  /**
   * @return the current settings of the parser
   */
  public XmlParserSettings getSettings() {
    return settings;
  }
  /**
   * @return current state of the trace.
   */
  public static boolean isTraceOn()
  {
    return traceOn;
  }
  /**
   * parse the data from the supplied stream.
   * @param iStream containing the xml.
   * @return the root document node
   */
  public XmlDocument parseDocument(InputStream iStream)
  throws XmlParseException 
  { 
    // Returns null when the input opens no element.
    return (XmlDocument) parseElement( null, iStream, true );
  }
  /**
   * parse the document 
   * @param data containing the xml in string form.
   * @return the root element
   */
  public XmlDocument parseDocument(String data) throws XmlParseException 
  { 
    return parseDocument( new StringInputStream( data ) );
  }
  /**
   * parse the element from the stream
   * @param iStream containing 1 element in xml form.
   * with no text before or after.
   * @return the root element
   */
  public XmlElement parseElement(InputStream iStream) 
  throws XmlParseException 
  {
    try {
    return parseElement( null, iStream, false );
    } catch( XmlParseException e ) {
      // The stream is closed only when parsing fails. On success, the caller still owns it.
      try { iStream.close(); } catch( Exception ee ) {}
      throw e;
    }    
  }
  /**
   * parse the element from the stream
   * @param root element which this element will be added to
   * @param iStream to read the xml from
   * @param isDocument true if it is a document parse
   * @return the root element
   */
  private XmlElement parseElement( XmlElement root, InputStream iStream, boolean isDocument ) 
  throws XmlParseException 
  {
    // initialise the trace if needed for debugging
    if( XmlParser.traceOn ) {
      try { 
        trace = new FileOutputStream("XmlParser." + StringGenerator.generateUniqueId() + ".trace"); 
      } catch( java.io.IOException ie ) {
        // A trace file that cannot be created leaves this parse untraced.
        trace = new NullOutputStream();
      }      
    }
    XmlElement newElement;
    XmlElement currentElement = null;
    // Line counting restarts at 1 and the stack starts empty for each parse call.
    lineNo = 1;
    stack.removeAllElements();
    // Data is parsed in the following manner;
    // 1. Data until the next opening bracket is read into value
    // 2. The content to the next closing bracket is read into rawTag
    // 3. If rawTag starts with a '/' it is a closing tag
    // 4. If rawTag ends with a '/' it is an unclosed tag.
    boolean finished;
    // Only the quote-aware reader fills valueVector. The raw reader keeps text verbatim, including
    // quotes and control characters. The default settings have no REMOVE_QUOTES bit, so the raw
    // reader is used by default.
    if( settings.removeQuotes ) finished = this.readToNextTag( iStream );   
    else finished = this.readToNextTagRaw( iStream );   
    boolean atRoot = true;
    XmlDocument doc = null;
    while( finished == false ) {
      finished = this.readTag( iStream );   
      // An empty tag such as "<>" is rejected as error 5.
      if( rawTag.length() < 1 ) {
        String lineSt = "" + lineNo;
        if( currentFileName != null && currentFileName.length() > 0 )
          lineSt += " in file " + currentFileName;
        throw new XmlParseException( XmlParseException.EMPTY_TAG,new Object[] { lineSt } );  
      }
      // Comments are never added to the tree. They are only printed when discardComments is off.
      if( rawTag.length() >= 3 && rawTag.substring(0,3).equals("!--")) {
        if( settings.discardComments == false ) {
          System.out.println("Comment:" + rawTag);        
        }
      } else if( settings.xmlComplient && rawTag.length() >= 1 && rawTag.charAt(0) == '?' ) {
        // Drops the leading '?' and the last two characters. For example, "?changeTagTokens
        // startToken='[' ?" becomes "changeTagTokens startToken='['".
        XmlElement directive = new XmlElement( rawTag.substring( 1, rawTag.length() - 2 ), lineNo );
        directive.setEndLineNo( lineNo );
        if( compilers != null ) {
          // In a document parse, doc is still null until the first element opens, so processors
          // may receive a null root.
          if(root == null) root = doc;
          for( int loop = 0; loop < compilers.size(); loop++ ) {
            // The first processor that returns true claims the directive, so later ones never see
            // it. The order of addCompiler calls decides priority.
            if( ((XmlProcessor) compilers.elementAt( loop )).process( root, directive, currentElement, lineNo, currentFileName ) ) break;
          }
        }
      } else if( rawTag.charAt(0) == '/' ) {
        rawTag = rawTag.substring(1);
        // A closing tag with no element open matches no current tag either.
        if( currentElement == null || rawTag.equals( currentElement.getName() ) == false ) {
          String lineSt = "" + lineNo;
          if( currentFileName != null && currentFileName.length() > 0 )
            lineSt += " in file " + currentFileName;
          throw new XmlParseException( XmlParseException.END_TAG_MISMATCH,new Object[] { 
                                                                   lineSt,
                                                                   rawTag, 
                                                                   currentElement == null ? "" : currentElement.getName(),
                                                                   currentElement == null ? "" + lineNo : "" + currentElement.getStartLineNo() } );  
        }
        currentElement.setEndLineNo( lineNo );
        if( stack.isEmpty() == true ) {
          // The outermost element has closed, so parsing stops here and any later input is left
          // unread.
          break;
        }
        currentElement = (XmlElement) stack.pop() ;
      } else {
        if( emptyTags != null ) {
          XmlElement testElement = new XmlElement( rawTag, lineNo );
          for( int loop = 0; loop < emptyTags.length; loop++ ) {
            // Appending '/' makes the branch below treat a listed tag as self-closing, even though
            // the input had no '/'.
            if( testElement.getName().equals( emptyTags[loop] ) )
              rawTag += '/';
          }
        }
        if( this.rawTag.charAt( rawTag.length() - 1 ) == '/' ) {
          // elements that have a / at the end do not have a closing tag
          newElement = new XmlElement( rawTag.substring( 0, rawTag.length() - 1 ), lineNo );    
          if( currentFileName != null && currentFileName.length() > 0 )
            newElement.addAttribute( "_src", currentFileName );              
          newElement.setEndLineNo( lineNo );
          if( currentElement == null ) {
            // A self-closing first element of a document ends the parse. A fresh XmlDocument is
            // returned, built from the tag text, not newElement.
            if( atRoot && isDocument ) { 
              doc = new XmlDocument( rawTag.substring( 0, rawTag.length() - 1 ) );
              if(root == null)
                root = doc; 
              return doc;// only 1 element in this array so return it.
            } 
            if(root == null)
              root = newElement; 
            return newElement;// only 1 element in this array so return it.
          }
          currentElement.addChild( newElement );
        } else {
          boolean subParsed = false;
          if( tagParsers != null ) {
            for( int loop = 0; loop < tagParsers.size(); loop++ ) {
              XmlTagParser tagParser = (XmlTagParser) tagParsers.elementAt( loop );
              // A tag parser may read directly from the stream. When one claims the tag, no
              // element is created or pushed, and currentElement stays the same.
              if( tagParser.parseTag( this, rawTag, doc, currentElement, iStream ) ) {
                subParsed = true;
                break;
              }
            }
          }
          if( subParsed == false ) {
            if( atRoot && isDocument ) { 
              doc = new XmlDocument( rawTag );
              newElement = doc;
              atRoot = false;
            } else {
              newElement = new XmlElement( rawTag, lineNo );
            }
            if( currentElement != null ) {
              currentElement.addChild( newElement );
              // Only the parent is pushed, so the stack holds the ancestors of currentElement,
              // never the element itself.
              stack.push( currentElement );
            }
            currentElement = newElement;
          }
        }        
      }
      if( settings.removeQuotes ) finished = this.readToNextTag( iStream );   
      else finished = this.readToNextTagRaw( iStream );   
      // Text after a closing tag lands on the parent, because currentElement has already been
      // popped. Multi-line text is added as the whole vector, and single-line text only when it is
      // non-empty.
      if( currentElement != null ) {
        if( valueVector == null ) {
          if( value.length() > 0 )
            currentElement.addValue( value );
        } else currentElement.addData( valueVector );
      }
    }
    if( XmlParser.traceOn ) {
      try {
        trace.close();
      } catch( IOException ie ) {}      
    }
    // In an element parse that ends before its outermost tag closes, this returns the innermost
    // element still open.
    if( isDocument ) {
      if(root == null) root = doc;
      return doc;
    } else {
      if(root == null) root = currentElement;
      return currentElement;
    }
  }
  /**
   * parse the element from the supplied string
   * @param data containing 1 element in xml string form.
   * with no text before or after.
   * @return the root element
   */
  public XmlElement parseElement(String data) 
  throws XmlParseException 
  { 
    return parseElement( new StringInputStream( data ) );
  }
  /**
   * Read from the current point to the end tag token.
   * @return true if the end of the stream is reached
   */
  private boolean readTag( InputStream iStream ) throws XmlParseException 
  {
    StringBuffer buffer = new StringBuffer();
    tagLineNo = lineNo;
    try {
      int in = iStream.read();
      if( XmlParser.traceOn ) trace.write( in );
      while( ( in != -1) && ( in != this.ref.getTagTokens().getEndTagChar() ) ) {
        // Control characters are dropped from tags. LF (10) counts lines, as in the value readers.
        if( in < 32 ) {
          if( in == 10 ) lineNo++;
          in = iStream.read();
          continue;
        }
        buffer.append( (char) in );
        in = iStream.read();
        if( XmlParser.traceOn ) trace.write( in );
      }
      rawTag = buffer.toString().trim();
      // True when the stream ended before an end character. The partial rawTag is still processed
      // by the caller.
      if( in == -1 ) return true;
      return false;
    } catch( IOException ie ) {
      throw new XmlParseException( XmlParseException.UNEXPECTED_END_OF_TAG,new Object[] { buffer.toString(),"" + lineNo,ie.getMessage()} );
    }
  }
  /**
   * Read from the current point to the next token
   * excl quotes.
   * @return true if no tags left 
   */
  private boolean readToNextTag( InputStream iStream ) throws XmlParseException 
  {
    StringBuffer buffer = new StringBuffer();
    valueLineNo = lineNo;
    boolean insideQuotes = false;
    boolean hasQuotes = false;
    valueVector = null;
    try {
      // skip leading line feeds
      int in = 10;
      while( in == 10 ) {
        in = iStream.read();
        if( in == 10 ) lineNo++;
        if( XmlParser.traceOn ) trace.write( in );
      }
      // A start tag character inside quotes does not end the value.
      while( ( in != -1) && ( ( in != this.ref.getTagTokens().getStartTagChar() ) || ( insideQuotes == true ) ) ) {
        // ignore quotes with \
        if( in == 34 && (buffer.length() > 0) && (buffer.charAt( buffer.length() - 1 ) != '\\' ) ) {
          hasQuotes = true;
          buffer.append( (char) in );
          if( insideQuotes == true ) { 
            insideQuotes = false;
          } else {
            insideQuotes = true;
            hasQuotes = true;
          }
          in = iStream.read();
          if( XmlParser.traceOn ) trace.write( in );
          continue;
        }
        // A leading quote opens a quoted value. A quote after a backslash replaces the backslash,
        // so a\"b gives a"b.
        if( in == 34 ) {// either a leading quote or a quote escaped with \
          if( (buffer.length() == 0) ) {
            buffer = new StringBuffer( "\"" + buffer.toString() );
            if( insideQuotes == true ) { 
              insideQuotes = false;
            } else {
              insideQuotes = true;
              hasQuotes = true;
            }
          } else
          buffer.setCharAt( buffer.length() - 1, '"' ) ;
          in = iStream.read();
          if( XmlParser.traceOn ) trace.write( in );
          continue;
        }
        // LF ends one line of a multi-line value. Tabs are kept only when not trimming or inside
        // quotes, and other control characters, CR included, are dropped.
        if( in < 32 ) {
          if( in == 10 ) {
            value = buffer.toString();
            if( insideQuotes == true ) value += "\"";
            if( settings.addEndOfLine ) value += '\n';
            if( hasQuotes == false ) {
              if( settings.trim ) value = value.trim();
            } else if( settings.removeQuotes ) {
              // Only a value that opens with its quote is stripped; a quoted part after text stays.
              if(value.length() >= 2 && value.charAt( 0 ) == '"' )
                value = value.substring( 1, value.length() - 1 );
            } 
            // An empty quoted value becomes one space, so the length checks that follow do not
            // drop it.
            if( hasQuotes && (value.length() == 0) ) value = " ";
            if( value.length() > 0 ) {
              if( valueVector == null ) 
                valueVector = new Vector();
              valueVector.addElement( value );
              buffer = new StringBuffer(); 
              // Reopens the quote so the next line's piece is also wrapped and stripped on its
              // own.
              if(insideQuotes) buffer.append("\"");
            }
            lineNo++;
          } else if( ( (settings.trim == false) || (insideQuotes == true) ) && in == 9 ) {
            if( settings.replaceTabs )
              buffer.append( "    " );//4 spaces.
            else buffer.append( (char) in );
          }
        } else {
          if( ( settings.replaceTabs ) && ( insideQuotes == true ) && ( in == 9 ) )
            buffer.append( "    " );//4 spaces.
          else buffer.append( (char) in );
        }
        in = iStream.read();
        if( XmlParser.traceOn ) trace.write( in );
      }
      value = buffer.toString();
      if( hasQuotes == false ) {
        if( settings.trim ) value = value.trim();
      } else {
        if( insideQuotes == true ) value += "\"";
        if( settings.removeQuotes == true ) {
          if(value.length() >= 2 && value.charAt( 0 ) == '"' )
            value = value.substring( 1, value.length() - 1 );
        }  
      } // end of testing for removing quotes.
      if( hasQuotes && (value.length() == 0) ) value = " ";
      // The last piece joins the vector only when the value has already spanned a line. Otherwise
      // it stays in value alone.
      if( value.length() > 0 && valueVector != null ) {
        valueVector.addElement( value );
      }
      // if we are at the end
      if( in == -1 ) return true;
      return false;
    } catch( IOException ie ) {
      throw new XmlParseException( XmlParseException.UNEXPECTED_END_OF_TAG,new Object[] { buffer.toString(),"" + lineNo,ie.getMessage()} );
    }
  }
  /**
   * Read from the current point to the next token
   * incl quotes.
   * @return true if no tags left 
   */
  private boolean readToNextTagRaw( InputStream iStream ) throws XmlParseException 
  {
    StringBuffer buffer = new StringBuffer();
    valueLineNo = lineNo;
    valueVector = null;
    try {
      int in = iStream.read();
      while( ( in != -1) && ( in != this.ref.getTagTokens().getStartTagChar() ) ) {
        // Counts LF characters as lines and keeps everything else unchanged.
        if( in == 10 ) lineNo++;
        buffer.append( (char) in );
        in = iStream.read();
        if( XmlParser.traceOn ) trace.write( in );
      }
      value = buffer.toString();
      // if we are at the end
      if( in == -1 ) return true;
      return false;
    } catch( IOException ie ) {
      throw new XmlParseException( XmlParseException.UNEXPECTED_END_OF_TAG,new Object[] { buffer.toString(),"" + lineNo,ie.getMessage()} );
    }
  }
  /**
   * set the current filename that is being parsed (used for errors and the _src attribute)
   * @param newCurrentFileName name of file currently being parsed
   */
  public void setCurrentFileName(String newCurrentFileName) {
    currentFileName = newCurrentFileName;
  }
  /**
   * @param newEmptyTags some tags are automatically closed by the parser
   */
  public void setEmptyTags(String[] newEmptyTags) {
    emptyTags = newEmptyTags;
  }
  /**
   * settings of the parser
   * @param mask of settings to set 
   */
  public void settings( int mask ) 
  {
    // Replaces all settings at once. The constructor's default flags register no import processor;
    // only this method does, and each call with ALLOW_IMPORT_TAGS adds one more.
    settings = new XmlParserSettings(mask);
    if( settings.allowImportTags )    
      addCompiler( new XmlImportProcessor( settings ) );
  }
  /**
   * set trace tracing.
   * @param newTraceOn value to set 
   */
  public static void setTraceOn(boolean newTraceOn) 
  {
    traceOn = newTraceOn;
  }
  public String toString()
  {
    String state = super.toString() + " Parsing at line " + lineNo + "\n";
    state += " value=\"" + value + "\" line:" + valueLineNo + "\n";
    state += " raw tag=" + rawTag  + " line:" + tagLineNo + "\n";
    if( currentFileName.length() > 0 ) state += " file:" + currentFileName + "\n";
    state += " stack height=" + stack.size() + "\n";
    state += settings.toString(); 
    return state;
  }
}
