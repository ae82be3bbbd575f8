/*
 * Checks that getUniqueKey returns 20-character keys with no repeat across 1000 calls, since
 * HashSet.add returns false on a duplicate.
 */
package wet.wired.browser.security;

import static org.junit.Assert.*;

import java.util.HashSet;

import org.junit.Test;

public class KeyFactoryTest {
	@Test
	public void keysAreTwentyCharactersAndNeverRepeat() {
		HashSet keys = new HashSet();
		for (int loop = 0; loop < 1000; loop++) {
			String key = KeyFactory.getUniqueKey(this);
			assertEquals(20, key.length());
			assertTrue(keys.add(key));
		}
	}
}
