/*
 * Keeps one child per place in an array indexed like PLACES. addView and removeView fill the
 * array, layoutChildren reads it to set bounds, and measure reads it to sum preferred sizes. A
 * child's margins count as part of its outer size in both.
 */
package unnamed;

/**
 * Places up to five children by the constraints "North", "South", "East", "West" and "Center".
 * North and South span the width at their preferred height, East and West fill the height left
 * between them at their preferred width, and Center takes the rest.
 */
public final class BorderLayout extends Layout {
	private static final String[] PLACES = { "North", "South", "East", "West", "Center" };

	private final Component[] children = new Component[PLACES.length];

	public BorderLayout() {
	}

	/**
	 * A child added to a place already taken replaces the old one there.
	 */
	public final void addView(Object layoutParams, Component c, Panel panel) {
		for (int i = 0; i < PLACES.length; i++) {
			if (PLACES[i].equals(layoutParams)) {
				if (children[i] != null && children[i] != c) {
					panel.remove(children[i]);
				}
				children[i] = c;
				return;
			}
		}
		// Any constraint other than the five place names, null included, is rejected.
		throw new IllegalArgumentException("BorderLayout place: " + layoutParams);
	}

	public final void removeView(Component c) {
		for (int i = 0; i < children.length; i++) {
			if (children[i] == c) {
				children[i] = null;
			}
		}
	}

	public final Object getChildConstraints(Component c) {
		for (int i = 0; i < children.length; i++) {
			if (children[i] == c) {
				return PLACES[i];
			}
		}
		return null;
	}

	public final void layoutChildren(Panel panel) {
		Style ps = panel.getStyle();
		boolean rtl = panel.isRightToLeft();
		// Inset sides as used here are 0 top, 1 left, 2 bottom and 3 right; the box shrinks from
		// each side as children are placed.
		int left = ps.getInset(rtl, 1);
		int top = ps.getInset(false, 0);
		int right = panel.getAvailableWidth() - panel.getHorizontalPadding() - ps.getInset(rtl, 3);
		int bottom = panel.getAvailableHeight() - panel.getVerticalPadding() - ps.getInset(false, 2);
		// In right-to-left the whole box is shifted right by the horizontal padding.
		if (rtl) {
			left += panel.getHorizontalPadding();
			right += panel.getHorizontalPadding();
		}
		Component c;
		if ((c = children[0]) != null) {
			int h = outerHeight(c);
			setBounds(c, left, top, right - left, h);
			top += h;
		}
		if ((c = children[1]) != null) {
			int h = outerHeight(c);
			setBounds(c, left, bottom - h, right - left, h);
			bottom -= h;
		}
		// Left-to-right puts West (index 3) on the left; right-to-left puts East (index 2) there
		// and West on the right.
		if ((c = children[rtl ? 2 : 3]) != null) {
			int w = outerWidth(c);
			setBounds(c, left, top, w, bottom - top);
			left += w;
		}
		if ((c = children[rtl ? 3 : 2]) != null) {
			int w = outerWidth(c);
			setBounds(c, right - w, top, w, bottom - top);
			right -= w;
		}
		// Center gets whatever remains, which can be zero or negative until setBounds clamps it.
		if ((c = children[4]) != null) {
			setBounds(c, left, top, right - left, bottom - top);
		}
	}

	/**
	 * Sets the bounds of a child from the box around it, margins included.
	 */
	private static void setBounds(Component c, int x, int y, int w, int h) {
		Style s = c.getStyle();
		boolean rtl = c.isRightToLeft();
		c.setX(x + s.getMargin(rtl, 1));
		c.setY(y + s.getMargin(false, 0));
		// Sizes clamp at 0: a box 50 wide with margins of 5 and 5 gives a width of 40, and one 8
		// wide gives 0.
		c.setWidth(Math.max(0, w - s.getMargin(rtl, 1) - s.getMargin(rtl, 3)));
		c.setHeight(Math.max(0, h - s.getMargin(false, 0) - s.getMargin(false, 2)));
	}

	private static int outerWidth(Component c) {
		return c.getPreferredWidth() + c.getStyle().getMargin(false, 1) + c.getStyle().getMargin(false, 3);
	}

	private static int outerHeight(Component c) {
		return c.getPreferredHeight() + c.getStyle().getMargin(false, 0) + c.getStyle().getMargin(false, 2);
	}

	/**
	 * Width is the wider of North and South, or the sum of East, West and Center if that is
	 * larger; height is North plus South plus the tallest middle child. North 100x20, West 30x50
	 * and Center 80x50 give 110 by 70 before insets, with zero margins.
	 */
	public final Dimension measure(Panel panel) {
		int width = 0, down = 0, across = 0, middle = 0;
		for (int i = 0; i < children.length; i++) {
			Component c = children[i];
			if (c == null) {
				continue;
			}
			if (i < 2) {
				width = Math.max(width, outerWidth(c));
				down += outerHeight(c);
			} else {
				across += outerWidth(c);
				middle = Math.max(middle, outerHeight(c));
			}
		}
		Style ps = panel.getStyle();
		return new Dimension(Math.max(width, across) + ps.getInset(false, 1) + ps.getInset(false, 3),
				down + middle + ps.getInset(false, 0) + ps.getInset(false, 2));
	}
}
