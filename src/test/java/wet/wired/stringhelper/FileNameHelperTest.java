package wet.wired.stringhelper;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;

import org.junit.Test;

public class FileNameHelperTest {
	@Test
	public void extensionsAndFileUrls() {
		assertEquals("jar", FileNameHelper.getExt("H:/dev/HindleyMilh.jar"));
		assertEquals("gz", FileNameHelper.getExt("x.tar.gz"));
		// The dot in the directory name does not count, so a file with no dot has an empty
		// extension.
		assertEquals("", FileNameHelper.getExt("a.b/readme"));
		String path = new File("target/some file.txt").getAbsolutePath();
		String url = FileNameHelper.localFilenameToURL(path);
		assertEquals("file://" + path, url);
		assertEquals(new File(path), new File(FileNameHelper.URLToLocalFilename(url)));
		// A non-file URL has no local file name and gives null.
		assertNull(FileNameHelper.URLToLocalFilename("http://127.0.0.1/a.txt"));
		String os = System.getProperty("os.name");
		// Setting os.name to a Windows value switches the helpers to drive-letter handling, where
		// backslashes come back as forward slashes. The finally block restores the property so
		// later tests see the real system.
		System.setProperty("os.name", "Windows 10");
		try {
			assertEquals("C:/work/foo.proj", FileNameHelper.URLToLocalFilename(FileNameHelper.localFilenameToURL("C:\\work\\foo.proj")));
		} finally {
			System.setProperty("os.name", os);
		}
	}

	@Test
	public void stringInputStreamReadsEachCharThenEnds() throws IOException {
		StringInputStream in = new StringInputStream("ab");
		assertEquals('a', in.read());
		assertEquals('b', in.read());
		assertEquals(-1, in.read());
		// A null string reads as an empty stream.
		assertEquals(-1, new StringInputStream(null).read());
	}
}
