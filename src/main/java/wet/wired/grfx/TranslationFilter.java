package wet.wired.grfx;

/**
* Can be used as a convolution filter.
*/
public interface TranslationFilter
{
	/**
	* @param data	Current data
	* @param newData	Available space for writing to
	* @param w	Width of image
	* @param h	Height of image
	* @return	Referance to the filtered image
	*/
	public int[] process (int[] data, int[] newData, int w, int h);
}
