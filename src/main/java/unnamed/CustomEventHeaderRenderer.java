/*
 * Builds a two-row list cell, a title label above a read-only text field with a side label at its
 * east edge, and styles every part once, in the constructor, from the theme table found under this
 * renderer's toString key. prepareRenderer then fills the cell from a FontSpec value: it chooses
 * the title icon by row index, copies text, line spacing and row count into the field, and sizes
 * the field's columns to the display width left beside the icons. The same instance is returned
 * for every row, so each call overwrites whatever the previous row left. Visibility of the cell
 * and of each part follows the message's visibility together with selection.
 */
package unnamed;

import java.util.Hashtable;

final class CustomEventHeaderRenderer extends Panel implements ListCellRenderer {
	private Label titleLabel;
	private Label sideLabel;
	private LimitedTextField textArea;
	private Panel textPanel;
	private final CustomEventScreen owner;

	/**
	 * Styling happens only here; prepareRenderer never reads the theme again, so every row shares
	 * the colours, borders and fonts chosen at construction.
	 */
	public CustomEventHeaderRenderer(CustomEventScreen owner) {
		this.owner = owner;
		titleLabel = new Label("");
		sideLabel = new Label("");
		textArea = new LimitedTextField("");
		textPanel = new Panel();
		// The field only displays text: it cannot be edited or focused, and line layout is driven
		// by the row and column counts set in prepareRenderer.
		textArea.setEditable(false);
		
		textArea.setFocusable(false);
		textArea.setWrap(false);
		sideLabel.setFocusable(false);
		
		// The text field fills the center and the side label keeps the east edge, so the field
		// gets whatever width the label leaves.
		textPanel = new Panel(new BorderLayout());
		textPanel.addWithConstraint("Center", textArea);
		textPanel.addWithConstraint("East", sideLabel);
		
		// Each row sits in its own WrapLayout panel, and the order of the two add calls below puts
		// the title row above the body row in the one-column stack.
		Panel bodyRow;
		(bodyRow = new Panel(new WrapLayout())).add(textPanel);
		Panel titleRow;
		(titleRow = new Panel(new WrapLayout())).add(titleLabel);
		setLayout(new StackLayout(1));
		add(titleRow);
		add(bodyRow);
		
		CustomEventHeaderRenderer screen = this;
		
		// The theme comes from the midlet model's context, and the lookup key is this class's
		// toString, "CreateScreen"; changing that string switches the style set that is loaded.
		Theme theme1 = (Theme) CustomEventScreen.getMidlet(this.owner).getModel().getContext();
		Hashtable hashtable = theme1.getStyles(screen.toString());
		
		// Keys without "sel#" feed the normal style and keys with it feed the selected style;
		// colour strings are parsed as base-16 numbers.
		String bgColor = (String) hashtable.get("contentArea.bgColor");
		screen.getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
		String selBgColor = (String) hashtable.get("contentArea.sel#bgColor");
		screen.getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColor, 16));
		
		String fgColor = (String) hashtable.get("contentArea.fgColor");
		screen.getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
		String selFgColor = (String) hashtable.get("contentArea.sel#fgColor");
		screen.getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColor, 16));
		
		String transparency = (String) hashtable.get("contentArea.transparency");
		int alpha = GraphicsContext.parseIntSafe(transparency);
		screen.getStyle().setTransparency(alpha);
		String selTransparency = (String) hashtable.get("contentArea.sel#transparency");
		int selAlpha = GraphicsContext.parseIntSafe(selTransparency);
		screen.getSelectedStyle().setTransparency(selAlpha);
		
		// Borders and fonts are stored in the table as objects and cast directly, unlike colours
		// and transparency, which are stored as strings.
		Border border = (Border) hashtable.get("contentArea.border");
		screen.getStyle().setBorder(border);
		Border selBorder = (Border) hashtable.get("contentArea.sel#border");
		screen.getSelectedStyle().setBorder(selBorder);
		// These zeros replace the themed transparencies set just above, so the outer panel always
		// ends with transparency 0 in both states.
		screen.getStyle().setTransparency(0);
		screen.getSelectedStyle().setTransparency(0);
		
		// The title label shares the contentArea colours of the outer panel and is also held at
		// transparency 0.
		if (screen.titleLabel != null) {
			String bgColor2 = (String) hashtable.get("contentArea.bgColor");
			screen.titleLabel.getStyle().setBgColor(GraphicsContext.parseHex(bgColor2, 16));
			String selBgColor2 = (String) hashtable.get("contentArea.sel#bgColor");
			screen.titleLabel.getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColor2, 16));
			
			String fgColor2 = (String) hashtable.get("contentArea.fgColor");
			screen.titleLabel.getStyle().setFgColor(GraphicsContext.parseHex(fgColor2, 16));
			String selFgColor2 = (String) hashtable.get("contentArea.sel#fgColor");
			screen.titleLabel.getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColor2, 16));
			
			screen.titleLabel.getStyle().setTransparency(0);
			screen.titleLabel.getSelectedStyle().setTransparency(0);
		}
		
		// The side label takes the textArea colours but the itemArea borders.
		if (screen.sideLabel != null) {
			String bgColor2 = (String) hashtable.get("textArea.bgColor");
			screen.sideLabel.getStyle().setBgColor(GraphicsContext.parseHex(bgColor2, 16));
			String selBgColor2 = (String) hashtable.get("textArea.sel#bgColor");
			screen.sideLabel.getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColor2, 16));
			
			String fgColor2 = (String) hashtable.get("textArea.fgColor");
			screen.sideLabel.getStyle().setFgColor(GraphicsContext.parseHex(fgColor2, 16));
			String selFgColor2 = (String) hashtable.get("textArea.sel#fgColor");
			screen.sideLabel.getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColor2, 16));
			
			Border border2 = (Border) hashtable.get("itemArea.border");
			screen.sideLabel.getStyle().setBorder(border2);
			Border selBorder2 = (Border) hashtable.get("itemArea.sel#border");
			screen.sideLabel.getSelectedStyle().setBorder(selBorder2);
		}
		
		// The field uses the textArea colours and fonts with the same itemArea borders as the side
		// label, so the two look alike in the body row.
		if (screen.textArea != null) {
			String bgColor2 = (String) hashtable.get("textArea.bgColor");
			screen.textArea.getStyle().setBgColor(GraphicsContext.parseHex(bgColor2, 16));
			String selBgColor2 = (String) hashtable.get("textArea.sel#bgColor");
			screen.textArea.getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColor2, 16));
			
			String fgColor2 = (String) hashtable.get("textArea.fgColor");
			screen.textArea.getStyle().setFgColor(GraphicsContext.parseHex(fgColor2, 16));
			String selFgColor2 = (String) hashtable.get("textArea.sel#fgColor");
			screen.textArea.getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColor2, 16));
			
			Border border2 = (Border) hashtable.get("itemArea.border");
			screen.textArea.getStyle().setBorder(border2);
			Border selBorder2 = (Border) hashtable.get("itemArea.sel#border");
			screen.textArea.getSelectedStyle().setBorder(selBorder2);
			
			Font font = (Font) hashtable.get("textArea.font");
			screen.textArea.getStyle().setFont(font);
			Font selFont = (Font) hashtable.get("textArea.sel#font");
			screen.textArea.getSelectedStyle().setFont(selFont);
		}
		
		// The panel around the field and side label draws on the textArea keys for everything,
		// including its own border and transparency.
		if (screen.textPanel != null) {
			String bgColor2 = (String) hashtable.get("textArea.bgColor");
			screen.textPanel.getStyle().setBgColor(GraphicsContext.parseHex(bgColor2, 16));
			String selBgColor2 = (String) hashtable.get("textArea.sel#bgColor");
			screen.textPanel.getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColor2, 16));
			
			String fgColor2 = (String) hashtable.get("textArea.fgColor");
			screen.textPanel.getStyle().setFgColor(GraphicsContext.parseHex(fgColor2, 16));
			String selFgColor2 = (String) hashtable.get("textArea.sel#fgColor");
			screen.textPanel.getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColor2, 16));
			
			String transparency2 = (String) hashtable.get("textArea.transparency");
			int alpha2 = GraphicsContext.parseIntSafe(transparency2);
			screen.textPanel.getStyle().setTransparency(alpha2);
			String selTransparency2 = (String) hashtable.get("textArea.sel#transparency");
			int selAlpha2 = GraphicsContext.parseIntSafe(selTransparency2);
			screen.textPanel.getSelectedStyle().setTransparency(selAlpha2);
			
			Border border2 = (Border) hashtable.get("textArea.border");
			screen.textPanel.getStyle().setBorder(border2);
			Border selBorder2 = (Border) hashtable.get("textArea.sel#border");
			screen.textPanel.getSelectedStyle().setBorder(selBorder2);
			
			Font font = (Font) hashtable.get("textArea.font");
			screen.textPanel.getStyle().setFont(font);
			Font selFont = (Font) hashtable.get("textArea.sel#font");
			screen.textPanel.getSelectedStyle().setFont(selFont);
			
			// The same margin goes into both states, so the panel's spacing does not change when
			// the row is selected.
			screen.textPanel.getStyle().setMargin(0, 0, 0, 3);
			screen.textPanel.getSelectedStyle().setMargin(0, 0, 0, 3);
		}
	}
	
	/**
	 * A non-null value must be a FontSpec or the cast throws; a null value skips the content
	 * update, leaving the previous row's text, while the visibility step still runs.
	 */
	public final Component prepareRenderer(Message message, Object value, int row, boolean isSelected) {
		if (value != null) {
			// This is the theme's textArea.font from the constructor, and its sample-character
			// width divides the free width below.
			Font font = textArea.getStyle().getFont();
			font.getHeight();
			FontSpec fontSpec = (FontSpec) value;
			CustomEventScreen.getMidlet(owner).getModel().getContext();
			
			Image image = null;
			// Only rows 0 and 1 get an icon; any other row leaves image null and no icon width.
			if (row == 0) {
				image = CustomEventScreen.getSubmitImage(owner);
			} else if (row == 1) {
				image = CustomEventScreen.getVoteImage(owner);
			}
			
			titleLabel.setIcon(image);
			// The side label shows the same descr image on every row, whatever the row index.
			sideLabel.setIcon(CustomEventScreen.getDescrImage(owner));
			// FontSpec style becomes the field's line spacing, and its size becomes the number of
			// rows.
			textArea.setLineSpacing(fontSpec.getStyle());
			textArea.setText(fontSpec.getText());
			textArea.setRows(fontSpec.getSize());
			// Columns equal the display width, minus both icon widths, divided by one sample
			// character's width; e.g. (240 - 20 - 16) / 8 = 25. Integer division rounds down.
			int numChars = (CustomEventScreen.getMidlet(owner).getDisplay().getWidth() - (image == null ? 0 : image.getWidth()) - CustomEventScreen.getDescrImage(owner).getWidth()) / font.charWidth(TextArea.getSampleChar());
			// A display narrower than the two icons gives zero or a negative column count.
			textArea.setColumns(numChars);
			// Marks the field for re-layout so the new text, rows and columns take effect in this
			// pass.
			textArea.invalidate(true);
		}
		
		// Every part is set in both branches because the shared instance keeps whatever the
		// previous row left.
		if (message.isVisible() && isSelected) {
			setVisible(true);
			titleLabel.setVisible(true);
			sideLabel.setVisible(true);
			textPanel.setVisible(true);
			textArea.setVisible(true);
		} else {
			setVisible(false);
			titleLabel.setVisible(false);
			sideLabel.setVisible(false);
			textPanel.setVisible(false);
			textArea.setVisible(false);
		}
		
		// The one shared panel is returned for every row.
		return this;
	}
	
	/**
	 * No component follows this cell in focus order.
	 */
	public final Component getNextFocus() {
		return null;
	}
	
	/**
	 * This string is the key passed to getStyles in the constructor.
	 */
	public final String toString() {
		return "CreateScreen";
	}
}
