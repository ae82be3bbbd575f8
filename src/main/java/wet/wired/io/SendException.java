/*
 * Checked exception that SendHelper.sendInt throws when writing or flushing fails.
 */
package wet.wired.io;

public class SendException extends Exception {

    public SendException() {
        super();
    }
    
    public SendException(String s) {
        super(s);
    }

}
