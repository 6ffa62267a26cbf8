/*
 * A TextArea that cuts assigned text to its maximum length and ignores null text and out-of-range
 * minimum sizes. When it is not being edited and its text has more lines than are visible, it also
 * draws an ellipsis.
 */
package unnamed;

public final class LimitedTextField extends TextArea {

	public LimitedTextField(final String text) {
		super(text);
	}

	public LimitedTextField() {
		super();
	}

	/**
	 * Null leaves the current text in place; with a maximum length of 10, a 15-character string
	 * keeps only its first 10 characters.
	 */
	public final synchronized void setText(String text) {
		if (text != null) {
			if (text.length() > getMaxLength()) {
				text = text.substring(0, getMaxLength());
			}

			super.setText(text);
		}
	}

	public final synchronized String getText() {
		return super.getText();
	}

	public final synchronized void setMinWidth(final int minWidth) {
		if (minWidth > 0) {
			super.setMinWidth(minWidth);
		}
	}

	/**
	 * Values of 1 or less are ignored, so the previous minimum stays.
	 */
	public final synchronized void setMinLines(final int minLines) {
		if (minLines > 1) {
			super.setMinLines(minLines);
		}
	}

	public final synchronized void setMinHeight(final int minHeight) {
		if (minHeight > 0) {
			super.setMinHeight(minHeight);
		}
	}

	public final void setHorizontalGap(final int horizontalGap) {
		super.setHorizontalGap(horizontalGap);
	}

	public final void setVerticalGap(final int verticalGap) {
		super.setVerticalGap(verticalGap);
	}

	public final synchronized void paint(final GraphicsContext canvas) {
		super.paint(canvas);

		final int x = getX();
		final int y = getY();
		final int ellipsisWidth = getStyle().getFont().measureString("...");
		final int ellipsisHeight = getStyle().getFont().getHeight();

		// text does not fit: mark the overflow with an ellipsis in the bottom-right corner
		if (getLineCount() > getVisibleLines() && !isEditing()) {
			canvas.setColor(getStyle().getColor());
			canvas.setFont(getStyle().getFont());
			// Placed one ellipsis width left of the right edge and one font height above the
			// bottom edge.
			canvas.drawString("...", x + getWidth() - ellipsisWidth, y + getHeight() - ellipsisHeight);
		}
	}
}
