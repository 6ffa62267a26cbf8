package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * The toolkit's image, wrapping a MIDP image. Subclasses that keep their pixels themselves pass
 * null and override what reads the wrapped image.
 */
public class Image {
	private javax.microedition.lcdui.Image image;

	/**
	 * Anything but a MIDP image throws ClassCastException here; null is accepted and fails on the
	 * first call that reads the image.
	 */
	Image(Object image) {
		this.image = (javax.microedition.lcdui.Image) image;
	}

	public static Image createImage(byte[] data, int offset, int length) {
		return new Image(javax.microedition.lcdui.Image.createImage(data, offset, length));
	}

	/**
	 * A mutable image filled with the given color, to be drawn into through getCanvas.
	 */
	public static Image createImage(int width, int height, int color) {
		javax.microedition.lcdui.Image img = javax.microedition.lcdui.Image.createImage(width, height);
		Graphics g = img.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, width, height);
		return new Image(img);
	}

	/**
	 * The pixels keep their alpha and are copied, so later changes to the array do not show.
	 */
	public static Image createRgbImage(int[] pixels, int width, int height) {
		return new Image(javax.microedition.lcdui.Image.createRGBImage(pixels, width, height, true));
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	protected void drawOn(GraphicsContext canvasItem, Object target, int x, int y) {
		// Zero selects the plain drawImage path of GraphicsContext.
		canvasItem.drawImageWithAlpha(image, x, y, 0);
	}

	public GraphicsContext getCanvas() {
		// getGraphics works only on a mutable MIDP image, as made by createImage(width, height,
		// color); immutable ones throw IllegalStateException.
		return new GraphicsContext(image.getGraphics());
	}

	/**
	 * A copy of all pixels, row by row.
	 */
	public int[] getPixels() {
		int[] pixels = new int[getWidth() * getHeight()];
		getRgb(pixels, 0, 0, 0, getWidth(), getHeight());
		return pixels;
	}

	// copies a width by height area at (x, y) into pixels from offset, rows packed width apart
	void getRgb(int[] pixels, int offset, int x, int y, int width, int height) {
		image.getRGB(pixels, offset, width, x, y, width, height);
	}

	/**
	 * A new image of the given size; this one is not altered.
	 */
	public Image scale(int width, int height) {
		int[] pixels = new int[width * height];
		// scalePixels takes the height before the width; the row buffer holds one full source row.
		scalePixels(getWidth(), getHeight(), height, width, new int[getWidth()], pixels);
		return createRgbImage(pixels, width, height);
	}

	/**
	 * Scales this image itself to the given size.
	 */
	public void setSize(int width, int height) {
		// The new image comes from createRGBImage and is immutable, so getCanvas throws after
		// this.
		image = scale(width, height).image;
	}

	// nearest neighbour, reading the source one row at a time into row
	void scalePixels(int srcWidth, int srcHeight, int height, int width, int[] row, int[] pixels) {
		for (int y = 0; y < height; y++) {
			// Integer division picks the rows and columns: shrinking 100 rows to 50 reads source
			// rows 0, 2, 4 and so on.
			getRgb(row, 0, 0, y * srcHeight / height, srcWidth, 1);
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = row[x * srcWidth / width];
			}
		}
	}

	/**
	 * A new image turned clockwise by 90, 180 or 270 degrees; other angles give an unturned copy.
	 */
	public Image rotate(int degrees) {
		int transform = degrees == 90 ? Sprite.TRANS_ROT90 : degrees == 180 ? Sprite.TRANS_ROT180
				: degrees == 270 ? Sprite.TRANS_ROT270 : Sprite.TRANS_NONE;
		return new Image(javax.microedition.lcdui.Image.createImage(image, 0, 0, getWidth(), getHeight(), transform));
	}

	/**
	 * A plain image has one frame; an animated one is also a ValueValidator that tells when it
	 * changed.
	 */
	public boolean isAnimated() {
		return false;
	}
}
