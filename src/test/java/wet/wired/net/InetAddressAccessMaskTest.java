/*
 * Checks IP access rules. An address passes only if an allow mask matches it and no deny mask
 * does. The wildcard "*" matches any single octet.
 */
package wet.wired.net;

import static org.junit.Assert.*;

import org.junit.Test;

public class InetAddressAccessMaskTest {
	@Test
	public void allowAndDenyMasksWithWildcards() {
		InetAddressAccessMask access = new InetAddressAccessMask();
		access.addAllowMask(new InetAddressMask("127.0.*.*"));
		// This deny mask sits inside the allowed range and still wins over the allow mask.
		access.addDenieMask(new InetAddressMask("127.0.0.2"));
		assertTrue(access.willAllow("127.0.0.1"));
		assertTrue(access.willAllow("127.0.5.9"));
		assertFalse(access.willAllow("127.0.0.2"));
		assertFalse(access.willAllow("10.0.0.1"));
	}

	@Test
	public void masksCompareWholeOctets() {
		InetAddressMask mask = new InetAddressMask("10.*.0.1");
		assertTrue(mask.matches("10.200.0.1"));
		assertFalse(mask.matches("10.200.0.11"));
		// Octets compare as text, so "010" does not match "10".
		assertFalse(mask.matches("010.200.0.1"));
		// with no allow mask nothing passes
		assertFalse(new InetAddressAccessMask().willAllow("127.0.0.1"));
	}
}
