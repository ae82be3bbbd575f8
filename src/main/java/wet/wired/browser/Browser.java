package wet.wired.browser;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import wet.wired.browser.security.KeyFactory;
import wet.wired.file.ProgressListener;
import wet.wired.util.HashedVector;

/**
 * Static facade over BrowserURLFactory. All state here and in the factory is class-wide, so every
 * caller shares one base, flavour, key and session cookie.
 */
public class Browser {
	private static ResourceStore resourceStore;
	private static String key = null;
	private static String flavour;
	private static boolean isApplet = false;
	private static String owner;
	private static ProgressListener progressListener = null;

	private Browser() {

	}

	/**
	 * Copies the resource one byte at a time. On failure the stack trace is printed, and the log
	 * line still reports the bytes copied so far.
	 */
	public static void downloadResource(String url, String file) {
		long size = 0;
		InputStream iStream = null;
		FileOutputStream oStream = null;
		try {
			iStream = new URL(url).openStream();
			oStream = new FileOutputStream(file);
			int in = iStream.read();
			while (in != -1) {
				oStream.write(in);
				size++;
				in = iStream.read();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (iStream != null)
					iStream.close();
				if (oStream != null)
					oStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		System.out.println("Downloaded Url:" + url + " to File:" + file
				+ " size=" + size);
	}

	public static String getBase() {
		return BrowserURLFactory.getBase();
	}

	/**
	 * Returns a stream for the specified URL. If the base is a zip file and
	 * the URL appears to index within it, the resource is read from the zip.
	 * The browser flavour is passed as the user agent.
	 * 
	 * @return The <code>InputStream</code> to the resource.
	 * @param url
	 *            URL string, absolute or relative to the base.
	 * @exception MalformedURLException
	 *                If the URL is not formed properly.
	 * @exception IOException
	 *                If there is a problem with the connection.
	 */
	public static InputStream getInputStream(String url)
			throws MalformedURLException, IOException {
		// The flavour is passed twice: as the User-Agent header and as the suffix of the default
		// zip entry, so flavour "html" gives index.html.
		return BrowserURLFactory.getURLInputStream(flavour, url, flavour,
				isApplet);
	}

	public static String getOwner() {
		return owner;
	}

	private static ProgressListener getProgressListener() {
		return progressListener;
	}

	/**
	 * Returns null both when no store is set and when the store itself returns null.
	 */
	public static Object getResource(String url) {
		if (resourceStore != null) {
			return resourceStore.retrieve(url);
		} else
			return null;
	}

	public static String getURLFor(String url) throws MalformedURLException {
		return BrowserURLFactory.getURL(url);
	}

	/**
	 * Flavour and applet mode are updated on every call, but a key is issued only while none is
	 * held. Until releaseKey, later calls return null.
	 */
	public static String initialize(boolean applet, String newFlavour) {
		flavour = newFlavour;
		isApplet = applet;
		if (key != null)
			return null;
		key = KeyFactory.getUniqueKey("Browser");
		return key;
	}

	/**
	 * A null testKey throws NullPointerException. While no key is held, every non-null testKey
	 * fails.
	 */
	public static boolean isKey(String testKey) {
		if (testKey.equals(key))
			return true;
		return false;
	}

	/**
	 * Will post the contents of the named file in a multi-part form
	 * connection. Note that the associated name field for the data is
	 * <code>filename</code>.
	 * 
	 * @return The stream to the contents of the response of the server.
	 * @param url
	 *            URL string, absolute or relative to the base.
	 * @param fileName
	 *            The name of the file to be posted.
	 * @exception MalformedURLException
	 *                If the URL is not formed properly.
	 * @exception IOException
	 *                If there is a problem with the file or the connection.
	 */
	public static InputStream postFile(String url, String fileName)
			throws MalformedURLException, IOException {
		// The file stream is closed by getURLPostFile once its bytes are copied.
		InputStream fileStream = new FileInputStream(fileName);
		return BrowserURLFactory.getURLPostFile(flavour, url, fileName,
				fileStream);
	}

	/**
	 * Posts the data in a form connection. The keys of the data are used as
	 * the field names of the urlencoded form.
	 * 
	 * @return The stream to the contents of the response of the server.
	 * @param url
	 *            URL string, absolute or relative to the base.
	 * @param data
	 *            The field names and values to be in the form.
	 * @exception MalformedURLException
	 *                If the URL is not formed properly.
	 * @exception IOException
	 *                If there is a problem with the connection.
	 */
	public static InputStream postForm(String url, HashedVector data)
			throws MalformedURLException, IOException {
		return BrowserURLFactory.getURLPost(flavour, url, data);
	}

	/**
	 * This sets the base URL to the URL specified, provided the key matches.
	 * If the URL is not valid and this is not an applet, the URL is taken
	 * relative to the working directory given in the system property
	 * <code>user.dir</code>.
	 * 
	 * @return The stream to the base resource, or null if the key does not
	 *         match.
	 * @param url
	 *            URL string to open as a valid URL.
	 * @param testKey
	 *            The key returned by initialize.
	 * @exception IOException
	 *                If there is a problem with the connection.
	 */
	public static InputStream setBaseURL(String url, String testKey)
			throws IOException {
		// Owner becomes the resolved base URL, not the string passed in.
		if (testKey.equals(key)) {
			InputStream iStream = BrowserURLFactory.setBase(url, flavour,
					progressListener, isApplet);
			owner = BrowserURLFactory.getBase();
			return iStream;
		} else
			return null;
	}

	/**
	 * Only the holder can clear the key. A cleared key is never reissued, because KeyFactory
	 * remembers every key it hands out.
	 */
	public static void releaseKey(String testKey) {
		if (testKey.equals(key))
			key = null;
	}

	public static void setProgressListener(ProgressListener newProgressListener) {
		progressListener = newProgressListener;
	}

	/**
	 * This sets the name of the temporary storage for zipped resource files.
	 * 
	 * @param file
	 *            file name to use as temporary storage.
	 */
	public static void setTempFile(String file) {
		// Read when setBase copies a zipped base and on each later zip read, so set it before
		// setBaseURL. Changing it afterwards points later reads at a different file.
		BrowserURLFactory.tempZipFile = file;
	}

	public static boolean hasResourceStore() {
		if (resourceStore == null)
			return false;
		return true;
	}

	public static void setResourceStore(ResourceStore newResourceStore) {
		// Only the first non-null store is kept; later calls are ignored.
		if (resourceStore == null)
			resourceStore = newResourceStore;
	}

	/**
	 * Does nothing when no store has been set.
	 */
	public static void storeResource(String key, Object resource) {
		if (resourceStore != null)
			resourceStore.store(key, resource);
	}

}
