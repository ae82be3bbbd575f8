package wet.wired.util;

/**
* This class will recycle classes that use the wet.wired.util.Recyclable interface.  This class will allow for the recycling of a class specified that
* implements the Recyclable interface.  The Recycler will keep a specific amount on hand and will recycle all items.  This function is usefull for
* systems that rely on creation and destruction of objects a lot.  It could be used for mouse events, or connection items for use within a Socket
* server.
* 
* Usage:
* 
* (create, through a subclass of Recycler)
*	Recycler r = new SomeRecycler("Class",startSize,maxSize);
*	(Class is a class that implements the Recyclable interface)
*	(startSize is the number of classes created upon the Recycler being created)
* (maxSize is the maximum number of the Class objects that can exist)
* 
* (getting an instance)
*		Recyclable obj = r.getInstance(); (will return the next free Recyclable)
*		
* (returning an instance)
*		r.release(obj);  (the object obj is returned to the Recycler at this point)
*/

 public abstract class Recycler {
   /**
    * The store is sized to maxSize up front, so growth never reallocates. size counts the slots
    * created so far.
    */
   private  int startSize;
   private  int maxSize;
   private  int size;
   private  java.lang.Class template;
   private Recyclable[] store;
   private int inUse = 0;
  private int loop = 0;
  public  Recycler(String typeName,int startSize,int maxSize) {
		this.startSize = startSize;
		this.maxSize = maxSize;
		size = startSize;
		store = new Recyclable[maxSize];
		try {
			template = Class.forName(typeName);
			// If the class is not Recyclable, fill is skipped and no instances are created.
			if (!(template.newInstance() instanceof Recyclable)) {
				System.out.println("Throw: Not recyclable");
				size = 0;
				return;
				}
			} catch (Exception e) {
			System.out.println(e);
			}
		fill();
		}
  private  void fill() {
		loop = 0;
		// The first failed creation stops filling.
		while (loop<startSize) {
			try {
				store[loop] = (Recyclable)template.newInstance();
				store[loop].initialize();
				store[loop].setFree(true);
			} catch (Exception e) {
				System.out.println(e);
				// size counts only the slots really filled.
				size = loop;
				return;
				}
			loop++;
			}
		}
  public Object getClass(int index) {
		// returns the stored instance at the index
		return (store[index]);
		}
  public Recyclable getInstance() {
		int index = getInstanceIndex();
		store[index].initialize();
		return (store[index]);
		}
  /**
   * Returns the first free slot. When every slot is busy it creates one more, until maxSize. With
   * startSize 2 and maxSize 5, the third concurrent request creates slot 2, and the sixth gets -1.
   * On -1, getInstance throws ArrayIndexOutOfBoundsException.
   */
  private synchronized int getInstanceIndex() {
		loop = 0;
		while (loop < size) {
			if ((store[loop].isFree())) {
				store[loop].setFree(false);
				inUse++;
				return loop;
				}
			loop++;
			}
		if (size < maxSize) {
			try {
				store[size] = (Recyclable)template.newInstance();
				store[size].initialize();
				store[size].setFree(false);
			} catch (Exception e) {
				System.out.println(e);
				return -1;
				}
		        size++;
		        inUse++;
			return size-1;			
			}
		return -1;
		}
  public int getInUse() {
		// returns the number of instances currently in use.
		return inUse;
		}
  public int getMaxSize() {
		return maxSize;
		}
  public int getSize() {
		return size;
		}
  /**
   * Matching is by reference, and an object not held by this pool is ignored.
   */
  public synchronized  void release(Recyclable instance) {
		loop = 0;
		while (loop<size) {
			if (store[loop] == instance){
				store[loop].recycle();
				store[loop].setFree(true);
				inUse--;
				return;
				}
			loop++;
			}
		}
	}
