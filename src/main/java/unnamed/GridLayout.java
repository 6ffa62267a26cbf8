/*
 * Places a panel's children in a grid of equal cells, filling each row before moving down, with
 * columns mirrored in right-to-left panels. layoutChildren splits the content area by the column
 * count and the row count, and adds rows when there are more children than cells. measure sizes
 * the grid from the largest child, so child index order sets cell order.
 */
package unnamed;

public final class GridLayout extends Layout {
	private int rows;
	private int columns;

	/**
	 * Fields are assigned before validation; a row or column count of zero or less throws.
	 */
	public GridLayout(int rows, int columns) {
		this.rows = rows;
		this.columns = columns;

		if(rows <= 0 || columns <= 0) {
			throw new IllegalArgumentException("rows and columns must be greater then zero");
		}
	}

	public final void layoutChildren(Panel panel) {
		int maxWidth         = panel.getAvailableWidth() - panel.getHorizontalPadding() -
				panel.getStyle().getInset(false, 3) -
				panel.getStyle().getInset(false, 1);
		int maxHeight        =
				panel.getAvailableHeight() - panel.getVerticalPadding() -
				panel.getStyle().getInset(false, 2) -
				panel.getStyle().getInset(false, 0);
		int left             =
				panel.getStyle().getInset(panel.isRightToLeft(), 1);
		int top              = panel.getStyle().getInset(false, 0);
		final int count      = panel.getComponentCount();
		final boolean rtl    = panel.isRightToLeft();

		if(rtl) {
			left += panel.getHorizontalPadding();
		}

		final int cellWidth  = maxWidth / columns;
		// Extra children add rows: with rows 2, columns 3 and 7 children, 7 > 6, so the height is
		// split over 7/3 + 1 = 3 rows.
		int cellHeight       = 
			count > rows * columns
			? maxHeight / (count / columns + (count % columns == 0 ? 0 : 1))
			: maxHeight / rows;
		final int cellTop    = top;
		int row = 0;

		for(int i = 0; i < count; i++) {
			final Component c = panel.getComponent(i);
			final Style s     = c.getStyle();
			final int marginLeft = s.getMargin(panel.isRightToLeft(), 1);
			final int marginTop  = s.getMargin(false, 0);
			c.setWidth(cellWidth - marginLeft - s.getMargin(panel.isRightToLeft(), 3));
			c.setHeight(cellHeight - marginTop - s.getMargin(false, 2));
			if(rtl) {
				// Mirrors the column index: with 3 columns, child 0 lands in column 2.
				c.setX(left + (((columns - 1) - (i % columns)) * cellWidth) + marginLeft);
			} else {
				c.setX(left + ((i % columns) * cellWidth) + marginLeft);
			}
			c.setY(cellTop + (row * cellHeight) + marginTop);
			// The row advances after each child that completes a row of columns.
			if((i + 1) % columns == 0) row++;
		}
	}

	public final Dimension measure(Panel panel) {
		int maxWidth = 0;
		int maxHeight = 0;
		int count     = panel.getComponentCount();

		for(int i = 0; i < count; i++) {
			final Component c = panel.getComponent(i);
			maxWidth         = Math.max(maxWidth, c.getPreferredWidth() + 
				c.getStyle().getMargin(false, 1) + c.getStyle().getMargin(false, 3));
			maxHeight        = Math.max(maxHeight, c.getPreferredHeight() + 
				c.getStyle().getMargin(false, 0) + c.getStyle().getMargin(false, 2));
		}

		if(columns > 1) {
			maxWidth *= columns;
		}

		if(rows > 1) {
			// Uses the same row-count rule as layoutChildren, so measured and laid-out heights
			// agree.
			if(count > rows * columns) {
				maxHeight *= (count / columns + (count % columns == 0 ? 0 : 1));
			} else {
				maxHeight *= rows;
			}
		}

		maxWidth  += panel.getStyle().getInset(false, 1) + panel.getStyle().getInset(false, 3);
		maxHeight += panel.getStyle().getInset(false, 0) + panel.getStyle().getInset(false, 2);

		return new Dimension(maxWidth, maxHeight);
	}
}
