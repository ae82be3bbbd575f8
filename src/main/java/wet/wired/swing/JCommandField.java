package wet.wired.swing;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JTextField;

/**
 * JCommandField is a the perfect component for adding command-line 
 * functionality to your program.  JCommandField contains methods that 
 * perform basic functions on a command line, including a history of 
 * commands that were entered, up and down key buttons to scroll 
 * through the command history, a optional boolean that determines 
 * if to echo out the command to standard output, and most 
 * importantly: a private list of CommandListener's that listen 
 * for the ENTER key to fire.</p>
 * <p>   
 * When a ENTER key is pressed, <br>
 * a CommandListener parseCommand(String&nbsp;command)<br> 
 * is called and the String that was represented in the text field 
 * is passed through to the listeners. </p>
 * <p>
 * Here is an example of usage: 
 * </p>
 * <pre>
 * public void parseCommand(String command) {
 *    if (command.startsWith("bye"))
 *      System.exit(0);
 * }</pre>
 * @see CommandListener
 */

 
 
public class JCommandField extends JTextField implements KeyListener {
	
	//#Fields # \\
	private Vector listeners = new Vector();
	/**
	 * History of entered commands, each held once, with the most recent last.
	 */
	private Vector commands = new Vector();
	/**
	 * Index into commands. After a command is entered it equals commands.size(), one past the
	 * newest, so the first UP shows the newest entry.
	 */
	private int commandCursor = 0;
	private boolean localEcho = false;
	//# end Fields # \\		

	
	//+--------------+\\
	//|Constructor   ||
	//+--------------+\\
	
	 /** Constructs a new empty TextField. A default model is 
	 * created, the initial string is null, and the number 
	 * of columns is set to 0. 
	 */
	public JCommandField() {
		super();
		// Registers itself so UP, DOWN and ENTER are handled.
		addKeyListener(this);		
	} //end Constructor
	
	/** Constructs a new empty TextField with the specified 
	 * number of columns. A default model is created and 
	 * the initial string is set to null. 
	 * 
	 * @param columns No of columns to use to calculate the 
	 * preferred width.
	 */	
	public JCommandField(int columns) {
		super(columns);	
		addKeyListener(this);
	} //end Constructor
	
	/** Constructs a new TextField initialized with the 
	* specified text. A default model is created and the 
	* number of columns is 0. 
	* 
	* @param text The text to be displayed, or null.
	*/		
	public JCommandField(String text) {
		super(text);	
		addKeyListener(this);
	} //end Constructor
	
	/** Constructs a new TextField initialized with the 
	 * specified text and columns. A default model is 
	 * created. 
	 * 
	 * @param text The text to be displayed, or null.
	 * @param columns No of columns to use to calculate 
	 * the preferred width.
	 */		
	public JCommandField(String text, int columns) {
		super(text, columns);	
		addKeyListener(this);
	} //end Constructor	
		
	//+----------------+\\
	//|Functional      ||
	//|Methods         ||
	//+----------------+\\	
		
	
	/**
	 * Add a CommandListener that listens for ENTER key events.
	 */	
	public void addListener(CommandListener listener) {
			listeners.addElement(listener);
	} //end addListener(CommandListener) 
	
	
	public void commandDown() {
		// Steps toward newer entries. Past the newest, the field is cleared and the cursor moves
		// one past the newest, so the next UP shows the newest again.
		if (commandCursor < commands.size() - 1) {
			commandCursor++;
			setText((String)commands.elementAt(commandCursor));
		} else {
			commandCursor = commands.size();
			setText("");		
		}
	} //end commandDown()	
	
	
	public void commandUp() {
			if (commands.isEmpty()) return;
			// Stops at the oldest entry, index 0, and shows it again on each further UP.
			if (commandCursor > 0) commandCursor--;
			setText((String)commands.elementAt(commandCursor));
	} //end commandUp()	
	
	
  //+----------------+\\
	//|Getter Methods  ||
	//+----------------+\\		
	
	/**
	 * @return Vector with all the typed commands
	 */	
	public Vector getCommands() {
		// Returns the live history, so changes made by the caller change what UP and DOWN show.
		return commands;
	} //end getCommands()
	
	/**
	 * @return boolean that equals true if local echo is turned on
	 * @see #setLocalEcho(boolean)
	 */	
	public boolean getLocalEcho() {
		return localEcho;
	} //end getLocalEcho() 
		
	
	//+---------------+\\
	//|KeyListener    ||
	//|methods        ||
	//+---------------+\\	
	
	public void keyPressed(KeyEvent k) {
		int code = k.getKeyCode();
		switch (code) {
			case KeyEvent.VK_UP:
				commandUp();
				break;
			case KeyEvent.VK_DOWN:
				commandDown();
				break;
		}
		
		// The Enter key's char is '\n', the same value as VK_ENTER, so this case catches ENTER.
		char val = k.getKeyChar();	
		
		switch (val) {
			case KeyEvent.VK_ENTER:
				// The command goes into history before listeners run, so a listener reading
				// getCommands() already sees it. The field is cleared only after all listeners
				// return.
				loadCommand(getText());
				sendCommand(getText());
				if (localEcho) 	System.out.println(getText());		
				setText("");
				break;
		}
	} //end keyPressed(KeyEvent) 
	
	public void keyReleased(KeyEvent e) {
	} //end keyReleased(KeyEvent) 
	
	public void keyTyped(KeyEvent e) {
	} //end keyTyped(KeyEvent)		
	
	
	/**
	 * Add a data type (String) object to Vector 
	 * of commands.
	 */	
	public void loadCommand(String command) {
		// A repeated command is moved to the end instead of added again. With [a, b, c], entering
		// "a" gives [b, c, a] and a cursor of 3.
		for (int loop = 0; loop < commands.size(); loop++) {
			String data = (String)commands.elementAt(loop);
			if (data.equals(command)) {
				commands.removeElementAt(loop);
				commands.addElement(data);
				commandCursor = commands.size();
				return;
			}
		}	
		commands.addElement(command);
		commandCursor = commands.size();
	} //end loadCommand(String)
	
	
	public void sendCommand(String command) {
		// Listeners run in the order they were added, on the thread that calls this.
		for (int loop = 0; loop < listeners.size(); loop++) {
			CommandListener listener = (CommandListener)listeners.elementAt(loop); 
			listener.parseCommand(command);
		}
	} //end sendCommand(String) 		


	
	//+----------------+\\
	//|Setter Methods  ||
	//+----------------+\\		

	/**
	 * @param newLocalEcho If true then local echo is turned on.
	 */		
	public void setLocalEcho(boolean newLocalEcho) {
		localEcho = newLocalEcho;
	} //end setLocalEcho() 	
	

} //end JCommandField
