package wet.wired.grfx;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.awt.image.RGBImageFilter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import wet.wired.BAD_FILE;
import wet.wired.DOG;
import wet.wired.GRFXML_DOG;
import wet.wired.WAIT;
import wet.wired.file.FileHelper;

/**
* ImageFactory is a class that generates/manages/assists Image instances.
* This class provides all the functionality for image creation/loading/caching.
*/
public class ImageFactory
{
	/** Dummy Canvas used for its Toolkit and as the default observer */
	public static final Canvas		DUMMY = new Canvas();

	/** usually use this as our Image's default observer */
	public static ImageObserver	observer = DUMMY;

	/** number of seconds to wait for images to appear */
	public static int TIMEOUT = 5;

	/**
	 * The four default images below are created on first request by their getters and then reused.
	 */
	private static Image				DOG_IMAGE = null;			// Cached DOG image
	private static Image				GRFXML_DOG_IMAGE = null;	// Default for Loadable image
	private static Image				BAD_FILE_IMAGE = null;		// Default for invalid GFX/BMP/JPG
	private static Image				WAIT_IMAGE = null;			// Default for a wait image

	/**
	* Creates a linear horizontal gradient from two colours
	* @param colorA	Colour at the left edge
	* @param colorB	Colour towards the right edge
	* @param width	Width of image
	* @param height	Height of image
	* @return		Returns a finished Image instance
	*/
	public static Image createHGradImage (Color colorA, Color colorB, int width, int height)
	{
		// One packed ARGB int per pixel, row by row, so pixel (x, y) sits at x + y*width.
		int[] data = new int [width*height];
		int redA = colorA.getRed();
		int greenA = colorA.getGreen();
		int blueA = colorA.getBlue();
		int redDiff = colorB.getRed() - redA;
		int greenDiff = colorB.getGreen() - greenA;
		int blueDiff = colorB.getBlue() - blueA;
		Pixel p = new Pixel();
		MemoryImageSource mis;										// Temporary space to place our data
		int loop, loopH;
		Image newImage;

		// Alpha stays fully opaque; only the colour channels change along the gradient.
		p.alpha = 0xff;

		// This creates the vector along the top edge, repeated down each column
		for(loop = 0; loop<width; loop++)
		{
			// Integer division steps each channel from colorA toward colorB, and the last column
			// stops one step short of colorB. Example: red 0 to 255 over width 4 gives 0, 63, 127,
			// 191.
			p.red = redA + (((redDiff*loop)/width));
			p.green = greenA + (((greenDiff*loop)/width));
			p.blue = blueA + (((blueDiff*loop)/width));
			for(loopH = 0; loopH<height; loopH++)
			{
				data[loop+(loopH*width)] = p.getRGB();
			}
		}
		mis = new MemoryImageSource(width, height, data, 0, width);		// Generate an image from the temp space.
		// Create the image, and wait for it to be made.
		newImage = DUMMY.getToolkit().createImage (mis);
		// Toolkit images report -1 for width and height until the size is known. This loop polls
		// every 10 ms with no time limit, so the caller blocks until the size appears.
		while (newImage.getWidth(observer) == -1 || newImage.getHeight(observer) == -1)
		{
			try
			{
				Thread.sleep(10);
			}
			catch(Exception e)
			{
				// Boo. Sleep has been interrupted.
			}
		}
		return newImage;
	}

	/**
	* Returns a copy of the image in which pixels of the given colour are fully transparent
	* @param image	The source image
	* @param color	Colour to make transparent
	* @return		Returns the filtered Image instance
	*/
	public static Image makeColorTransparent (Image image, final Color color)
	{
		// Create a filter that looks for our selected colour
		RGBImageFilter filter = new RGBImageFilter()
		{
			// OR-ing in 0xFF000000 leaves alpha out of the match, so a pixel of this colour
			// matches at any alpha.
			public int markerRGB = color.getRGB() | 0xFF000000;

			public final int filterRGB(int x, int y, int rgb)
			{
				if ((rgb | 0xFF000000) == markerRGB) 
				{
					// Mark the alpha bits as zero - transparent
					return 0x00FFFFFF & rgb;
				}
				else
				{
					// Ignore
					return rgb;
				}
			}
		};	

		// Create an image from the filter
		ImageProducer ip = new FilteredImageSource(image.getSource(), filter);
		// The filtered image is produced lazily by the default Toolkit, and this method does not
		// wait for its size.
		return Toolkit.getDefaultToolkit().createImage(ip);
	}

