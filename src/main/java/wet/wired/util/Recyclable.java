package wet.wired.util;

/**
* This interface should be incorperated into all objects that are used by wet.wired.util.Recycler that allows the Recycler to control the recycling 
* process.
*/

  public interface Recyclable {
  /**
   * Recycler calls initialize on creation and again on every getInstance.
   */
  public void initialize();
  public boolean isFree();
  public void recycle();
  public void setFree(boolean free);
	}
