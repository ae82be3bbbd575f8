/*
 * Abstract endpoint that joins a subclass's own _in/_out streams to outside streams through two
 * Wire threads. setInputStream pumps an outside stream into _out, and setOutputStream pumps _in
 * into an outside stream. disconnect notifies the listener and ends both wires.
 */
package wet.wired.io;

import java.io.InputStream;
import java.io.OutputStream;

public abstract class Cable {
    
    Wire upStream;
    Wire downStream;
    protected InputStream _in;
    protected OutputStream _out;
    CableListener listener;
    
    /**
     * Can run several times, because each Wire's run also calls it when its copy loop ends, and
     * the listener is told each time.
     */
    public void disconnect() {
        if (listener != null)
            listener.disconnected();

        if (upStream != null)
            upStream.end();
        
        if (downStream != null)
            downStream.end();
        
    }

    public void send(String data) throws ConnectionDeniedException {
        upStream.write(data);
    }

    public void setInputStream(InputStream in) throws ConnectionDeniedException {
        upStream = new Wire(in, _out, this);
        upStream.begin();
    }

    public void setListener(CableListener newListener) {
        listener = newListener;
    }

    public void setOutputStream(OutputStream out) throws ConnectionDeniedException {
        downStream = new Wire(_in, out, this);
        downStream.begin();
    }

    public InputStream getInputStream() {
        return _in;
    }

    public OutputStream getOutputStream() {
        return _out;
    }

}
