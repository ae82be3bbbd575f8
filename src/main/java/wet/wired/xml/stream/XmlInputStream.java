package wet.wired.xml.stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.Stack;
import java.util.Vector;

import wet.wired.xml.XmlElement;
import wet.wired.xml.XmlParseException;

// Reads the compact form written by XmlOutputStream and expands it
// back into XML text, resolving name references through a table.

public class XmlInputStream extends InputStream implements XmlStream {
	private PushbackInputStream stream;

	/**
	 * Names read so far; a REF byte is an index into this list.
	 */
	private Vector table = new Vector();

	private static final int BUFFER_SIZE = 1000;

	private char[] buffer = new char[BUFFER_SIZE];

	/**
	 * Pushback ring: pending chars sit at bufferPos+1 through bufferEnd, taken modulo BUFFER_SIZE.
	 * Both start at -1, meaning empty.
	 */
	private int bufferEnd = -1;

	private int bufferPos = -1;

	boolean insideTag = false;

	/**
	 * Names of the elements still open, the innermost on top.
	 */
	Stack tagNames = new Stack();

	/**
	 * Creates a new XmlInputStream object.
	 */
	public XmlInputStream(InputStream aStream) {
		this.stream = new PushbackInputStream(aStream);
	}

	private int _pull() {
		if (bufferEnd == -1) {
			return -1;
		}

		if (bufferPos >= bufferEnd) {
			return -1;
		}

		bufferPos++;

		return buffer[bufferPos % BUFFER_SIZE];
	}

	private void _push(char c) {
		bufferEnd++;
		buffer[bufferEnd % BUFFER_SIZE] = c;
	}

	private void _push(String s) {
		for (int j = 0; j < s.length(); j++) {
			_push(s.charAt(j));
		}
	}

	private int _read() throws IOException {
		int ret = stream.read();

		switch (ret) {
		case START_TAG:
			// Outside a tag this opens an element: "<" and its name. Inside one it starts an
			// attribute: a space and its name. The name is queued so that later read() calls
			// return it.
			ret = insideTag ? ' ' : '<';

			String name = _readName();

			if (!insideTag) {
				tagNames.push(name);
			}

			insideTag = true;

			_push(name);

			break;

		case END_TAG:
			insideTag = false;

			ret = '>';

			break;

		case CLOSE_TAG:
			// Inside an open tag this yields "/>"; otherwise it yields "</" + name + ">" for the
			// innermost element still open.
			String tagName = (String) tagNames.pop();

			if (insideTag) {
				_push('>');

				ret = '/';
			} else {
				_push("/" + tagName + ">");

				ret = '<';
			}

			insideTag = false;

			break;
		}

		return ret;
	}

	/**
	 * Reads a name given in full, up to a marker byte or '=', and adds it to the table; or REF and
	 * its index, and returns the name held there.
	 */
	private String _readName() throws IOException {
		int next = stream.read();

		if (next == REF) {
			// The index comes seven bits to a byte, lowest first, while MORE_MASK is set.
			int index = 0;
			int shift = 0;

			while ((next = stream.read()) >= MORE_MASK) {
				index |= (next - MORE_MASK) << shift;
				shift += 7;
			}

			index |= next << shift;

			if (index < 0 || index >= table.size()) {
				throw new IOException("Invalid table reference: " + index);
			}

			return (String) table.elementAt(index);
		}

		String buf = "";

		while (next > REF && next != '=') {
			buf = buf + (char) next;
			next = stream.read();
		}

		// The byte that ended the name is read again by the next _read.
		if (next != -1) {
			stream.unread(next);
		}

		table.addElement(buf);

		System.out.println("Entry:" + buf + " added to Input table");

		return buf;
	}

	public void close() throws IOException {
		stream.close();
	}

	/**
	 * Queued chars are drained before the next byte is taken from the underlying stream.
	 */
	public int read() throws IOException {
		int ret = _pull();

		if (ret == -1) {
			return _read();
		}

		return ret;
	}

	public XmlElement readXmlElement() throws XmlParseException {
		return XmlLoader.getStandardParser().parseElement(this);
	}
}
