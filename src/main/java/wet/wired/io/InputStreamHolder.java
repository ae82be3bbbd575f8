package wet.wired.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * Ring buffer of 5000 bytes read back as a stream, doubled whenever it fills. read returns -1 when
 * the buffer is empty instead of blocking. Equal positions mean empty.
 */
public class InputStreamHolder extends InputStream {

    private static int BUFFER_SIZE = 5000;
    byte[] data = new byte[BUFFER_SIZE];
    int readPos = 0;
    int writePos = 0;

    public void add(int value) {
        // One slot always stays free, so a full ring is copied, unread bytes first, into one twice
        // its size before the write position could reach the read position.
        if ((writePos + 1) % data.length == readPos) {
            byte[] grown = new byte[data.length * 2];
            for (int loop = 0; loop < data.length - 1; loop++)
                grown[loop] = data[(readPos + loop) % data.length];
            writePos = data.length - 1;
            readPos = 0;
            data = grown;
        }
        data[writePos] = (byte)value;
        writePos++;
        if (writePos >= data.length)
            writePos = 0;
    }

    public int read() throws IOException {
        if (readPos == writePos) {
            return -1;
        }
        
        // The mask keeps bytes 128..255 positive, so they never read as -1.
        int value = data[readPos] & 0xFF;
        readPos++;
        if (readPos >= data.length)
            readPos = 0;
        return value;
    }
}
