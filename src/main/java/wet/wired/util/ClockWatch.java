package wet.wired.util;

import java.util.Calendar;

/**
 * This is a timer thread that sends an ActionEvent based upon specified time frames.  the timer can be set up to send an action every 10 seconds,
 * hour, day, week, month, or year.  it must be made a separate thread and then will send the ActionEvent.  The ActionEvent can be given a source or
 * a default will be used.
 */


  public class ClockWatch implements Runnable {
  
    /**
     * Each type sets how often run() polls (see constructor) and which Calendar field must change
     * before an event is sent.
     */
    public static final int TEN_SECOND = 1;
    public static final int HOURLY 		= 2;
    public static final int DAILY 			= 3;
    public static final int WEEKLY 		= 4;
    public static final int MONTHLY 		= 5;
    public static final int YEARLY 			= 6;
    
    private int waitType	= HOURLY;
    private String actionCommand	= "ready";
    private Object source;
    private java.awt.event.ActionListener actionListener;
    private volatile boolean running	= false;
    
    private int lastRun;
    
    private long sleepTime = 10000L;
  public ClockWatch(int waitType,String actionCommand) {
		//Start up the clock watch.
		this(waitType,actionCommand,null);
		}
  public ClockWatch(int waitType,String actionCommand, Object source) {
		//Start up the clock watch.
		this.waitType = waitType;
		this.actionCommand = actionCommand;
		this.source = source;
		// The poll interval is kept shorter than the period so a change is caught. For example,
		// DAILY polls hourly, so an event comes at most about an hour after midnight. An unlisted
		// waitType keeps the 10000 ms default and never fires.
		switch (waitType) {
			case TEN_SECOND:
				sleepTime = 1000L;
			break;
			case HOURLY:
				sleepTime = 30000L;	// no need to check often
			break;
			case DAILY:
				sleepTime = 60 * 60 * 1000L;
			break;
			case WEEKLY:
				sleepTime =  24 * 60 * 60 * 1000L;
			break;
			case MONTHLY:
				sleepTime =  24 * 60 * 60 * 1000L;
			break;
			case YEARLY:
				sleepTime =  24 * 60 * 60 * 1000L;
			break;
			}		
		}
  public synchronized void addActionListener(java.awt.event.ActionListener l) {
		// will allow for access to the events
		actionListener = java.awt.AWTEventMulticaster.add(actionListener, l);
		}
  public String getActionCommand() {
		// returns the object that will be sent with the ActionEvent
		return actionCommand;
		}
  public long getWaitType() {
		// returns the wait type (TEN_SECOND, HOURLY, DAILY, WEEKLY, MONTHLY or YEARLY)
		return waitType;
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
   * A second call while a loop is active returns at once. After stop() the loop ends only when the
   * current sleep finishes, which can take up to a day for WEEKLY. An event may still fire in that
   * last pass.
   */
  public void run() {
		// executes the timer
		if (running) {
			return;
			}
		running = true;
		while (running) {
			try {
				// An interrupt ends the sleep early and the loop just polls again.
				Thread.sleep(sleepTime);
			} catch (Exception e) {
				}
			
			// lastRun starts at 0, so no event fires while the watched field still reads 0. For
			// example, a MONTHLY watch started in January first fires in February.
			boolean act = false;
			Calendar cal = Calendar.getInstance();
			switch (waitType) {
				case TEN_SECOND:
					// The minute is split into six buckets, 0 to 5. Second 37 falls in bucket 3.
					if ((cal.get(Calendar.SECOND)/10) != lastRun) {
						lastRun = cal.get(Calendar.SECOND)/10;
						act = true;
						}
				break;
				case HOURLY:
					if (cal.get(Calendar.HOUR_OF_DAY) != lastRun) {
						lastRun = cal.get(Calendar.HOUR_OF_DAY);
						act = true;
						}
				break;
				case DAILY:
					if (cal.get(Calendar.DAY_OF_YEAR) != lastRun) {
						lastRun = cal.get(Calendar.DAY_OF_YEAR);
						act = true;
						}
				break;
				case WEEKLY:
					if (cal.get(Calendar.WEEK_OF_YEAR) != lastRun) {
						lastRun = cal.get(Calendar.WEEK_OF_YEAR);
						act = true;
						}
				break;
				case MONTHLY:
					if (cal.get(Calendar.MONTH) != lastRun) {
						lastRun = cal.get(Calendar.MONTH);
						act = true;
						}
				break;
				case YEARLY:
					if (cal.get(Calendar.YEAR) != lastRun) {
						lastRun = cal.get(Calendar.YEAR);
						act = true;
						}
				break;
				}
			// The event id is waitType, and lastRun travels in the modifiers field.
			if (act) {
				if (source == null) {
  				  processActionEvent(new java.awt.event.ActionEvent(this,waitType,actionCommand,lastRun));
					} else {
	 				  processActionEvent(new java.awt.event.ActionEvent(source,waitType,actionCommand,lastRun));
					}
				}
			}
		running = false;
		}
  public void setActionCommand(String newActionCommand) {
		// will set the object that will be sent with the action event
		actionCommand = newActionCommand;
		}
  public void start() {
		// starts the timer
		Thread thread = new Thread(this,new StringBuffer("ClockWatch [").append(waitType).append("]:").append(actionCommand).toString());
		thread.start();
		}
  public void stop() {
		// interupts the timer.
		running = false;
		}
	}
