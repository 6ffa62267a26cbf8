package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A text area: the text is broken into lines at spaces and newlines to fit the width. The
 * preferred size comes from the columns and rows, the minimum sizes and the line count. An
 * editable area opens the native text editor on FIRE or a tap.
 */
public class TextArea extends Component {
	/**
	 * Copied into each new area by the field initializer, so changing it leaves existing areas as
	 * they are.
	 */
	private static int defaultMaxLength = 2048;
	private static final char SAMPLE_CHAR = 'W';

	private String text;
	/**
	 * columns starts at 0, so the width comes from minWidth until columns are set; rows starts at
	 * 1.
	 */
	private int columns, rows = 1;
	/** The width the lines were last counted for. */
	private int measuredWidth;
	private int minWidth, minLines, minHeight, hGap, vGap, lineSpacing;
	private int maxLength = defaultMaxLength;
	private boolean editable, editing;
	private boolean cursorVisible = true;
	private boolean wrap = true;
	private int textAlignment;

	public TextArea() {
		this("");
	}

	public TextArea(String text) {
		setName("TextArea");
		setFocusable(true);
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		// A null becomes the empty string.
		this.text = text == null ? "" : text;
		invalidate(true);
		repaint();
	}

	public final int getMaxLength() {
		return maxLength;
	}

	public final void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	/**
	 * Sets the maximal length of the areas created from now on.
	 */
	public static void setDefaultMaxLength(int maxLength) {
		defaultMaxLength = maxLength;
	}

	/**
	 * @return true when the native text editor can be used
	 */
	public static boolean supportsKeyboard() {
		// Depends only on whether the controller holds a display.
		return AppController.display != null;
	}

	/**
	 * @return the character the width of a column is measured with
	 */
	public static char getSampleChar() {
		return SAMPLE_CHAR;
	}

	public final void setColumns(int columns) {
		this.columns = columns;
		invalidate(true);
	}

	public final void setRows(int rows) {
		this.rows = rows;
		invalidate(true);
	}

	public void setMinWidth(int minWidth) {
		this.minWidth = minWidth;
	}

	public void setMinLines(int minLines) {
		this.minLines = minLines;
	}

	public void setMinHeight(int minHeight) {
		this.minHeight = minHeight;
	}

	public void setHorizontalGap(int gap) {
		hGap = gap;
	}

	public void setVerticalGap(int gap) {
		vGap = gap;
	}

	public final void setLineSpacing(int spacing) {
		lineSpacing = spacing;
	}

	public final void setCursorVisible(boolean visible) {
		cursorVisible = visible;
	}

	/**
	 * Places the lines as a label's alignment does: 3 on the right, 4 in the centre, others on
	 * the left.
	 */
	public final void setTextAlignment(int alignment) {
		textAlignment = alignment;
		repaint();
	}

