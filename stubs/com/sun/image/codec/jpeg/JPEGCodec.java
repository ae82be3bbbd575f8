package com.sun.image.codec.jpeg;

import java.io.OutputStream;

/**
 * STAND-IN for the old com.sun JPEG codec that Java 17 no longer has, with only the member
 * ThumbNailMaker calls. The encoder it hands out writes through javax.imageio.
 */
public class JPEGCodec
{
	public static JPEGImageEncoder createJPEGEncoder(OutputStream dest)
	{
		return new JPEGImageEncoder(dest);
	}
}
