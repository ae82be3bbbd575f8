package wet.wired.swing;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import wet.wired.stringhelper.FileNameHelper;

/**
 * SimpleFileFilter.  A basic file filter.  The mask is a file 
 * extension like jar, or * to accept all files. 
 * <br>
 * Here is a simple example of use:
 * <br>
 * <pre>
 * JFileChooser fileDialog = new JFileChooser();		
 * fileDialog.setDialogTitle("Open a file...");						
 * fileDialog.addChoosableFileFilter(new SimpleFileFilter("*", "Input files *"));
 * fileDialog.addChoosableFileFilter(new SimpleFileFilter("class", "*.class"));
 * fileDialog.addChoosableFileFilter(new SimpleFileFilter("java", "*.java"));
 * fileDialog.addChoosableFileFilter(new SimpleFileFilter("txt", "*.txt"));				 								
 * fileDialog.setCurrentDirectory(new File("/"));
 * fileDialog.setFileSelectionMode(fileDialog.FILES_ONLY); 
 * </pre>
 * 
 */

public class SimpleFileFilter extends FileFilter {
	
	//#Fields # \\
	private String description;
	private String mask;
	//# end Fields # \\		
	
	//+--------------+\\
	//|Constructor   ||
	//+--------------+\\

	/**
	 * A basic file filter.  The mask is a file 
	 * extension like jar, or * to accept all files. 
	 * <pre>
	 * JFileChooser fileDialog = new JFileChooser();		
	 * fileDialog.setDialogTitle("Open a file...");						
	 * fileDialog.addChoosableFileFilter(new SimpleFileFilter("*", "*"));
	 * fileDialog.addChoosableFileFilter(new SimpleFileFilter("class", "*.class"));
	 * fileDialog.setCurrentDirectory(new File("/"));
	 * fileDialog.setFileSelectionMode(fileDialog.FILES_ONLY); 
	 * </pre>
	 */ 
	public SimpleFileFilter(String mask, String description) {
		this.mask = mask;
		this.description = description;
	} //end Constructor

	
	public boolean accept(File f) {
		// "*" accepts every file, including files with no extension.
		if (mask.equals("*"))
			return true;
		
		// Directories always pass so the chooser can still move between folders.
		if (f.isDirectory()) return true;
		
		// Compares the text after the last dot exactly and with case, so "A.JAR" does not match
		// "jar" and a name with no dot gives "".
		if (FileNameHelper.getExt(f.getName()).equals(mask))
			return true;
				
		return false;			
	} //end accept(File) 	
	
	
	//+-----------+\\
	//|GETTER     ||
	//|METHODS()  ||
	//+-----------+\\
	
	
	public String getDescription() {
		return description;
	} //end getDescription()	
	

} //end SimpleFileFilter
