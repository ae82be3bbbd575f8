package wet.wired.browser.security;

import java.security.SecureRandom;
import java.util.Hashtable;
import java.util.Random;

import wet.wired.stringhelper.StringGenerator;

/**
 * This class is an access keys generator for controlling access to a number of
 * security issues. The access keys are created and returned with this factory
 * but rarely verified.
 * <p>
 * The key is built from random numbers, limited to 20 characters, and is
 * unique among the keys handed out by this factory.
 */
public class KeyFactory {
	/**
	 * Maps every issued key to its source and is never cleared, so no key is handed out twice in
	 * one run.
	 */
	private static Hashtable keyFob = new Hashtable();

	/**
	 * This is the only public interface of the class. It is passed the object
	 * for which the key is being generated.
	 */
	public static String getUniqueKey(Object source) {
		Random rand = new SecureRandom();
		String key = null;
		do {
			// Two random longs joined by a dot, cut to 20 characters: 1234567890123456789 and 42
			// give "1234567890123456789.". Shorter results are extended with pad.
			key = String.valueOf(rand.nextLong()) + "." + rand.nextLong();
			if (key.length() > 20)
				key = key.substring(0, 20);
			else
				key = key + StringGenerator.pad(key, 20, '-');
		} while (keyFob.get(key) != null);
		// Hashtable rejects null values, so source must be non-null.
		keyFob.put(key, source);
		return key;
	}
}
