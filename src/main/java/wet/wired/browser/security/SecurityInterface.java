package wet.wired.browser.security;

import java.io.FileDescriptor;
import java.net.InetAddress;

/**
 * <code>SecurityInterface</code> provides a layer of abstraction between the
 * <code>java.lang.SecurityManager</code> class and the implementation of the
 * security of a particular object. This setup allows for various types of
 * application security to be assigned to the SecurityManager while also
 * allowing for future changes or reassignment to happen.
 * 
 * 
 */
interface SecurityInterface {
	/**
	 * Implementations refuse by throwing SecurityException and allow by returning normally.
	 */
	void checkAccept(String host, int port) throws SecurityException;

	void checkAccess(Thread g) throws SecurityException;

	void checkAccess(ThreadGroup g) throws SecurityException;

	void checkAwtEventQueueAccess() throws SecurityException;

	void checkConnect(String host, int port) throws SecurityException;

	void checkConnect(String host, int port, Object context)
			throws SecurityException;

	void checkCreateClassLoader() throws SecurityException;

	void checkDelete(String file) throws SecurityException;

	void checkExec(String cmd) throws SecurityException;

	void checkExit(int status) throws SecurityException;

	void checkLink(String lib) throws SecurityException;

	void checkListen(int port) throws SecurityException;

	/**
	 * which is Member.PUBLIC or Member.DECLARED, as passed by SecurityManager callers.
	 */
	void checkMemberAccess(Class clazz, int which) throws SecurityException;

	void checkMulticast(InetAddress maddr) throws SecurityException;

	void checkMulticast(InetAddress maddr, byte ttl) throws SecurityException;

	void checkPackageAccess(String pkg) throws SecurityException;

	void checkPackageDefinition(String pkg) throws SecurityException;

	void checkPrintJobAccess() throws SecurityException;

	void checkPropertiesAccess() throws SecurityException;

	void checkPropertyAccess(String key) throws SecurityException;

	void checkRead(FileDescriptor fd) throws SecurityException;

	void checkRead(String file) throws SecurityException;

	/**
	 * context is an object obtained from SecurityManager.getSecurityContext.
	 */
	void checkRead(String file, Object context) throws SecurityException;

	void checkSecurityAccess(String action) throws SecurityException;

	void checkSetFactory() throws SecurityException;

	void checkSystemClipboardAccess() throws SecurityException;

	/**
	 * Unlike the others, this answers rather than throws: true means the window may be shown
	 * without a warning.
	 */
	boolean checkTopLevelWindow(Object window) throws SecurityException;

	void checkWrite(FileDescriptor fd) throws SecurityException;

	void checkWrite(String file) throws SecurityException;
}
