package wet.wired.stringhelper;

import java.io.File;

/** Class for various tasks with strings involving filenames
 */

public class FileNameHelper {


    /**
     * Strips a dotted extension from a filename passed in
     * <pre>
     * String extension = FileNameHelper.getExt("H:/dev/HindleyMilh.jar");
     * System.out.println(extension);
     * </pre>
     * <br>
     * gives output:<br>
     * jar
     *
     * @param fileName String with the extension in it
     * @return String with extension
     */
    public static String getExt(String fileName) {
        // Only the last path element is searched, so a dot in a directory name is ignored.
        // "a.b/readme" gives "", and "x.tar.gz" gives "gz".
        fileName = new File(fileName).getName();
        String ext = "";
        if (fileName.lastIndexOf(".") > -1)
            ext = fileName.substring(fileName.lastIndexOf(".") + 1);
        return ext;
    }


    // Creates a "URL"-type filename from a local filename
    //
    // EX: file:///C:/work/foo/bar/test.proj
    public static String localFilenameToURL(String fileName) {
        String url = fileName;

        if (System.getProperty("os.name").substring(0, 3).toUpperCase().equals(
                "WIN"))
            url = "file:///"
                    + fileName.replace('\\', '/');
        else
            url = "file://" + fileName;

        return url;
    }

    public static String URLToLocalFilename(String url) {
        // Anything not starting with "file:/" gives null.
        if (!url.startsWith("file:/"))
            return null;

        String fileName = url.substring(6);
        // On Windows, "file:///C:/x" names "C:/x", so no slash stays before the drive letter.
        if (System.getProperty("os.name").substring(0, 3).toUpperCase().equals(
                "WIN") && fileName.matches("/+[A-Za-z]:.*"))
            fileName = fileName.replaceFirst("/+", "");

        return fileName;
    }
}
