/*
 * Tests ImageFactory on its built-in images, on images it makes from colours and gradients, and on
 * a PNG loaded as a stream, a URL, a file: string, a jar: classpath string and a plain path. The
 * helpers size and pixels wait for images that are produced later, using MediaTracker and
 * PixelGrabber with five-second limits. Failed loads are checked both as a thrown
 * ImageLoadException for a URL and as the shared BAD_FILE image for strings. ThumbNailMaker is
 * checked through the JPEG it writes from a large PNG.
 */
package wet.wired.grfx;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

public class ImageFactoryTest {
	static final String BLUE = "src/test/resources/wet/wired/grfx/blue40x20.png";

	/**
	 * Waits for loading to finish, with DUMMY as the tracker's component, before reading width and
	 * height, which are -1 while still unknown.
	 */
	static Dimension size(Image image) throws InterruptedException {
		MediaTracker tracker = new MediaTracker(ImageFactory.DUMMY);
		tracker.addImage(image, 0);
		tracker.waitForAll(5000);
		assertFalse(tracker.isErrorAny());
		return new Dimension(image.getWidth(null), image.getHeight(null));
	}

	/**
	 * Grabs the top-left w by h pixels as ARGB ints, failing if grabbing does not finish within
	 * 5000 ms.
	 */
	static int[] pixels(Image image, int w, int h) throws InterruptedException {
		int[] data = new int[w * h];
		assertTrue(new PixelGrabber(image, 0, 0, w, h, data, 0, w).grabPixels(5000));
		return data;
	}

	@Test
	public void builtInImagesDecode() throws Exception {
		assertEquals(16, ImageFactory.createBufferedImage(ImageFactory.getDOG()).getWidth());
		assertEquals(new Dimension(27, 26), size(ImageFactory.getWAIT()));
		assertEquals(new Dimension(16, 16), size(ImageFactory.getDOG()));
		assertEquals(new Dimension(16, 16), size(ImageFactory.getGRFXML_DOG()));
		assertEquals(new Dimension(16, 16), size(ImageFactory.getBAD_FILE()));
	}

	@Test
	public void madeImagesHoldTheirPixels() throws Exception {
		for (int pixel : pixels(ImageFactory.createImage(Color.red, 4, 3), 4, 3))
			assertEquals(0xffff0000, pixel);
		// gradients step from colour A and stop one step short of colour B
		Image grad = ImageFactory.createHGradImage(Color.black, Color.white, 4, 2);
		// Across 4 columns each step adds about a quarter of the range, so the greys run 0x00,
		// 0x3f, 0x7f and 0xbf and never reach 0xff.
		assertArrayEquals(new int[] {0xff000000, 0xff3f3f3f, 0xff7f7f7f, 0xffbfbfbf,
				0xff000000, 0xff3f3f3f, 0xff7f7f7f, 0xffbfbfbf}, pixels(grad, 4, 2));
		assertArrayEquals(new int[] {0xff000000, 0xff3f3f3f, 0xff7f7f7f, 0xffbfbfbf},
				pixels(ImageFactory.createVGradImage(Color.black, Color.white, 1, 4), 1, 4));
		// cutImage takes the 2x1 block at column 2, row 1, which holds the third and fourth greys.
		assertArrayEquals(new int[] {0xff7f7f7f, 0xffbfbfbf}, pixels(ImageFactory.cutImage(grad, 2, 1, 2, 1), 2, 1));
		int[] clear = pixels(ImageFactory.makeColorTransparent(grad, Color.black), 4, 2);
		// Pixels matching black become fully transparent (0), while the others keep their colour.
		assertEquals(0, clear[0]);
		assertEquals(0xff3f3f3f, clear[1]);
		BufferedImage buffered = ImageFactory.createBufferedImage(grad);
		assertEquals(4, buffered.getWidth());
		assertEquals(0xffbfbfbf, buffered.getRGB(3, 1));
	}

