package wet.wired.swing;

/**
 * LineCursor.  This class is used for keeping track 
 * of the beginning and end of a line, for use with 
 * such classes as CodeHighlight
 * @see CodeHighlight 
 */

public class LineCursor {
	/**
	 * Start and end offsets of a line, used as a highlight range by CodeHighlight.
	 */
	public int start;
	public int end;
		

	public LineCursor(int start, int end) {
		this.start = start;
		this.end = end;
	} //end Constructor
	
} //end LineCursor
