/*
 * Plain holder pairing one input stream with one output stream.
 */
package wet.wired.io;

import java.io.InputStream;
import java.io.OutputStream;

public class Connection {
	
	public InputStream inputStream;
	public OutputStream outputStream;
	
	public Connection() {
	}
	
}
