package wet.wired.stringhelper;

import java.io.IOException;
import java.io.InputStream;

/**
 * This is just a basic class for creating a InputStream from a String.<br>
 * You usually won't need this.  This is mostly here for stream testing.<br>
 * Here is how to use the string as a InputStream.<br>
 * <pre>
 * String data = "foo bar";<br>
 * StringInputStream stream = new StringInputStream(data);<br>
 * //Possibly Wrap and use...
 * </pre>
 *
 */
public class StringInputStream extends InputStream {

    //# Fields # \\
    private String data;
    /**
     * Index of the next character to return. It only moves forward, and nothing resets it.
     */
    private int cursor;
    //# end Fields # \\


    //+--------------+\\
    //|Constructor   ||
    //+--------------+\\	

    /**
     * This is just a basic class for creating a InputStream from a String.<br>
     * You usually won't need this.  This is mostly here for stream testing.<br>
     * Here is how to use the string as a InputStream.<br>
     * <pre>
     * String data = "foo bar";<br>
     * StringInputStream stream = new StringInputStream(data);<br>
     * //Possibly Wrap and use...
     * </pre>
     *
     * @param data String that will be turned into a basic InputStream
     */
    public StringInputStream(String data) {
        this.data = data;
        cursor = 0;
    } //end Constructor


    //+--------------+\\
    //|OverRide      ||
    //|Methods       ||
    //+--------------+\\	

    /* (non-Javadoc)
	 * @see java.io.InputStream#read()
	 */
    public int read() throws IOException {
        // A null string reads as an empty stream.
        if (data == null) return -1;
        if (cursor >= data.length()) return -1;

        int val = data.charAt(cursor);
        val &= 0xFF;
        cursor++;

        return val;
    } //end read()
}
