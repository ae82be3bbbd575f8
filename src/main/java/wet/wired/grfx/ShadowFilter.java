package wet.wired.grfx;

/**
* Produces a blurred drop shadow of the non-white parts of the image.
*/
public class ShadowFilter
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

		int pointer = 0;
		int loopX, loopY;

		// Shadow offset coordinates
		int xOffset = 5, yOffset = 10;

		// Create a new empty image for data
		int[] newData = new int[data.length];

		// copy the data into the blurred and shadow maps
		for (loopY = 0; loopY<h; loopY++)
		{
			for (loopX = 0; loopX<w; loopX++)
			{
				// Check for target borders
				if (loopX >= xOffset && loopY >= yOffset)
				{
					// Reads the source pixel 5 to the left and 10 above, which shifts the shape
					// right and down. Pure white counts as background.
					pointer = (loopX-xOffset)+((loopY-yOffset)*w);
					// Copy the image
					pixel.setRGB(data[pointer]);

					if (pixel.red == 0xff && pixel.green == 0xff && pixel.blue == 0xff)
					{
						// Make the mask for the blurred shadow
						newPixel.alpha = 0xff;
						newPixel.red = 0xff;
						newPixel.green = 0xff;
						newPixel.blue = 0xff;
					}
					else
					{
						// Make the mask for the blurred shadow
						newPixel.alpha = 0xff;
						// Every non-white pixel becomes grey 70, whatever its colour.
						newPixel.red = 70;
						newPixel.green = 70;
						newPixel.blue = 70;
					}
					pointer = loopX+(loopY*w);
					newData[pointer] = newPixel.getRGB();
				}
				else
				{
					// The uncovered bands along the top and left edges are filled with white.
					pointer = loopX+(loopY*w);
					newPixel.alpha = 0xff;
					newPixel.red = 0xff;
					newPixel.green = 0xff;
					newPixel.blue = 0xff;
					newData[pointer] = newPixel.getRGB();
				}
			}
		}

		// Blur reads and writes the same shadow map
		data = newData;

		// Blur the image
		for(loopY=5; loopY<h-5; loopY++)
		{
			// The box spans loopX-5..loopX+4, so a 5-pixel border on each side is left unblurred.
			for(loopX=5; loopX<w-5; loopX++)
			{
				pointer = loopX+(loopY*w);
				// data and newData are the same array, so pixels already blurred above and to the
				// left feed into later averages.
				PixelHelper.averagePixels(loopX-5, loopY-5, loopX+5, loopY+5, newPixel, data, w);
				newData[pointer] = newPixel.getRGB();
			}
		}

		return newData;
	}
}
