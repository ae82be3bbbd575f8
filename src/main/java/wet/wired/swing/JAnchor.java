package wet.wired.swing;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * JAnchor is basically a hybrid button/label.  You can use it to simulate a 
 * label that has a Icon, a action command string and an optional href 
 * command string.<br>
 * Here is an example of it's use: 
 * <pre>
 * JAnchor anchor = new JAnchor("", icon, "help.html");
 * anchor.setToolTipText("Help");
 * anchor.setHref(true);
 * </pre>
 * 
 */

public class JAnchor extends JButton implements ActionListener {
	
	//#Fields # \\
	public String defaultAction = null;	
	/**
	 * isHref starts true, so every click launches href unless setHref(false) is called.
	 */
	private String href; 
	private boolean isHref = true;
	//# end Fields # \\	
	
	//+-------------+\\
	//|Constructor  ||
	//+-------------+\\
	
	/**
	 * Constructor for JAnchor.  JAnchor is basically a hybrid button/label. 
	 */
	public JAnchor(String href) {
		// A null border, blue text and a hand cursor make the button look like a link.
		super();	
		this.href = href;
		addActionListener(this);	
		setBorder(null);
		setForeground(Color.blue);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));	
	} //end Constructor
	
	public JAnchor(String text, String href) {
		super(text);	
		this.href = href;
		addActionListener(this);	
		setBorder(null);
		setForeground(Color.blue);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));			
	} //end Constructor		

	public JAnchor(String text, Icon icon, String href) {
		super(text, icon);	
		this.href = href;
		addActionListener(this);	
		setBorder(null);
		setForeground(Color.blue);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));			
	} //end Constructor

	public JAnchor(Icon icon, String href) {
		super(icon);	
		this.href = href;
		addActionListener(this);	
		setBorder(null);
		setForeground(Color.blue);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));			
	} //end Constructor
		
	//+-----------------------+\\
	//|ActionListener methods ||
	//+-----------------------+\\
		
	
	public void actionPerformed(ActionEvent e) {
		// Hands href to the Windows rundll32 URL handler, which opens it with the program the
		// system associates. An IOException is only printed.
		if (isHref) {
			try {
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + href);
			} catch (IOException ie) { ie.printStackTrace(); }
		}
	} //end actionPerformed()	
	
	//+----------------+\\
	//|OverRide        ||
	//|Methods         ||
	//+----------------+\\			
	
	public void paint(Graphics grfx) {
		// The underline is drawn after the normal painting so it lies on top, 2 pixels above the
		// bottom edge, across the full width.
		super.paint(grfx);
		grfx.drawLine(0, getHeight() - 2, getWidth(), getHeight() - 2);
	} //end paint(Graphics)		
		
  //+----------------+\\
	//|Setter Methods  ||
	//+----------------+\\	
	
	public void setHref(boolean state) {
		isHref = state;
	} //end setHref(boolean)


	
	/**
	 * defaultAction keeps the first command set through here; later calls change the action
	 * command but not defaultAction.
	 */
	public void setActionCommand(String actionCommand) {
		super.setActionCommand(actionCommand);
		if (defaultAction == null) {
			defaultAction = actionCommand;
		}
	}
	
	/**
	 * Setting a URL also turns launching back on and shows the URL as the tooltip.
	 */
	public void setHrefUrl(String url) {
		href = url; 
		isHref = true;
		setToolTipText(url);
	} //end setHrefUrl(String)
	
  //+----------------+\\
	//|Getter Methods  ||
	//+----------------+\\		

	public boolean isHref() {
		return isHref;
	} //end isHref()
	

	
} //end JAnchor
