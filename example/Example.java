import wet.wired.xml.XmlDocument;
import wet.wired.xml.stream.XmlLoader;

/**
 * Loads the XML file named on the command line with XmlLoader and prints it back.
 */
public class Example {
	public static void main(String[] args) {
		XmlDocument doc = XmlLoader.load(args[0]);
		if (doc == null) {
			System.err.println("Nothing could be loaded from " + args[0]);
			System.exit(1);
		}
		System.out.print(doc.toXml());
	}
}
