/*
 * Runs each grfx filter over tiny pixel arrays and compares exact ARGB results. It then checks how
 * Pixel packs its channels and how PixelHelper sums and averages over an area clipped to the data.
 */
package wet.wired.grfx;

import static org.junit.Assert.*;

import org.junit.Test;

public class FilterTest {
	@Test
	public void eachFilterMapsItsPixels() {
		int[] one = {0x80c87850};
		assertArrayEquals(new int[] {0x80858585}, new GreyFilter().process(one, 1, 1));
		assertArrayEquals(new int[] {0x803787af}, new NegativeFilter().process(one, 1, 1));
		assertArrayEquals(new int[] {0x80008500}, new ScifiFilter().process(one, 1, 1));
		assertArrayEquals(new int[] {0x807a7abd}, new BlueprintFilter().process(one, 1, 1));
		// black lines come out light on the blue
		assertArrayEquals(new int[] {0xffffffff}, new BlueprintFilter().process(new int[] {0xff000000}, 1, 1));
		// NullFilter returns the very array it was given.
		assertSame(one, new NullFilter().process(one, 1, 1));
		// the soft filters average each pixel with its neighbours up and to the left
		int[] two = {0xff000000, 0xff646464};
		// In a 2x1 image the first pixel has no neighbour and stays as it is. The second averages
		// 0x00 and 0x64 per channel to 0x32.
		assertArrayEquals(new int[] {0xff000000, 0xff323232}, new BrightnessFilter().process(two, 2, 1));
		assertArrayEquals(new int[] {0xff000000, 0xff323232}, new ColorFilter().process(two, 2, 1));
		assertArrayEquals(new int[] {0xff000000, 0xff323232}, new SoftenFilter().process(two, 2, 1));
		// the shadow is the shape moved 5 right and 10 down, grey on white
		int[] black = new int[20 * 20];
		java.util.Arrays.fill(black, 0xff000000);
		int[] shadow = new ShadowFilter().process(black, 20, 20);
		// Where no shadow falls, the result is white. The bottom-right corner lies inside the
		// shifted shape and gets grey 0x46.
		assertEquals(0xffffffff, shadow[0]);
		assertEquals(0xff464646, shadow[19 + 19 * 20]);
	}

	@Test
	public void pixelPacksUnsignedChannelsAndWraps() {
		Pixel pixel = new Pixel(0x80102030);
		assertEquals(128, pixel.alpha);
		assertEquals(0x10, pixel.red);
		// Channels are cut to 8 bits, so red 256 wraps to 00, followed by green 01, blue 02 and
		// alpha 0xff in front.
		assertEquals(0xff000102, new Pixel(256, 1, 2, 255).getRGB());
	}

	@Test
	public void pixelHelperCountsOnlyCellsInsideTheData() {
		int[] data = {0xff0a0a0a, 0xff141414, 0xff1e1e1e, 0xff282828};
		Pixel sum = new Pixel();
		// The area (-1,-1) to (3,3) is clipped to the 2x2 data, so all 4 pixels count. Reds give
		// 10+20+30+40 = 100 and alphas give 4*255 = 1020.
		assertEquals(4, PixelHelper.sumPixels(-1, -1, 3, 3, sum, data, 2));
		assertEquals(100, sum.red);
		assertEquals(1020, sum.alpha);
		// From (1,0) to (2,2), only the right column lies inside the data. Its reds 20 and 40
		// average to 30, which is 0x1e.
		assertEquals(2, PixelHelper.averagePixels(1, 0, 2, 2, sum, data, 2));
		assertEquals(0x1e, sum.red);
		try {
			// An area wholly outside the data counts zero pixels, and averaging then divides by
			// that zero count.
			PixelHelper.averagePixels(5, 5, 6, 6, sum, data, 2);
			fail("averaged no pixels");
		} catch (ArithmeticException e) {
		}
	}
}
