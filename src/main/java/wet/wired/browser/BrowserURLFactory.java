package wet.wired.browser;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import wet.wired.file.FileHelper;
import wet.wired.file.ProgressListener;
import wet.wired.stringhelper.FileNameHelper;
import wet.wired.util.HashedVector;

/**
 * This class provides a handy URL generator that is able to pass additional
 * headers to the web server such as the user-agent of the browser being
 * emulated, posting data through the stream, and posting file data.
 */
public class BrowserURLFactory {
	/**
	 * The multi-part form boundary to separate the elements in the form data.
	 */
	public static final String FORM_BOUNDARY = "----moCtoDderiWteW";

	/**
	 * The name of the file to use as a temporary file when the resources are
	 * bundled into a single archive. This variable is set by
	 * Browser.setTempFile() and defaults to temp.zip.
	 */
	protected static String tempZipFile = "temp.zip";

	/**
	 * This is a variable that represents the base URL that all URL strings
	 * passed into getURL should be considered relative to.
	 */
	private static URL baseURL;

	/**
	 * This flag determines whether or not the value or URL passed into setBase
	 * indicates a zip file
	 */
	private static boolean isZipped = false;

	/**
	 * The zip stream to be used as the zip file store when the browser is an
	 * applet.
	 * 
	 */
	private static ZipInputStream zipStream;
	/**
	 * The cookie that is to be set for this session. This is stored from each
	 * post request and passed in all subsequent requests. Only the first
	 * name/value pair of the Set-Cookie header is kept.
	 */
	private static String cookie = null;

	private BrowserURLFactory() {
	}

	/**
	 * This method is used to get the Base URL as a string.
	 * 
	 * @return The base URL as a string.
	 * 
	 */
	protected static String getBase() {
		if (baseURL == null)
			return null;
		return baseURL.toString();
	}

	/**
	 * This method is used to get a String representation URL for the associated
	 * spec. Usually the spec is a simple filename or perhaps with a few
	 * attached standard URL extensions.
	 * 
	 * @return The String representation of the URL.
	 * @param spec
	 *            The URL specification to be parsed as a new URL.
	 * 
	 */
	protected static String getURL(String spec)
			throws MalformedURLException {
		URL url;
		// The spec may be absolute or relative. Try absolute first.
		try {
			url = new URL(spec);
		} catch (MalformedURLException mue) {
			try {
				url = new URL(baseURL, spec);
			} catch (MalformedURLException mue2) {
				throw mue;
			}
		}
		// We now have a valid URL object. Return it as a string.

		return url.toString();
	}

	protected static InputStream getURLInputStream(String browserName,
			String spec, String flavour, boolean isApplet)
			throws MalformedURLException, IOException {
		// if isZipped is true then we need to look for the file in the zip
		// stream.
		if (isZipped
				&& ((spec.indexOf(".zip") != -1) || (spec.indexOf("zip/") != -1))) {
			if (spec.indexOf("zip/") == -1)
				spec = "index." + flavour;
			// For a spec containing zip/, keeps the entry path after it, so "site.zip/img/a.gif"
			// gives "img/a.gif".
			else
				spec = spec.substring(spec.indexOf("zip/") + 4, spec.length());
			// if isApplet then the zip stream is built from the url. Otherwise
			// the zip file is built from
			// the temp file.
			ZipFile zipFile;
			ZipEntry zip;
			// In an applet the archive is re-read from baseURL on every call and scanned entry by
			// entry. The stream is returned positioned at the matching entry, or at the end of the
			// archive if none matches.
			if (isApplet) {
				zipStream = new ZipInputStream(baseURL.openStream());
				zip = zipStream.getNextEntry();
				while (zip != null && !zip.getName().equals(spec))
					zip = zipStream.getNextEntry();
				return zipStream;
			} else {
				// Outside an applet, entries come from the local copy written by setBase, so a
				// zipped setBase must have run first.
				zipFile = new ZipFile(tempZipFile);
				zip = zipFile.getEntry(spec);
				if (zip == null) {
					zipFile.close();
					throw new FileNotFoundException(spec + " in " + tempZipFile);
				}
				return zipFile.getInputStream(zip);
			}
		}
		URL url;
		try {
			url = new URL(spec);
		} catch (MalformedURLException mue) {
			try {
				url = new URL(baseURL, spec);
			} catch (MalformedURLException mue2) {
				throw mue;
			}
		}
		URLConnection connection = url.openConnection();
		// Headers must be set before getInputStream connects. The session cookie from earlier
		// posts is replayed here.
		connection.setRequestProperty("User-Agent", browserName);
		if (cookie != null)
			connection.setRequestProperty("Cookie", cookie);
		return connection.getInputStream();
	}

	protected static InputStream getURLPost(String browserName, String spec,
			HashedVector data) throws MalformedURLException, IOException {
		URL url = null;
		// The spec should be absolute or relative.
		try {
			url = new URL(spec);
		} catch (MalformedURLException mue) {
			try {
				url = new URL(baseURL, spec);
			} catch (MalformedURLException mue2) {
				throw mue;
			}
		}
		// We now have a valid URL object. Start a connection to the server.
		URLConnection connection = url.openConnection();
		// Every request property must be set before getOutputStream, which connects; later changes
		// throw IllegalStateException.
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setUseCaches(false);
		connection.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded");
		if (browserName != null)
			connection.setRequestProperty("User-Agent", browserName);
		if (cookie != null)
			connection.setRequestProperty("Cookie", cookie);
		// Post the data
		PrintWriter out = new PrintWriter(connection.getOutputStream());
		StringBuffer dataString = new StringBuffer();
		// Keys are written as they are and only values are URL-encoded, so keys a and b with
		// values "x y" and "1" give a=x+y&b=1. Values must be Strings.
		for (int loop = 0; loop < data.size(); loop++) {
			if (loop > 0)
				dataString.append('&');
			dataString.append(data.keyAt(loop) + "="
					+ URLEncoder.encode((String) data.elementAt(loop)));
		}
		out.print(dataString.toString());
		out.flush();
		// Reading a response header completes the request. Only the first name=value pair is kept,
		// so "id=42; Path=/" becomes "id=42".
		String newCookie = connection.getHeaderField("Set-Cookie");
		if (newCookie != null) {
			int end = newCookie.indexOf(";");
			cookie = end == -1 ? newCookie : newCookie.substring(0, end);
		}
		return connection.getInputStream();
	}

