/*
 * Builds a two-row cell, a title label above a read-only text field with a number button at its
 * east edge, and styles every part once, in the constructor, from the theme table keyed
 * "UpdateScreen". prepareRenderer fills it from a LabelView: the title shows one of two option
 * images by the entry's visibility flag, the button shows the entry's value, and the field gets
 * text, line spacing, rows and a column count sized to the width left beside the image and button.
 * Highlighting needs selection plus a focus condition read from the owner screen's command bar and
 * list.
 */
package unnamed;

import java.util.Hashtable;

/**
 * Row renderer like CustomEventHeaderRenderer, but with a focusable button at the east edge showing each
 * entry's number.
 */
final class ManageEventOptionRenderer extends Panel implements ListCellRenderer {
	private Label titleLabel;
	private Button numberLabel;
	private LimitedTextField textArea;
	private Panel textPanel;
	private final ManageEventScreen owner;

	public ManageEventOptionRenderer(ManageEventScreen owner) {
		this.owner = owner;
		titleLabel = new Label("");
		numberLabel = new Button("");
		textArea = new LimitedTextField("");
		textPanel = new Panel();
		textArea.setEditable(false);
		
		textArea.setFocusable(false);
		textArea.setWrap(false);
		// The button can take focus, unlike the text field, and so can the whole cell below.
		numberLabel.setFocusable(true);
		numberLabel.setAlignment(4);
		
		textPanel = new Panel(new BorderLayout());
		textPanel.addWithConstraint("Center", textArea);
		textPanel.addWithConstraint("East", numberLabel);
		
		// The order of the two add calls puts the title row above the body row in the one-column
		// stack.
		Panel bodyRow;
		(bodyRow = new Panel(new WrapLayout())).add(textPanel);
		Panel titleRow;
		(titleRow = new Panel(new WrapLayout())).add(titleLabel);
		setFocusable(true);
		setLayout(new StackLayout(1));
		add(titleRow);
		add(bodyRow);
		
		ManageEventOptionRenderer screen = this;
		
		Theme theme1 = (Theme) ManageEventScreen.getMidlet(owner).getModel().getContext();
		Hashtable hashtable = theme1.getStyles(screen.toString());
		
		String bgColor = (String) hashtable.get("contentArea.bgColor");
		screen.getStyle().setBgColor(TextUtil.parseHex(bgColor, 16));
		String selBgColor = (String) hashtable.get("contentArea.sel#bgColor");
		screen.getSelectedStyle().setBgColor(TextUtil.parseHex(selBgColor, 16));
		
		String fgColor = (String) hashtable.get("contentArea.fgColor");
		screen.getStyle().setFgColor(TextUtil.parseHex(fgColor, 16));
		String selFgColor = (String) hashtable.get("contentArea.sel#fgColor");
		screen.getSelectedStyle().setFgColor(TextUtil.parseHex(selFgColor, 16));
		
		String transparency = (String) hashtable.get("contentArea.transparency");
		int alpha = TextUtil.parseIntSafe(transparency);
		screen.getStyle().setTransparency(alpha);
		transparency = (String) hashtable.get("contentArea.sel#transparency");
		int selAlpha = TextUtil.parseIntSafe(transparency);
		screen.getSelectedStyle().setTransparency(selAlpha);
		
		Border border = (Border) hashtable.get("contentArea.border");
		screen.getStyle().setBorder(border);
		Border selBorder = (Border) hashtable.get("contentArea.sel#border");
		screen.getSelectedStyle().setBorder(selBorder);
		// These zeros replace the themed transparencies set just above, so the outer panel always
		// ends with transparency 0 in both states.
		screen.getStyle().setTransparency(0);
		screen.getSelectedStyle().setTransparency(0);
		
		// The title label copies the contentArea colours and is held at transparency 0.
		if (screen.titleLabel != null) {
			String bgColor2 = (String) hashtable.get("contentArea.bgColor");
			screen.titleLabel.getStyle().setBgColor(TextUtil.parseHex(bgColor2, 16));
			String selBgColor2 = (String) hashtable.get("contentArea.sel#bgColor");
			screen.titleLabel.getSelectedStyle().setBgColor(TextUtil.parseHex(selBgColor2, 16));
			
			String fgColor2 = (String) hashtable.get("contentArea.fgColor");
			screen.titleLabel.getStyle().setFgColor(TextUtil.parseHex(fgColor2, 16));
			String selFgColor2 = (String) hashtable.get("contentArea.sel#fgColor");
			screen.titleLabel.getSelectedStyle().setFgColor(TextUtil.parseHex(selFgColor2, 16));
			
			screen.titleLabel.getStyle().setTransparency(0);
			screen.titleLabel.getSelectedStyle().setTransparency(0);
		}
		
		// The button has its own numberLabel keys and is the only part that also styles the
		// pressed state, with "press#" colours and border.
		if (screen.numberLabel != null) {
			String bgColor2 = (String) hashtable.get("numberLabel.bgColor");
			screen.numberLabel.getStyle().setBgColor(TextUtil.parseHex(bgColor2, 16));
			String selBgColor2 = (String) hashtable.get("numberLabel.sel#bgColor");
			screen.numberLabel.getSelectedStyle().setBgColor(TextUtil.parseHex(selBgColor2, 16));
			String pressBgColor = (String) hashtable.get("numberLabel.press#bgColor");
			screen.numberLabel.getPressedStyle().setBgColor(TextUtil.parseHex(pressBgColor, 16));
			
			String fgColor2 = (String) hashtable.get("numberLabel.fgColor");
			screen.numberLabel.getStyle().setFgColor(TextUtil.parseHex(fgColor2, 16));
			String selFgColor2 = (String) hashtable.get("numberLabel.sel#fgColor");
			screen.numberLabel.getSelectedStyle().setFgColor(TextUtil.parseHex(selFgColor2, 16));
			String pressFgColor = (String) hashtable.get("numberLabel.press#fgColor");
			screen.numberLabel.getPressedStyle().setFgColor(TextUtil.parseHex(pressFgColor, 16));
			
			Border border2 = (Border) hashtable.get("numberLabel.border");
			screen.numberLabel.getStyle().setBorder(border2);
			Border selBorder2 = (Border) hashtable.get("numberLabel.sel#border");
			screen.numberLabel.getSelectedStyle().setBorder(selBorder2);
			Border pressBorder = (Border) hashtable.get("numberLabel.press#border");
			screen.numberLabel.getPressedStyle().setBorder(pressBorder);
			
			// Padding and margin are the same in normal and selected states so the button keeps
			// its size; the pressed style gets neither here.
			screen.numberLabel.getStyle().setPadding(5, 5, 8, 8);
			screen.numberLabel.getSelectedStyle().setPadding(5, 5, 8, 8);
			screen.numberLabel.getStyle().setMargin(0, 0, 3, 3);
			screen.numberLabel.getSelectedStyle().setMargin(0, 0, 3, 3);
		}
		
		// The field takes all its keys from the textArea set, borders included.
		if (screen.textArea != null) {
			String bgColor2 = (String) hashtable.get("textArea.bgColor");
			screen.textArea.getStyle().setBgColor(TextUtil.parseHex(bgColor2, 16));
			String selBgColor2 = (String) hashtable.get("textArea.sel#bgColor");
			screen.textArea.getSelectedStyle().setBgColor(TextUtil.parseHex(selBgColor2, 16));
			
			String fgColor2 = (String) hashtable.get("textArea.fgColor");
			screen.textArea.getStyle().setFgColor(TextUtil.parseHex(fgColor2, 16));
			String selFgColor2 = (String) hashtable.get("textArea.sel#fgColor");
			screen.textArea.getSelectedStyle().setFgColor(TextUtil.parseHex(selFgColor2, 16));
			
			Border border2 = (Border) hashtable.get("textArea.border");
			screen.textArea.getStyle().setBorder(border2);
			Border selBorder2 = (Border) hashtable.get("textArea.sel#border");
			screen.textArea.getSelectedStyle().setBorder(selBorder2);
			
			Font font = (Font) hashtable.get("textArea.font");
			screen.textArea.getStyle().setFont(font);
			Font selFont = (Font) hashtable.get("textArea.sel#font");
			screen.textArea.getSelectedStyle().setFont(selFont);
			// Only the selected style is set to 255; the normal style keeps its default
			// transparency.
			screen.textArea.getSelectedStyle().setTransparency(255);
		}
	}
	
