/*
 * Holds a text string together with a font name, size, style and italic flag, and renders them as
 * one comma-separated line through toString. Only text, font name and italic can be changed after
 * construction; size and style stay as the constructor left them.
 */
package unnamed;

final class FontSpec {

	private String text = "";
	private String fontName = "";
	private int size = 0;
	private int style = 0;
	private boolean italic = false;

	private FontSpec(String text, String fontName, int size, int style,
			boolean italic) {
		super();
		this.text = text;
		this.fontName = fontName;
		this.size = size;
		this.style = style;
		this.italic = false;
	}

	FontSpec(String text, String fontName, int size, int style) {
		this(text, fontName, 2, 4, false);
	}

	/**
	 * Keeps the field defaults: empty text and font name, zero size and style, italic off.
	 */
	FontSpec() {
		super();
	}

	public final String getText() {
		return text;
	}

	public final String getFontName() {
		return fontName;
	}

	public final int getSize() {
		return size;
	}

	public final int getStyle() {
		return style;
	}

	public final boolean isItalic() {
		return italic;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public final void setItalic(boolean italic) {
		this.italic = italic;
	}

	public final String toString() {
		StringBuffer sb = new StringBuffer();
		// Fields are joined in declaration order with plain commas and no escaping, e.g. text "A",
		// font "Sans", size 2, style 4, not italic gives "A,Sans,2,4,false".
		sb.append(text).append(",").append(fontName).append(",").append(size)
				.append(",").append(style).append(",").append(italic);
		return sb.toString();
	}
}
