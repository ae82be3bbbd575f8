/*
 * Runs an echo Server on a free loopback port. Each accepted socket goes to route together with
 * its RouterThread. The tests check that connections are served concurrently, that a connection is
 * closed once its ttl runs out, and that stopping the thread's timer or giving a ttl of 0 keeps it
 * open.
 */
package wet.wired.server;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class ServerTest {
	/** Echoes each line; a keeping server stops each connection's timer first thing. */
	static class EchoServer extends Server {
		boolean keep;
		public void initialize() {
		}
		/**
		 * Echoes until the client closes or the server closes the socket; an IOException simply
		 * ends the loop.
		 */
		public void route(Socket socket, RouterThread thread) {
			if (keep)
				thread.stopTimer();
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
				for (String line = in.readLine(); line != null; line = in.readLine())
					out.println(line);
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Finds a free port by opening and closing a ServerSocket, then starts the server there with
	 * the given ttl.
	 */
	static int start(long ttl, boolean keep) throws IOException {
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		EchoServer server = new EchoServer();
		server.keep = keep;
		server.start("echo", "127.0.0.1", port, 5, ttl);
		return port;
	}

	/**
	 * Retries every 20 ms, up to 101 attempts, to cover the gap before the server accepts
	 * connections; the last failure is rethrown.
	 */
	static Socket connect(int port) throws Exception {
		for (int loop = 0; ; loop++) {
			try {
				return new Socket("127.0.0.1", port);
			} catch (IOException e) {
				if (loop == 100)
					throw e;
				Thread.sleep(20);
			}
		}
	}

	/**
	 * Sends one line and waits for its echo.
	 */
	static String say(Socket socket, String line) throws IOException {
		new PrintWriter(socket.getOutputStream(), true).println(line);
		return new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
	}

	@Test
	public void routesEachConnectionOnItsOwnThreadAndClosesItAfterTtl() throws Exception {
		int port = start(300, false);
		Socket first = connect(port);
		Socket second = connect(port);
		// The second connection is answered before the first one speaks, so one idle client does
		// not block another.
		assertEquals("two", say(second, "two"));
		assertEquals("one", say(first, "one"));
		long start = System.currentTimeMillis();
		first.setSoTimeout(3000);
		// readLine returns null once the server closes the socket after the 300 ms ttl. The 3000
		// ms socket timeout keeps the test from hanging if it never does.
		assertNull(new BufferedReader(new InputStreamReader(first.getInputStream())).readLine());
		assertTrue(System.currentTimeMillis() - start < 3000);
	}

	@Test
	public void stoppedTimerOrNoTtlLeavesTheConnectionOpen() throws Exception {
		Socket kept = connect(start(200, true));
		Socket unlimited = connect(start(0, false));
		// This sleep waits past the 200 ms ttl so the check below shows the kept connection
		// survived it.
		Thread.sleep(500);
		assertEquals("kept", say(kept, "kept"));
		assertEquals("open", say(unlimited, "open"));
	}
}
