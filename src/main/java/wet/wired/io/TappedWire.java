/*
 * Wire variant that reads up to 255 bytes at a time and passes each chunk through an optional
 * DataModifier before writing and flushing it.
 */
package wet.wired.io;

import java.io.InputStream;
import java.io.OutputStream;

public class TappedWire extends Wire {

	private DataModifier tap = null;

	public TappedWire(
	    InputStream in, 
	    OutputStream out, 
	    Cable container,
	    DataModifier tap) {

		super(in, out, container);
		this.bufferSize = 255;
		this.tap = tap;

	}

	public void run() {
		running = true;
		System.out.println(this + " started");
		byte[] data = new byte[bufferSize];
		while (running) {
			try {
				int size = in.read(data);
				if (size != -1) {
					if (tap != null) {
						byte[] newData = tap.modifyData(data, size);
						// The whole returned array is written, so the modifier decides the output
						// length.
						out.write(newData);
                    } else {
    					out.write(data, 0, size);
					}
					out.flush();
				} else {
					// Closing is left to the container's disconnect, which ends both wires.
					container.disconnect();
					running = false;
					break;
				}
			} catch (Exception e) {
				container.disconnect();
				break;
			}
		}
		running = false;
		System.out.println(this + " stopped");
	}

}
