package wet.wired.xml;

import wet.wired.exception.ExceptionTemplate;

/**
 * This exception is thrown by the parser when the parser runs into a parsing 
 * problem as described by the auxiliary error code. 
 */

public class XmlParseException extends ExceptionTemplate {
	
	public static final int UNKNOWN_CODE = 0;
	public static final int END_TAG_MISMATCH = 1;
	public static final int UNEXPECTED_END_OF_TAG = 2;
	public static final int UNEXPECTED_END_OF_VALUE = 3;
	public static final int FAILED_TO_IMPORT_FILE = 4;
	public static final int EMPTY_TAG = 5;
	public static final int CURRENT_FILE = 6;
    public static final int NO_FILE_TO_IMPORT = 7;
    
	static {
		message = new String[8];

		message[UNKNOWN_CODE] = "Unknown exception code #.";
		message[END_TAG_MISMATCH] = "Error found at line #. The close tag '#' does not match current tag '#' for element starting at #.";
		message[EMPTY_TAG] = "Error found at line #.An empty tag was found.";
		message[UNEXPECTED_END_OF_TAG] = "The file ended prematurly with '#' at line # with an exception #.";
		message[UNEXPECTED_END_OF_VALUE] = "The file ended prematurly with '#' at line # with an exception #,";
		message[FAILED_TO_IMPORT_FILE] = "The import of file '#' at line # failed with an exception #.";
		message[CURRENT_FILE]	= "Error found in file #.";
		message[NO_FILE_TO_IMPORT]	= "The import tag at line # has no url or file attribute #.";
	}

    /**
     * @param code the error code indicating the type of exception returned.
     * @param data the information unique to the situation around the exception. 
     */
	public XmlParseException(int code, Object[] data) {
		super(code, data);
	}

    /**
     * @param code the error code indicating the type of exception returned.
     * @param lineNo the line number at which the parsing error occurred. 
     */
	public XmlParseException(int code, int lineNo) {
		super(code, new Object[] {new Integer(lineNo)});
	}	
}
