package wet.wired.grfx;

/**
* Renders each pixel as a green greyscale value.
*/
public class ScifiFilter
	implements Filter
{

	/**
	* Filter for processing data with
	* @param data	RGB data for pixel
	* @param w	Width of pixel array
	* @param h	Height of pixel array
	* @return	Returns filtered RGB data as an int[]
	*/
	public int[] process (int[] data, int w, int h)
	{

		// Locations of pixels
		Pixel pixel = new Pixel(), newPixel = new Pixel();

		int newData[] = new int[data.length];
		int pointer = 0;
		int loopX, loopY;

		for (loopY = 0; loopY<h; loopY++)
		{
			// Loop through each section
			for (loopX = 0; loopX<w; loopX++)
			{
				pointer = loopX+(loopY*w);
				pixel.setRGB(data[pointer]);
				newPixel.alpha = pixel.alpha;

				// Turn pixel into greyscale value
				int grey = ((pixel.red + pixel.green + pixel.blue) / 3);
				// Only green carries the grey; red and blue of newPixel stay 0 from construction.
				// Example: (90, 120, 150) becomes green 120.
				newPixel.green = grey;

				// Re-process result
				newData[pointer] = newPixel.getRGB();
			}
		}
		return newData;
	}
}