	protected static InputStream getURLPostFile(String browserName,
			String spec, String fileName, InputStream fileStream)
			throws MalformedURLException, IOException {
		URL url = null;
		// The spec should be absolute or relative.
		try {
			url = new URL(spec);
		} catch (MalformedURLException mue) {
			try {
				url = new URL(baseURL, spec);
			} catch (MalformedURLException mue2) {
				throw mue;
			}
		}
		// We now have a valid URL object. Start a connection to the server.
		URLConnection connection = url.openConnection();
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setUseCaches(false);
		connection.setRequestProperty("Content-Type",
				"multipart/form-data; boundary=" + FORM_BOUNDARY);
		if (browserName != null)
			connection.setRequestProperty("User-Agent", browserName);
		if (cookie != null)
			connection.setRequestProperty("Cookie", cookie);
		// Send the file
		OutputStream outStream = connection.getOutputStream();
		PrintWriter out = new PrintWriter(outStream);
		out.println("--" + FORM_BOUNDARY);
		out
				.println("Content-Disposition: form-data; name=\"filename\"; filename=\""
						+ URLEncoder.encode(fileName) + "\"");
		out.println("Content-Type: application/octet-stream");
		out.println();
		// The part headers are flushed through the writer before raw bytes go to the underlying
		// stream, so they arrive in order.
		out.flush();
		// Copy the passed input stream through to the server.
		BufferedInputStream fileBuffer = new BufferedInputStream(fileStream);
		byte[] dataBuffer = new byte[1000];
		int size = fileBuffer.read(dataBuffer);
		// read returns -1 at end of stream. With the 1000-byte buffer, a 2500-byte file goes out
		// as 1000, 1000 and 500 bytes.
		while (size > 0) {
			outStream.write(dataBuffer, 0, size);
			size = fileBuffer.read(dataBuffer);
			outStream.flush();
		}
		// The caller's stream is closed here once it has been copied.
		fileStream.close();
		// The closing boundary ends the multipart body and follows the file bytes directly.
		out.print("\r\n--" + FORM_BOUNDARY + "--");
		out.flush();
		String newCookie = connection.getHeaderField("Set-Cookie");
		if (newCookie != null) {
			int end = newCookie.indexOf(";");
			cookie = end == -1 ? newCookie : newCookie.substring(0, end);
		}
		return connection.getInputStream();
	}

	protected static boolean isBaseSet() {
		if (baseURL == null)
			return false;
		return true;
	}

	protected static InputStream setBase(String newSpec, String flavour,
			ProgressListener listener, boolean isApplet) throws IOException {
		// We are given a spec. This may or may not be a valid URL. If not then
		// we need to put it relative to the working directory.
		String spec = newSpec;
		// See if isZipped
		if (spec.indexOf(".zip") != -1) {
			// Cuts the spec after the first ".zip", so "data/site.zip/index.html" becomes
			// "data/site.zip". isZipped then governs later getURLInputStream calls.
			spec = spec.substring(0, spec.indexOf(".zip") + 4);
			isZipped = true;
		} else
			isZipped = false;
		// Check to see if spec is a valid URL or a file relative to the
		// working directory
		try {
			// getURL resolves a relative spec against any previous base.
			baseURL = new URL(getURL(spec));
		} catch (Exception e) {
			// The working-directory fallback runs only outside an applet and only when no base was
			// ever set. Otherwise the error is thrown and the previous base stays.
			if (!isApplet && baseURL == null) {
				spec = new File(System.getProperty("user.dir"), spec).getPath();
				spec = FileNameHelper.localFilenameToURL(spec);
				baseURL = new URL(getURL(spec));
			} else
				throw e;
		}
		// We now have a valid URL of some kind. A local zip is copied to the
		// temp file and the entry is read from it; otherwise the URL itself is
		// opened.
		if (isZipped && !isApplet) {
			// The whole archive is copied to tempZipFile before any entry is read. The entry name
			// is taken from the original spec, not the truncated one.
			FileHelper.copy(baseURL.openStream(), tempZipFile, listener);
			// With no zip/ in the spec, the entry defaults to index.<flavour>, e.g. index.html.
			if (newSpec.indexOf("zip/") == -1)
				spec = "index." + flavour;
			else
				spec = newSpec.substring(newSpec.indexOf("zip/") + 4, newSpec
						.length());
			ZipFile zipFile = new ZipFile(tempZipFile);
			ZipEntry zip = zipFile.getEntry(spec);
			if (zip == null) {
				zipFile.close();
				throw new FileNotFoundException(spec + " in " + tempZipFile);
			}
			return zipFile.getInputStream(zip);
		}
		URLConnection connection = baseURL.openConnection();
		connection.setRequestProperty("User-Agent", flavour);
		if (cookie != null)
			connection.setRequestProperty("Cookie", cookie);
		return connection.getInputStream();
	}

}
