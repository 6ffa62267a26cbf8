/*
 * Draws one row of a list of up to four rows: an icon on the left, a text field in the middle and
 * an arrow image on the right. The constructor builds the nested panels once and then copies
 * colours, borders, fonts and transparency from the owner's theme `Hashtable` onto the row and
 * each child. `prepareRenderer` is then called once per row. It fills the same children with that
 * row's images and text, sizes the text columns from the display width, and shows or hides the
 * whole row. It returns this one shared instance every time.
 */
package unnamed;

import java.util.Hashtable;

final class MeetNowRowRenderer extends Panel implements ListCellRenderer {

    /**
     * Every image, the theme and the display used below are fetched through static `MeetNowScreen`
     * accessors that take this owner.
     */
    private final MeetNowScreen owner;
    private Label leftPane;
    private Label rightPane;
    private LimitedTextField centerField;
    private Panel centerPanel;

    public MeetNowRowRenderer(MeetNowScreen owner) {
        this.owner = owner;
        leftPane = new Label("");
        rightPane = new Label("");
        centerField = new LimitedTextField("");
        centerPanel = new Panel();
        centerField.setFocusable(false);
        centerField.setSelectable(false);
        centerField.setCursorVisible(false);
        rightPane.setSelectable(false);
        
        // Text and arrow share a `BorderLayout`, so the arrow keeps its width at the east edge and
        // the field takes what is left.
        centerPanel = new Panel(new BorderLayout());
		centerPanel.addWithConstraint("Center", centerField);
		centerPanel.addWithConstraint("East", rightPane);

        Panel textWrap = new Panel(new WrapLayout());
        textWrap.addChild(centerPanel);
        
        Panel iconWrap = new Panel(new WrapLayout());
        iconWrap.addChild(leftPane);
        
        // The icon wrapper is added first, so it sits above or before the text wrapper in the
        // stack.
        setLayout(new StackLayout(1));
        add(iconWrap);
        add(textWrap);
        
        MeetNowRowRenderer context = this;
        byte radix = 0x10;
        // Theme entries are looked up under this screen's toString() name
        Hashtable styles = ((Theme) MeetNowScreen.getMidletFour(owner).getModel().getContext()).getStyles(context.toString());
        // Row-level colours come from the `contentArea` keys; `sel#` keys hold the look used in
        // the selected style.
        context.getStyle().setBgColor(GraphicsContext.parseHex((String) styles.get("contentArea.bgColor"), radix));
        context.getSelectedStyle().setBgColor(GraphicsContext.parseHex((String) styles.get("contentArea.sel#bgColor"), radix));
        context.getStyle().setFgColor(GraphicsContext.parseHex((String) styles.get("contentArea.fgColor"), radix));
        context.getSelectedStyle().setFgColor(GraphicsContext.parseHex((String) styles.get("contentArea.sel#fgColor"), radix));
        context.getStyle().setTransparency(GraphicsContext.parseIntSafe((String) styles.get("contentArea.transparency")));
        context.getSelectedStyle().setTransparency(GraphicsContext.parseIntSafe((String) styles.get("contentArea.sel#transparency")));
        context.getStyle().setBorder((Border) styles.get("contentArea.border"));
        context.getSelectedStyle().setBorder((Border) styles.get("contentArea.sel#border"));
        // Both states end with transparency 0, which replaces the theme transparency values
        // applied just above.
        context.getStyle().setTransparency(0);
        context.getSelectedStyle().setTransparency(0);

        if (context.leftPane != null) {
        	context.leftPane.getStyle().setBgColor(GraphicsContext.parseHex((String) styles.get("contentArea.bgColor"), radix));
        	context.leftPane.getSelectedStyle().setBgColor(GraphicsContext.parseHex((String) styles.get("contentArea.sel#bgColor"), radix));
        	context.leftPane.getStyle().setFgColor(GraphicsContext.parseHex((String) styles.get("contentArea.fgColor"), radix));
        	context.leftPane.getSelectedStyle().setFgColor(GraphicsContext.parseHex((String) styles.get("contentArea.sel#fgColor"), radix));
            context.leftPane.getStyle().setTransparency(0);
            context.leftPane.getSelectedStyle().setTransparency(0);
        }

        if (context.rightPane != null) {
        	// The arrow takes the same `textArea` colours and `itemArea` borders as the text
        	// field, so the two read as one strip.
        	context.rightPane.getStyle().setBgColor(GraphicsContext.parseHex((String) styles.get("textArea.bgColor"), radix));
        	context.rightPane.getSelectedStyle().setBgColor(GraphicsContext.parseHex((String) styles.get("textArea.sel#bgColor"), radix));
        	context.rightPane.getStyle().setFgColor(GraphicsContext.parseHex((String) styles.get("textArea.fgColor"), radix));
        	context.rightPane.getSelectedStyle().setFgColor(GraphicsContext.parseHex((String) styles.get("textArea.sel#fgColor"), radix));
            context.rightPane.getStyle().setBorder((Border) styles.get("itemArea.border"));
            context.rightPane.getSelectedStyle().setBorder((Border) styles.get("itemArea.sel#border"));
        }

        if (context.centerField != null) {
        	context.centerField.getStyle().setBgColor(GraphicsContext.parseHex((String) styles.get("textArea.bgColor"), radix));
        	context.centerField.getSelectedStyle().setBgColor(GraphicsContext.parseHex((String) styles.get("textArea.sel#bgColor"), radix));
        	context.centerField.getStyle().setFgColor(GraphicsContext.parseHex((String) styles.get("textArea.fgColor"), radix));
        	context.centerField.getSelectedStyle().setFgColor(GraphicsContext.parseHex((String) styles.get("textArea.sel#fgColor"), radix));
            context.centerField.getStyle().setBorder((Border) styles.get("itemArea.border"));
            context.centerField.getSelectedStyle().setBorder((Border) styles.get("itemArea.sel#border"));
            context.centerField.getStyle().setFont((Font) styles.get("textArea.font"));
            context.centerField.getSelectedStyle().setFont((Font) styles.get("textArea.sel#font"));
        }

        if (context.centerPanel != null) {
        	context.centerPanel.getStyle().setBgColor(GraphicsContext.parseHex((String) styles.get("textArea.bgColor"), radix));
        	context.centerPanel.getSelectedStyle().setBgColor(GraphicsContext.parseHex((String) styles.get("textArea.sel#bgColor"), radix));
        	context.centerPanel.getStyle().setFgColor(GraphicsContext.parseHex((String) styles.get("textArea.fgColor"), radix));
        	context.centerPanel.getSelectedStyle().setFgColor(GraphicsContext.parseHex((String) styles.get("textArea.sel#fgColor"), radix));
            context.centerPanel.getStyle().setTransparency(GraphicsContext.parseIntSafe((String) styles.get("textArea.transparency")));
            context.centerPanel.getSelectedStyle().setTransparency(GraphicsContext.parseIntSafe((String) styles.get("textArea.sel#transparency")));
            context.centerPanel.getStyle().setBorder((Border) styles.get("textArea.border"));
            context.centerPanel.getSelectedStyle().setBorder((Border) styles.get("textArea.sel#border"));
            context.centerPanel.getStyle().setFont((Font) styles.get("textArea.font"));
            context.centerPanel.getSelectedStyle().setFont((Font) styles.get("textArea.sel#font"));
            // The same padding is used in both states, so selecting a row does not change its
            // size.
            context.centerPanel.getStyle().setPadding(0, 0, 0, 3);
            context.centerPanel.getSelectedStyle().setPadding(0, 0, 0, 3);
        }
    }

