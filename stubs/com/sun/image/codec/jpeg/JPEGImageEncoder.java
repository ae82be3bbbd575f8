package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * STAND-IN for the old com.sun JPEG encoder that Java 17 no longer has: encode writes the image
 * to the stream as a real JPEG through javax.imageio.
 */
public class JPEGImageEncoder
{
	private OutputStream dest;

	JPEGImageEncoder(OutputStream dest)
	{
		this.dest = dest;
	}

	public void encode(BufferedImage image) throws IOException
	{
		if (!ImageIO.write(image, "jpeg", dest))
		{
			throw new IOException("No JPEG writer for this image");
		}
	}
}
