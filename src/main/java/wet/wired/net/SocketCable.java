/*
 * Cable whose internal streams belong to a socket opened to the given address and port during
 * construction.
 */
package wet.wired.net;

import wet.wired.io.Cable;
import wet.wired.io.CableListener;
import wet.wired.io.ConnectionDeniedException;

public class SocketCable extends Cable implements CableListener {

    String address;
    int port;

    public SocketCable(String address, int port) throws ConnectionDeniedException {

        this.address = address;
        this.port = port;
        // A failed connect aborts construction with ConnectionDeniedException.
        ControlledSocket socket = new ControlledSocket(address, port);
        _in = socket.getInputStream();
        _out = socket.getOutputStream();

    }

    /**
     * Closes both socket streams when this object is installed as the cable's listener.
     */
    public void disconnected() {
        try {
            _in.close();
            _out.close();
        } catch (Exception e) {
        }

    }

    public String toString() {
        return("Socket Cable connecting to Address=" + address + " Port=" + port );
    }

}
