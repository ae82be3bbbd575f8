package wet.wired.grfx;

/**
* Exception thrown when an image fails to load
*/
public class ImageLoadException extends Exception
{
	/**
	 * Carries at most a message; no cause is kept.
	 */
	public ImageLoadException()
	{
		super();
	}

	public ImageLoadException(String s)
	{
		super(s);
	}

}
