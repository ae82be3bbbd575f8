/*
 * Routes each java.lang.SecurityManager check overridden here to one SecurityInterface delegate,
 * so the policy can be swapped at run time without replacing the installed manager. Each override
 * forwards its arguments unchanged and never calls the superclass version, so only the delegate
 * decides. A delegate signals denial by throwing SecurityException, which propagates straight to
 * the caller. The delegate starts as a SecurityProfile and is replaced only through setSecurity.
 */
package wet.wired.browser.security;

import java.io.FileDescriptor;
import java.net.InetAddress;

/**
 * <code>SecurityDelegator</code> provides an entry point for the
 * <code>java.lang.SecurityManager</code> interface to all of the services
 * provided by the SecurityManager. All actual security function is redirected
 * to a member instance designed to provide that security.
 * <p>
 * To change this member securityManager association, call setSecurity.
 * 
 */
class SecurityDelegator extends SecurityManager {
	/**
	 * Current policy; it is read on every check, so a reference swapped by setSecurity applies
	 * from the next call onward.
	 */
	private SecurityInterface securityManager;

	/*
	 * Default constructor creates the default SecurityProfile securityManager
	 */
	protected SecurityDelegator() {
		// Starting policy: SecurityProfile's checks have empty bodies, so until setSecurity is
		// called no check here throws.
		securityManager = new SecurityProfile();
	}

	public void checkAccept(String host, int port) {
		securityManager.checkAccept(host, port);
	}

	public void checkAccess(Thread g) {
		securityManager.checkAccess(g);
	}

	public void checkAccess(ThreadGroup g) {
		securityManager.checkAccess(g);
	}

	public void checkAwtEventQueueAccess() {
		securityManager.checkAwtEventQueueAccess();
	}

	/**
	 * Both overloads forward separately; a delegate must apply the same rule in each, since either
	 * may be called.
	 */
	public void checkConnect(String host, int port) {
		securityManager.checkConnect(host, port);
	}

	public void checkConnect(String host, int port, Object context) {
		securityManager.checkConnect(host, port, context);
	}

	public void checkCreateClassLoader() {
		securityManager.checkCreateClassLoader();
	}

	public void checkDelete(String file) {
		securityManager.checkDelete(file);
	}

	public void checkExec(String cmd) {
		securityManager.checkExec(cmd);
	}

	public void checkExit(int status) {
		securityManager.checkExit(status);
	}

	public void checkLink(String lib) {
		securityManager.checkLink(lib);
	}

	public void checkListen(int port) {
		securityManager.checkListen(port);
	}

	public void checkMemberAccess(Class clazz, int which) {
		securityManager.checkMemberAccess(clazz, which);
	}

	public void checkMulticast(InetAddress maddr) {
		securityManager.checkMulticast(maddr);
	}

	public void checkMulticast(InetAddress maddr, byte ttl) {
		securityManager.checkMulticast(maddr, ttl);
	}

	public void checkPackageAccess(String pkg) {
		securityManager.checkPackageAccess(pkg);
	}

	public void checkPackageDefinition(String pkg) {
		securityManager.checkPackageDefinition(pkg);
	}

	public void checkPrintJobAccess() {
		securityManager.checkPrintJobAccess();
	}

	public void checkPropertiesAccess() {
		securityManager.checkPropertiesAccess();
	}

	public void checkPropertyAccess(String key) {
		securityManager.checkPropertyAccess(key);
	}

	public void checkRead(FileDescriptor fd) {
		securityManager.checkRead(fd);
	}

	public void checkRead(String file) {
		securityManager.checkRead(file);
	}

	public void checkRead(String file, Object context) {
		securityManager.checkRead(file, context);
	}

	public void checkSecurityAccess(String action) {
		securityManager.checkSecurityAccess(action);
	}

	public void checkSetFactory() {
		securityManager.checkSetFactory();
	}

	public void checkSystemClipboardAccess() {
		securityManager.checkSystemClipboardAccess();
	}

	/**
	 * Unlike the void checks, this one passes back the delegate's boolean, so a delegate may
	 * answer false instead of throwing.
	 */
	public boolean checkTopLevelWindow(Object window) {
		return securityManager.checkTopLevelWindow(window);
	}

	public void checkWrite(FileDescriptor fd) {
		securityManager.checkWrite(fd);
	}

	public void checkWrite(String file) {
		securityManager.checkWrite(file);
	}

	/**
	 * Takes effect on the next check; passing null makes every later check throw
	 * NullPointerException.
	 */
	public void setSecurity(SecurityInterface newManager) {
		securityManager = newManager;
	}

}
