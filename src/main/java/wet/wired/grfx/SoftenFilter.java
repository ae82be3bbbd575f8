package wet.wired.grfx;

/**
* Softens the image by averaging neighbouring pixels.
*/
public class SoftenFilter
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
		Pixel newPixel = new Pixel();

		int pointer = 0;
		int vert = 0;
		int loopX, loopY;

		int[] newData = new int[data.length];

		for (loopY = 0; loopY<h; loopY++)
		{
			// Loop through each section
			for (loopX = 0; loopX<w; loopX++)
			{
				// Setup array to collect colour
				pointer = loopX + vert;
				// The box spans loopX-1..loopX and loopY-1..loopY, a 2x2 block up and to the left;
				// at the top-left corner only one pixel counts. Reads only data and writes only
				// newData.
				PixelHelper.averagePixels(loopX-1, loopY-1, loopX+1, loopY+1, newPixel, data, w);
				newData[pointer] = newPixel.getRGB();
			}
			vert += w;
		}
		return newData;
	}
}