	@Test
	public void loadImageFromStreamUrlAndPaths() throws Exception {
		assertEquals(40, ImageFactory.loadImage(new FileInputStream(BLUE)).getWidth(null));
		assertEquals(40, ImageFactory.loadImage(new File(BLUE).toURI().toURL()).getWidth(null));
		assertEquals(40, ImageFactory.loadImage("file:" + BLUE).getWidth(null));
		assertEquals(40, ImageFactory.loadImage("jar:wet/wired/grfx/blue40x20.png").getWidth(null));
		assertEquals(40, ImageFactory.loadImage(BLUE).getWidth(null));
		// String loads return the shared BAD_FILE image instead of throwing, both for a missing
		// file and for a missing classpath resource.
		assertSame(ImageFactory.getBAD_FILE(), ImageFactory.loadImage("target/no-such.png"));
		assertSame(ImageFactory.getBAD_FILE(), ImageFactory.loadImage("jar:no/such.png"));
	}

	@Test
	public void failedLoadsAreReported() throws Exception {
		try {
			ImageFactory.loadImage(new File("target/no-such.png").toURI().toURL());
			fail("a missing URL loads");
		} catch (ImageLoadException e) {
			// The URL form throws instead, and its message names the file.
			assertTrue(e.getMessage().contains("no-such.png"));
		}
		// bytes that are no image never get a size: the load times out into BAD_FILE
		FileOutputStream out = new FileOutputStream("target/not-an-image.png");
		out.write("not an image".getBytes());
		out.close();
		int timeout = ImageFactory.TIMEOUT;
		// TIMEOUT is a public static used by every load, so it is restored in finally to leave
		// later tests unaffected.
		ImageFactory.TIMEOUT = 1;
		try {
			assertSame(ImageFactory.getBAD_FILE(), ImageFactory.loadImage("target/not-an-image.png"));
		} finally {
			ImageFactory.TIMEOUT = timeout;
		}
	}

	@Test
	public void resizeKeepsProportionsWithinMax() throws Exception {
		Image blue = ImageFactory.loadImage(BLUE);
		// A 40x20 image fitted into 10x10 with proportions kept becomes 10x5. Without keeping
		// proportions it is stretched to 10x10.
		Image fit = ImageFactory.resizeImage(blue, 10, 10, true);
		assertEquals(new Dimension(10, 5), new Dimension(fit.getWidth(null), fit.getHeight(null)));
		Image stretched = ImageFactory.resizeImage(blue, 10, 10, false);
		assertEquals(new Dimension(10, 10), new Dimension(stretched.getWidth(null), stretched.getHeight(null)));
		// never enlarged
		assertEquals(new Dimension(40, 20), ImageFactory.getImageBoundedSize(blue, 100, 100));
	}

	@Test
	public void boundedSizeTakesTheTighterSide() {
		// For 20x40 in 10x10, height is the tighter side at 10/40, giving 5x10. For 10x40 in
		// 20x20, the scale 20/40 gives 5x20.
		assertEquals(new Dimension(5, 10), ImageFactory.getImageBoundedSize(ImageFactory.createImage(Color.red, 20, 40), 10, 10));
		assertEquals(new Dimension(5, 20), ImageFactory.getImageBoundedSize(ImageFactory.createImage(Color.red, 10, 40), 20, 20));
	}

	@Test
	public void thumbNailIsAJpegThatFits() throws Exception {
		BufferedImage photo = new BufferedImage(1200, 600, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics grfx = photo.getGraphics();
		grfx.setColor(Color.blue);
		grfx.fillRect(0, 0, 1200, 600);
		ImageIO.write(photo, "png", new File("target/photo.png"));
		File thumb = new File("target/thumb.jpg");
		thumb.delete();
		// The constructor does the whole job: it reads the PNG, scales 1200x600 to 10x5 to fit
		// 10x10, and writes thumb.
		new ThumbNailMaker("target/photo.png", thumb.getPath(), 10, 10);
		FileInputStream in = new FileInputStream(thumb);
		// The bytes 0xff 0xd8 are the standard JPEG start-of-image marker, so the check looks at
		// content and not at the .jpg name.
		assertEquals(0xff, in.read());
		assertEquals(0xd8, in.read());
		in.close();
		BufferedImage jpeg = ImageIO.read(thumb);
		assertEquals(new Dimension(10, 5), new Dimension(jpeg.getWidth(), jpeg.getHeight()));
		// the photo's blue, not a black frame drawn before its pixels came
		int rgb = jpeg.getRGB(5, 2);
		assertTrue((rgb & 0xff) > 200 && (rgb >> 16 & 0xff) < 50);
	}
}
