/*
 * Output stream that silently discards every byte written to it.
 */
package wet.wired.io;

import java.io.IOException;
import java.io.OutputStream;

public class NullOutputStream extends OutputStream {

    public NullOutputStream() {
    }

    public void write(int b) throws IOException {
    }

}
