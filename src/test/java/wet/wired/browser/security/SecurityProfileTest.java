/*
 * Checks that a default SecurityProfile allows a top-level window even when given null.
 */
package wet.wired.browser.security;

import static org.junit.Assert.*;

import org.junit.Test;

public class SecurityProfileTest {
	@Test
	public void theOpenProfileTrustsTopLevelWindows() {
		assertTrue(new SecurityProfile().checkTopLevelWindow(null));
	}
}
