package wet.wired.util;

/**
* This timer is used for a specified length of time to wait.  It is a one time delay.  If used once, it must be reactivated with a start() call.  the
* activation of an event can be prevented by calling the stop() and then removing the actionListener, or if the reference to the TimeWatch is set to
* null, then the object will be garbage collected, and the whole object removed.  These options are used to stop the timer, remove the timer, and a 
* reset to reuse the same timer.  A timer is used much in the same way as the ClockWatch.  Where the ClockWatch is
* used for a regular frequency based upon clock time, a TimeWatch is run once based upon a specific system time.
*/

  public class TimeWatch implements Runnable {
    private long wait;
    private String actionCommand	= "ready";
    private Object source;
    private java.awt.event.ActionListener actionListener;
    private boolean running				= false;
    private volatile boolean stopped	= false;
    private long endTime;
  private long startTime;
    private long count			= 0;
  public TimeWatch(long waitTime) {
		wait = waitTime;
	        }
  public TimeWatch(long waitTime,String actionCommand) {
		this(waitTime,actionCommand,null);
	        }
  public TimeWatch(long waitTime,String actionCommand, Object source) {
		wait = waitTime;
		this.actionCommand = actionCommand;
		this.source = source;
		}
  public synchronized void addActionListener(java.awt.event.ActionListener l) {
		// will allow for access to the events
		actionListener = java.awt.AWTEventMulticaster.add(actionListener, l);
		}
  public String getActionCommand() {
		// returns the object that will be sent with the ActionEvent
		return actionCommand;
		}
  public long getCount() {
		// returns the number of times this has been executed
		return count;
		}
  public long getWait() {
		// returns the wait period.  if it is a one time, then this stores the delay
		return wait;
		}
  private void processActionEvent(java.awt.event.ActionEvent e) {
		if (actionListener != null) {
			actionListener.actionPerformed(e);
			}
		}
  public synchronized void removeActionListener(java.awt.event.ActionListener l) {
		// removes the listener
		actionListener = java.awt.AWTEventMulticaster.remove(actionListener, l);
		}
  /**
   * endTime is fixed from wait at call time: wait 5000 at time T fires at T+5000. Calling it while
   * running moves the pending deadline, while setWait alone does not.
   */
  public void reset() {
		// resets the clock (like a stopwatch)
		endTime = (startTime = System.currentTimeMillis()) + wait;
		}
  /**
   * Polls every 10 ms, so the event can arrive up to about 10 ms late. An interrupt is ignored.
   */
  public void run() {
		if (running) {
			return;
			}
		running = true;
		while (running && !stopped) {
			try {
				Thread.sleep(10);
			} catch (Exception e) {
				}
			if (System.currentTimeMillis() >= endTime) {
				break;
				}
			}
		// count grows even when stop() ends the wait early. The event is sent only if the deadline
		// was really reached and no stop() came since start(), even one made before this thread began.
		count++;
		running = false;
		// now send this message.
		if (!stopped && System.currentTimeMillis() >= endTime) {
			if (source == null) {
  			  // The event id is always 0.
  			  processActionEvent(new java.awt.event.ActionEvent(this,0,actionCommand));
				} else {
	 			  processActionEvent(new java.awt.event.ActionEvent(source,0,actionCommand));
				}
			}
		}
  public void setActionCommand(String newActionCommand) {
		// will set the object that will be sent with the action event
		actionCommand = newActionCommand;
		}
  public void setWait(long newWait) {
		// sets the wait time for the next use.
		wait = newWait;
		}
  /**
   * reset() must run before the thread starts so the loop sees the new deadline.
   */
  public void start() {
		// starts the timer
		stopped = false;
		reset();
		Thread thread = new Thread(this,new StringBuffer("Timer:").append(actionCommand).toString());
		thread.start();
		}
  public void stop() {
		// interupts the timer.
		stopped = true;
		running = false;
		}
	}
