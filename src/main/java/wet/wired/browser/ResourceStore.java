/*
 * Key-to-object store contract; Browser forwards storeResource and getResource here.
 */
package wet.wired.browser;

public interface ResourceStore {
	public Object retrieve(String key);
	public void store(String key, Object resource);
}