	/**
	 * A non-null value must be a LabelView or the cast throws; null skips the content update and
	 * only the highlight step runs.
	 */
	public final Component prepareRenderer(Message message, Object value, int row, boolean isSelected) {
		if (value != null) {
			Font font = textArea.getStyle().getFont();
			font.getHeight();
			
			ManageEventScreen.getMidlet(owner).getModel().getContext();
			
			// The single-option image's width is used in the column sum, whichever of the two
			// images the title shows.
			Image optionImage = ManageEventScreen.getOptionImage(owner);
			Image optionsImage = ManageEventScreen.getOptionsImage(owner);
			
			LabelView option = (LabelView) value;
			
			// A visible entry shows the options image, and any other entry shows the option image.
			titleLabel.setImage(option.isVisible() ? optionsImage : optionImage);
			numberLabel.setText(option.getValue());
			// LabelView height becomes line spacing and width becomes the number of rows.
			textArea.setLineSpacing(option.getHeight());
			textArea.setText(option.getName());
			textArea.setRows(option.getWidth());
			
			// The button's preferred width is read after setText, so it reflects the new number;
			// e.g. (240 - 20 - 40) / 8 = 22 columns.
			int numChars = (ManageEventScreen.getMidlet(owner).getDisplay().getWidth() - optionImage.getWidth() - numberLabel.getPreferredWidth()) / font.charWidth(TextArea.getSampleChar());
			textArea.setColumns(numChars);
			// Marks the field for re-layout so the new text, rows and columns take effect in this
			// pass.
			textArea.invalidate(true);
		}
		
		// The row is highlighted only when it is selected and either the command bar has focus or
		// the list does not.
		if ((ManageEventScreen.getCommandBar(owner).isFocused() || !ManageEventScreen.getList(owner).isFocused()) && isSelected) {
			// Every part is set in both branches because the shared instance keeps the previous
			// row's highlight.
			setHighlighted(true);
			titleLabel.setHighlighted(true);
			numberLabel.setHighlighted(true);
			textArea.setHighlighted(true);
		} else {
			setHighlighted(false);
			titleLabel.setHighlighted(false);
			numberLabel.setHighlighted(false);
			textArea.setHighlighted(false);
		}
		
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
		return "UpdateScreen";
	}
}
