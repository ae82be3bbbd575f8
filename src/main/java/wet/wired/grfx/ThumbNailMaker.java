package wet.wired.grfx;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Loads an image, scales it to fit width x height keeping proportions, and writes it as a JPEG to
 * thumbFile, all inside the constructor.
 */
public class ThumbNailMaker implements ImageObserver
{
	/** Private image file for transfer between functions */
	private String imageFile;
	/** Private thubnail file for transfer between functions */
	private String thumbFile;
	private int width;
	private int height;
	private boolean imageReady = false;
	private boolean thumbReady = false;
	private Image image;
	private BufferedImage bThumb;
	private Image thumb;

	public ThumbNailMaker (String imageFile, String thumbFile, int width, int height)
	{
		imageReady = false;
		thumbReady = false;

		// Any failure is printed and swallowed, so a normal return does not mean a thumbnail was
		// written. A failed load yields the BAD_FILE image, which is then thumbnailed.
		OutputStream oStream = null;
		try
		{
			image = ImageFactory.loadImage(imageFile);
			thumb = ImageFactory.resizeImage(image, width, height, true);
			bThumb = ImageFactory.createBufferedImage(thumb);
			oStream = new FileOutputStream(thumbFile);
			JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(oStream);
			encoder.encode(bThumb);
			oStream.flush();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (oStream != null)
					oStream.close();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	* ImageObserver to update once the Image is ready for action.
	* @param img	Specific Image to send a notice on
	* @param infoflags	Updated status of Image
	*/
	public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
	{
		// Only a flags value of exactly ALLBITS counts as ready; ALLBITS combined with other flags
		// keeps the observer listening.
		if (infoflags == ImageObserver.ALLBITS)
		{
			if(img == image)
			{
				System.out.println("Image ready");
				// Returning false stops further updates, and the shared observer is reset to the
				// default.
				ImageFactory.releaseImageObserver();
				imageReady = true;
			}
			else if (img == thumb)
			{
				System.out.println("Thumb ready");
				ImageFactory.releaseImageObserver();
				thumbReady = true;
			}
			else
			{
				System.out.println("Wrong image");
				return true;
			}
			return false;
		}
		else		// Otherwise keep listening
		{
			return true;
		}
	}
}
