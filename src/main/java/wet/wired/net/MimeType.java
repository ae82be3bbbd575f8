/*
 * Two-way lookup between file extensions and MIME type strings, filled once by the static
 * initializer. Each entry is stored lowercased. getExt and getType both scan the shared list in
 * insertion order and return the first exact, case-sensitive match, so callers must pass lowercase
 * text, and earlier entries win over later ones with the same key. Misses return fixed fallback
 * strings rather than null.
 */
package wet.wired.net;

import java.util.Vector;

public final class MimeType {

    String ext;
    String mime;
    /**
     * Entries in insertion order; that order decides which entry each lookup returns when keys
     * repeat.
     */
    private static Vector types = new Vector( );

    /**
     * Only the static initializer builds entries. Lowercasing means "JPG" and "jpg" both store
     * "jpg", and "application/STEP" becomes "application/step".
     */
    private MimeType(String ext, String mime) {

        this.ext = ext.toLowerCase();
        this.mime = mime.toLowerCase();

    }

    /**
     * Appends with no duplicate check, so repeated keys stay in the list and only the first is
     * ever returned.
     */
    private static void add(MimeType nt) {

        types.addElement(nt);

    }

    /**
     * Linear scan by type. getExt("image/jpeg") returns "jpg" because that entry is added before
     * jpe, jpeg and the uppercase forms. A mixed-case argument such as "Text/HTML" matches
     * nothing.
     */
    public static String getExt(String mime) {

        for (int loop=0; loop<types.size(); loop++) {
            MimeType nt = (MimeType)types.elementAt(loop);
            if (nt.mime.equals(mime)) {
                return nt.ext;
            }
        }
        // Unlike table extensions, this fallback starts with a dot, so callers that add their own
        // dot must handle both forms.
        return ".unknown";   

    }

    /**
     * Linear scan by extension without a dot. getType("jpg") returns "image/jpeg", while
     * getType("JPG") or getType(".jpg") reaches the fallback.
     */
    public static String getType(String ext) {

        for (int loop=0; loop<types.size(); loop++) {
            MimeType nt = (MimeType)types.elementAt(loop);
            if (nt.ext.equals(ext)) {
                return nt.mime;
            }
        }
        // Distinct from the "www/unknown" that the "*" and "*.*" entries map to, so a miss can be
        // told apart from those keys.
        return "web/unknown";   

    }

