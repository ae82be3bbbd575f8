/*
 * Exercises Browser against files under target/browser, a zip archive built during the test, and a
 * local HTTP server started once for the class. Each test runs between takeKey and releaseKey
 * because Browser hands out one key at a time. The server stores the Cookie header it receives in
 * a static field and echoes a posted body. That lets the form and upload tests check exactly what
 * Browser sent.
 */
package wet.wired.browser;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import wet.wired.file.ProgressListener;
import wet.wired.util.HashedVector;

public class BrowserTest {
	private static HttpServer server;
	private static String base;
	/**
	 * Holds the last Cookie header the handler saw. It is written on the server's side and read
	 * after the second post in postFormKeepsTheSessionCookie returns.
	 */
	private static String cookieSeen;
	private static final File DIR = new File("target/browser");
	/**
	 * Holds the key for one test. keyIsHeldUntilReleased replaces it with a fresh key so that
	 * releaseKey after the test frees a held key.
	 */
	private String key;

	/** Echoes a posted body, answers a GET with "resource", and always sets a session cookie. */
	@BeforeClass
	public static void startServer() throws IOException {
		DIR.mkdirs();
		// Port 0 lets the system pick a free port, and base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			cookieSeen = exchange.getRequestHeaders().getFirst("Cookie");
			byte[] body = exchange.getRequestBody().readAllBytes();
			// An empty request body, as from a GET, is answered with the fixed text "resource" so
			// that reads have something to compare.
			if (body.length == 0)
				body = "resource".getBytes();
			exchange.getResponseHeaders().add("Set-Cookie", "session=42; Path=/");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Before
	public void takeKey() {
		key = Browser.initialize(false, "html");
	}

	@After
	public void releaseKey() {
		Browser.releaseKey(key);
	}

	static String read(InputStream in) throws IOException {
		String text = new String(in.readAllBytes());
		in.close();
		return text;
	}

	static void write(File file, String text) throws IOException {
		Files.write(file.toPath(), text.getBytes());
	}

	@Test
	public void keyIsHeldUntilReleased() throws IOException {
		assertNotNull(key);
		// While a key is out, a second initialize returns null. A wrong key neither opens a base
		// nor releases the held key.
		assertNull(Browser.initialize(false, "html"));
		assertTrue(Browser.isKey(key));
		assertFalse(Browser.isKey("not the key"));
		assertNull(Browser.setBaseURL(base, "not the key"));
		Browser.releaseKey("not the key");
		assertTrue(Browser.isKey(key));
		Browser.releaseKey(key);
		assertFalse(Browser.isKey(key));
		// Takes a new key so that the release after the test has one to free.
		key = Browser.initialize(false, "html");
		assertNotNull(key);
	}

	@Test
	public void baseFromAPathAZipAndAUrl() throws IOException {
		write(new File(DIR, "page.html"), "page");
		write(new File(DIR, "other.html"), "other");
		// a relative path under the working directory, taken while no base is set
		assertEquals("page", read(Browser.setBaseURL("target/browser/page.html", key)));
		assertTrue(Browser.getBase().endsWith("/target/browser/page.html"));
		// Relative names resolve against the directory of the base, so other.html becomes the
		// absolute file URL beside page.html.
		assertEquals(new File(DIR, "other.html").getAbsoluteFile().toURI().toURL().toString(), Browser.getURLFor("other.html"));
		assertEquals("other", read(Browser.getInputStream("other.html")));

		// a zip archive, relative to that base: index.<flavour> by default, or name.zip/entry
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(DIR, "site.zip")));
		zip.putNextEntry(new ZipEntry("index.html"));
		zip.write("zipped index".getBytes());
		zip.putNextEntry(new ZipEntry("img/a.txt"));
		zip.write("entry a".getBytes());
		zip.close();
		Browser.setTempFile("target/browser/temp.zip");
		// A one-element array lets the anonymous listener set a flag that the test method can read
		// afterwards.
		final boolean[] finished = {false};
		Browser.setProgressListener(new ProgressListener() {
			public void progress(long inBytes, long outBytes) {
			}
			public void message(String message) {
			}
			public void finished() {
				finished[0] = true;
			}
		});
		// The flavour "html" passed to initialize in takeKey makes index.html the default entry.
		// The flag checked next shows that finished() was called while the zip base was opened.
		assertEquals("zipped index", read(Browser.setBaseURL("site.zip", key)));
		assertTrue(finished[0]);
		assertEquals("entry a", read(Browser.getInputStream("site.zip/img/a.txt")));
		assertEquals("zipped index", read(Browser.getInputStream("site.zip")));
		// name.zip/entry also works as a base and returns that entry instead of the index.
		assertEquals("entry a", read(Browser.setBaseURL("site.zip/img/a.txt", key)));

		// a URL
		assertEquals("resource", read(Browser.setBaseURL(base + "start", key)));
		// For a URL base, getBase returns the URL unchanged, and "next" resolves against it on the
		// same server.
		assertEquals(base + "start", Browser.getBase());
		assertEquals("resource", read(Browser.getInputStream("next")));
	}

	@Test
	public void postFormKeepsTheSessionCookie() throws IOException {
		HashedVector data = new HashedVector();
		data.put("a", "x y");
		data.put("b", "1");
		// The fields are sent as name=value pairs joined by &, with the space in "x y" encoded as
		// +. The server echoes that body.
		assertEquals("a=x+y&b=1", read(Browser.postForm(base + "form", data)));
		// The first post receives Set-Cookie, and this second post must send session=42 back,
		// which the handler records.
		read(Browser.postForm(base + "form", data));
		assertEquals("session=42", cookieSeen);
	}

	@Test
	public void postFileSendsAMultipartForm() throws IOException {
		File upload = new File(DIR, "upload.txt");
		write(upload, "file body");
		String sent = read(Browser.postFile(base + "upload", upload.getPath()));
		// The echo is the raw multipart body. It opens with the boundary, names its part filename,
		// and ends with the file bytes, CRLF and the boundary with a trailing --.
		assertTrue(sent.startsWith("--" + BrowserURLFactory.FORM_BOUNDARY));
		assertTrue(sent.contains("name=\"filename\""));
		assertTrue(sent.endsWith("file body\r\n--" + BrowserURLFactory.FORM_BOUNDARY + "--"));
	}

	@Test
	public void downloadResourceWritesTheFile() throws IOException {
		File file = new File(DIR, "download.txt");
		// The file is deleted first, so the assertion passes only if downloadResource writes it
		// anew.
		file.delete();
		Browser.downloadResource(base + "res", file.getPath());
		assertEquals("resource", new String(Files.readAllBytes(file.toPath())));
	}

	@Test
	public void resourceStoreKeepsTheFirstStore() {
		final Hashtable first = new Hashtable();
		Browser.setResourceStore(new Store(first));
		// The second store is ignored: storeResource puts "logo" into the first table.
		Browser.setResourceStore(new Store(new Hashtable()));
		assertTrue(Browser.hasResourceStore());
		Browser.storeResource("logo", "image");
		assertEquals("image", Browser.getResource("logo"));
		assertEquals("image", first.get("logo"));
	}

	/**
	 * A minimal ResourceStore backed by a Hashtable that the test can inspect directly.
	 */
	static class Store implements ResourceStore {
		Hashtable table;
		Store(Hashtable table) {
			this.table = table;
		}
		public Object retrieve(String key) {
			return table.get(key);
		}
		public void store(String key, Object resource) {
			table.put(key, resource);
		}
	}
}
