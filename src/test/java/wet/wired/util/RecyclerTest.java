/*
 * Checks a Recycler pool of Recyclable items built by class name. getInstance hands out a free
 * pooled instance or creates one up to the maximum size. release recycles only instances the pool
 * owns and frees them for the next call.
 */
package wet.wired.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class RecyclerTest {
	/**
	 * Counts recycle calls so the tests can see whether release reached the item.
	 */
	public static class Item implements Recyclable {
		boolean free;
		int recycled;
		public void initialize() {
		}
		public boolean isFree() {
			return free;
		}
		public void recycle() {
			recycled++;
		}
		public void setFree(boolean free) {
			this.free = free;
		}
	}

	@Test
	public void releasedInstancesAreHandedOutAgain() {
		Recycler recycler = new Recycler(Item.class.getName(), 1, 2) {
		};
		Item first = (Item) recycler.getInstance();
		Item second = (Item) recycler.getInstance();
		assertNotSame(first, second);
		// Both instances are in use, so the pool grew to 2, its maximum here.
		assertEquals(2, recycler.getSize());
		assertEquals(2, recycler.getInUse());
		recycler.release(first);
		assertEquals(1, first.recycled);
		assertEquals(1, recycler.getInUse());
		// The released instance is the next one handed out.
		assertSame(first, recycler.getInstance());
	}

	@Test
	public void poolStopsAtMaxSizeAndIgnoresStrangers() {
		Recycler recycler = new Recycler(Item.class.getName(), 1, 1) {
		};
		recycler.getInstance();
		try {
			// With a maximum of 1, asking for a second instance while the first is in use throws
			// ArrayIndexOutOfBoundsException.
			recycler.getInstance();
			fail("grew past maxSize");
		} catch (ArrayIndexOutOfBoundsException e) {
		}
		Item stranger = new Item();
		// An item the pool never made is ignored: it is not recycled and the in-use count stays 1.
		recycler.release(stranger);
		assertEquals(0, stranger.recycled);
		assertEquals(1, recycler.getInUse());
	}
}