	public final void setWrap(boolean wrap) {
		this.wrap = wrap;
		invalidate(true);
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isEditable() {
		return editable;
	}

	/**
	 * @return true while the native editor is open for this area
	 */
	public final boolean isEditing() {
		return editing;
	}

	public final int getLineCount() {
		return getLines().size();
	}

	/**
	 * @return how many lines fit in the height
	 */
	public final int getVisibleLines() {
		// Never below 1. For example, height 100, insets 4 and 4, vGap 2 and a line of 16 give 88
		// / 16 = 5.
		return Math.max(1, (getHeight() - getStyle().getInset(false, 0) - getStyle().getInset(false, 2) - 2 * vGap)
				/ lineHeight());
	}

	private int lineHeight() {
		return getStyle().getFont().getHeight() + lineSpacing;
	}

	/**
	 * Breaks the text into lines that fit the width inside the padding.
	 */
	private Vector getLines() {
		Vector lines = new Vector();
		Font font = getStyle().getFont();
		// Width inside padding and gaps; at 0 or less, lines break only at newlines.
		int width = getWidth() - getStyle().getInset(false, 1) - getStyle().getInset(false, 3) - 2 * hGap;
		// start is where the current line begins and end is the last space in it, with -1 for
		// none.
		int start = 0, end = -1;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\n') {
				lines.addElement(text.substring(start, i));
				start = i + 1;
				end = -1;
			} else if (wrap && width > 0 && font.measureString(text.substring(start, i + 1)) > width) {
				// Cuts at the last space; with none, before this character. A lone character wider
				// than the width gets a line of its own, so the loop always advances.
				int cut = end > start ? end : i > start ? i : i + 1;
				lines.addElement(text.substring(start, cut));
				// Only one space at the cut is dropped; any further spaces stay.
				start = cut < text.length() && text.charAt(cut) == ' ' ? cut + 1 : cut;
				end = -1;
				// The loop resumes at start, so the rest of the text is measured afresh.
				i = start - 1;
			} else if (c == ' ') {
				end = i;
			}
		}
		// The remainder is always added: empty text gives one empty line, and a trailing newline
		// gives an empty last line.
		lines.addElement(text.substring(start));
		return lines;
	}

	public void paint(GraphicsContext g) {
		Style s = getStyle();
		g.setColor(s.getFgColor());
		g.setFont(s.getFont());
		int x = getX() + s.getInset(false, 1) + hGap;
		int y = getY() + s.getInset(false, 0) + vGap;
		Vector lines = getLines();
		int space = getWidth() - s.getInset(false, 1) - s.getInset(false, 3) - 2 * hGap;
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.elementAt(i);
			int free = space - s.getFont().measureString(line);
			g.drawString(line, textAlignment == 4 ? x + free / 2 : textAlignment == 3 ? x + free : x, y + i * lineHeight());
		}
		if (editable && cursorVisible && isFocused()) {
			// getLines always returns at least one line, so the cursor sits at the end of the last
			// one.
			String last = (String) lines.lastElement();
			int cx = x + s.getFont().measureString(last);
			int cy = y + (lines.size() - 1) * lineHeight();
			g.drawLine(cx, cy, cx, cy + s.getFont().getHeight());
		}
	}

	protected Dimension calcPreferredSize() {
		Style s = getStyle();
		Font font = s.getFont();
		// For example, 10 columns and a 'W' 8 pixels wide give 80, unless minWidth is larger.
		int width = Math.max(minWidth, columns * font.charWidth(SAMPLE_CHAR));
		// Lines are counted only once a width exists; before layout, one line is assumed.
		int lines = Math.max(Math.max(rows, minLines), getWidth() > 0 ? getLineCount() : 1);
		int height = Math.max(minHeight, lines * lineHeight());
		return new Dimension(width + s.getInset(false, 1) + s.getInset(false, 3) + 2 * hGap,
				height + s.getInset(false, 0) + s.getInset(false, 2) + 2 * vGap);
	}

	/**
	 * In a panel set to scroll, an area laid out at another width than its lines were counted for
	 * is measured again and the panels above are laid out again, so that all its lines can be
	 * scrolled to; in panels that do not scroll it keeps its height, leaving room to the others.
	 */
	void validateSelf() {
		super.validateSelf();
		// Nothing happens unless the width differs from the one last counted.
		Panel p = getWidth() == measuredWidth ? null : getParent();
		while (p != null && !p.scrollsY()) {
			p = p.getParent();
		}
		if (p != null) {
			// Recorded before invalidating, so the next validation at the same width stops here.
			measuredWidth = getWidth();
			invalidate(true);
		}
	}

	/**
	 * FIRE on an editable area opens the native editor.
	 */
	public void keyReleased(int keyCode) {
		if (editable && DisplayManager.getInstance().getGameAction(keyCode) == Canvas.FIRE) {
			openEditor();
		}
	}

	public void pointerReleased(int x, int y) {
		// A drag that ends on the area does not open the editor.
		if (editable && !isDragged()) {
			openEditor();
		}
	}

	/**
	 * Edits the text in the native text box; it comes back through setText.
	 */
	public void openEditor() {
		// The flag is true only while openInput runs.
		editing = true;
		DisplayManager.getInstance().openInput(this, maxLength, getInputType(), getText());
		editing = false;
	}

	/**
	 * @return the TextField constraints the text is edited with
	 */
	public int getInputType() {
		// 0 is TextField.ANY; subclasses return other constraints.
		return 0;
	}
}
