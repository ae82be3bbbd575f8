package wet.wired.grfx;

/**
* Inverts the colour of each pixel, keeping its alpha.
*/
public class NegativeFilter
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

		// The result goes into a new array, and data is left unchanged.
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
				// Each channel becomes 255 minus itself, so red 200 becomes 55. Alpha is copied
				// unchanged.
				newPixel.red = 255 - pixel.red;
				newPixel.green = 255-pixel.green;
				newPixel.blue = 255-pixel.blue;
				newData[pointer] = newPixel.getRGB();
			}
		}
		return newData;
	}
}
