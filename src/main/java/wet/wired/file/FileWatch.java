/*
 * Polls one file on a TimeWatch timer and tells registered FileChangeListeners when its
 * modification time or length differs from the last check. The constructor records the starting
 * values and starts the timer; actionPerformed compares, notifies, stores the new values and
 * restarts it.
 */
package wet.wired.file;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import wet.wired.util.TimeWatch;

//=== CLASS ===
public class FileWatch
	implements ActionListener
{

  private java.io.File     file;
  private TimeWatch        timer;
  private long             ts;
  private long             size;
  private int              wait;
  private Vector           listeners;

  public FileWatch(String fileName,int refreshTime)
  {listeners=new Vector();
   file=new java.io.File(fileName);
   // A file missing at construction gets no timer and no recorded values, so no checks are
   // scheduled for it.
   if (!file.exists()) return;
   ts=file.lastModified();
   size=file.length();
   timer=new TimeWatch(refreshTime,fileName);
   timer.addActionListener(this);
   timer.start();
  }//------------ FileWatch ---------------//

  public void actionPerformed(ActionEvent e)
  {if ((file.lastModified()!=ts)
       ||(file.length()!=size))
      notifyListeners();
   // Storing the new values after notifying means each change is reported once, not again on later
   // ticks.
   ts=file.lastModified();
   size=file.length();
   timer.reset();
   timer.start();
  }//---------------- actionPerfomed ------------//

  //--- Add Listener
  public  void addListener(FileChangeListener listener)
  {listeners.addElement(listener);
  }//---------- addListener --------------------//
  //--- Notify All Listeners Of The Change
  private void notifyListeners()
  {FileChangeListener listener;
   // Listeners are called in the order they were added, each given the watched file.
   for ( int loop=0; loop<listeners.size(); loop++ )
   {listener=(FileChangeListener)listeners.elementAt(loop);
    listener.fileChanged(file);
   }//End for
  }//------------------- notifyListeners --------------//
  //--- Remove Listener
  public  void removerListener(FileChangeListener listener)

  {listeners.removeElement(listener);
  }//---------------- removerListener ---------//

}//================================================//
