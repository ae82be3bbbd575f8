package wet.wired.stringhelper;

/** Class for filling message templates
 */

public class MessageGenerator {

    /**
     * Replaces each # in template with the next datum, in order. A # with
     * no datum left stays: "# of #" with {"1"} gives "1 of #".
     */
    public static String generateMessage(String template, Object[] data) {
        StringBuffer buffer = new StringBuffer();
        int next = 0;
        for (int loop = 0; loop < template.length(); loop++) {
            char c = template.charAt(loop);
            if (c == '#' && data != null && next < data.length)
                buffer.append(data[next++]);
            else
                buffer.append(c);
        }
        return buffer.toString();
    }
}
