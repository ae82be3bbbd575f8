/*
 * Opens a TCP connection in its constructor and hands out the socket's streams, turning every
 * failure into ConnectionDeniedException.
 */
package wet.wired.net;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import wet.wired.io.ConnectionDeniedException;

public class ControlledSocket {
    
    private Socket socket;

    public ControlledSocket(String address, int port) throws ConnectionDeniedException {
        try {
            socket = new Socket(address, port);
        } catch (Exception e) {
            // toString keeps the exception class name in the message, for example when the host is
            // unknown.
            throw new ConnectionDeniedException(e.toString());
        }
    }

    public InputStream getInputStream() throws ConnectionDeniedException {
        try {
            return socket.getInputStream();
        } catch (Exception e) {
            // Only getMessage is kept here, so the message may be null.
            throw new ConnectionDeniedException(e.getMessage());
        }
    }

    public OutputStream getOutputStream() throws ConnectionDeniedException {
        try {
            return socket.getOutputStream();
        } catch (Exception e) {
            throw new ConnectionDeniedException(e.getMessage());
        }
    }

}
