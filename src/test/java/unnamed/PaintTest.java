/*
 * Checks the drawing layer pixel by pixel after booting the emulator once. It covers canvas
 * translation, fills, lines, image drawing and alpha blending, font metrics against the MIDP
 * fonts, scaling and rotation, gradients, raw RGB drawing, bevel borders and bitmap fonts. Each
 * test paints into a small in-memory image and reads pixels back through at, which drops the alpha
 * byte so colours compare as plain RGB.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class PaintTest {

	@BeforeClass
	public static void boot() throws Exception {
		Emulator.start();
	}

	/**
	 * Pixels are stored row by row, so (x, y) sits at y * width + x; for example, (3, 4) in a
	 * 6-wide image is index 27.
	 */
	private static int at(Image image, int x, int y) {
		return image.getPixels()[y * image.getWidth() + x] & 0xffffff;
	}

	@Test
	public void drawingLandsAtTheCanvasTranslation() {
		Image image = Image.createImage(20, 20, 0xffffff);
		GraphicsContext canvas = image.getCanvas();
		// Every later coordinate is shifted by (5, 5): the 3x3 fill covers 5 to 7 in each
		// direction, so (4, 4) and (8, 8) stay white.
		canvas.translate(5, 5);
		canvas.setColor(0xff0000);
		canvas.fillRect(0, 0, 3, 3);
		// The line at y 10 lands on row 15, so (14, 15) lies on it.
		canvas.drawLine(0, 10, 9, 10);
		// The 1x1 opaque blue image at x 12 lands at (17, 5).
		canvas.drawWith(Image.createRgbImage(new int[] {0xff0000ff}, 1, 1), 12, 0);
		assertEquals(0xff0000, at(image, 5, 5));
		assertEquals(0xff0000, at(image, 7, 7));
		assertEquals(0xffffff, at(image, 4, 4));
		assertEquals(0xffffff, at(image, 8, 8));
		assertEquals(0xff0000, at(image, 14, 15));
		assertEquals(0x0000ff, at(image, 17, 5));

		canvas.setColor(0);
		// Still translated, so this blends over (5, 5). Black at alpha 0x80 should roughly halve
		// red from 0xff, hence the accepted range 0x60 to 0xa0.
		canvas.drawWithBlend(0, 0, 1, 1, (byte) 0x80);
		int red = at(image, 5, 5) >> 16;
		assertTrue("half black over red gives dark red, not " + red, red > 0x60 && red < 0xa0);
	}

	@Test
	public void fontsMeasureAsTheirMidpFont() {
		// The same face, style and size values go to both fonts so their measurements can be
		// compared directly.
		javax.microedition.lcdui.Font midp = javax.microedition.lcdui.Font.getFont(0, 1, 16);
		Font font = Font.fromValues(0, 1, 16);
		assertEquals(midp.stringWidth("Event list"), font.measureString("Event list"));
		assertEquals(midp.getHeight(), font.getHeight());
		assertEquals(midp.getBaselinePosition(), font.getAscent());
		assertEquals(javax.microedition.lcdui.Font.getDefaultFont().stringWidth("Event list"),
				Font.getEmpty().measureString("Event list"));
	}

	@Test
	public void imagesScaleAndTurnClockwiseKeepingTheirPixels() {
		// Opaque red, green, blue and white form a 2x2 grid, row by row.
		int[] pixels = {0xffff0000, 0xff00ff00, 0xff0000ff, 0xffffffff};
		Image[] images = {new IntBitmap(pixels, 2, 2), Image.createRgbImage(pixels, 2, 2)};
		for (int i = 0; i < images.length; i++) {
			// Doubling 2x2 to 4x4 makes each source pixel a 2x2 block: red at the top left, green
			// at x 2 to 3 on top, blue at the bottom left and white at the bottom right.
			Image big = images[i].scale(4, 4);
			assertEquals(4, big.getWidth());
			assertEquals(0xff0000, at(big, 1, 1));
			assertEquals(0x00ff00, at(big, 3, 0));
			assertEquals(0x0000ff, at(big, 0, 3));
			assertEquals(0xffffff, at(big, 2, 2));
		}
		// Only the RGB image is turned. Clockwise, the lower-left blue moves to the top left and
		// the top-left red moves to the top right.
		Image turned = images[1].rotate(90);
		assertEquals(0xff0000, at(turned, 1, 0));
		assertEquals(0x0000ff, at(turned, 0, 0));
	}

	@Test
	public void gradientsRunFromStartToEndColor() {
		Image image = Image.createImage(20, 20, 0);
		GraphicsContext canvas = image.getCanvas();
		// The linear gradient fills the top half from white towards the end colour; the radial one
		// fills the bottom half around its centre at (10, 15).
		canvas.fillLinearGradient(0xffffff, 0x005599, 0, 0, 20, 10, false);
		canvas.fillRadialGradient(0xffffff, 0x005599, 0, 10, 20, 10, 1.0f, 0.5f, 0.5f);
		// Row 0 has the start colour. Row 9 has moved towards the end colour, so it is no longer
		// white, yet its blue still stays above the end colour's 0x99.
		assertEquals(0xffffff, at(image, 10, 0));
		assertTrue(at(image, 10, 9) != 0xffffff && (at(image, 10, 9) & 0xff) > 0x99);
		// White sits at the radial centre, so red there exceeds red at the corner (0, 10), and the
		// corner still keeps some red.
		assertTrue((at(image, 10, 15) & 0xff0000) > (at(image, 0, 10) & 0xff0000));
		assertTrue((at(image, 0, 10) & 0xff0000) > 0);
	}

	@Test
	public void areasAndPixelsAreDrawnWhereAsked() {
		Image image = Image.createImage(6, 6, 0xffffff);
		GraphicsContext canvas = image.getCanvas();
		canvas.setColor(0xff0000);
		canvas.fillArea(3, 4, 1, 1);
		assertEquals(0xff0000, at(image, 3, 4));
		assertEquals(0xffffff, at(image, 0, 0));
	}

	@Test
	public void pixelsAreDrawnFromTheGivenOffset() {
		Image image = Image.createImage(2, 2, 0xffffff);
		// Starting at offset 1 skips the green entry, so the single pixel drawn at the origin is
		// blue.
		image.getCanvas().drawRgb(new int[] {0xff00ff00, 0xff0000ff}, 1, 0, 0, 1, 1, true);
		assertEquals(0x0000ff, at(image, 0, 0));
	}

	@Test
	public void bevelEdgesUseEachOfTheirFourColors() {
		Component box = new Component();
		box.setWidth(10);
		box.setHeight(10);
		Image image = Image.createImage(10, 10, 0xffffff);
		// The fourth colour draws the left outer column and the third lies just inside it; the
		// second draws the bottom row and the first lies just above it.
		Border.ofBevelColored(0x111111, 0x222222, 0x333333, 0x444444).drawEdges(image.getCanvas(), box);
		assertEquals(0x444444, at(image, 0, 5));
		assertEquals(0x333333, at(image, 1, 5));
		assertEquals(0x222222, at(image, 5, 9));
		assertEquals(0x111111, at(image, 5, 8));
	}

	@Test
	public void fontsMeasureTheSubstringAtTheOffset() {
		javax.microedition.lcdui.Font midp = javax.microedition.lcdui.Font.getFont(0, 1, 16);
		// Offset 6 with length 4 selects "list" from "Event list".
		assertEquals(midp.stringWidth("list"), Font.fromValues(0, 1, 16).measure("Event list", 6, 4));
	}

	/**
	 * Builds a 2x1 glyph strip whose first pixel is opaque with the given red. The two int arrays
	 * give one entry per character of "ab".
	 */
	private static BitmapFont glyphs(int red) {
		// 'a' is the first pixel column, 'b' the second and clear
		return new BitmapFont(Image.createRgbImage(new int[] {0xff000000 | red << 16, 0xff000000}, 2, 1),
				new int[] {0, 1}, new int[] {1, 1}, "ab");
	}

	@Test
	public void bitmapFontsDrawTheCharactersFromTheGivenPosition() {
		Image image = Image.createImage(2, 1, 0xffffff);
		GraphicsContext canvas = image.getCanvas();
		canvas.setColor(0x0000ff);
		// Position 1 with length 1 draws only the 'a' of "ba". Its pixel comes out in the canvas
		// colour blue, not its own red.
		glyphs(0xff).drawChars(canvas, "ba".toCharArray(), 1, 1, 0, 0);
		assertEquals(0x0000ff, at(image, 0, 0));
	}

	@Test
	public void bitmapFontStyleShowsInTheNextDrawing() {
		BitmapFont font = glyphs(0x80);
		Image before = Image.createImage(1, 1, 0xffffff);
		font.drawChars(before.getCanvas(), "a".toCharArray(), 0, 1, 0, 0);
		font.setStyle((byte) 0x40);
		Image after = Image.createImage(1, 1, 0xffffff);
		font.drawChars(after.getCanvas(), "a".toCharArray(), 0, 1, 0, 0);
		// The style set after the first drawing must darken the next one: its blue channel has to
		// drop by more than 0x20.
		assertTrue(at(before, 0, 0) + " then " + at(after, 0, 0), (at(after, 0, 0) & 0xff) < (at(before, 0, 0) & 0xff) - 0x20);
	}
}
