/*
 * Decides whether a dotted address string is allowed: it must match at least one allow mask and no
 * deny mask. With no allow masks added, every address is refused. Masks are only ever appended.
 */
package wet.wired.net;

import wet.wired.stringhelper.StringArrayHelper;

public class InetAddressAccessMask {

    private InetAddressMask[] allow = new InetAddressMask[0];
    private InetAddressMask[] denie = new InetAddressMask[0];
	
	public void addAllowMask(InetAddressMask mask) {
        // Each add builds an array one longer, keeping earlier masks in their order.
        InetAddressMask[] newAllow = new InetAddressMask[allow.length+1];
        System.arraycopy(allow, 0, newAllow, 0, allow.length);
        newAllow[allow.length] = mask;
        allow = newAllow;
    }

	public void addDenieMask(InetAddressMask mask) {
        InetAddressMask[] newDenie = new InetAddressMask[denie.length+1];
        System.arraycopy(denie, 0, newDenie, 0, denie.length);
        newDenie[denie.length] = mask;
        denie = newDenie;
    }

	public boolean willAllow(String addressString) {

		String[] address = StringArrayHelper.parseFields(addressString, ".");
		boolean state = false;

		if (allow.length > 0) {
			state = false;
			for (int loop = 0; loop<allow.length; loop++) {
				if (allow[loop].matches(address[0], address[1], address[2], address[3])) {
					state = true;
					break;
				}
			}
		}
		// For example, an allow mask with the first two octets fixed plus a deny mask naming one
		// full address in that range refuses that address and accepts the rest of the range.
		if (!state) {
			return false;
		}

		if (denie.length > 0) {
			for (int loop = 0; loop<denie.length; loop++) {
				if (denie[loop].matches(address[0], address[1], address[2], address[3])) {
					state = false;
					return state;
				}
			}
			return state;
		} else {
			return state;
		}

	}

}
