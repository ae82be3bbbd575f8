package wet.wired.grfx;

/**
* Helper functions for manipulating single or multiple pixels
*/
public class PixelHelper
{
	/**
	 * Scratch pixel shared by every call to both methods.
	 */
	private static Pixel temp = new Pixel();

	// Helper functions for Filtering
	/**
	* Averages the colours of a grid of pixels
	* @param x1	Starting x offset
	* @param y1	Starting y offset
	* @param x2 Finishing x offset
	* @param y2 Finishing y offset
	* @param sum Pixel to fill with colours
	* @param data Data of all pixels
	* @param scan Scan width for data (multiples of line width)
	* @return int Number of pixels averaged
	*/
	public static int averagePixels(int x1, int y1, int x2, int y2, Pixel sum, int data[], int scan)
	{
		// The box covers x1..x2-1 and y1..y2-1. Cells outside data are skipped, so boxes at an
		// edge average fewer pixels. If no cell lies inside, count is 0 and the division below
		// throws ArithmeticException.
		int scanHeight = data.length/scan;
		int count = 0;
		sum.setRGB(0);
		// vert starts one row back because the loop adds scan before its first use.
		int vert = (y1-1) * scan;

		for(int loopY = y1; loopY < y2; loopY++)
		{
			vert += scan;

			if(loopY >= 0 && loopY < scanHeight)
			{
				for(int loopX = x1; loopX < x2; loopX++)
				{
					if(loopX >= 0 && loopX < scan)
					{
						int pointer = vert + loopX;
						temp.setRGB(data[pointer]);
						sum.red += temp.red;
						sum.green += temp.green;
						sum.blue += temp.blue;
						// Alpha is not averaged; it keeps the value of the last pixel counted.
						sum.alpha = temp.alpha;
						count++;
					}
				}
			}
		}

		// Average out the colour
		sum.red /= count;
		sum.green /= count;
		sum.blue /= count;

		return count;
	}


	/**
	* Sums a square grid of pixels
	* @param x1	Starting x offset
	* @param y1	Starting y offset
	* @param x2 Finishing x offset
	* @param y2 Finishing y offset
	* @param sum Pixel to fill with colours
	* @param data Data of all pixels
	* @param scan Scan width for data (multiples of line width)
	* @return int Number of pixels summed
	*/
	public static int sumPixels(int x1, int y1, int x2, int y2, Pixel sum, int data[], int scan)
	{
		int scanHeight = data.length/scan;
		int count = 0;
		sum.setRGB(0);
		int vert = (y1-1) * scan;

		for(int loopY = y1; loopY < y2; loopY++)
		{
			vert += scan;

			if(loopY >= 0 && loopY < scanHeight)
			{
				for(int loopX = x1; loopX < x2; loopX++)
				{
					if(loopX >= 0 && loopX < scan)
					{
						int pointer = vert + loopX;
						temp.setRGB(data[pointer]);
						sum.red += temp.red;
						sum.green += temp.green;
						sum.blue += temp.blue;
						// Unlike averagePixels, alpha is summed too. Sums can exceed 255, and
						// calling getRGB on sum would wrap them.
						sum.alpha += temp.alpha;
						count++;
					}
				}
			}
		}
		return count;
	}
}
