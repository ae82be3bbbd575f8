/*
 * Callback for reporting input and output byte counts, text messages and the end of a job.
 */
package wet.wired.file;

//=== INTERFACE ===
public interface ProgressListener
{public void progress(long inBytes,long outBytes);
 public void message (String message);
 public void finished();

}//================//
