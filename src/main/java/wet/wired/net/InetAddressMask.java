/*
 * Holds a four-octet dotted pattern where each octet is either the literal "*" or text that must
 * equal the candidate's octet.
 */
package wet.wired.net;

import wet.wired.stringhelper.StringArrayHelper;

public class InetAddressMask {

    private String firstOctet;
    private String secondOctet;
    private String thirdOctet;
    private String fourthOctet;

	public InetAddressMask(String addressString) {

		String[] address = StringArrayHelper.parseFields(addressString, ".");
		firstOctet = address[0];
		secondOctet = address[1];
		thirdOctet = address[2];
		fourthOctet = address[3];

	}
	
	/**
	 * Splits on dots the same way as the constructor before comparing.
	 */
	public boolean matches(String addressString) {

		String[] address = StringArrayHelper.parseFields(addressString, ".");
		String first = address[0];
		String second = address[1];
		String third = address[2];
		String fourth = address[3];

        return matches(first, second, third, fourth);

	}
	
	public boolean matches(String first, String second, String third, String fourth) {
        
		// Comparison is exact string equality, so "010" does not match "10", and "*" only acts as
		// a wildcard when it is the whole octet.
		if (!(firstOctet.equals("*") || firstOctet.equals(first))) {
			return false;
		}
		if (!(secondOctet.equals("*") || secondOctet.equals(second))) {
			return false;
		}
		if (!(thirdOctet.equals("*") || thirdOctet.equals(third))) {
			return false;
		}
		if (!(fourthOctet.equals("*") || fourthOctet.equals(fourth))) {
			return false;
		}
		return true;

	}

}
