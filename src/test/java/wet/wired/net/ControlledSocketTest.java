/*
 * Checks that a ControlledSocket connects as soon as it is built and exposes working streams in
 * both directions. It also checks that a refused connection surfaces as ConnectionDeniedException.
 */
package wet.wired.net;

import static org.junit.Assert.*;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

import wet.wired.io.ConnectionDeniedException;

public class ControlledSocketTest {
	@Test
	public void connectsAndHandsOutItsStreams() throws Exception {
		// Port 0 lets the system pick a free loopback port, so the test never clashes with a fixed
		// one.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		ControlledSocket socket = new ControlledSocket("127.0.0.1", server.getLocalPort());
		// accept is called only after the constructor returns, so the constructor must already
		// have connected.
		Socket peer = server.accept();
		socket.getOutputStream().write('x');
		assertEquals('x', peer.getInputStream().read());
		peer.getOutputStream().write('y');
		assertEquals('y', socket.getInputStream().read());
		peer.close();
		server.close();
	}

	@Test
	public void aRefusedConnectionIsDenied() throws Exception {
		ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		int port = free.getLocalPort();
		// Closing the listener leaves the port with nothing listening, so the connect attempt is
		// refused.
		free.close();
		try {
			new ControlledSocket("127.0.0.1", port);
			fail("connected to a closed port");
		} catch (ConnectionDeniedException e) {
			// The denial message carries the name of the underlying ConnectException.
			assertTrue(e.getMessage().contains("ConnectException"));
		}
	}
}
