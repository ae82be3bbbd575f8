/*
 * Writes an int as a given count of bytes, low byte first, then flushes.
 */
package wet.wired.io;

import java.io.OutputStream;

public class SendHelper {

    public static void sendInt(int val, int bytes, OutputStream out) throws SendException {

        try {

            // Send bytes low to high
            for (int loop=0; loop<bytes; loop++) {
                // val 258 with bytes 2 sends 2 then 1; counts above four repeat 0 or 0xFF.
                int data = val & 0xFF;
                out.write( data );
                val = val >> 8;
            }
            out.flush();

        } catch (Exception e) {
            throw new SendException("Serialize.sendInt16():" + e);
        }

    }

}