    static { 

        // This block runs after the types initializer because it comes later in the source; placed
        // above the field declaration, add would find types still null.
        add (new MimeType( "html"    , "text/html" ) );
        add (new MimeType( "csv"     , "text/csv" ) );
        add (new MimeType( "gif"     , "image/gif" ) );
        // First image/jpeg entry, so it is the extension getExt gives for that type.
        add (new MimeType( "jpg"     , "image/jpeg" ) );
        add (new MimeType( "asm"     , "text/x-asm" ) );
        add (new MimeType( "pnm"     , "image/x-portable-anymap" ) );
        add (new MimeType( "pcl"     , "application/x-pcl" ) );
        // First of three organizer entries, so getExt("application/vnd.lotus-organizer") returns
        // "org", not "or3" or "or2".
        add (new MimeType( "org"     , "application/vnd.lotus-organizer" ) );
        add (new MimeType( "tif"     , "image/tiff" ) );
        add (new MimeType( "jpe"     , "image/jpeg" ) );
        add (new MimeType( "tsv"     , "text/tab-separated-values" ) );
        add (new MimeType( "uu"      , "text/x-uuencode" ) );
        add (new MimeType( "js"      , "application/x-javascript" ) );
        // Stored as "application/step". The later "STEP", "stp" and "STP" entries share it, and
        // getExt returns "step".
        add (new MimeType( "step"    , "application/STEP" ) );
        add (new MimeType( "pbm"     , "image/x-portable-bitmap" ) );
        add (new MimeType( "sam"     , "application/vnd.lotus-wordpro" ) );
        add (new MimeType( "wrl"     , "x-world/x-vrml" ) );
        // Stored as "dxf", ahead of the lowercase "dxf" entry added later, so getType("dxf") stops
        // here; both give "application/dxf".
        add (new MimeType( "DXF"     , "application/dxf" ) );
        add (new MimeType( "CCAD"    , "application/clariscad" ) );
        add (new MimeType( "mime"     , "www/mime" ) );
        add (new MimeType( "or3"     , "application/vnd.lotus-organizer" ) );
        add (new MimeType( "or2"     , "application/vnd.lotus-organizer" ) );
        add (new MimeType( "unv"     , "application/i-deas" ) );
        add (new MimeType( "igs"     , "application/iges" ) );
        add (new MimeType( "der"     , "application/x-x509-ca-cert" ) );
        add (new MimeType( "tr"      , "application/x-troff" ) );
        add (new MimeType( "bmp"     , "image/bmp" ) );
        add (new MimeType( "xbm"     , "image/x-xbitmap" ) );
        add (new MimeType( "DWG"     , "application/acad" ) );
        // First text/plain entry, so getExt("text/plain") returns "sdml", not "txt".
        add (new MimeType( "sdml"    , "text/plain" ) );
        add (new MimeType( "def"     , "text/plain" ) );
        add (new MimeType( "aiff"    , "audio/x-aiff" ) );
        add (new MimeType( "aifc"    , "audio/x-aiff" ) );
        add (new MimeType( "PRT"     , "application/pro_eng" ) );
        add (new MimeType( "STEP"    , "application/STEP" ) );
        add (new MimeType( "css"     , "text/css" ) );
        add (new MimeType( "apr"     , "application/vnd.lotus-approach" ) );
        add (new MimeType( "mar"     , "text/plain" ) );
        add (new MimeType( "bcpio"   , "application/x-bcpio" ) );
        add (new MimeType( "man"     , "application/x-troff-man" ) );
        // First text/x-ssi-html entry; getExt on that type returns "shtml" rather than "htmls".
        add (new MimeType( "shtml"   , "text/x-ssi-html" ) );
        add (new MimeType( "csh"     , "application/x-csh" ) );
        add (new MimeType( "hh"      , "text/plain" ) );
        add (new MimeType( "sh"      , "application/x-sh" ) );
        // First video/mpeg entry, so getExt gives "mpeg". The uppercase "MPEG" added later
        // lowercases to this same key and is never reached by getType.
        add (new MimeType( "mpeg"    , "video/mpeg" ) );
        add (new MimeType( "roff"    , "application/x-troff" ) );
        add (new MimeType( "xwd"     , "image/x-xwindowdump" ) );
        add (new MimeType( "oda"     , "application/oda" ) );
        add (new MimeType( "gz"      , "multipart/x-gzip" ) );
        add (new MimeType( "SET"     , "application/set" ) );
        add (new MimeType( "tex"     , "application/x-tex" ) );
        add (new MimeType( "iges"    , "application/iges" ) );
        add (new MimeType( "stp"     , "application/STEP" ) );
        // Added after "html", so getExt("text/html") returns "html" while getType accepts both.
        add (new MimeType( "htm"     , "text/html" ) );
        add (new MimeType( "stl"     , "application/SLA" ) );
        add (new MimeType( "texi"    , "application/x-texinfo" ) );
        add (new MimeType( "ksh"     , "application/x-ksh" ) );
        add (new MimeType( "log"     , "text/plain" ) );
        add (new MimeType( "ief"     , "image/ief" ) );
        add (new MimeType( "VDA"     , "application/vda" ) );
        add (new MimeType( "conf"    , "text/plain" ) );
        add (new MimeType( "etx"     , "text/x-setext" ) );
        // Matched literally, not as a pattern. getType("*.*") returns "www/unknown", and
        // getExt("www/unknown") returns "*.*" because it precedes "*".
        add (new MimeType( "*.*"     , "www/unknown" ) );
        add (new MimeType( "qt"      , "video/quicktime" ) );
        add (new MimeType( "ras"     , "image/cmu-raster" ) );
        add (new MimeType( "htmls"   , "text/x-ssi-html" ) );
        add (new MimeType( "SOL"     , "application/solids" ) );
        add (new MimeType( "cpio"    , "application/x-cpio" ) );
        add (new MimeType( "MPEG"    , "video/mpeg" ) );
        add (new MimeType( "mjpg"    , "video/x-motion-jpeg" ) );
        add (new MimeType( "dxf"     , "application/dxf" ) );
        add (new MimeType( "123"     , "application/vnd.lotus-1-2-3" ) );
        add (new MimeType( "IGES"    , "application/iges" ) );
        // Stored as "ps", just before the lowercase "ps" entry. getExt("application/postscript")
        // returns "ps", and the later "eps" and "ai" entries only serve getType.
        add (new MimeType( "PS"      , "application/postscript" ) );
        add (new MimeType( "ps"      , "application/postscript" ) );
        add (new MimeType( "for"     , "text/plain" ) );
        add (new MimeType( "bin"     , "application/octet-stream" ) );
        add (new MimeType( "MPG"     , "video/mpeg" ) );
        add (new MimeType( "tcl"     , "application/x-tcl" ) );
        add (new MimeType( "MPE"     , "video/mpeg" ) );
        add (new MimeType( "dwg"     , "application/acad" ) );
        add (new MimeType( "tiff"    , "image/tiff" ) );
        add (new MimeType( "src"     , "application/x-wais-source" ) );
        add (new MimeType( "java"    , "text/plain" ) );
        add (new MimeType( "DRW"     , "application/drafting" ) );
        add (new MimeType( "f90"     , "text/plain" ) );
        add (new MimeType( "prz"     , "application/vnd.lotus-freelance" ) );
        add (new MimeType( "vew"     , "application/vnd.lotus-approach" ) );
        add (new MimeType( "wav"     , "audio/x-wav" ) );
        add (new MimeType( "prt"     , "application/pro_eng" ) );
        add (new MimeType( "txt"     , "text/plain" ) );
        add (new MimeType( "prs"     , "application/x-freelance" ) );
        add (new MimeType( "lwp"     , "application/vnd.lotus-wordpro" ) );
        add (new MimeType( "com"     , "text/plain" ) );
        add (new MimeType( "pgm"     , "image/x-portable-graymap" ) );
        add (new MimeType( "uil"     , "text/x-uil" ) );
        // Lowercases to "jpg", a key already present, so getType returns the earlier entry's type;
        // the result is the same "image/jpeg".
        add (new MimeType( "JPG"     , "image/jpeg" ) );
        add (new MimeType( "sv4crc"  , "application/x-sv4crc" ) );
        add (new MimeType( "JPE"     , "image/jpeg" ) );
        add (new MimeType( "dvi"     , "application/x-dvi" ) );
        add (new MimeType( "bsh"     , "application/x-bsh" ) );
        add (new MimeType( "jpeg"    , "image/jpeg" ) );
        // "cdf" precedes "nc" with the same type, so getExt("application/x-netcdf") returns "cdf".
        add (new MimeType( "cdf"     , "application/x-netcdf" ) );
        add (new MimeType( "movie"   , "video/x-sgi-movie" ) );
        add (new MimeType( "pre"     , "application/vnd.lotus-freelance" ) );
        add (new MimeType( "rtx"     , "text/richtext" ) );
        add (new MimeType( "set"     , "application/set" ) );
        add (new MimeType( "t"       , "application/x-troff" ) );
        add (new MimeType( "s"       , "text/css" ) );
        add (new MimeType( "ustar"   , "multipart/x-ustar" ) );
        add (new MimeType( "tar"     , "multipart/x-tar" ) );
        add (new MimeType( "m"       , "text/plain" ) );
        add (new MimeType( "avi"     , "video/x-msvideo" ) );
        add (new MimeType( "h"       , "text/plain" ) );
        add (new MimeType( "rtf"     , "application/x-rtf" ) );
        add (new MimeType( "c"       , "text/plain" ) );
        add (new MimeType( "cc"      , "text/plain" ) );
        add (new MimeType( "nc"      , "application/x-netcdf" ) );
        add (new MimeType( "vda"     , "application/vda" ) );
        add (new MimeType( "UNV"     , "application/i-deas" ) );
        add (new MimeType( "cxx"     , "text/plain" ) );
        add (new MimeType( "IGS"     , "application/iges" ) );
        add (new MimeType( "sv4cpio" , "application/x-sv4cpio" ) );
        add (new MimeType( "eps"     , "application/postscript" ) );
        add (new MimeType( "ms"      , "application/x-troff-ms" ) );
        add (new MimeType( "shar"    , "application/x-shar" ) );
        add (new MimeType( "zip"     , "multipart/x-zip" ) );
        add (new MimeType( "ppm"     , "image/x-portable-pixmap" ) );
        add (new MimeType( "JPEG"    , "image/jpeg" ) );
        add (new MimeType( "C"       , "text/plain" ) );
        add (new MimeType( "hdf"     , "application/x-hdf" ) );
        add (new MimeType( "me"      , "application/x-troff-me" ) );
        // "wk4" and "wk3" share the 1-2-3 type with "123", which precedes them, so getExt returns
        // "123"; "wk1" uses a different type.
        add (new MimeType( "wk4"     , "application/vnd.lotus-1-2-3" ) );
        add (new MimeType( "wk3"     , "application/vnd.lotus-1-2-3" ) );
        add (new MimeType( "wk1"     , "application/x-123" ) );
        add (new MimeType( "latex"   , "application/x-latex" ) );
        add (new MimeType( "au"      , "audio/basic" ) );
        // A literal key like "*.*"; getType("*") returns "www/unknown", and no other extension
        // falls through to it.
        add (new MimeType( "*"       , "www/unknown" ) );
        add (new MimeType( "class"   , "application/octet-stream" ) );
        add (new MimeType( "gtar"    , "application/x-gtar" ) );
        add (new MimeType( "scm"     , "application/vnd.lotus-screencam" ) );
        add (new MimeType( "xpm"     , "image/x-xpixmap" ) );
        add (new MimeType( "ai"      , "application/postscript" ) );
        add (new MimeType( "mpg"     , "video/mpeg" ) );
        add (new MimeType( "pdf"     , "application/pdf" ) );
        add (new MimeType( "aif"     , "audio/x-aiff" ) );
        add (new MimeType( "mpe"     , "video/mpeg" ) );
        add (new MimeType( "snd"     , "audio/basic" ) );
        add (new MimeType( "rgb"     , "image/x-rgb" ) );
        add (new MimeType( "mov"     , "video/quicktime" ) );
        add (new MimeType( "STP"     , "application/STEP" ) );
        add (new MimeType( "texinfo" , "application/x-texinfo" ) );
        add (new MimeType( "list"    , "text/plain" ) );
        add (new MimeType( "lst"     , "text/plain" ) );
        add (new MimeType( "STL"     , "application/SLA*/" ) );
        // Last entry; any new entry appended after it loses to every earlier entry with the same
        // lowercased extension or type.
        add (new MimeType( "jar"     , "application/java-archive" ) );

    }

}
