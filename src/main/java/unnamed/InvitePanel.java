/*
 * A single reusable list cell renderer for invite rows; each prepareRenderer call restyles this
 * same panel and its children from the theme, fills them from the row object and returns the panel
 * itself. Styles come from the theme's style table for the key returned by toString. Content comes
 * from a PhoneNumberItem, with icons taken from the parent screen. The layout stacks contentArea
 * above inputPanel, and inputPanel holds the input field in its center and textArea on its east
 * side. Because the same instance draws every row, every call must reset highlight and style state
 * or the previous row's values would carry over.
 */
package unnamed;

import java.util.Hashtable;

/**
 * Custom panel for rendering invite items in lists.
 * Implements ListCellRenderer to render cell content.
 */
final class InvitePanel extends Panel implements ListCellRenderer {

	/**
	 * Supplies the midlet, used for the theme and display width, and the add and arrow icons drawn
	 * in each row.
	 */
	private final InviteScreen parentScreen;

	/**
	 * Top row of the cell; it shows the add icon.
	 */
	private Label contentArea;
	/**
	 * Sits east of the input field and shows the arrow icon.
	 */
	private Label textArea;
	/**
	 * Displays the item's host text; the column count is recomputed on every render to fit between
	 * the icons.
	 */
	private LimitedTextField inputField;

	private Panel inputPanel;

	/**
	 * Constructor
	 * 
	 * @param screen The parent screen
	 */
	public InvitePanel(final InviteScreen screen) {
		this.parentScreen = screen;

		// Initialize components
		this.contentArea = new Label("");
		this.textArea = new Label("");
		this.inputField = new LimitedTextField("");
		this.inputPanel = new Panel();

		// Configure components
		this.inputField.setEditable(false);
		this.inputField.setFocusable(false);
		this.inputField.setFillsHeight(false);
		this.textArea.setFocusable(false);

		// Wrapping the field in its own panel lets it sit in the BorderLayout center while
		// textArea takes the east edge.
		final Panel fieldPanel;
		(fieldPanel = new Panel(new WrapLayout())).addComponent(this.inputField);

		this.inputPanel = new Panel(new BorderLayout());
		this.inputPanel.addWithConstraint("Center", fieldPanel);
		this.inputPanel.addWithConstraint("East", this.textArea);

		this.setLayout(new WrapLayout());
		this.addComponent(this.contentArea);
		this.addComponent(this.inputPanel);
	}

