/*
 * Polls a growing list of files on one TimeWatch timer and tells every listener which file's
 * modification time changed. addFile grows the parallel file and ts arrays, each tick of
 * actionPerformed compares and updates the stamps, and stop detaches this object from the timer.
 */
package wet.wired.file;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import wet.wired.util.TimeWatch;

//=== CLASS ===
public class FilesWatch
	implements ActionListener
{
  private java.io.File     file[];
  private TimeWatch        timer;
  /**
   * ts[i] is the last seen modification time of file[i]; both arrays always have the same length.
   */
  private long             ts[];
  private long             size;
  private int              wait;
  private Vector           listeners;

  public FilesWatch(String title,int refreshTime)
  {listeners=new Vector();
   file=new java.io.File[0];
   ts=new long[0];
   timer=new TimeWatch(refreshTime,title);
   timer.addActionListener(this);
   timer.start();
  }//------------ FilesWatch ---------------//

  /**
   * Only the modification time is compared, so a length change with an unchanged time goes
   * unreported.
   */
  public void actionPerformed(ActionEvent e)
  {for ( int loop=0; loop<file.length; loop++ )
   {if (file[loop].lastModified()!=ts[loop])
        notifyListeners(file[loop]);
    ts[loop]=file[loop].lastModified();
   }//End for.
   timer.reset();
   timer.start();
  }//---------------- actionPerfomed ------------//

  //---     ADD NEW FILE TO LIST
  public  void addFile(java.io.File newFile)
  {if (!newFile.exists()) return;
   // With two files watched, both new arrays get length three and the new file and its time go at
   // index two.
   java.io.File[] fileB=new java.io.File[file.length+1];
   long         [] tsB =new long         [ts.length+1];
   System.arraycopy(file,0,fileB,0,file.length);
   System.arraycopy(ts  ,0,tsB ,0,ts.length);
   fileB[file.length]=newFile;
   tsB  [ts.length]=newFile.lastModified();
   ts=tsB;
   file=fileB;
  }//---------- addFile -----------------------//

  //--- Add Listener
  public  void addListener(FileChangeListener listener)
  {listeners.addElement(listener);
  }//---------- addListener --------------------//
  //--- Notify All Listeners Of The Change
  private void notifyListeners(java.io.File changedFile)
  {FileChangeListener listener;
   for ( int loop=0; loop<listeners.size(); loop++ )
   {listener=(FileChangeListener)listeners.elementAt(loop);
    listener.fileChanged(changedFile);
   }//End for
  }//------------------- notifyListeners --------------//
  //--- Remove Listener
  public  void removerListener(FileChangeListener listener)
  {listeners.removeElement(listener);
  }//---------------- removerListener ---------//
  public  void stop()
  {timer.stop();
   timer.removeActionListener(this);
  }//--------------------------------//

}//================================================//
