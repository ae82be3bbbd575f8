package wet.wired.swing;

import java.awt.Graphics;

import javax.swing.JFrame;

import wet.wired.grfx.ImageFactory;

/**
 * WetWiredJFrame extended JFrame.  Use this if you want to brand 
 * your frames with an icon.
 */

public class WetWiredJFrame extends JFrame {
	
	//+--------------+\\
	//|Constructor   ||
	//+--------------+\\	
	
	public WetWiredJFrame() {
		super();
		setIconImage(ImageFactory.getDOG());
	} //end Constructor 
	
	
	public WetWiredJFrame(String title) {
		super();
		setTitle(title);
		setIconImage(ImageFactory.getDOG());
	} //end Constructor

	
	/**
	 * Paints without clearing the background first.
	 */
	public void update(Graphics grfx) {
		paint(grfx);
	}
	
} //end WetWiredJFrame
