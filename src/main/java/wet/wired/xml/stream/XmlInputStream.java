package wet.wired.xml.stream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import wet.wired.xml.XmlElement;
import wet.wired.xml.XmlParseException;

// Reads the compact form written by XmlOutputStream and expands it
// back into XML text, resolving name references through a table.

public class XmlInputStream extends InputStream implements XmlStream {
	private InputStream stream;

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

	String tagName = null;

	/**
	 * Creates a new XmlInputStream object.
	 */
	public XmlInputStream(InputStream aStream) {
		this.stream = aStream;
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
			insideTag = true;

			// The '<' is returned now; the name read below is queued so that later read() calls
			// return it.
			ret = '<';

			int next = read();
			String buf = "";

			_push((char) next);

			if (next == REF) {
				break;
			}

			while (next != ' ' && next != -1) {
				buf = buf + (char) next;
				_push((char) next);
				next = read();

				table.addElement(buf);

				System.out.println("Entry:" + buf + " added to Input table");
			}

			if (next == -1) {
				return -1;
			}

			_push((char) next);

			break;

		case END_TAG:
			insideTag = false;

			ret = '>';

			break;

		case CLOSE_TAG:
			// Inside an open tag this yields "/>"; otherwise it yields "</" + tagName + ">".
			if (insideTag) {
				_push('>');

				ret = '/';
			} else {
				_push("/" + tagName + ">");

				ret = '<';
			}

			// Cleared so the next name resolved by REF becomes the tag to close.
			tagName = null;

			break;

		case REF:
			int index = read();

			if (index < 0 || index >= table.size()) {
				throw new IOException("Invalid table reference: " + index);
			}

			String tag = (String) table.elementAt(index);

			if (tagName == null) {
				tagName = tag;
			}

			_push(tag);

			break;
		}

		return ret;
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
		XmlElement element = XmlLoader.getStandardParser().parseElement(this);

		return element;
	}
}