	/**
	 * Renders the content of a cell in the list
	 * 
	 * @param message The list container
	 * @param object  The object to render
	 * @param index   The index of the object in the list
	 * @param selected Whether the object is selected
	 * 
	 * @return Component The rendered target
	 */
	public final Component prepareRenderer(final Message message,
			final Object object, final int index, final boolean selected) {
		// The theme is reached through the midlet model's context, and the style key is this
		// panel's toString value. Each value below is cast straight to String, Border or Font, so
		// theme entries must have those types.
		final Hashtable<String, Object> styles = ((Theme) InviteScreen
				.getMidlet(this.parentScreen).getModel().getContext())
				.getStyles(this.toString());
		// The outer panel takes the contentArea colors, transparency and border, in both normal
		// and selected form.
		String bgColor = (String) styles.get("contentArea.bgColor");
		this.getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
		String selBgColor = (String) styles.get("contentArea.sel#bgColor");
		this.getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColor, 16));
		String fgColor = (String) styles.get("contentArea.fgColor");
		this.getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
		String selFgColor = (String) styles.get("contentArea.sel#fgColor");
		this.getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColor, 16));
		String transparency = (String) styles.get("contentArea.transparency");
		this.getStyle().setTransparency(GraphicsContext.parseIntSafe(transparency));
		String selTransparency = (String) styles.get("contentArea.sel#transparency");
		this.getSelectedStyle().setTransparency(GraphicsContext.parseIntSafe(selTransparency));
		Border border = (Border) styles.get("contentArea.border");
		this.getStyle().setBorder(border);
		Border selBorder = (Border) styles.get("contentArea.sel#border");
		this.getSelectedStyle().setBorder(selBorder);
		if (this.contentArea != null) {
			bgColor = (String) styles.get("contentArea.bgColor");
			this.contentArea.getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
			selBgColor = (String) styles.get("contentArea.sel#bgColor");
			this.contentArea.getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColor, 16));
			fgColor = (String) styles.get("contentArea.fgColor");
			this.contentArea.getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
			selFgColor = (String) styles.get("contentArea.sel#fgColor");
			this.contentArea.getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColor, 16));
		}
		if (this.textArea != null) {
			bgColor = (String) styles.get("textArea.bgColor");
			this.textArea.getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
			selBgColor = (String) styles.get("textArea.sel#bgColor");
			this.textArea.getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColor, 16));
			fgColor = (String) styles.get("textArea.fgColor");
			this.textArea.getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
			selFgColor = (String) styles.get("textArea.sel#fgColor");
			this.textArea.getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColor, 16));
			// textArea takes its colors from textArea keys but its borders from the contentArea
			// keys.
			border = (Border) styles.get("contentArea.border");
			this.textArea.getStyle().setBorder(border);
			selBorder = (Border) styles.get("contentArea.sel#border");
			this.textArea.getSelectedStyle().setBorder(selBorder);
		}
		if (this.inputField != null) {
			bgColor = (String) styles.get("textArea.bgColor");
			this.inputField.getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
			selBgColor = (String) styles.get("textArea.sel#bgColor");
			this.inputField.getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColor, 16));
			fgColor = (String) styles.get("textArea.fgColor");
			this.inputField.getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
			selFgColor = (String) styles.get("textArea.sel#fgColor");
			this.inputField.getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColor, 16));
			// As with textArea, inputField's borders come from the contentArea keys while its
			// colors and font come from textArea keys.
			border = (Border) styles.get("contentArea.border");
			this.inputField.getStyle().setBorder(border);
			selBorder = (Border) styles.get("contentArea.sel#border");
			this.inputField.getSelectedStyle().setBorder(selBorder);
			final Font font;
			font = (Font) styles.get("textArea.font");
			this.inputField.getStyle().setFont(font);
			this.inputField.getSelectedStyle().setFont(font);
		}
		// Only inputPanel takes the full textArea set, including transparency and the textArea
		// border keys.
		if (this.inputPanel != null) {
			bgColor = (String) styles.get("textArea.bgColor");
			this.inputPanel.getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
			selBgColor = (String) styles.get("textArea.sel#bgColor");
			this.inputPanel.getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColor, 16));
			fgColor = (String) styles.get("textArea.fgColor");
			this.inputPanel.getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
			selFgColor = (String) styles.get("textArea.sel#fgColor");
			this.inputPanel.getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColor, 16));
			transparency = (String) styles.get("textArea.transparency");
			this.inputPanel.getStyle().setTransparency(GraphicsContext.parseIntSafe(transparency));
			selTransparency = (String) styles.get("textArea.sel#transparency");
			this.inputPanel.getSelectedStyle().setTransparency(GraphicsContext.parseIntSafe(selTransparency));
			border = (Border) styles.get("textArea.border");
			this.inputPanel.getStyle().setBorder(border);
			selBorder = (Border) styles.get("textArea.sel#border");
			this.inputPanel.getSelectedStyle().setBorder(selBorder);
			final Font font = (Font) styles.get("textArea.font");
			this.inputPanel.getStyle().setFont(font);
			this.inputPanel.getSelectedStyle().setFont(font);
		}

		// For a null row, content is left untouched, so the shared panel keeps whatever text and
		// icons the previous row set.
		if (object != null) {
			// This font is the textArea.font style just applied above, so it reflects the current
			// theme.
			final Font font = this.inputField.getStyle().getFont();

			font.getHeight();

			// Non-null rows must be PhoneNumberItem or the cast fails.
			final PhoneNumberItem item = (PhoneNumberItem) object;
			this.contentArea.setIcon(InviteScreen.getAddImage(this.parentScreen));
			this.textArea.setIcon(InviteScreen.getArrowImage(this.parentScreen));

			this.inputField.setText(item.getHost());

			this.inputField.setRows(item.getRows());
			this.inputField.setLineSpacing(item.getLineSpacing());

			// Number of characters that fit between the two icons
			final int columns = (InviteScreen.getMidlet(this.parentScreen)
					.getDisplay().getWidth()
					- InviteScreen.getAddImage(this.parentScreen).getWidth()
					- InviteScreen.getArrowImage(this.parentScreen).getWidth() - 10)
					/ font.charWidth(TextArea.getSampleChar())
					- 1;

			this.inputField.setColumns(columns);
			this.inputField.repaint();
		}

		// A row is highlighted only when the list has focus and the row is selected. Both branches
		// set all five components, so a highlight never leaks into the next row drawn with this
		// panel.
		if (message.isFocused() && selected) {
			this.setHighlighted(true);
			this.contentArea.setHighlighted(true);
			this.textArea.setHighlighted(true);
			this.inputPanel.setHighlighted(true);
			this.inputField.setHighlighted(true);
		} else {
			this.setHighlighted(false);
			this.contentArea.setHighlighted(false);
			this.textArea.setHighlighted(false);
			this.inputPanel.setHighlighted(false);
			this.inputField.setHighlighted(false);
		}

		return this;
	}

	/**
	 * @return always null
	 */
	public final Component getNextFocus() {
		return null;
	}

	/**
	 * Gets the name used to look up this panel's styles in the theme
	 * 
	 * @return The style name
	 */
	public final String toString() {
		return "InviteScreen";
	}
}
