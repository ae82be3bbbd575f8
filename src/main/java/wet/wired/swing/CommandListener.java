package wet.wired.swing;

/**
 * Interface that you *MUST* implement to use the 
 * JCommandField component.  CommandListener has 
 * one method that you must implement, parseCommand(String&nbsp;command).  This is 
 * called when the user hits the ENTER key.  It can also be called 
 * programmatically.
 * @see wet.wired.swing.JCommandField
 * @see java.awt.event.KeyListener
 */		

public interface CommandListener {
    
    /**
     * This method is called when ENTER is pressed
     */
    public void parseCommand(String command);
}
