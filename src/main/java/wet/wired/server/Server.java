package wet.wired.server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Abstract server thread.  This service will 
 * start a routing thread when a socket connection 
 * is established. 
 * <br>
 * The server thread and router thread 
 * allow you to create socket-based 
 * services with minimal effort.  
 * @see RouterThread
 */		

public abstract class Server implements Runnable {

    private static Server metro;

    private String alias;
    private String address;
    private int port;
    private int bufferSize;
    private long ttl;
    private ServerSocket serverSocket;
    private boolean running = false;
    private int count = 0;

    /**
     * initialize() runs on the caller's thread and finishes before the accept thread starts.
     */
    public void start(String alias, String address, int port, int bufferSize,
            long ttl) {
        this.alias = alias;
        this.address = address;
        this.port = port;
        this.bufferSize = bufferSize;
        this.ttl = ttl;

        initialize();

        new Thread(this, alias).start();
    }

    /**
     * Called once per accepted connection, on that connection's own RouterThread. The thread
     * argument lets the handler call stopTimer().
     */
    public abstract void route(Socket socket, RouterThread thread);

    public void run() {
        try {
            // bufferSize is the ServerSocket backlog, the queue length for connections not yet
            // accepted.
            serverSocket = new ServerSocket(port, bufferSize,
                    InetAddress.getByName(address));
        } catch (Exception e) {
            // Without a listening socket there is nothing to accept.
            e.printStackTrace();
            return;
        }

        running = true;

        System.out.println("Server service started on port " + port
                + " buffer size = " + bufferSize);

        while (running) {
            Socket newSocket = null;

            // A failed accept returns at once. That skips the stopped message and leaves running
            // set to true.
            try {
                // Waiting for an incoming connection
                newSocket = serverSocket.accept();
            } catch (IOException ie) {
                System.out.println("Failed to accept Socket.");
                return;
            }

            // A connection accepted after running turned false is closed unused, and the loop
            // ends.
            if (running) {
                try {
                    // Each connection gets its own thread, so a slow route() does not hold up the
                    // next accept.
                    new RouterThread(this, newSocket, ttl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    newSocket.close();
                } catch (Exception e) {
                }
                break;
            }
        }

        running = false;

        System.out.println("Server service stopped on port " + port
                + " buffer size = " + bufferSize);
    }

    // getters
    public String getAlias() {
        return alias;
    }

    public abstract void initialize();
}
