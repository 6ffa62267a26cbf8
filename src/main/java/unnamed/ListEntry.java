/*
 * Holds a text value with a precision, a width and a selection flag; only text and selection can
 * change after construction, and toString joins all four with commas.
 */
package unnamed;

final class ListEntry {

	private String text;
	private int precision;
	private int width;
	private boolean selected;

	private ListEntry(final String text, final int precision, final int width, final boolean selected) {
		this.text = "";
		this.precision = 0;
		this.width = 0;
		this.selected = false;
		this.text = text;
		this.precision = precision;
		this.width = width;
		this.selected = false;
	}

	ListEntry(final String text, final int precision, final int width) {
		this(text, 2, 4, false);
	}

	/**
	 * Yields an empty, unselected entry with zero precision and width.
	 */
	ListEntry() {
		text = "";
		precision = 0;
		width = 0;
		selected = false;
	}

	public final String getText() {
		return text;
	}

	public final int getPrecision() {
		return precision;
	}

	public final int getWidth() {
		return width;
	}

	public final boolean isSelected() {
		return selected;
	}

	public final void setText(final String text) {
		this.text = text;
	}

	public final void setSelected(final boolean selected) {
		this.selected = selected;
	}

	/**
	 * For text "abc", precision 2, width 4 and no selection this gives "abc,2,4,false".
	 */
	public final String toString() {
		return text + "," + precision + "," + width + "," + selected;
	}
}
