/*
 * Runs 25000 patterned bytes through readFile and through copy to a file. It checks that the bytes
 * arrive unchanged and what the listener hears last.
 */
package wet.wired.file;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import org.junit.Test;

public class FileHelperTest {
	@Test
	public void readFileAndCopyWithProgress() throws IOException {
		byte[] data = new byte[25000];
		for (int loop = 0; loop < data.length; loop++)
			data[loop] = (byte) loop;
		assertArrayEquals(data, FileHelper.readFile(new ByteArrayInputStream(data)));

		final Vector heard = new Vector();
		FileHelper.copy(new ByteArrayInputStream(data), "target/copy.bin", new ProgressListener() {
			public void progress(long inBytes, long outBytes) {
				heard.addElement(inBytes + "/" + outBytes);
			}
			public void message(String message) {
			}
			public void finished() {
				heard.addElement("finished");
			}
		});
		assertArrayEquals(data, Files.readAllBytes(Paths.get("target/copy.bin")));
		// The bytes are read in 10000-byte chunks, giving running totals of 10000, 20000 and
		// 25000. The last progress call carries 25000 in both arguments, and finished() follows
		// it.
		assertEquals("25000/25000", heard.elementAt(heard.size() - 2));
		assertEquals("finished", heard.lastElement());
	}
}
