package wet.wired.grfx;

/**
* Filter that returns the data unchanged.
*/
public class NullFilter
	implements Filter
{

	/**
	* Filter for processing data with
	* @param data	RGB data for pixel
	* @param w	Width of pixel array
	* @param h	Height of pixel array
	* @return	Returns filtered RGB data as an int[]
	*/
	public int[] process (int data[], int w, int h)
	{
		// Returns the same array rather than a copy, so output and input are shared.
		return data;
	}
}
