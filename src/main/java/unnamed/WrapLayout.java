/*
 * Flows children into lines across the panel's content width, starts a new line when the next
 * child would not fit, and stacks the lines downward. layoutChildren tracks the running left edge,
 * the current line's top, its tallest child and the index where the line began. Each time a line
 * closes, and once more after the loop, alignLine shifts that line horizontally by the alignment
 * and centres it vertically. measure reports the size of all children on one line.
 */
package unnamed;

public final class WrapLayout extends Layout {
	/**
	 * alignLine shifts lines only for values 3 and 4, so the default and any other value keep
	 * lines at the start edge.
	 */
	private int alignment = 1;

	public WrapLayout() {}

	public WrapLayout(int alignment) {
		this.alignment = alignment;
	}

	public final void layoutChildren(Panel panel) {
		int minX = panel.getStyle().getInset(panel.isRightToLeft(), 1);
		int maxWidth = panel.getAvailableWidth() - panel.getHorizontalPadding();
		maxWidth -= panel.getStyle().getInset(panel.isRightToLeft(), 3);
		maxWidth -= minX;
		int left = minX;
		if(panel.isRightToLeft()) left += panel.getHorizontalPadding();

		int startX = left;
		int top = panel.getStyle().getInset(false, 0);

		int maxLineHeight = 0;
		int lineStart = 0;
		int availableWidth = maxWidth - panel.getStyle().getInset(panel.isRightToLeft(), 1);

		int maxHeight = panel.getAvailableHeight() - top - panel.getStyle().getInset(false, 2);
		// The height available to children is capped at the panel's current height.
		if(maxHeight > panel.getHeight()) {
			maxHeight = panel.getHeight();
		}

		int count = panel.getComponentCount();
		int x, childX, subX;

		for(int i = 0; i < count; i++) {
			final Component c = panel.getComponent(i);
			final Style s = c.getStyle();
			int margins = s.getMargin(false, 0) + s.getMargin(false, 2);
			c.setWidth(Math.min(availableWidth - (s.getMargin(false, 1) + s.getMargin(false, 3)), c.getPreferredWidth()));
			c.setHeight(Math.min(c.getPreferredHeight(), maxHeight - margins));

			// A child stays on the current line while left is still at the start inset, so a child
			// wider than the line does not leave an empty line behind.
			if(left == panel.getStyle().getInset(panel.isRightToLeft(), 1) || left + c.getPreferredWidth() < maxWidth) {
				childX = left + s.getMargin(false, 1);
				if(panel.isRightToLeft()) {
					subX = childX - startX;
					// Right-to-left mirrors the offset from startX within maxWidth and clamps x to
					// at least the child's start margin.
					x = (startX + maxWidth - subX) - c.getPreferredWidth();
					c.setX(Math.max(x, s.getMargin(false, 1)));
				} else {
					c.setX(childX);
				}
				c.setY(top + c.getStyle().getMargin(c.isRightToLeft(), 0));
				left = childX + c.getPreferredWidth() + s.getMargin(false, 3);
				maxLineHeight = Math.max(maxLineHeight, c.getPreferredHeight() + s.getMargin(false, 0) + s.getMargin(false, 2));
			} else {
				// The line is full: align the finished line, then start a new one
				int spareWidth = maxWidth - left;
				// Aligns children lineStart through i - 1, the line just finished, before child i
				// opens the next line.
				alignLine(panel, minX, top, spareWidth, maxLineHeight, lineStart, i);
				childX = startX + s.getMargin(false, 1);
				top += maxLineHeight;
				if(panel.isRightToLeft()) {
					subX = childX - startX;
					x = (startX + maxWidth - subX) - c.getPreferredWidth();
					c.setX(Math.max(x, s.getMargin(false, 1)));
				} else {
					c.setX(childX);
				}
				c.setY(top + s.getMargin(false, 0));
				maxLineHeight = c.getPreferredHeight() + s.getMargin(false, 0) + s.getMargin(false, 2);
				left = childX + c.getPreferredWidth() + s.getMargin(false, 3);
				lineStart = i;
			}
		}

		int spareWidth = maxWidth - left;
		alignLine(panel, minX, top, spareWidth, maxLineHeight, lineStart, count);
	}

	private void alignLine(Panel parent, int x, int y, int spareWidth, int lineHeight, int start, int end) {
		// 3: align right; 4: centre
		switch(alignment) {
			case 3:
				x += spareWidth;
				break;
			case 4:
				x += parent.isRightToLeft() ? -(spareWidth / 2) : spareWidth / 2;
				break;
		}

		for(int i = start; i < end; i++) {
			final Component c = parent.getComponent(i);
			// The net shift is x less the start inset, which is zero for the default alignment;
			// with spareWidth 40, alignment 3 adds 40 and alignment 4 adds 20, or subtracts 20
			// right-to-left.
			c.setX(c.getX() + x - parent.getStyle().getInset(parent.isRightToLeft(), 1));
			// Centres vertically: a lineHeight of 30 and a preferred height of 20 give an offset
			// of 5 below the top margin.
			c.setY(y + c.getStyle().getMargin(false, 0) + ((lineHeight - c.getPreferredHeight()) / 2));
		}
	}

	public final Dimension measure(Panel panel) {
		int maxHeight = 0;
		int maxWidth = 0;
		int count = panel.getComponentCount();

		for(int i = 0; i < count; i++) {
			final Component c = panel.getComponent(i);
			maxHeight = Math.max(maxHeight, c.getPreferredHeight() + c.getStyle().getMargin(false, 0) + c.getStyle().getMargin(false, 2));
			maxWidth += c.getPreferredWidth() + c.getStyle().getMargin(false, 3) + c.getStyle().getMargin(false, 1);
		}

		maxWidth += panel.getStyle().getInset(false, 1) + panel.getStyle().getInset(false, 3);
		maxHeight += panel.getStyle().getInset(false, 0) + panel.getStyle().getInset(false, 2);

		return new Dimension(maxWidth, maxHeight);
	}
}
