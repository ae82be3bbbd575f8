/*
 * Checked exception raised when socket setup or stream writes fail.
 */
package wet.wired.io;

public class ConnectionDeniedException extends Exception {

    public ConnectionDeniedException() {
	    super();
	}

	public ConnectionDeniedException(String msg) {
		super(msg);
	}

}
