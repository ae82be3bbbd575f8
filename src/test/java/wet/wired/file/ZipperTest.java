/*
 * Builds a zip with Zipper from a file and a directory, then reads it back with ZipFile. It checks
 * entry names, compression method and contents, and finally the one-call Zipper.zip.
 */
package wet.wired.file;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Test;

public class ZipperTest {
	static String read(ZipFile zip, String name) throws IOException {
		return new String(zip.getInputStream(zip.getEntry(name)).readAllBytes());
	}

	@Test
	public void entriesCompressedStoredAndDirectories() throws IOException {
		File dir = new File("target/zipper");
		dir.mkdirs();
		File source = new File(dir, "a.txt");
		Files.write(source.toPath(), "hello hello hello hello".getBytes());
		Zipper zipper = new Zipper("target/zipper/out.zip");
		// A backslash in the entry name is stored as a forward slash, and the two-argument form
		// deflates the entry.
		zipper.addEntry("docs\\packed.txt", source.getPath());
		// Passing false stores the entry uncompressed, so its method is STORED.
		zipper.addEntry("docs/stored.txt", source.getPath(), false);
		// A null source becomes a directory entry named with a trailing slash. A directory path,
		// two lines below, gives the same kind of entry.
		zipper.addEntry("empty", null);
		zipper.addEntry("folder", dir.getPath());
		zipper.close();

		ZipFile zip = new ZipFile("target/zipper/out.zip");
		assertEquals(ZipEntry.DEFLATED, zip.getEntry("docs/packed.txt").getMethod());
		assertEquals("hello hello hello hello", read(zip, "docs/packed.txt"));
		assertEquals(ZipEntry.STORED, zip.getEntry("docs/stored.txt").getMethod());
		assertEquals("hello hello hello hello", read(zip, "docs/stored.txt"));
		assertTrue(zip.getEntry("empty/").isDirectory());
		assertTrue(zip.getEntry("folder/").isDirectory());
		zip.close();

		Zipper.zip(source.getPath(), "target/zipper/one.zip", "one.txt");
		zip = new ZipFile("target/zipper/one.zip");
		// zip writes exactly one entry, under the given name.
		assertEquals(1, zip.size());
		assertEquals("hello hello hello hello", read(zip, "one.txt"));
		zip.close();
	}
}
