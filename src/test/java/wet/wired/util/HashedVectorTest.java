/*
 * Checks HashedVector, a key-value table that also keeps insertion order by index. Putting a key
 * again removes its old entry and appends the new one at the end. Also checks
 * VectorHelper.addVectors.
 */
package wet.wired.util;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class HashedVectorTest {
	@Test
	public void byKeyAndByIndex() {
		HashedVector table = new HashedVector();
		table.put("a", "1");
		table.put("b", "2");
		assertEquals("2", table.get("b"));
		assertEquals("a", table.keyAt(0));
		assertEquals("1", table.elementAt(0));
		assertEquals(2, table.size());
	}

	@Test
	public void puttingAKeyAgainMovesItToTheEnd() {
		HashedVector table = new HashedVector();
		table.put("a", "1");
		table.put("b", "2");
		// Re-putting "a" moves it behind "b" instead of replacing it in place.
		table.put("a", "3");
		assertEquals(2, table.size());
		assertEquals("b", table.keyAt(0));
		assertEquals("3", table.elementAt(1));
		assertEquals("3", table.get("a"));
		// the old value goes from its own key's index, even where another key holds it too
		table.put("c", "2");
		// Before this put the order is b:2, a:3, c:2. The old "2" at c's index 2 is the one
		// removed, not b's "2" at index 0, which leaves b:2, a:3, c:4.
		table.put("c", "4");
		assertEquals("b", table.keyAt(0));
		assertEquals("2", table.elementAt(0));
		assertEquals("4", table.elementAt(2));
	}

	@Test
	public void addVectorsAppendsInOrder() {
		Vector from = new Vector();
		from.addElement("x");
		from.addElement("y");
		Vector to = new Vector();
		to.addElement("w");
		// addVectors appends the elements of the first vector to the second, in order, and leaves
		// the first unchanged.
		VectorHelper.addVectors(from, to);
		assertEquals("[w, x, y]", to.toString());
		assertEquals(2, from.size());
	}
}
