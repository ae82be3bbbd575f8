package wet.wired.grfx;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.ColorModel;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

import wet.wired.math.IntMath;

/**
* Rotates Image's using int[] data.
* Could use whole heap of optimizations.
* This is just basic!
*/
public class ImageRotator
{

	/** for a collection of RGB pixels */
	private static ColorModel			color = ColorModel.getRGBdefault();

	/**
	* @param image	The image to be rotated
	* @return	A new image with the required rotation
	*/
	public static Image filter (Image image, Component owner, int rotation)
	{
		int w = image.getWidth(owner);
		int h = image.getHeight(owner);
		int scan = w;
		int size = w * h;
		int[] data = new int [size];
		PixelGrabber pGrab = new PixelGrabber (image, 0, 0, w, h, data, 0, scan);
		// A failed grab is ignored; data then stays all zero and the result is fully transparent.
		try
		{
			pGrab.grabPixels();
		}
		catch(Exception e)
		{
		}
		// process returns a square buffer with side IntMath.distance(w, h), and the size given
		// below must match it.
		int newData[] = (new ImageRotator()).process(data, w, h, rotation);
		// The rotated image is a square large enough for any rotation
		w = IntMath.distance(w, h);
		h = w;
		scan = w;
		MemoryImageSource mis = new MemoryImageSource(w, h, newData, 0, scan);
		Image rotatedImage = owner.getToolkit().createImage( mis );
		return rotatedImage;
	}


	public int[] process (int[] data, int w, int h, int r)
	{
		// Each destination pixel is mapped back to its source, which needs the opposite rotation,
		// so the angle is negated.
		r = -r;

		// Generate destination image
		int nW = IntMath.distance(w, h);
		int nH = nW;
		int x2 = w/2;
		int y2 = h/2;
		int[] result = new int [nW*nH];
		int x;
		int y;
		int pos = 0;
		int loopX, loopY;
		int rX;
		int rY;
		x = nW/2;
		y = nH/2;

		// Loop through all pixels
		for (loopY=-y; loopY<nH-y; loopY++)
		{
			for (loopX = -x; loopX<nW-x; loopX++)
			{
				// Stops once every cell of the square buffer has been written.
				if (pos >= result.length)
				{
					return result;
				}
				// put each x,y through here
				rX = IntMath.cos(r, loopX) - IntMath.sin(r, loopY) + x2;
				// The offset from the destination centre is rotated and then shifted onto the
				// source centre (w/2, h/2).
				rY = IntMath.sin(r, loopX) + IntMath.cos(r, loopY) + y2;
				if (rX>=0 && rX<w && rY>=0 && rY<h)
				{
					result[pos] = data[rX + (rY*w)];
				}
				else
				{
					// Transparent outside the source image
					result[pos] = 0;
				}
				pos++;
			}
		}
		// Return image data
		return result;
	}
}
