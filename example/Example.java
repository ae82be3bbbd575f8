import wet.wired.xml.XmlDocument;
import wet.wired.xml.stream.XmlLoader;

/**
 * Loads the XML file named on the command line with XmlLoader and prints it back.
 */
public class Example {
	public static void main(String[] args) {
		XmlDocument doc = XmlLoader.load(args[0]);
		System.out.print(doc.toXml());
	}
}
