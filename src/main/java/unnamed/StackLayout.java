/*
 * Lays children out one after another along a single axis: a column when mode is 2, a row
 * otherwise. layoutChildren walks the children in index order and carries the running top or left
 * edge from one child to the next. It stretches each child across the other axis and clips any
 * child that overruns the content area. measure sums preferred sizes plus margins along the
 * stacking axis, takes the largest across it, then adds the panel insets.
 */
package unnamed;

public final class StackLayout extends Layout {
	// 2 stacks the children in a column, any other value in a row
	private int mode;

	public StackLayout(int mode) {
		this.mode = mode;
	}

	public final void layoutChildren(Panel panel) {
		int maxWidth = panel.getAvailableWidth() - panel.getHorizontalPadding();
		maxWidth -= panel.getStyle().getInset(false, 3);
		maxWidth -= panel.getStyle().getInset(false, 1);

		int maxHeight = panel.getAvailableHeight() - panel.getVerticalPadding();
		maxHeight -= panel.getStyle().getInset(false, 2);
		maxHeight -= panel.getStyle().getInset(false, 0);

		int left = panel.getStyle().getInset(panel.isRightToLeft(), 1);
		int top = panel.getStyle().getInset(false, 0);

		int count = panel.getComponentCount();
		boolean rtl = panel.isRightToLeft();

		if(rtl) {
			left += panel.getHorizontalPadding();
		}

		int x, y, w, h, subX, minX = left;

		for(int i = 0; i < count; i++) {
			final Component c = panel.getComponent(i);

			if(mode == 2) {
				h = c.getPreferredHeight();
				y = top + c.getStyle().getMargin(false, 0);
				// A child that fills height grows into the space remaining below y, but never
				// below its preferred height.
				if(c.fillsHeight) {
					h = Math.max(h, maxHeight - y - c.getStyle().getMargin(false, 2));
				}
				// Children starting at or past the bottom get zero height; one that would overrun
				// is shrunk to end at maxHeight less its bottom margin.
				if(y >= maxHeight) {
					h = 0;
				} else if(y + h - panel.getStyle().getInset(false, 0) > maxHeight) {
					h = (maxHeight - y) - c.getStyle().getMargin(false, 2);
				}
				w = maxWidth - c.getStyle().getMargin(panel.isRightToLeft(), 1) - c.getStyle().getMargin(panel.isRightToLeft(), 3);
				c.setWidth(w);
				c.setHeight(h);
				x = left + c.getStyle().getMargin(panel.isRightToLeft(), 1);
				c.setX(x);
				c.setY(y);
				// Uses the height actually set, so a clipped child does not push later children
				// further down.
				top = y + c.getHeight() + c.getStyle().getMargin(false, 2);
			} else {
				w = c.getPreferredWidth();
				x = left + c.getStyle().getMargin(false, 1);
				if(x >= maxWidth) {
					w = 0;
				} else if(x + w - panel.getStyle().getInset(false, 1) > maxWidth) {
					w = (maxWidth - x) - c.getStyle().getMargin(false, 3);
				}

				c.setWidth(w);
				h = maxHeight - c.getStyle().getMargin(false, 0) - c.getStyle().getMargin(false, 2);
				c.setHeight(h);
				if(rtl) {
					// Mirrors the child within the content width: minX 0, maxWidth 100, x 10 and w
					// 30 give 100 - 10 - 30 = 60.
					subX = x - minX;
					c.setX((minX + maxWidth - subX) - w);
				} else {
					c.setX(x);
				}

				c.setY(top + c.getStyle().getMargin(false, 0));
				left = x + c.getWidth() + c.getStyle().getMargin(false, 3);
			}
		}
	}

	public final Dimension measure(Panel panel) {
		int maxWidth = 0;
		int maxHeight = 0;
		int count = panel.getComponentCount();

		for(int i = 0; i < count; i++) {
			final Component c = panel.getComponent(i);
			if(mode == 2) {
				maxHeight += c.getPreferredHeight() + c.getStyle().getMargin(false, 0) + c.getStyle().getMargin(false, 2);
				maxWidth = Math.max(maxWidth, c.getPreferredWidth() + c.getStyle().getMargin(false, 1) + c.getStyle().getMargin(false, 3));
			} else {
				maxWidth += c.getPreferredWidth() + c.getStyle().getMargin(false, 1) + c.getStyle().getMargin(false, 3);
				maxHeight = Math.max(maxHeight, c.getPreferredHeight() + c.getStyle().getMargin(false, 0) + c.getStyle().getMargin(false, 2));
			}
		}

		maxWidth += panel.getStyle().getInset(false, 1) + panel.getStyle().getInset(false, 3);
		maxHeight += panel.getStyle().getInset(false, 0) + panel.getStyle().getInset(false, 2);

		return new Dimension(maxWidth, maxHeight);
	}
}
