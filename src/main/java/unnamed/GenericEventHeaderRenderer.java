package unnamed;

import java.util.Hashtable;

/**
 * List cell renderer showing an endpoint entry with an icon, an editable
 * looking text area and an arrow icon.
 */
final class GenericEventHeaderRenderer
	extends Panel
	implements ListCellRenderer
{
	/** Wrapped content panel */
	private Panel
        borderPanel;
	/** Icon labels */
	private Label
		iconLabel, arrowLabel;
	/** Text field with frame */
	private LimitedTextField
		textArea;
        private final GenericEventScreen owner;

	/**
	 * Creates the renderer and applies the theme
	 * @param owner the owning screen
	 */
	public GenericEventHeaderRenderer(GenericEventScreen owner)
	{
            this.owner = owner;
        
		// Text elements must not be interactive
		iconLabel = new Label("");
		arrowLabel = new Label("");
		textArea 	 = new LimitedTextField("");
		borderPanel  = new Panel();
		// The text field is display-only. It is neither selectable, editable nor enabled, so focus
		// and key input go to the list cell.
		textArea.setSelectable(false);
		textArea.setEditable(false);
		textArea.setEnabled(false);
		arrowLabel.setFocusable(false);
		// Create the nested layout
		borderPanel = new Panel(new BorderLayout());
		// The text takes the center and the arrow sits to its right, so the text gets whatever
		// width the arrow leaves.
		borderPanel.addWithConstraint("Center", textArea);
		borderPanel.addWithConstraint("East",   arrowLabel);

		// Align and stack elements
		Panel panel1 = new Panel(new WrapLayout());
		panel1.add(borderPanel);
		Panel  panel2 = new Panel(new WrapLayout());
		panel2.add(iconLabel);
		// The icon label's row is added before the text row, and that add order sets their order
		// in the stack.
		setLayout(new StackLayout(1));
		add(panel2);
		add(panel1);

		// Initialize theme reference
		GenericEventHeaderRenderer item = this;
		// The theme comes from the midlet model's context and must be a Theme.
		Theme theme = (Theme) GenericEventScreen
                    .getMidlet7(this.owner)
                    .getModel()
                    .getContext();
                Border itemBorder;
                Hashtable hash;

		// Theme has item bg and selected item bg
		String key = "contentArea.bgColor";
		// Theme properties are looked up under toString(), so renaming that string changes which
		// theme entries this cell picks up.
		String color = (String) (hash = theme.getStyles(item.toString())).get(key);
		item.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));

		// Keys for the selected style carry "sel#" after the area prefix; the same name without it
		// feeds the normal style.
		String selKey = "contentArea.sel#bgColor";
		String selColor = (String) hash.get(selKey);
		item.getSelectedStyle().setBackground(GraphicsContext.parseHex(selColor, 16));

		// Theme has both normal fg and selected fg
		key = "contentArea.fgColor";
		color = (String) hash.get(key);
		item.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));

		selKey = "contentArea.sel#fgColor";
		selColor = (String) hash.get(selKey);
		item.getSelectedStyle().setForeground(GraphicsContext.parseHex(selColor, 16));

		// Theme item transparency
		key = "contentArea.transparency";
		String alpha = (String) hash.get(key);
		item.getStyle().setTransparency(GraphicsContext.parseIntSafe(alpha));

		selKey = "contentArea.sel#transparency";
		String selAlpha = (String) hash.get(selKey);
		item.getSelectedStyle().setTransparency(GraphicsContext.parseIntSafe(selAlpha));

		// Theme item border
		key = "contentArea.border";
		// Borders and fonts are stored as objects in the same table as the color strings, so each
		// cast must match what the theme holds under that key.
		itemBorder = (Border) hash.get(key);
		item.getStyle().setBorder(itemBorder);

		selKey = "contentArea.sel#border";
		Border itemSelBorder = (Border) hash.get(selKey);
		item.getSelectedStyle().setBorder(itemSelBorder);

                // This runs after the themed transparency, so the cell itself always ends with
                // transparency 0 in both states, whatever the "contentArea.transparency" keys
                // hold.
                item.getStyle().setTransparency(0x00);
                item.getSelectedStyle().setTransparency(0x00);

		// Theme Label background color
		if (item.iconLabel != null)
		{
			key = "contentArea.bgColor";
			color = (String) hash.get(key);
			item.iconLabel.getCurrentStyle().setBackground(
				GraphicsContext.parseHex(color, 16));

			// Theme Label background color
			selKey = "contentArea.sel#bgColor";
			selColor = (String) hash.get(selKey);
			item.iconLabel.getSelectedStyle().setBackground(
				GraphicsContext.parseHex(selColor, 16));

			// Theme Label foreground color
			key = "contentArea.fgColor";
			color = (String) hash.get(key);
			item.iconLabel.getCurrentStyle().setForeground(
				GraphicsContext.parseHex(color, 16));

			// Theme Label foreground color
			selKey = "contentArea.sel#fgColor";
			selColor = (String) hash.get(selKey);
			item.iconLabel.getSelectedStyle().setForeground(
				GraphicsContext.parseHex(selColor, 16));

			// Theme Label zero opacity
			item.iconLabel.getCurrentStyle().setTransparency(0x00);
			item.iconLabel.getSelectedStyle().setTransparency(0x00);
		}

		// Theme item label background color
		if (item.arrowLabel != null)
		{
			// The arrow label takes its colors from the "textArea" keys and its border from the
			// "itemArea" keys.
			key = "textArea.bgColor";
			color = (String) hash.get(key);
			item.arrowLabel.getCurrentStyle().setBackground(
				GraphicsContext.parseHex(color, 16));

			// Theme item label background color
			selKey = "textArea.sel#bgColor";
			selColor = (String) hash.get(selKey);
			item.arrowLabel.getSelectedStyle().setBackground(
				GraphicsContext.parseHex(selColor, 16));

			// Theme item label foreground color
			key = "textArea.fgColor";
			color = (String) hash.get(key);
			item.arrowLabel.getCurrentStyle().setForeground(
				GraphicsContext.parseHex(color, 16));

			// Theme item label foreground color
			selKey = "textArea.sel#fgColor";
			selColor = (String) hash.get(selKey);
			item.arrowLabel.getSelectedStyle().setForeground(
				GraphicsContext.parseHex(selColor, 16));

			// Theme item label border
			key = "itemArea.border";
			itemBorder = (Border) hash.get(key);
			item.arrowLabel.getCurrentStyle().setBorder(itemBorder);

			key = "itemArea.sel#border";
			itemSelBorder = (Border) hash.get(key);
			item.arrowLabel.getSelectedStyle().setBorder(itemSelBorder);
		}

		// Theme TextField background color
		if (item.textArea != null)
		{
			// The text field uses the same textArea colors and itemArea borders as the arrow
			// label, so the two read as one field.
			key = "textArea.bgColor";
			color = (String) hash.get(key);
			item.textArea.getStyle().setBgColor(
                            GraphicsContext.parseHex(color, 16));

			// Theme TextField background color
			selKey = "textArea.sel#bgColor";
			selColor = (String) hash.get(selKey);
			item.textArea.getSelectedStyle().setBackground(
                            GraphicsContext.parseHex(selColor, 16));

			// Theme TextField foreground color
			key = "textArea.fgColor";
			color = (String) hash.get(key);
			item.textArea.getStyle().setFgColor(
                            GraphicsContext.parseHex(color, 16));

			// Theme TextField foreground color
			selKey = "textArea.sel#fgColor";
			selColor = (String) hash.get(selKey);
			item.textArea.getSelectedStyle().setForeground(
                            GraphicsContext.parseHex(selColor, 16));

			// Theme TextField border
			key = "itemArea.border";
			itemBorder = (Border) hash.get(key);
			item.textArea.getStyle().setBorder(itemBorder);

			key = "itemArea.sel#border";
			itemSelBorder = (Border) hash.get(key);
			item.textArea.getSelectedStyle().setBorder(itemSelBorder);

			// Theme TextField foreground font
			key = "textArea.font";
			// Fonts are set per state, so a selected cell can use a different font than a normal
			// one.
			Font font = (Font) hash.get(key);
			item.textArea.getStyle().setFont(font);

			// Theme TextField foreground font
			selKey = "textArea.sel#font";
			Font selFont = (Font) hash.get(selKey);
			item.textArea.getSelectedStyle().setFont(selFont);
		}

		// Theme borderPanel background color
		if (item.borderPanel != null)
		{
			// The wrapper panel uses the text field's "textArea" keys, so the frame around the
			// text matches the field.
			key = "textArea.bgColor";
			color = (String) hash.get(key);
			item.borderPanel.getStyle().setBgColor(
                            GraphicsContext.parseHex(color, 16));

			// Theme borderPanel background color
			selKey = "textArea.sel#bgColor";
			selColor = (String) hash.get(selKey);
			item.borderPanel.getSelectedStyle().setBackground(
                            GraphicsContext.parseHex(selColor, 16));

			// Theme borderPanel foreground color
			key = "textArea.fgColor";
			color = (String) hash.get(key);
			item.borderPanel.getStyle().setFgColor(
                            GraphicsContext.parseHex(color, 16));

			// Theme borderPanel foreground color
			selKey = "textArea.sel#fgColor";
			selColor = (String) hash.get(selKey);
			item.borderPanel.getSelectedStyle().setForeground(
                            GraphicsContext.parseHex(selColor, 16));

                        // Theme borderPanel opacity
			key = "textArea.transparency";
			alpha = (String) hash.get(key);
			// Unlike the cell's own style, this themed transparency is not overwritten later.
			item.borderPanel.getStyle().setTransparency(GraphicsContext.parseIntSafe(alpha));

			selKey = "textArea.sel#transparency";
			selAlpha = (String) hash.get(selKey);
			item.borderPanel.getSelectedStyle().setTransparency(GraphicsContext.parseIntSafe(selAlpha));

			// Theme borderPanel border
			key = "textArea.border";
			itemBorder = (Border) hash.get(key);
			item.borderPanel.getStyle().setBorder(itemBorder);

			key = "textArea.sel#border";
			itemSelBorder = (Border) hash.get(key);
			item.borderPanel.getSelectedStyle().setBorder(itemSelBorder);

			// Theme borderPanel foreground font
			key = "textArea.font";
			Font font = (Font) hash.get(key);
			item.borderPanel.getStyle().setFont(font);

			// Theme borderPanel foreground font
			selKey = "textArea.sel#font";
			Font selFont = (Font) hash.get(selKey);
			item.borderPanel.getSelectedStyle().setFont(selFont);

                        // Theme borderPanel inner padding
                        item.borderPanel.getStyle().
                            setPadding(0, 0, 0, 3);
                        // Both states get the same inset, so the text does not shift when the cell
                        // becomes selected.
                        item.borderPanel.getSelectedStyle().
                            setPadding(0, 0, 0, 3);
		}
	}

	/**
	 * Fills the cell with the given entry and highlights it when the list
	 * is highlighted and the cell is selected.
	 * @param list the source list
	 * @param model the entry to show, or null to only update the highlight
	 * @param index the index of the entry; selects the icon
	 * @param isSelected true if the entry is currently selected
	 * @return this renderer
	 */
	public final Component prepareRenderer(Message list, Object model, int index,
		boolean isSelected)
	{
		// With a null model only the highlight below changes. The text, icon and size stay from
		// the previous call.
		if (model != null)
		{
			// Use fixed number of digits
			final char refChar = TextArea.getSampleChar();
			final Style normStyle = this.textArea.getStyle();
			Font font = normStyle.getFont();
			font.getHeight();
			// model must be a GenericEventRow; any other type throws ClassCastException.
			GenericEventRow item = (GenericEventRow) model;

			GenericEventScreen
                            .getMidlet8(this.owner)
                            .getModel()
                            .getContext();
            Image image =  null;

			// Initialize labels, provide icons
			if (index == 0)
			{
				image = GenericEventScreen.getGenImage(this.owner);
			}
			else if (index == 1)
			{
				image = GenericEventScreen.getDescrImage(this.owner);
			}

			this.iconLabel.setImage(image);
			// The arrow icon is the same for every row.
			this.arrowLabel.setImage(GenericEventScreen.getArrowImage(this.owner));

			// Line spacing and rows come from each row item, so entries can differ in height.
			this.textArea.setLineSpacing(item.getLineSpacing());
			this.textArea.setText(item.getHost());
			this.textArea.setRows(item.getRows());

			// Fix the textarea size to reference character
			final int cols =
				( GenericEventScreen.getMidlet9(this.owner)
                                        .getDisplay().getWidth()
				- (image == null ? 0 : image.getWidth())
/* Arrow */		- GenericEventScreen.getArrowImage(this.owner).getWidth() )
				/ font.charWidth(refChar);
			// The division is integer and drops the remainder. Example: a 240 wide display, a 24
			// wide icon, a 16 wide arrow and 8 wide reference characters give (240 - 24 - 16) / 8
			// = 25 columns.
			this.textArea.setColumns(cols);

			// Setup for interaction
			this.textArea.initialize();
		}

		// Highlight parent panel and colorize labels
		if (list.isFocused() && isSelected == true)
		{
			// A cell is highlighted only when the list itself is highlighted and this entry is
			// selected.
			this.setHighlighted(true);
                        
			this.iconLabel.setHighlighted(true);
			this.arrowLabel.setHighlighted(true);
			this.borderPanel.setHighlighted(true);
			this.textArea.setHighlighted(true);
		}
		else
		{
			// The same renderer instance is returned for every cell, so every part must be reset
			// here. Otherwise a highlight from the previous cell would carry over.
			this.setHighlighted(false);
			this.iconLabel.setHighlighted(false);
			this.arrowLabel.setHighlighted(false);
			this.borderPanel.setHighlighted(false);
			this.textArea.setHighlighted(false);
		}

		// Returning this means one component draws every row, with its state set by the latest
		// call.
		return this;
	}

	/**
	 * This renderer has no editor component.
	 * @return always null
	 */
	public final Component getNextFocus()
	{
		return null;
	}

	/**
	 * Return an identifier string for this class, also used as theme key
	 * @return the screen name
	 */
	public final String toString()
	{
		// This string doubles as the theme lookup key used in the constructor.
		return "CreateScreen";
	}
}
