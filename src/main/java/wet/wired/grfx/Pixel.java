package wet.wired.grfx;

/**
* Pixel class is used as a medium for converting between ARGB & (ARGB as one integer). This class is useful for processing multiple pixels at once.
*/
public class Pixel
{
	// 0..255
	public int alpha, red, green, blue;

	public Pixel()
	{
	}

	/**
	* Creates a Pixel class instance from a packed ARGB value
	* @param rgb	Input ARGB value as int
	*/
	public Pixel(int rgb)
	{
		setRGB(rgb);
	}

	/**
	* Creates a Pixel class instance
	* @param r	Red pixel component
	* @param g	Green pixel component
	* @param b	Blue pixel component
	* @param a	Alpha pixel component
	*/
	public Pixel(int r, int g, int b, int a)
	{
		red = r;
		green = g;
		blue = b;
		alpha = a;
	}

	/**
	* Returns the ARGB components of the current pixel
	* @return	Returns the ARGB valie of the pixel
	*/
	public int getRGB()
	{
		// Masking wraps each channel into 0..255 and also stores the wrapped value back in the
		// field, so 256 becomes 0.
		alpha = (alpha & 0xff);
		red = (red & 0xff);
		green = (green & 0xff);
		blue = (blue & 0xff);
		int rgb = blue | (green<<8) | (red<<16) | (alpha<<24);
		return rgb;
	}

	/**
	* Sets the ARGB components from a packed ARGB value
	* @param rgb
	*/
	public void setRGB(int rgb)
	{
		// The unsigned shift keeps alpha in 0..255; a signed shift would turn alpha 128 and above
		// negative.
		alpha = (rgb & 0xff000000) >>> 24;
		red = (rgb & 0x00ff0000) >>> 16;
		green = (rgb & 0x0000ff00) >>> 8;
		blue = (rgb & 0x000000ff);
	}
	
	/**
	* Returns the info contained by Pixel as a String
	* @return	Returns String describing Pixel
	*/
	public String toString()
	{
		return new StringBuffer("Pixel[alpha=").append(this.alpha).append(", red=").append(this.red).append(",blue=").append(this.blue).append(", green=").append(this.green).append("]").toString();
	}
}
