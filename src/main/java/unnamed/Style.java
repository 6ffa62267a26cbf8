package unnamed;

import java.lang.ref.WeakReference;
import java.util.Vector;

/**
 * Look of a component: colours, transparency, font, border, background image or gradient,
 * margin and padding. Sides are indexed 0 top, 1 left, 2 bottom, 3 right. The background type
 * (mode) is 0 colour, 1 scaled image, 2 tiled image, 3 and 4 image tiled down or across, 5 aligned
 * image, 6 and 7 linear gradients, 8 radial gradient.
 */
public class Style {
	/**
	 * Image of the rounded-border fill, kept by Border while its size matches.
	 */
	WeakReference cachedImage;

	/**
	 * Starts with a white background, a foreground of 0 and full opacity.
	 */
	private int bgColor = 0xFFFFFF;
	private int fgColor;
	/**
	 * Opacity as a byte: -1 (255) is opaque, 0 draws no background.
	 */
	private byte alpha = -1;
	/**
	 * setFont ignores null, so this stays until a non-null font is set.
	 */
	private Font font = Font.getEmpty();
	private Border border;
	private Image image;
	private byte mode;
	private byte alignment;
	private ItemRenderer action;
	private int gradientStart;
	private int gradientEnd;
	private float gradientSize;
	private float gradientX;
	private float gradientY;
	/**
	 * Indexed top, left, bottom, right; the setters replace the array rather than writing into it.
	 */
	private int[] margin = new int[4];
	private int[] padding = new int[4];
	/**
	 * Components that show this style; they are repainted when it changes.
	 */
	private Vector components = new Vector();

	public Style() {
	}

	public final int getColor() {
		return bgColor;
	}

	public final int getFgColor() {
		return fgColor;
	}

	public final byte getAlpha() {
		return alpha;
	}

	public final Font getFont() {
		return font;
	}

	public final Border getBorder() {
		return border;
	}

	public final Image getImage() {
		return image;
	}

	public final byte getMode() {
		return mode;
	}

	public final byte getAlignment() {
		return alignment;
	}

	public final ItemRenderer getAction() {
		return action;
	}

	/**
	 * Gradient start and end colours.
	 */
	public final int getGradientStartColor() {
		return gradientStart;
	}

	public final int getGradientEndColor() {
		return gradientEnd;
	}

	/**
	 * Radial gradient size and centre, relative to the painted area.
	 */
	public final float getGradientRelativeSize() {
		return gradientSize;
	}

	public final float getGradientRelativeX() {
		return gradientX;
	}

	public final float getGradientRelativeY() {
		return gradientY;
	}

	/**
	 * Padding on a side; right-to-left swaps left and right.
	 */
	public final int getInset(boolean rtl, int side) {
		// In right to left, side 1 reads the right padding and side 3 the left.
		return padding[side(rtl, side)];
	}

	public final int getMargin(boolean rtl, int side) {
		return margin[side(rtl, side)];
	}

	private static int side(boolean rtl, int side) {
		if (rtl && (side == 1 || side == 3)) {
			// 4 - side maps 1 to 3 and 3 to 1; sides 0 and 2 pass through.
			return 4 - side;
		}
		return side;
	}

	public final void setBgColor(int color) {
		bgColor = color;
		changed();
	}

	public final void setFgColor(int color) {
		fgColor = color;
		changed();
	}

	public final void setBgType(byte type) {
		mode = type;
		changed();
	}

	/**
	 * @param transparency 0 (clear) to 255 (opaque)
	 */
	public final void setTransparency(int transparency) {
		// The cast keeps the low byte: 255 becomes -1 and 128 becomes -128.
		alpha = (byte) transparency;
		changed();
	}

	// Other names the screens call the colour and transparency setters by.
	public final void setBackground(int color) { setBgColor(color); }
	public final void setForeground(int color) { setFgColor(color); }
	public final void setAlpha(int transparency) { setTransparency(transparency); }
	public final void setBgTransparency(int transparency) { setTransparency(transparency); }
	public final void setOpacity(int transparency) { setTransparency(transparency); }

	/**
	 * A null font, as a theme without font entries gives, keeps the current one.
	 */
	public final void setFont(Font font) {
		if (font != null) {
			this.font = font;
		}
		// Repaints even when the font was null and nothing changed.
		changed();
	}

	public final void setBorder(Border border) {
		this.border = border;
		changed();
	}

	public final void setMargin(int top, int left, int bottom, int right) {
		// Arguments in side order: top, left, bottom, right.
		margin = new int[] { top, left, bottom, right };
		changed();
	}

	public final void setPadding(int top, int left, int bottom, int right) {
		padding = new int[] { top, left, bottom, right };
		changed();
	}

	/**
	 * @param quiet true when the image only replaces a scaled copy, so nothing is repainted
	 */
	public final void setImage(Image image, boolean quiet) {
		this.image = image;
		if (!quiet) {
			changed();
		}
	}

	public final void setAction(ItemRenderer action) {
		// Unlike the other setters, this does not repaint.
		this.action = action;
	}

	public final void setGradientStartColor(int color) {
		gradientStart = color;
		changed();
	}

	public final void setGradientEndColor(int color) {
		gradientEnd = color;
		changed();
	}

	public final void setGradientRelativeSize(float size) {
		gradientSize = size;
		changed();
	}

	public final void setGradientRelativeX(float x) {
		gradientX = x;
		changed();
	}

	public final void setGradientRelativeY(float y) {
		gradientY = y;
		changed();
	}

	final void attach(Component c) {
		// A component is kept only once, so it repaints once per change.
		if (!components.contains(c)) {
			components.addElement(c);
		}
	}

	final void detach(Component c) {
		// Removing a component that was never attached does nothing.
		components.removeElement(c);
	}

	/**
	 * Repaints every attached component; with none attached, a change only updates the field.
	 */
	private void changed() {
		for (int i = 0; i < components.size(); i++) {
			((Component) components.elementAt(i)).repaint();
		}
	}
}
