package wet.wired.stringhelper;

import java.util.Vector;

/** Class for splitting strings into arrays of fields
 */

public class StringArrayHelper {

    /**
     * Splits text at every separator, keeping empty fields:
     * "a..b" split at '.' gives "a", "" and "b".
     */
    public static String[] parseFields(String text, char separator) {
        return parseFields(text, String.valueOf(separator));
    }

    public static String[] parseFields(String text, String separator) {
        Vector fields = new Vector();
        int start = 0;
        int end = text.indexOf(separator);
        while (end != -1) {
            fields.addElement(text.substring(start, end));
            start = end + separator.length();
            end = text.indexOf(separator, start);
        }
        fields.addElement(text.substring(start));
        String[] result = new String[fields.size()];
        fields.copyInto(result);
        return result;
    }

    /**
     * Splits text at white space, but a double-quoted part stays inside its
     * field with its spaces and quotes: a title="b c" gives a and title="b c".
     */
    public static String[] parseSpacedFields(String text) {
        Vector fields = new Vector();
        StringBuffer field = new StringBuffer();
        boolean insideQuotes = false;
        for (int loop = 0; loop < text.length(); loop++) {
            char c = text.charAt(loop);
            if (c == '"')
                insideQuotes = !insideQuotes;
            if (!insideQuotes && Character.isWhitespace(c)) {
                if (field.length() > 0)
                    fields.addElement(field.toString());
                field = new StringBuffer();
            } else
                field.append(c);
        }
        if (field.length() > 0)
            fields.addElement(field.toString());
        String[] result = new String[fields.size()];
        fields.copyInto(result);
        return result;
    }
}
