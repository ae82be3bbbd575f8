/*
 * Checks the pixel blend of ImageCombiner and its filter over whole images.
 */
package wet.wired.grfx;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Image;

import org.junit.Test;

public class ImageCombinerTest {
	@Test
	public void blendsByFactorAndKeepsTransparentPixels() throws Exception {
		int[] canvas = {0xffc80000, 0x80ffffff};
		int[] image = {0xff640000, 0x00123456};
		// With factor 0.25, reds 200 and 100 give 175 (0xaf), a quarter of the way toward the
		// image. An image pixel with alpha 0 comes through unchanged.
		assertArrayEquals(new int[] {0xffaf0000, 0x00123456}, ImageCombiner.process(canvas, image, 2, 1, 0.25f));
		Image blend = ImageCombiner.filter(ImageFactory.createImage(Color.white, 4, 4), 1, 1,
				ImageFactory.createImage(Color.black, 2, 2), 0.5f, ImageFactory.DUMMY);
		assertArrayEquals(new int[] {0xff7f7f7f, 0xff7f7f7f, 0xff7f7f7f, 0xff7f7f7f}, ImageFactoryTest.pixels(blend, 2, 2));
		Image image2 = ImageFactory.createImage(Color.red, 1, 1);
		// With no canvas, filter returns the image itself.
		assertSame(image2, ImageCombiner.filter(null, 0, 0, image2, 0.5f, ImageFactory.DUMMY));
	}
}