	/**
	* Creates a image of one colour
	* @param width	Width of image
	* @param height	Height of image
	* @return		Returns a finished Image instance
	*/
	public static Image createImage (Color color, int width, int height)
	{
		int[] data = new int [width*height];
		MemoryImageSource mis;		// Temporary space to place our data
		Pixel p = new Pixel();
		int loop;
		Image newImage;

		// getRGB masks each channel to 0..255 before packing.
		p.alpha = 0xff;
		p.red = color.getRed();
		p.green = color.getGreen();
		p.blue = color.getBlue();

		for(loop = 0; loop < width*height; loop++)
		{
			data[loop] = p.getRGB();
		}
		mis = new MemoryImageSource(width, height, data, 0, width);		// Generate an image from the temp space.
		// Create the image, and wait for it to be made.
		newImage = DUMMY.getToolkit().createImage (mis);
		while (newImage.getWidth(observer) == -1 || newImage.getHeight(observer) == -1)
		{
			try
			{
				Thread.sleep(10);
			}
			catch(Exception e)
			{
				// Boo. Sleep has been interrupted.
			}
		}
		return newImage;
	}

	/**
	* Creates a vertical gradient from colourA to colourB over width 'width' and height 'height'
	* @param width	Width of image
	* @param height	Height of image
	* @return		Returns a finished Image instance
	*/
	public static Image createVGradImage (Color colorA, Color colorB, int width, int height)
	{
		int[] data = new int [width*height];
		int redA = colorA.getRed();
		int greenA = colorA.getGreen();
		int blueA = colorA.getBlue();
		int redDiff = colorB.getRed() - redA;
		int greenDiff = colorB.getGreen() - greenA;
		int blueDiff = colorB.getBlue() - blueA;
		Pixel p = new Pixel();
		MemoryImageSource mis;										// Temporary space to place our data
		int loop, loopW;
		Image newImage;

		p.alpha = 0xff;

		// This creates the vector along the left edge
		for(loop = 0; loop<height; loop++)
		{
			// Same stepping as createHGradImage, but per row, so the bottom row stops one step
			// short of colorB.
			p.red = redA + (((redDiff*loop)/height));
			p.green = greenA + (((greenDiff*loop)/height));
			p.blue = blueA + (((blueDiff*loop)/height));
			for(loopW = 0; loopW<width; loopW++)
			{
				data[loopW+(loop*width)] = p.getRGB();
			}
		}
		mis = new MemoryImageSource(width, height, data, 0, width);		// Generate an image from the temp space.
		// Create the image, and wait for it to be made.
		newImage = DUMMY.getToolkit().createImage (mis);
		while (newImage.getWidth(observer) == -1 || newImage.getHeight(observer) == -1)
		{
			try
			{
				Thread.sleep(10);
			}
			catch(Exception e)
			{
				// Boo. Sleep has been interrupted.
			}
		}
		return newImage;
	}

