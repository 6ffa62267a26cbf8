package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws on a MIDP Graphics and measures MIDP fonts for the toolkit. Targets, images and font
 * handles come in as Object; a null font handle stands for the default font. The alpha is shared
 * by all targets.
 */
public class CanvasBackend {
	/**
	 * All strings and images are anchored at their top left corner, so x and y are that corner.
	 */
	private static final int ANCHOR = Graphics.TOP | Graphics.LEFT;

	/**
	 * 255 is opaque; only then does fillArea draw directly, any other value goes through an RGB
	 * image.
	 */
	private int alpha = 255;

	public Object createHandle(int face, int style, int size) {
		return Font.getFont(face, style, size);
	}

	private static Font font(Object handle) {
		return handle == null ? Font.getDefaultFont() : (Font) handle;
	}

	public int measureChars(Object handle, char[] chars, int offset, int length) {
		return font(handle).charsWidth(chars, offset, length);
	}

	public int measureString(Object handle, String s) {
		return font(handle).stringWidth(s);
	}

	public int charWidth(Object handle, char c) {
		return font(handle).charWidth(c);
	}

	public int getAscent(Object handle) {
		return font(handle).getBaselinePosition();
	}

	public int getDescent(Object handle) {
		// Descent is what lies below the baseline: height 16 with baseline 13 gives 3.
		return font(handle).getHeight() - font(handle).getBaselinePosition();
	}

	public int getFace(Object handle) {
		return font(handle).getFace();
	}

	public int getSize(Object handle) {
		return font(handle).getSize();
	}

	// a MIDP font's height holds its line spacing already
	public int getLeading(Object handle) {
		return 0;
	}

	/**
	 * The height of a font handle, or of a target. A MIDP Graphics does not tell the size of its
	 * surface; its clip does until something narrows it.
	 */
	public int getHeight(Object o) {
		if (o instanceof Graphics) {
			return ((Graphics) o).getClipY() + ((Graphics) o).getClipHeight();
		}
		return font(o).getHeight();
	}

	public int getWidth(Object target) {
		// Like getHeight, this is the right edge of the clip, so a narrowed clip gives less than
		// the surface.
		return ((Graphics) target).getClipX() + ((Graphics) target).getClipWidth();
	}

	public int getMinX(Object target) {
		return ((Graphics) target).getClipX();
	}

	public int getMinY(Object target) {
		return ((Graphics) target).getClipY();
	}

	public int getClipWidth(Object target) {
		return ((Graphics) target).getClipWidth();
	}

	public int getClipHeight(Object target) {
		return ((Graphics) target).getClipHeight();
	}

	public void setClip(Object target, int x, int y, int width, int height) {
		((Graphics) target).setClip(x, y, width, height);
	}

	public void clipRect(Object target, int x, int y, int width, int height) {
		((Graphics) target).clipRect(x, y, width, height);
	}

	public void setColor(Object target, int color) {
		((Graphics) target).setColor(color);
	}

	public void setFont(Object target, Object handle) {
		((Graphics) target).setFont(font(handle));
	}

	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void fillRect(Object target, int x, int y, int width, int height) {
		((Graphics) target).fillRect(x, y, width, height);
	}

	public void drawRect(Object target, int x, int y, int width, int height) {
		((Graphics) target).drawRect(x, y, width, height);
	}

	public void drawLine(Object target, int x1, int y1, int x2, int y2) {
		((Graphics) target).drawLine(x1, y1, x2, y2);
	}

