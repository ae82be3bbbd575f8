/*
 * Permits everything: each SecurityInterface check has an empty body and throws nothing, and
 * checkTopLevelWindow returns true. SecurityDelegator installs a new instance in its constructor
 * as the starting policy, so a delegator with no later setSecurity call lets every forwarded
 * operation through. To restrict one operation, throw SecurityException from the matching method
 * here or supply a different SecurityInterface through setSecurity.
 */
package wet.wired.browser.security;

import java.io.FileDescriptor;
import java.net.InetAddress;

/**
 * <code>SecurityProfile</code> is a basic implementation of the
 * <code>java.lang.SecurityManager</code> security profile. In fact, it is a
 * complete security violation. This would be used to simply disable all forms
 * of security checks from the application.
 * 
 * 
 */
public class SecurityProfile implements SecurityInterface {

	/**
	 * Holds no state, so one instance could serve several delegators.
	 */
	public SecurityProfile() {
	}

	public void checkAccept(String host, int port) throws SecurityException {
	}

	public void checkAccess(Thread g) throws SecurityException {
	}

	public void checkAccess(ThreadGroup g) throws SecurityException {
	}

	public void checkAwtEventQueueAccess() throws SecurityException {
	}

	/**
	 * Both connect overloads are empty; a restriction must go into each, as SecurityDelegator
	 * forwards them separately.
	 */
	public void checkConnect(String host, int port) throws SecurityException {
	}

	public void checkConnect(String host, int port, Object context)
			throws SecurityException {
	}

	public void checkCreateClassLoader() throws SecurityException {
	}

	public void checkDelete(String file) throws SecurityException {
	}

	public void checkExec(String cmd) throws SecurityException {
	}

	/**
	 * Returning normally is the permit signal, so forwarded System.exit calls go ahead.
	 */
	public void checkExit(int status) throws SecurityException {
	}

	public void checkLink(String lib) throws SecurityException {
	}

	public void checkListen(int port) throws SecurityException {
	}

	public void checkMemberAccess(Class clazz, int which)
			throws SecurityException {
	}

	public void checkMulticast(InetAddress maddr) throws SecurityException {
	}

	public void checkMulticast(InetAddress maddr, byte ttl)
			throws SecurityException {
	}

	public void checkPackageAccess(String pkg) throws SecurityException {
	}

	public void checkPackageDefinition(String pkg) throws SecurityException {
	}

	public void checkPrintJobAccess() throws SecurityException {
	}

	public void checkPropertiesAccess() throws SecurityException {
	}

	public void checkPropertyAccess(String key) throws SecurityException {
	}

	public void checkRead(FileDescriptor fd) throws SecurityException {
	}

	/**
	 * Reads by path and by descriptor arrive through separate methods; both are empty.
	 */
	public void checkRead(String file) throws SecurityException {
	}

	public void checkRead(String file, Object context) throws SecurityException {
	}

	public void checkSecurityAccess(String action) throws SecurityException {
	}

	public void checkSetFactory() throws SecurityException {
	}

	public void checkSystemClipboardAccess() throws SecurityException {
	}

	public boolean checkTopLevelWindow(Object window) throws SecurityException {
		// true trusts every top-level window, so AWT adds no warning banner.
		return true;
	}

	public void checkWrite(FileDescriptor fd) throws SecurityException {
	}

	/**
	 * Empty like the read checks, so file writes forwarded here are allowed.
	 */
	public void checkWrite(String file) throws SecurityException {
	}

}