	/**
	* Creates an image from a region of another image, and returns it
	*/
	public static Image cutImage (Image source, int x, int y, int width, int height)
	{
		// Prompt the source image to start loading
		source.getWidth(observer);
		int[] data = new int [width*height];
		// Copies the region at (x, y) into data with a scan width of width. A failed grab is only
		// printed, and any pixel not grabbed stays 0, which is fully transparent.
		PixelGrabber pGrab = new PixelGrabber (source, x, y, width, height, data, 0, width);
		try
		{
			pGrab.grabPixels();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		MemoryImageSource mis = new MemoryImageSource(width, height, data, 0, width);
		Image img = DUMMY.getToolkit().createImage (mis);
		while ( img.getWidth(observer) == -1 || img.getHeight(observer) == -1)		// Wait for the width and height, or sleep for a while
		{
			try
			{
				Thread.sleep(10);
			}
			catch (Exception e){};
		}
		return img;
	}

	/**
	* Returns the generated Image instance for BAD_FILE
	*/
	public static Image getBAD_FILE()
	{
		// Created once from data0 and cached. The Toolkit decodes it asynchronously, so its size
		// may still be -1 right after the first call.
		if (BAD_FILE_IMAGE == null)
		{
			// Generate image in mem from loaded Image *.data
			BAD_FILE_IMAGE = DUMMY.getToolkit().createImage( BAD_FILE.data0 );
		}
		return BAD_FILE_IMAGE;
	}

	/**
	* Returns the generated Image instance for DOG
	*/
	public static Image getDOG()
	{
		if (DOG_IMAGE == null)
		{
			// Generate image in mem from loaded Image *.data
			DOG_IMAGE = DUMMY.getToolkit().createImage( DOG.data0 );
		}
		return DOG_IMAGE;
	}

	/**
	* Returns the generated Image instance for GRFXML_DOG
	*/
	public static Image getGRFXML_DOG()
	{
		if (GRFXML_DOG_IMAGE == null)
		{
			// Generate image in mem from loaded Image *.data
			GRFXML_DOG_IMAGE = DUMMY.getToolkit().createImage( GRFXML_DOG.data0 );
		}
		return GRFXML_DOG_IMAGE;
	}

	/**
	* Returns the generated Image instance for WAIT
	*/
	public static Image getWAIT()
	{
		if (WAIT_IMAGE == null)
		{
			// Generate image in mem from loaded Image *.data
			WAIT_IMAGE = DUMMY.getToolkit().createImage( WAIT.data0 );
		}
		return WAIT_IMAGE;
	}

	/**
	* Loads (with via FileHelper.readFile) complete image (i.e. via an InputStream)
	* @param iStream	An InputStream of the image file
	* @return		Returns a finished Image instance once its size is known
	*/
	public static Image loadImage(InputStream iStream) throws ImageLoadException
	{
		// Generate image in mem from loaded Image *.data
		Image newImage = null;
		try
		{
			// The whole stream is read into memory before decoding. An IOException is rethrown as
			// ImageLoadException.
			newImage = (new Canvas()).getToolkit().createImage(FileHelper.readFile(iStream));
		}
		catch(IOException io)
		{
			throw new ImageLoadException ("Image stream failed to load. Exception:" + io.toString());
		}
		int width = newImage.getWidth(observer);
		int height = newImage.getHeight(observer);
		int loop;
		// Up to TIMEOUT*100 polls of 10 ms, about TIMEOUT seconds; 5 gives 500 polls. The loop
		// stops early once both sizes are known.
		for(loop=0; (width == -1 || height == -1) && loop< (TIMEOUT*100); loop++)		// Wait for the width and height, or sleep for a while
		{
			width = newImage.getWidth(observer);
			height = newImage.getHeight(observer);
			try
			{
				// Tell this thread to hug the lunch-table and go all catatonic...
				Thread.sleep(10);
			}
			// Unable to sleep for some unknown reason...
			catch (InterruptedException e){};
		}
		// Check for time-out
		if (width == -1 || height == -1)
		{
			// The size never became known, not even on the last poll.
			throw new ImageLoadException ("Image stream failed to load within " + TIMEOUT + " seconds");
		}
		return newImage;
	}


	/**
	* Loads (into memory) complete image (i.e. via the 'jar:', 'file:' prefixes)
	* File must be in jar, or in the PATH relative to the *.class file, or an (godbless!) in full file path.
	* @param imageFile	A string with a prefixed location, or a full-path list to the image
	* @return		Returns a finished Image instance after the image has been loaded
	*/
	public static Image loadImage (String imageFile)
	{
		try
		{
			// A prefix only counts if the name is longer than it. "jar:" is stripped and the rest
			// is loaded as a system class loader resource.
			if ( imageFile.length() > 4 && imageFile.substring(0,4).equals("jar:") )
			{
				InputStream jarStream = ClassLoader.getSystemResourceAsStream(imageFile.substring(4));
				if (jarStream == null)
				{
					throw new FileNotFoundException(imageFile);
				}
				return loadImage(jarStream);
			}

			// "file:" is stripped and the rest is opened as a path, which is relative to the
			// working directory unless it is absolute.
			if ( imageFile.length() > 5 && imageFile.substring(0,5).equals("file:") )
			{
				return loadImage( new FileInputStream(imageFile.substring(5)) );
			}

			// Finally default to the file currently in the PATH
			return loadImage( new FileInputStream(new File(imageFile).getAbsolutePath()) );
		}
		catch(FileNotFoundException fe)
		{
			// Nothing is thrown from here: a missing file or a failed load is logged with the same
			// message and the cached BAD_FILE image is returned.
			System.err.println("File '" + new File(imageFile).getAbsolutePath() +"' not found.");
			return getBAD_FILE(); 
		}
		catch(ImageLoadException ie)
		{
			System.err.println("File '" + new File(imageFile).getAbsolutePath() +"' not found.");
			return getBAD_FILE(); 
		}
	}


	/**
	* Loads (into memory) complete image (i.e. via an InputStream)
	* @param imageUrl	An URL to the image
	* @return		Returns a finished Image instance after the image has been loaded
	*/
	public static Image loadImage(URL imageUrl) throws ImageLoadException
	{
		try
		{
			// The opened stream goes through the InputStream loader, with the same timeout.
			return loadImage (imageUrl.openStream());
		}
		catch(MalformedURLException me)
		{
			throw new ImageLoadException("URL '" + imageUrl + "' is invalid.");
		}
		catch(IOException ie)
		{
			throw new ImageLoadException("URL '" + imageUrl + "' failed to load. " + ie);
		}
	}


	/**
	* Returns a re-scaled image based on the width and height
	* @param width		Target width, or maximum width if max is set
	* @param height		Target height, or maximum height if max is set
	* @param max		If true, the image is scaled to fit within width and height keeping its proportions
	* @return		The finished scaled Image instance
	*/
	public static Image resizeImage(Image source, int width, int height, boolean max) throws ImageLoadException
	{
		// With max set, the size is shrunk to fit inside width x height keeping proportions.
		// getImageBoundedSize never gives a factor above 1, so the image is never enlarged.
		if (max == true)
		{
			Dimension bounds = getImageBoundedSize(source, width, height);
			width = bounds.width;
			height = bounds.height;
		}

		// Generate image size to fit panel
		Image target = source.getScaledInstance(width, height, Image.SCALE_SMOOTH);
		// The loop below polls until the scaled instance reports exactly the requested size, and
		// gives up after TIMEOUT*100 tries of 10 ms.
		int loop;

		// Check for the image to be ready
		for(loop = 0; width != target.getWidth(observer) || height != target.getHeight(observer); loop++)		// Wait for the width and height, or sleep for a while
		{
			// Make sure we dont 'wait' forever on this - give up after TIMEOUT seconds
			if (loop < (TIMEOUT*100))
			{
				try
				{
					// Tell this thread to hug the lunch-table and go all catatonic...
					Thread.sleep(10);
				}
				// Unable to sleep for some unknown reason...
				catch (InterruptedException e){};
			}
			else
			{
				// Forced a break
				break;
			}
		}

		// Check for time-out
		if (loop == TIMEOUT*100)
		{
			throw new ImageLoadException ("Image failed to scale within " + TIMEOUT + " seconds");
		}

		return target;
	}


	/** Returns the biggest size for a given drawing location */
	public static Dimension getImageBoundedSize(Image image, int maxWidth, int maxHeight)
	{
		// Rescale
		double width = image.getWidth(observer);
		// Each factor starts at 1, so a side already inside its bound is left unscaled.
		double widthFactor = 1.0f;
		if(width > maxWidth)
		{
			widthFactor = maxWidth/width;
		}
		double heightFactor = 1.0f;
		double height = image.getHeight(observer);
		if(height > maxHeight)
		{
			heightFactor = maxHeight/height;
		}

		// Find out which factor has been reduced the most
		double factor = 1.0f;
		// The smaller factor wins so that both sides fit. Example: 400x200 into 100x100 gives
		// widthFactor 0.25 and heightFactor 1, so the result is 100x50.
		if(widthFactor != 1.0f)
		{
			factor = widthFactor;
		}
		if(heightFactor < factor )
		{
			factor = heightFactor;
		}

		// Send the values back
		Dimension newSize = new Dimension();
		// The cast truncates, which can make a side one pixel smaller.
		newSize.width = (int)(width * factor);
		newSize.height = (int)(height * factor);
		return newSize;
	}


	/**
	* Creates a BufferedImage from Image input
	* @param image	the Image source
	* @return	Returns a BufferedImage instance
	*/
	public static BufferedImage createBufferedImage(final Image image)
	{
		// TYPE_INT_RGB has no alpha, so transparent pixels come out as the buffer's initial black.
		// The image is first waited for, up to TIMEOUT seconds, so its size and pixels are there.
		MediaTracker tracker = new MediaTracker(DUMMY);
		tracker.addImage(image, 0);
		try
		{
			tracker.waitForID(0, TIMEOUT*1000);
		}
		catch (InterruptedException e){};
		BufferedImage bufferedImage = new BufferedImage( image.getWidth(observer), image.getHeight(observer), BufferedImage.TYPE_INT_RGB );
		Graphics grfx = bufferedImage.getGraphics();
		grfx.drawImage(image, 0, 0, image.getWidth(observer), image.getHeight(observer), observer );
		return bufferedImage;
	}

	/**
	* Sets a new Image Observer so images can be created
	*/
	public static void setImageObserver(ImageObserver newObserver)
	{
		// observer is one static shared by all callers, so this applies to every later call until
		// releaseImageObserver.
		observer = newObserver;
	}

	/**
	* Restores the default Image Observer
	*/
	public static void releaseImageObserver()
	{
		observer = DUMMY;
	}

}
