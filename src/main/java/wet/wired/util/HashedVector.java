package wet.wired.util;

/**
*		A HashedVector holds much like a Hashtable plus Vector.  The benefit of this class is to quickly access an object based upon its key without losing
*		the speed of regular object access.  The HashedVector places the objects in a Vector for fast access by index and in a Hashtable for look ups
*		by key.
*/

  public class HashedVector {
    /**
     * data and keys stay in step: the value at an index belongs to the key at the same index.
     */
    private java.util.Vector data	= new java.util.Vector();
    private java.util.Vector keys	= new java.util.Vector();
    private java.util.Hashtable table	= new java.util.Hashtable();
  public HashedVector() {
				// default instantiation
				}
  public Object elementAt(int index) {
		// will return the element based upon the index.  Not very smart but equivelent to a Vector speed.
		return data.elementAt(index);
		}
  public Object get(Object key) {
		// will return the object based upon the key value
		return table.get(key);
		}
  public Object keyAt(int index) {
		// returns the key value at the index
		return keys.elementAt(index);
		}
  /**
   * Putting an existing key removes its old value and key, then appends the new pair at the end,
   * so indices shift. Hashtable rejects null keys and values.
   */
  public void put(Object key,Object value) {
		// places the object into the storage
		if (get(key) != null) {
			data.removeElementAt(keys.indexOf(key));
			keys.remove(key);
			}
		data.addElement(value);
		keys.addElement(key);
		table.put(key,value);
		}
  public int size() {
		// returns the number of items located in the storage
		return data.size();
		}
  public String toString() {
		// will allow for printing of the content of the vector
	StringBuffer text = new StringBuffer();
	text.append("HashedVector\n");
	for (int loop=0;loop<data.size();loop++) {
		text.append(new StringBuffer("Key:").append(keys.elementAt(loop)).append(" = ").append(data.elementAt(loop)).append("\n").toString());
		}
	return text.toString();
		}
	}
