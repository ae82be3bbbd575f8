/*
 * Marker bytes shared by writer and reader; 128 flags further index bytes.
 */
package wet.wired.xml.stream;

public interface XmlStream {
	public static final int START_TAG = 0;
	public static final int END_TAG = 1;
	public static final int CLOSE_TAG = 2;
	public static final int REF = 3;
	public static final int MORE_MASK = 128;
}
