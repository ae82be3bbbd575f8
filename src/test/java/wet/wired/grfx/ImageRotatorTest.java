package wet.wired.grfx;

import static org.junit.Assert.*;

import java.awt.Color;

import org.junit.Test;

public class ImageRotatorTest {
	static int[] numbered(int size) {
		int[] data = new int[size];
		for (int loop = 0; loop < size; loop++)
			data[loop] = loop + 1;
		return data;
	}

	@Test
	public void rotationFillsASquareAroundTheCentre() throws Exception {
		// 6x8 gives a 10x10 square; turned by 0 the whole image sits 2 right and 1 down
		int[] square = new ImageRotator().process(numbered(48), 6, 8, 0);
		assertEquals(100, square.length);
		for (int y = 0; y < 8; y++)
			for (int x = 0; x < 6; x++)
				assertEquals(1 + x + y * 6, square[(x + 2) + (y + 1) * 10]);
		assertEquals(0, square[0]);
		// turned by 180 the last pixel comes first
		assertEquals(48, new ImageRotator().process(numbered(48), 6, 8, 180)[2 + 10]);
		int[] image = ImageFactoryTest.pixels(ImageRotator.filter(ImageFactory.createImage(Color.red, 6, 8), ImageFactory.DUMMY, 90), 10, 10);
		assertEquals(0xffff0000, image[5 + 5 * 10]);
		assertEquals(0, image[0]);
	}

	@Test
	public void oddSquareSidesKeepRowsAligned() {
		// 4x4 gives a 5x5 square
		int[] square = new ImageRotator().process(numbered(16), 4, 4, 0);
		assertArrayEquals(new int[] {1, 2, 3, 4, 0}, java.util.Arrays.copyOfRange(square, 0, 5));
		assertArrayEquals(new int[] {13, 14, 15, 16, 0}, java.util.Arrays.copyOfRange(square, 15, 20));
	}
}
