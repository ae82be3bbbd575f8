package wet.wired.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * Ring buffer of 5000 bytes read back as a stream. read returns -1 when the buffer is empty
 * instead of blocking. Equal positions mean empty.
 */
public class InputStreamHolder extends InputStream {

    private static int BUFFER_SIZE = 5000;
    byte[] data = new byte[BUFFER_SIZE];
    int readPos = 0;
    int writePos = 0;

    public void add(int value) {
        data[writePos] = (byte)value;
        writePos++;
        if (writePos >= BUFFER_SIZE)
            writePos = 0;
    }

    public int read() throws IOException {
        if (readPos == writePos) {
            return -1;
        }
        
        // The mask keeps bytes 128..255 positive, so they never read as -1.
        int value = data[readPos] & 0xFF;
        readPos++;
        if (readPos >= BUFFER_SIZE)
            readPos = 0;
        return value;
    }
}
