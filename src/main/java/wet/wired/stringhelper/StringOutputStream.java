package wet.wired.stringhelper;

import java.io.ByteArrayOutputStream;

/**
 * An OutputStream that keeps what is written to it, to be read back as a
 * String with getData().
 */
public class StringOutputStream extends ByteArrayOutputStream {

    public String getData() {
        return toString();
    }
}
