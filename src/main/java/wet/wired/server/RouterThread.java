package wet.wired.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.Socket;

import wet.wired.util.TimeWatch;

/**
 * This is basic thread class for use 
 * with Server service thread.  <br>
 * The server thread and router thread 
 * allow you to create socket-based 
 * services with minimal effort.  
 * @see Server
 */

public class RouterThread implements Runnable, ActionListener {

    private TimeWatch timer;
    private long ttl;
    private Server metro;
    private Socket socket;
    private Thread thread;

    /**
     * The thread starts inside the constructor, so run() may begin before the caller gets the
     * object back. The fields it reads are assigned before start().
     */
    public RouterThread(Server metro, Socket socket, long ttl) {
        this.metro = metro;
        this.socket = socket;
        this.ttl = ttl;

        thread = new Thread(this, "Router thread for " + socket);
        thread.start();

    }

    /**
     * Renames the thread with a KILLED prefix and closes the socket, so work blocked on that
     * socket fails out of route(). Errors while closing are ignored.
     */
    public void actionPerformed(ActionEvent e) {
        try {
            thread.setName("KILLED " + thread.getName());
            System.out.println(thread.getName());
            socket.close();
        } catch (Exception ex) {
        }
    }

    public void run() {
        // A timer is made only for a positive ttl. With zero or less, the connection has no time
        // limit here.
        if (ttl > 0) {
            timer = new TimeWatch(ttl);
            timer.addActionListener(this);
            timer.start();
        }

        // Runs on this router thread, once per connection.
        metro.route(socket, this);

        if (timer != null) {
            timer.stop();
        }
    }

    public void stopTimer() {
        // Clearing the field makes the stop call at the end of run() do nothing.
        if (timer != null) {
            timer.stop();
            timer = null;
        }
    }
}
