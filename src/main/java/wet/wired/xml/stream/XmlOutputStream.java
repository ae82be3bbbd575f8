/*
 * Writes XML elements as compact bytes that XmlInputStream expands back into text. Each element or
 * attribute name begins with START_TAG. On its first use the name follows in full and gets the
 * next table index; after that it is written as REF plus that index. END_TAG ends an opening tag
 * that has children, and CLOSE_TAG ends the element. The table persists across writeXmlElement
 * calls, so a reader has to consume the whole stream from its start for its indices to line up.
 */
package wet.wired.xml.stream;

import java.io.IOException;
import java.io.OutputStream;

import wet.wired.stringhelper.StringGenerator;
import wet.wired.util.HashedVector;
import wet.wired.xml.XmlElement;

// Serializes XML elements into a compact binary form.
// Element and attribute names are kept in a HashedVector; a name seen
// before is written as a reference to its table index.

public class XmlOutputStream extends OutputStream implements XmlStream {
	private OutputStream stream;

	private HashedVector table = new HashedVector();

	public XmlOutputStream(OutputStream aStream) {
		this.stream = aStream;
	}

	private void _writeXmlAttribute(String lhs, String rhs) throws IOException {
		Object obj = table.get(lhs);

		write(START_TAG);

		// The new index is the table size before the insert: 0, 1, 2 and so on. The reader appends
		// names in the same order.
		if (obj == null) {
			table.put(lhs, new Integer(table.size()));

			System.out.println("Entry:" + lhs + " added to Output table");

			write(lhs);
		} else {
			write(REF);
			_writeIndex(((Integer) obj).intValue());
		}

		// The reader copies these bytes through unchanged, since only marker bytes are translated.
		write("=\"" + StringGenerator.convertToHtmlString(rhs) + "\"");
	}

	/**
	 * Seven bits of the index to a byte, lowest first; MORE_MASK is set on each byte but the last.
	 */
	private void _writeIndex(int index) throws IOException {
		// Worked example for 300: first write (300 & 127) | 128 = 172, then 300 >> 7 = 2 is
		// written as the last byte. The reader rebuilds 44 + (2 << 7) = 300.
		while (index >= MORE_MASK) {
			write((index & (MORE_MASK - 1)) | MORE_MASK);
			index >>= 7;
		}

		write(index);
	}

	private void _writeXmlElement(XmlElement element) throws IOException {
		Object obj = table.get(element.getName());

		write(START_TAG);

		if (obj == null) {
			table.put(element.getName(), new Integer(table.size()));

			System.out.println("Entry:" + element.getName() + " added to Output table");

			write(element.getName());
		} else {
			write(REF);
			_writeIndex(((Integer) obj).intValue());
		}

		String key;

		for (int i = 0; i < element.getAttributeCount(); i++) {
			if (i > 0) {
				write(' ');
			}

			key = element.getAttributeNameByIndex(i);
			_writeXmlAttribute(key, element.getAttributeValueByIndex(i));
		}

		// A childless element gets CLOSE_TAG while still inside its opening tag, which the reader
		// expands to "/>".
		if (element.getElementCount() == 0) {
			write(CLOSE_TAG);
			return;
		}

		write(END_TAG);

		for (int i = 0; i < element.getElementCount(); i++) {
			Object child = element.getData(i);

			// Child data that is neither an XmlElement nor a String is skipped.
			if (child instanceof XmlElement) {
				_writeXmlElement((XmlElement) child);
			} else if (child instanceof String) {
				write(StringGenerator.convertToHtmlString((String) child));
			}
		}

		write(CLOSE_TAG);
	}

	public void close() throws IOException {
		stream.close();
	}

	public void flush() throws IOException {
		stream.flush();
	}

	public void write(int b) throws IOException {
		stream.write(b);
	}

	public void write(String s) throws IOException {
		// Each char is written as a single byte, its low eight bits, as OutputStream.write(int)
		// keeps them.
		for (int i = 0; i < s.length(); i++) {
			stream.write(s.charAt(i));
		}
	}

	/**
	 * Same encoding as _writeXmlElement, plus a flush once the top-level element is complete.
	 */
	public void writeXmlElement(XmlElement element) throws IOException {
		Object obj = table.get(element.getName());

		write(START_TAG);

		if (obj == null) {
			table.put(element.getName(), new Integer(table.size()));

			System.out.println("Entry:" + element.getName() + " added to Output table");

			write(element.getName());
		} else {
			write(REF);
			_writeIndex(((Integer) obj).intValue());
		}

		String key;

		for (int i = 0; i < element.getAttributeCount(); i++) {
			if (i > 0) {
				write(' ');
			}

			key = element.getAttributeNameByIndex(i);
			_writeXmlAttribute(key, element.getAttributeValueByIndex(i));
		}

		if (element.getElementCount() == 0) {
			write(CLOSE_TAG);
			flush();
			return;
		}

		write(END_TAG);

		for (int i = 0; i < element.getElementCount(); i++) {
			Object child = element.getData(i);

			if (child instanceof XmlElement) {
				_writeXmlElement((XmlElement) child);
			} else if (child instanceof String) {
				write(StringGenerator.convertToHtmlString((String) child));
			}
		}

		write(CLOSE_TAG);

		flush();
	}

}
