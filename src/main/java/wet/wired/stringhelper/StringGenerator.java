package wet.wired.stringhelper;

/** Class for generating padding, entity-safe text and unique ids
 */

public class StringGenerator {

    private static long lastId = 0;

    /**
     * Returns just the characters that bring text up to length, so
     * text + pad(text, 20, '-') is 20 characters long.
     */
    public static String pad(String text, int length, char c) {
        return generatePad(length - text.length(), c);
    }

    /**
     * Returns count copies of c; a count of 0 or less gives "".
     */
    public static String generatePad(int count, char c) {
        StringBuffer buffer = new StringBuffer();
        for (int loop = 0; loop < count; loop++)
            buffer.append(c);
        return buffer.toString();
    }

    /**
     * Turns & < > " into &amp; &lt; &gt; &quot;. An & that already begins
     * one of those four entities is left as it is, so converting twice
     * changes nothing.
     */
    public static String convertToHtmlString(String text) {
        StringBuffer buffer = new StringBuffer();
        for (int loop = 0; loop < text.length(); loop++) {
            char c = text.charAt(loop);
            if (c == '&' && !(text.startsWith("&amp;", loop) || text.startsWith("&lt;", loop)
                    || text.startsWith("&gt;", loop) || text.startsWith("&quot;", loop)))
                buffer.append("&amp;");
            else if (c == '<')
                buffer.append("&lt;");
            else if (c == '>')
                buffer.append("&gt;");
            else if (c == '"')
                buffer.append("&quot;");
            else
                buffer.append(c);
        }
        return buffer.toString();
    }

    /**
     * Turns &amp; &lt; &gt; &quot; back into & < > ".
     */
    public static String convertHtmlToString(String text) {
        StringBuffer buffer = new StringBuffer();
        int loop = 0;
        while (loop < text.length()) {
            if (text.startsWith("&amp;", loop)) {
                buffer.append('&');
                loop += 5;
            } else if (text.startsWith("&lt;", loop)) {
                buffer.append('<');
                loop += 4;
            } else if (text.startsWith("&gt;", loop)) {
                buffer.append('>');
                loop += 4;
            } else if (text.startsWith("&quot;", loop)) {
                buffer.append('"');
                loop += 6;
            } else {
                buffer.append(text.charAt(loop));
                loop++;
            }
        }
        return buffer.toString();
    }

    /**
     * Returns an id that differs on every call in a run.
     */
    public static synchronized String generateUniqueId() {
        lastId = Math.max(lastId + 1, System.currentTimeMillis());
        return String.valueOf(lastId);
    }
}
