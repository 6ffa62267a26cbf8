package unnamed;

/**
 * The <code>Rectangle</code> class helps bound objects with respect to position and size.
 */

public final class Rectangle {
	private int x;
	private int y;
	/**
	 * The size object is shared with the caller in the Dimension constructor and the getter, so
	 * changes to it show up here.
	 */
	private Dimension size;
	/**
	 * Constructs a <code>Rectangle</code> object.
	 */
	public Rectangle() {
		size = new Dimension();
	}
	/**
	 * Creates a <code>String</code> representation of this object.
	 * @return    A string of the format
	 *            <code>x = </code> value <code>y = </code> value <code>size = </code> size.
	 */
	public final String toString() {
		// Example: "x = 1 y = 2 size = " followed by the size's own text.
		return new StringBuffer().append("x = ").append(x).append(" y = ").append(y).append(" size = ").append(size).toString();
	}
	/**
	 * Sets x value
	 */
	public final void setX(int x) {
		this.x = x;
	}
	/**
	 * Sets y value.
	 */
	public final void setY(int y) {
		this.y = y;
	}
	/**
	 * Constructs a <code>Rectangle</code> object with the specified attributes x, y, and size.
	 * 
	 * @param x The x value of the object.
	 * @param y The y value of the object.
	 * @param d The size of the object.
	 */
	public Rectangle(int x, int y, Dimension d) {
		this.x = x;
		this.y = y;
		// Keeps d itself, so this rectangle shares it with the caller. new Rectangle(x, y, w, h)
		// gives a size of its own.
		this.size = d;
	}
	/**
	 * @param x The x value of the object.
	 * @param y The y value of the object.
	 * @param w The width of the size of the object.
	 * @param h The height of the size of the object.
	 */
	public Rectangle(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		size = new Dimension(w, h);
	}
	/**
	 * Constructs a new <code>Rectangle</code> object with the same x, y, and size 
	 * values as those of the specified <code>Rectangle</code> object.
	 * @param dim This parameter is the <code>Rectangle</code> object of which to copy the x, y, and size.
	 */
	public Rectangle(Rectangle dim) {
		// Builds a new Dimension from the width and height, so the copy does not share its size
		// with the source.
		this(dim.x, dim.y, dim.size.getWidth(), dim.size.getHeight()); 
	} 
	/**
	 * Returns a reference to the <code>Dimension</code> object
	 * that contains the size of the object.
	 * 
	 * @return A reference to the dimension object.
	 * @see Dimension
	 */
	public final Dimension getSize() { 
		return size; 
	}
	/**
	 * @return The x position of the object.
	 */
	public final int getX() { 
		return x; 
	}
	/**
	 * @return The y position of the object.
	 */
	public final int getY() {
		return y;
	}
	/**
	 * Determines whether the specified rectangle lies entirely within the current object.
	 * @param x The x position of the rectangle object.
	 * @param y The y position of the rectangle object.
	 * @param w The width of the rectangle object.
	 * @param h The height of the rectangle object.
	 */
	public final boolean containsRect(int x, int y, int w, int h) {
		// Edges may coincide. For example, bounds at (0,0) of size 10x10 contain the rect
		// (5,5,5,5), because 5 + 5 = 10 is not greater than 10.
		if (this.x <= x && this.y <= y && this.x + size.getWidth() >= x + w && this.y + size.getHeight() >= y + h) {
			return true;
		}
		return false;
	}
	/**
	 * Determines if the specified point lies within the current object.
	 * @param x X coordinate for the point.
	 * @param y Y coordinate for the point.
	 * @return True if point lies within the boundaries of the object, otherwise false. 
	 */
	public final boolean containsPoint(int x, int y) {
		// Both edges are inclusive, so a point at x + width or y + height still counts as inside.
		// For example, (10,10) lies within (0,0) of size 10x10.
		if (this.x <= x && this.y <= y && this.x + size.getWidth() >= x && this.y + size.getHeight() >= y) {
			return true;
		}
		else {
			return false;
		}
	}
	/**
	 * Determines whether the current object's boundaries intersect 
	 * with a specified rectangle.
	 * @param x X position of the intersecting rectangle.
	 * @param y Y position of the intersecting rectangle.
	 * @param w Width of the intersecting rectangle.
	 * @param h Height of the intersecting rectangle.
	 * @return True for intersection, otherwise false.
	 */
	public final boolean isClear(int x, int y, int w, int h) {
		// The result is true when the rectangles overlap, despite the method's name. See areClear.
		int ourW = size.getWidth();
		int ourH = size.getHeight();
		return areClear(this.x, this.y, ourW, ourH, x, y, w, h);
	}
	/**
	 * Determines whether two rectangles overlap. Rectangles that only touch,
	 * or that have a non-positive width or height, do not overlap.
	 * @param ourX X position of the first rectangle.
	 * @param ourY Y position of the first rectangle.
	 * @param ourW Width of the first rectangle.
	 * @param ourH Height of the first rectangle.
	 * @param theirX X position of the second rectangle.
	 * @param theirY Y position of the second rectangle.
	 * @param theirW Width of the second rectangle.
	 * @param theirH Height of the second rectangle.
	 * @return True if the rectangles overlap, otherwise false.
	 */
	public static boolean areClear(int ourX, int ourY, int ourW, int ourH, int theirX, int theirY, int theirW, int theirH) {
		// Any non-positive width or height on either side means no overlap.
		if (theirW > 0 && theirH > 0 && ourW > 0 && ourH > 0) {
			int theirRt = theirW + theirX;
			int theirBt = theirH + theirY;
			int ourRt = ourW + ourX;
			int ourBt = ourH + ourY;
			// Touching edges count as separate. For example, ours (0,0,10,10) and theirs
			// (10,0,5,5) give ourRt = 10 <= theirX = 10, so the result is false. The >= checks on
			// the right and bottom edges fail only when adding the width or height overflows int.
			if((theirRt >= theirX && theirRt <= ourX) || (theirBt >= theirY && theirBt <= ourY) || (ourRt >= ourX && ourRt <= theirX) || (ourBt >= ourY && ourBt <= theirY)) return false;
			// Reached when no edge separates them. Example: ours (0,0,10,10) and theirs (2,2,3,3)
			// overlap, but theirs at (0,20,5,5) gives ourBt = 10 <= 20, so false.
			return true;
		}
		// An empty rectangle never overlaps. (5,5,0,0) inside a 10x10 rectangle gives false,
		// although containsPoint(5,5) is true.
		return false;
	}
}