	/**
	 * Fills the area with the current color at the current alpha.
	 */
	public void fillArea(Object target, int x, int y, int width, int height) {
		Graphics g = (Graphics) target;
		if (alpha == 255) {
			g.fillRect(x, y, width, height);
			return;
		}
		// One ARGB pixel per point, the current color with the alpha in the top byte: alpha 128 on
		// 0x336699 gives 0x80336699.
		int[] pixels = new int[width * height];
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = alpha << 24 | g.getColor();
		}
		drawRgb(target, pixels, 0, x, y, width, height, true);
	}

	public void drawRoundRect(Object target, int x, int y, int width, int height, int arcWidth, int arcHeight) {
		((Graphics) target).drawRoundRect(x, y, width, height, arcWidth, arcHeight);
	}

	public void fillRoundRect(Object target, int x, int y, int width, int height, int arcWidth, int arcHeight) {
		((Graphics) target).fillRoundRect(x, y, width, height, arcWidth, arcHeight);
	}

	public void fillArc(Object target, int x, int y, int width, int height, int startAngle, int arcAngle) {
		((Graphics) target).fillArc(x, y, width, height, startAngle, arcAngle);
	}

	public void fillTriangle(Object target, int x1, int y1, int x2, int y2, int x3, int y3) {
		((Graphics) target).fillTriangle(x1, y1, x2, y2, x3, y3);
	}

	public void drawString(Object target, String s, int x, int y) {
		((Graphics) target).drawString(s, x, y, ANCHOR);
	}

	public void drawImage(Object target, Object image, int x, int y) {
		((Graphics) target).drawImage((Image) image, x, y, ANCHOR);
	}

	/**
	 * Draws the image with each pixel's alpha scaled by alpha / 255.
	 */
	public void drawImageWithAlpha(Object target, Object image, int x, int y, int alpha) {
		Image img = (Image) image;
		int width = img.getWidth();
		int height = img.getHeight();
		int[] pixels = new int[width * height];
		img.getRGB(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			// Only the alpha byte is scaled and the color kept: a pixel alpha of 200 at alpha 128
			// gives 200 * 128 / 255 = 100.
			pixels[i] = (pixels[i] >>> 24) * alpha / 255 << 24 | pixels[i] & 0xffffff;
		}
		drawRgb(target, pixels, 0, x, y, width, height, true);
	}

	/**
	 * Drawn as an image, since MicroEmulator's drawRGB writes the alpha over instead of blending.
	 */
	public void drawRgb(Object target, int[] pixels, int offset, int x, int y, int width, int height, boolean processAlpha) {
		int[] rgb = new int[width * height];
		// createRGBImage reads from index 0, so the pixels from offset on are copied into an array
		// of exactly width * height.
		System.arraycopy(pixels, offset, rgb, 0, rgb.length);
		drawImage(target, Image.createRGBImage(rgb, width, height, processAlpha), x, y);
	}

	/**
	 * Linear gradient from the start to the end color, left to right when horizontal, else top to
	 * bottom.
	 */
	public void fillLinearGradient(Object target, int start, int end, int x, int y, int width, int height, boolean horizontal) {
		Graphics g = (Graphics) target;
		// The caller's color is kept and put back after the lines.
		int color = g.getColor();
		int steps = horizontal ? width : height;
		for (int i = 0; i < steps; i++) {
			// With width 4 the lines get 0, 1/4, 2/4 and 3/4 of the way from start to end.
			g.setColor(mix(start, end, i, steps));
			if (horizontal) {
				g.drawLine(x + i, y, x + i, y + height - 1);
			} else {
				g.drawLine(x, y + i, x + width - 1, y + i);
			}
		}
		g.setColor(color);
	}

	/**
	 * Radial gradient with the start color at the centre and the end color from the radius on.
	 * The radius is relative to the longer side and the centre to the area, so 0.5, 0.5 is the
	 * middle.
	 */
	public void fillRadialGradient(Object target, int start, int end, int x, int y, int width, int height,
			float relativeSize, float relativeX, float relativeY) {
		Graphics g = (Graphics) target;
		int color = g.getColor();
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();
		// Narrowing the clip keeps the circles inside the area; the saved clip is restored below.
		g.clipRect(x, y, width, height);
		g.setColor(end);
		g.fillRect(x, y, width, height);
		// A 100 by 50 area with 0.5 gives radius 50.
		int radius = (int) (Math.max(width, height) * relativeSize);
		int centerX = x + (int) (width * relativeX);
		int centerY = y + (int) (height * relativeY);
		// Largest circle first, so each smaller one paints over it; r = radius gives the end
		// color, r near 0 nearly the start.
		for (int r = radius; r > 0; r--) {
			g.setColor(mix(start, end, r, radius));
			g.fillArc(centerX - r, centerY - r, 2 * r, 2 * r, 0, 360);
		}
		g.setClip(clipX, clipY, clipWidth, clipHeight);
		g.setColor(color);
	}

	// the color step of steps on the way from one color to the other
	private static int mix(int from, int to, int step, int steps) {
		int color = 0;
		// Only the three color bytes are mixed, so the alpha byte of the result is 0; steps must
		// not be 0.
		for (int shift = 0; shift < 24; shift += 8) {
			int a = from >> shift & 0xff;
			// From 0x00 to 0xff at step 1 of 4 gives 0 + 255 * 1 / 4 = 63 in that byte.
			color |= a + ((to >> shift & 0xff) - a) * step / steps << shift;
		}
		return color;
	}
}