    /**
     * `value` must be a `ListEntry` or the cast throws. Because one instance serves every row, a
     * null value leaves the previous row's images and text in place and only visibility is
     * updated.
     */
    public final Component prepareRenderer(Message message, Object value, int index, boolean isSelected) {
        if (value != null) {
            Font font = centerField.getStyle().getFont();
            font.getHeight();
            ListEntry entry = (ListEntry) value;
            Image leftImage = null;
            Image rightImage = null;
            // Row position picks an image pair, in order: meet, description, option, date.
            if (index == 0) {
                leftImage = MeetNowScreen.getMeetImage(owner);
                rightImage = MeetNowScreen.getMeetsImage(owner);
            } else if (index == 1) {
                leftImage = MeetNowScreen.getDescrImage(owner);
                rightImage = MeetNowScreen.getDescrsImage(owner);
            } else if (index == 2) {
                leftImage = MeetNowScreen.getOptionImage(owner);
                rightImage = MeetNowScreen.getOptionsImage(owner);
            } else if (index == 3) {
                leftImage = MeetNowScreen.getDateImage(owner);
                rightImage = MeetNowScreen.getDatesImage(owner);
            }
            // The entry's own flag, not the `isSelected` argument, chooses the second image of the
            // pair.
            leftPane.setImage((entry.isSelected() ? rightImage : leftImage));
            rightPane.setImage(MeetNowScreen.getArrowImage(owner));
            centerField.setLineSpacing(entry.getWidth());
            centerField.setText(entry.getText());
            centerField.setRows(entry.getPrecision());
            // Columns for the text are the display width minus the icon and arrow widths, divided
            // by the width of the measure char. For example, (240 - 40 - 20) / 10 gives 18.
            int columns = (MeetNowScreen.getMidletFive(owner).getDisplay().getWidth() - leftImage.getWidth() - MeetNowScreen.getArrowImage(owner).getWidth()) / font.charWidth(TextArea.getSampleChar());
            centerField.setColumns(columns);
            // `refresh` runs after text, line spacing, rows and columns are all set for this row.
            centerField.refresh();
        }
        // Row and children are shown only for the selected row. Every other call hides them all.
        if (isSelected) {
        	setVisible(true);
            leftPane.setVisible(true);
            rightPane.setVisible(true);
            centerPanel.setVisible(true);
            centerField.setVisible(true);
        } else {
        	setVisible(false);
            leftPane.setVisible(false);
            rightPane.setVisible(false);
            centerPanel.setVisible(false);
            centerField.setVisible(false);
        }
        return this;
    }

    /**
     * Always null, so no focus target is offered from this renderer.
     */
    public final Component getNextFocus() {
        return null;
    }

    /**
     * The constructor reads its theme styles under this returned name, so changing the string
     * changes which styles are loaded.
     */
    public final String toString() {
        return "CreateScreen";
    }
}
