/*
 * Copies bytes between two buffered streams on its own thread, flushing each chunk, and asks its
 * owning Cable to disconnect once copying stops. begin starts the thread. run loops until end of
 * stream, an exception, or end clearing the shared running flag. write pushes a string into the
 * same output.
 */
package wet.wired.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Wire implements Runnable {

    protected int bufferSize = 5000;
    protected Cable container;
    protected boolean running = false;
    protected BufferedInputStream in;
    protected BufferedOutputStream out;
    private Thread thread;

	public Wire(InputStream in, OutputStream out, Cable container) {

		this.container = container;
		this.in = new BufferedInputStream(in);
		this.out = new BufferedOutputStream(out);

	}

	public void begin() {

		if (running) {
			return;
		}
		// The thread is named after the container's toString, and end prefixes that name when
		// stopping.
		thread = new Thread(this, "" + container);
		thread.start();

	}

	public void end() {

		try {
            running = false;
			thread.setName("KILLED " + thread.getName());
			out.flush();
			out.close();
			in.close();
		} catch (Exception e) {
		} finally {
			running = false;
		}

	}

	public void run() {

        running = true;
		long total = 0, size = 0;

		try {
			byte[] data = new byte[bufferSize];
			size = in.read(data);
            while (running && size > 0) {
				out.write(data, 0, (int)size);
				out.flush();
				total += size;
				size = in.read(data);
			}
		} catch (Exception e) {
            // Socket Closed
		} finally {
            try {
                in.close();
                out.close();
            } catch (Exception ex) {
            }
			// Reached on every exit from the loop, so the container ends this wire and its partner
			// and notifies its listener.
			if (container != null)
				container.disconnect();
		}

	}

	public void write(String data) throws ConnectionDeniedException {
		try {
			out.write(data.getBytes());
			out.flush();
		} catch (Exception e) {
            throw new ConnectionDeniedException(e.getMessage());
		}
	}

}
