/*
 * Checks the stream plumbing: SocketCable over a loopback socket, TappedWire with a modifier, the
 * InputStreamHolder buffer, NullOutputStream and SendHelper.sendInt. The pumps move data after the
 * calls return and report a stream's end through the cable's listener. For that reason the tests
 * poll for flags and byte counts instead of asserting at once.
 */
package wet.wired.io;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

import wet.wired.net.SocketCable;

public class CableTest {
	/**
	 * Loops because a single read may return fewer bytes than asked for.
	 */
	static String readFrom(InputStream in, int length) throws Exception {
		byte[] data = new byte[length];
		int got = 0;
		while (got < length)
			got += in.read(data, got, length - got);
		return new String(data);
	}

	/**
	 * Waits up to about two seconds for a listener to set the flag, then asserts that it is set.
	 */
	static void waitFor(boolean[] flag) throws InterruptedException {
		for (int loop = 0; loop < 200 && !flag[0]; loop++)
			Thread.sleep(10);
		assertTrue(flag[0]);
	}

	@Test
	public void socketCablePumpsBothWaysSendsAndTellsItsListener() throws Exception {
		// Binds to loopback on a free port with a backlog of 1. accept returns only once the
		// cable's constructor has connected.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		SocketCable cable = new SocketCable("127.0.0.1", server.getLocalPort());
		Socket peer = server.accept();
		// A three-second read timeout stops a missing byte from hanging the test.
		peer.setSoTimeout(3000);
		final boolean[] disconnected = {false};
		cable.setListener(() -> disconnected[0] = true);
		ByteArrayOutputStream received = new ByteArrayOutputStream();
		cable.setOutputStream(received);
		PipedOutputStream feed = new PipedOutputStream();
		// Bytes written to feed reach the cable through the pipe and are passed on to the socket.
		cable.setInputStream(new PipedInputStream(feed));

		cable.send("hello");
		assertEquals("hello", readFrom(peer.getInputStream(), 5));
		feed.write("piped".getBytes());
		feed.flush();
		assertEquals("piped", readFrom(peer.getInputStream(), 5));
		peer.getOutputStream().write("back".getBytes());
		for (int loop = 0; loop < 200 && received.size() < 4; loop++)
			Thread.sleep(10);
		assertEquals("back", received.toString());

		// Closing the peer ends the cable's socket stream, and the test expects that end to reach
		// the listener.
		peer.close();
		waitFor(disconnected);
		server.close();
	}

	@Test
	public void tappedWirePassesEachChunkThroughItsModifier() throws Exception {
		final boolean[] ended = {false};
		Cable cable = new Cable() {
		};
		cable.setListener(() -> ended[0] = true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The modifier receives each chunk with its size and returns the bytes to write, here
		// upper-cased. The end of the input fires the cable's listener.
		new TappedWire(new ByteArrayInputStream("abc".getBytes()), out, cable, (data, size) -> new String(data, 0, size).toUpperCase().getBytes()).begin();
		waitFor(ended);
		assertEquals("ABC", out.toString());
	}

	@Test
	public void holderNullStreamAndSendInt() throws Exception {
		InputStreamHolder holder = new InputStreamHolder();
		for (int loop = 0; loop < 4998; loop++) {
			holder.add(loop);
			// Each added int is kept as one byte, so the read gives loop & 0xff.
			assertEquals(loop & 0xff, holder.read());
		}
		holder.add(200);
		holder.add(7);
		holder.add(8);
		assertEquals(200, holder.read());
		assertEquals(7, holder.read());
		assertEquals(8, holder.read());
		// An empty holder reads -1 instead of blocking.
		assertEquals(-1, holder.read());
		// more than the ring holds, added before any is read
		for (int loop = 0; loop < 6000; loop++)
			holder.add(loop);
		for (int loop = 0; loop < 6000; loop++)
			assertEquals(loop & 0xff, holder.read());
		assertEquals(-1, holder.read());
		new NullOutputStream().write(1);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		SendHelper.sendInt(0x123456, 2, out);
		// Sends the low count bytes, least significant first: 0x123456 with a count of 2 gives
		// 0x56 then 0x34, and the 0x12 is dropped.
		assertArrayEquals(new byte[] {0x56, 0x34}, out.toByteArray());
	}

	@Test(expected = SendException.class)
	public void sendIntReportsAFailedWrite() throws Exception {
		// An IOException thrown by the stream comes back out of sendInt as a SendException.
		SendHelper.sendInt(1, 1, new OutputStream() {
			public void write(int b) throws java.io.IOException {
				throw new java.io.IOException("closed");
			}
		});
	}
}
