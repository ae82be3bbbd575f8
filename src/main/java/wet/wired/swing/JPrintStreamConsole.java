package wet.wired.swing;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * JPrintStreamConsole.  This is a simple component that allows 
 * an out PrintStream to print out to with ease.  All that 
 * is required is to use the method getOut() -- then use it 
 * like a PrintStream, and it will send the data to the 
 * constuctor component.  
 * <br>
 * To use: <br>
 * <pre>
 * JPrintStreamConsole console = new JPrintStreamConsole();  
 * add(console);
 * PrintStream out = console.getOut();
 * out.println("Hello World!");</pre>
 * The JPrintStreamConsole can be configured to write out to 
 * a log file, using the method setLogFile(String path, String file)<br>
 * You can also set the configure the max amount of characters used 
 * in a textarea using setMaxChars(). 
 * 
 */

public class JPrintStreamConsole extends JScrollPane { 
	
	//#Fields # \\
	private int maxChars = 10000;	
	private PrintStream out;
	private PrintWriter log;
	private JTextArea textArea;
	/**
	 * Byte sink behind out. Every byte printed to out passes through it to printOut.
	 */
	private OutputStreamPrint oStreamPrint;
	//end fields # \\
		
	//+------------+\\
	//|Static      ||
	//|innerClass  ||
	//+------------+\\

	static class OutputStreamPrint extends OutputStream {

		//#Fields # \\
		private boolean isBuffered;
		/**
		 * Console that receives the text.
		 */
		JPrintStreamConsole watch;		
		StringBuffer buffer;
		//end fields # \\	
	
		//+-------------+\\
		//|Constructor  ||
		//+-------------+\\

		public OutputStreamPrint(JPrintStreamConsole console, JPrintStreamConsole watch) {
			this.watch = watch;
			this.isBuffered = true;
			this.buffer = new StringBuffer();
		} //end Constructor
	
		//+----------------+\\
		//|Setter Methods  ||
		//+----------------+\\			

		public void setBuffered(boolean state) {
			isBuffered = state;
		} //end setBuffered(boolean)		
	
		//Stream overwrite method
		
		public void write(int d) {
			// In buffered mode, text builds up until a CR or LF, and then the whole line is sent
			// with its terminator. "hi\r\n" arrives as "hi\r" and then "\n".
			if (isBuffered) {
				// Each byte becomes its own char, so a character encoded as several bytes shows as
				// several characters.
				buffer.append((char)d);			
				if ((d == 0x0D) || (d == 0x0A)) {
					watch.printOut(buffer.toString());										
					buffer = new StringBuffer();
				}
			} else {
				// Unbuffered mode sends every byte to the console as soon as it is written.
				watch.printOut("" + (char)d);
			}
		} //end write(int)
	} //end static class OutputStreamPrint
	
	//+-------------+\\
	//|Constructor  ||
	//+-------------+\\	
	
	public JPrintStreamConsole() {
		// Default size is 20 rows by 80 columns.
		this(20, 80);
	} //end Constructor
	
	
	public JPrintStreamConsole(int rows, int columns) {
		textArea = new JTextArea(rows, columns);
		// Read-only, so text arrives only through printOut, setText and clear.
		textArea.setEditable(false);
		
		setViewportView(textArea);		
		
		oStreamPrint = new OutputStreamPrint(this, this);
		out = new PrintStream(oStreamPrint);			
	} //end Constructor

	//+----------------+\\
	//|Functional      ||
	//|Methods         ||
	//+----------------+\\		

	
	public void clear() {
		textArea.setText("");
	} //end clear()	
	
	//+----------------+\\
	//|Getter Methods  ||
	//+----------------+\\		

  /**
   * @return Returns the maxChars.
   */
  public int getMaxChars() {
    return maxChars;
  } //end getMaxChars()

  public PrintStream getOut() {
  	return out;
  } //end getOut()


	//+--------------+\\
	//|OverRide      ||
	//|Methods        ||
	//+--------------+\\	
	
	/**
	 * Used by program to print out...
	 */	
	public void printOut(String data) {
			// Each piece is written and flushed to the log before it is shown, so the log holds
			// everything even after the display is trimmed.
			if (log != null) {
				log.print(data);
				log.flush();
			}
			textArea.append(data);	
			// Once the text passes maxChars, only the last 1000 characters, or maxChars if fewer,
			// are kept. With the default 10000, 10005 characters shrink to 1000.
			if (textArea.getText().length() > maxChars) {
				String txt = textArea.getText();
				textArea.setText(txt.substring(Math.max(0, txt.length() - Math.min(1000, maxChars))));
			}
	} //end printOut(String)

  /**
   * Set the background color of the console. 
   */
  public void setBackground(Color c) {
    super.setBackground(c);
    // textArea is assigned only in the constructor body, so a call made before that finds it null.
    if (textArea != null) {
      textArea.setBackground(c);
    }
  } //end setBackground(Color)

  /**
   * If this is set to false, then writes will be written 
   * directly to the screen - on a term by term basis. 
   * Default is true, which means that *newlines* are 
	 * what print statements to be sent to the console. 
   */
	public void setBuffered(boolean state) {
		oStreamPrint.setBuffered(state);
	} //end setBuffered(boolean)	
	
  /**
   * Set the foreground color of the console. 
   */
  public void setForeground(Color c) {
    super.setForeground(c);
    if (textArea != null) {
      textArea.setForeground(c);
    }
  } //end setForeground(Color) 

  //+----------------+\\
  //|Setter Methods  ||
  //+----------------+\\  	
  
  /**
   * Sets the log file for the console.  <br>
   * @param path
   * @param file
   */
  public void setLogFile(String path, String file) {
  	// path and file are joined as they are, so path needs its own trailing separator: "logs/" +
  	// "out.txt".
  	System.out.println("Now writing to log file '" + path + file + "'");
  	try {
  		// make sure it exists
  		new File(path).mkdirs();
  		// A FileNotFoundException is an IOException, so a file that cannot be opened is printed
  		// and the previous log stays in place. Otherwise the previous log is closed.
  		PrintWriter newLog = new PrintWriter(new FileOutputStream(path + file));
  		if (log != null) log.close();
  		log = newLog;
  	} catch (IOException ie) { ie.printStackTrace(); }
	} //end setLogFile()

  /**
   * @param newMaxChars The maxChars to set.
   */
  public void setMaxChars(int newMaxChars) {
    this.maxChars = newMaxChars;
  } //end setMaxChars(int)
  
  
  public void setText(String text) {
  	textArea.setText(text);
  } //end setText(String)  

} //end JPrintStreamConsole
