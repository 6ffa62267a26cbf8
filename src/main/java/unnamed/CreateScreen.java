package unnamed;

import java.util.Hashtable;

/**
 * <p>Implements a title panel for the various create screens. It mainly assembles
 * the controls for providing context information and switches between them by alternating
 * their visibility through the selection change events.</p>
 */
final class CreateScreen extends Panel implements ListListener {

    /**
     * firstField sits in its own row above the two panels; secondField and thirdField are the
     * icons to the right of the two text boxes.
     */
    private Label firstField;
    private Label secondField;
    private Label thirdField;
    private LimitedTextField contentBox;
    private LimitedTextField itemBox;
    private Panel topPanel;
    private Panel bottomPanel;
    /**
     * Chooses which of the two text rows update() shows; only one of them is visible at a time.
     */
    private boolean firstPanelActive;
    private final CreateScreen4 owner;

    public CreateScreen(CreateScreen4 owner) {

        this.owner = owner;

        firstField = new Label("");
        secondField = new Label("");
        thirdField = new Label("");

        contentBox = new LimitedTextField("");
        itemBox    = new LimitedTextField("");
        topPanel = new Panel();
        bottomPanel = new Panel();
        
        // This panel is created and discarded; nothing holds a reference to it.
        new Panel();

        firstPanelActive = true;

        // Both text boxes only display the selected item's data, so they are read-only and cannot
        // take focus.
        contentBox.setEditable(false);
        contentBox.setFocusable(false);
        contentBox.setEnabled(false);
        itemBox.setEditable(false);
        itemBox.setFocusable(false);
        itemBox.setEnabled(false);

        firstField.setFocusable(false);
        secondField.setFocusable(false);
        thirdField.setFocusable(false);

        // Replaces the panels created above; the BorderLayout places the text box in the centre
        // and the icon on the right.
        topPanel = new Panel(new BorderLayout());
        topPanel.addWithConstraint((Object) "Center", (Component) contentBox);
        topPanel.addWithConstraint((Object) "East", (Component) secondField);

        bottomPanel = new Panel(new BorderLayout());
        bottomPanel.addWithConstraint((Object) "Center", (Component) itemBox);
        bottomPanel.addWithConstraint((Object) "East", (Component) thirdField);

        final Panel firstPanel = new Panel(new WrapLayout());
        firstPanel.add(topPanel);

        final Panel secondPanel = new Panel(new WrapLayout());
        secondPanel.add(bottomPanel);

        final Panel thirdPanel = new Panel(new WrapLayout());
        thirdPanel.add(firstField);

        // Rows are stacked in append order: the first-field row, then the top (text) row, then the
        // bottom (font name) row.
        setLayout(new StackLayout(1));
        add(thirdPanel);
        add(firstPanel);
        add(secondPanel);

        final CreateScreen screen = this;
        // Styles are looked up by toString(), so renaming that method's return value changes which
        // theme entries apply.
        final Theme theme = (Theme) (CreateScreen4.getApp(owner).getModel().getContext());
        final Hashtable styles = theme.getStyles(screen.toString());
        final String appBgColor = (String) styles.get("contentArea.bgColor");

        screen.getStyle().setBgColor(CanvasItem.parseHex(appBgColor, 16));

        final String appSelectedBgColor = (String) styles.get("contentArea.sel#bgColor");

        screen.getSelectedStyle().setBgColor(CanvasItem.parseHex(appSelectedBgColor, 16));

        final String appFgColor = (String) styles.get("contentArea.fgColor");

        screen.getStyle().setFgColor(CanvasItem.parseHex(appFgColor, 16));

        final String appSelectedFgColor = (String) styles.get("contentArea.sel#fgColor");

        screen.getSelectedStyle().setFgColor(CanvasItem.parseHex(appSelectedFgColor, 16));

        final String appTransparency = (String) styles.get("contentArea.transparency");

        screen.getStyle().setTransparency(CanvasItem.parseIntSafe(appTransparency));

        final String appSelectedTransparency = (String) styles.get("contentArea.sel#transparency");

        screen.getSelectedStyle().setTransparency(CanvasItem.parseIntSafe(appSelectedTransparency));

        final Border appBorder = (Border) styles.get("contentArea.border");

        screen.getStyle().setBorder(appBorder);

        final Border appSelectedBorder = (Border) styles.get("contentArea.sel#border");

        screen.getSelectedStyle().setBorder(appSelectedBorder);

        // Overrides the transparency just parsed from the theme, so the contentArea transparency
        // keys have no effect on this screen.
        screen.getStyle().setTransparency(0);
        screen.getSelectedStyle().setTransparency(0);

        String value = null;

        // Always true here, because the constructor has just created every field; the checks only
        // guard the styling blocks.
        if (screen.firstField != null) {

            // The label uses the contentArea colours to blend with the screen background, while
            // the other components use the textArea colours.
            value = (String) styles.get("contentArea.bgColor");
            screen.firstField.getStyle().setBgColor(CanvasItem.parseHex(value, 16));
            value = (String) styles.get("contentArea.sel#bgColor");
            screen.firstField.getSelectedStyle().setBgColor(CanvasItem.parseHex(value, 16));
            value = (String) styles.get("contentArea.fgColor");
            screen.firstField.getStyle().setFgColor(CanvasItem.parseHex(value, 16));
            value = (String) styles.get("contentArea.sel#fgColor");
            screen.firstField.getSelectedStyle().setFgColor(CanvasItem.parseHex(value, 16));
            screen.firstField.getStyle().setTransparency(0);
            screen.firstField.getSelectedStyle().setTransparency(0);
        }

        if (screen.secondField != null) {

            value = (String) styles.get("textArea.bgColor");
            screen.secondField.getStyle().setBgColor(CanvasItem.parseHex(value, 16));
            value = (String) styles.get("textArea.sel#bgColor");
            screen.secondField.getSelectedStyle().setBgColor(CanvasItem.parseHex(value, 16));
            value = (String) styles.get("textArea.fgColor");
            screen.secondField.getStyle().setFgColor(CanvasItem.parseHex(value, 16));
            value = (String) styles.get("textArea.sel#fgColor");
            screen.secondField.getSelectedStyle().setFgColor(CanvasItem.parseHex(value, 16));

            final Border itemBorder = (Border) styles.get("itemArea.border");

            screen.secondField.getStyle().setBorder(itemBorder);

            final Border itemSelectedBorder = (Border) styles.get("itemArea.sel#border");

            screen.secondField.getSelectedStyle().setBorder(itemSelectedBorder);
        }

        if (screen.thirdField != null) {

            value = (String) styles.get("textArea.bgColor");
            screen.thirdField.getStyle().setBgColor(CanvasItem.parseHex(value, 16));
            value = (String) styles.get("textArea.sel#bgColor");
            screen.thirdField.getSelectedStyle().setBgColor(CanvasItem.parseHex(value, 16));
            value = (String) styles.get("textArea.fgColor");
            screen.thirdField.getStyle().setFgColor(CanvasItem.parseHex(value, 16));
            value = (String) styles.get("textArea.sel#fgColor");
            screen.thirdField.getSelectedStyle().setFgColor(CanvasItem.parseHex(value, 16));

            final Border itemBorder = (Border) styles.get("itemArea.border");

            screen.thirdField.getStyle().setBorder(itemBorder);

            final Border itemSelectedBorder = (Border) styles.get("itemArea.sel#border");

            screen.thirdField.getSelectedStyle().setBorder(itemSelectedBorder);
        }

        if (screen.contentBox != null) {

            value = (String) styles.get("textArea.bgColor");
            screen.contentBox.getStyle().setBgColor(CanvasItem.parseHex(value, 16));
            value = (String) styles.get("textArea.sel#bgColor");
            screen.contentBox.getSelectedStyle().setBgColor(CanvasItem.parseHex(value, 16));
            value = (String) styles.get("textArea.fgColor");
            screen.contentBox.getStyle().setFgColor(CanvasItem.parseHex(value, 16));
            value = (String) styles.get("textArea.sel#fgColor");
            screen.contentBox.getSelectedStyle().setFgColor(CanvasItem.parseHex(value, 16));

            final Border itemBorder = (Border) styles.get("itemArea.border");

            screen.contentBox.getStyle().setBorder(itemBorder);

            final Border itemSelectedBorder = (Border) styles.get("itemArea.sel#border");

            screen.contentBox.getSelectedStyle().setBorder(itemSelectedBorder);

            final Font itemFont = (Font) styles.get("textArea.font");

            screen.contentBox.getStyle().setFont(itemFont);

            final Font itemSelectedFont = (Font) styles.get("textArea.sel#font");

            screen.contentBox.getSelectedStyle().setFont(itemSelectedFont);
        }

        if (screen.itemBox != null) {

            value = (String) styles.get("textArea.bgColor");
            screen.itemBox.getStyle().setBgColor(CanvasItem.parseHex(value, 16));
            value = (String) styles.get("textArea.sel#bgColor");
            screen.itemBox.getSelectedStyle().setBgColor(CanvasItem.parseHex(value, 16));
            value = (String) styles.get("textArea.fgColor");
            screen.itemBox.getStyle().setFgColor(CanvasItem.parseHex(value, 16));
            value = (String) styles.get("textArea.sel#fgColor");
            screen.itemBox.getSelectedStyle().setFgColor(CanvasItem.parseHex(value, 16));

            final Border itemBorder = (Border) styles.get("itemArea.border");

            screen.itemBox.getStyle().setBorder(itemBorder);

            final Border itemSelectedBorder = (Border) styles.get("itemArea.sel#border");

            screen.itemBox.getSelectedStyle().setBorder(itemSelectedBorder);

            final Font itemFont = (Font) styles.get("textArea.font");

            screen.itemBox.getStyle().setFont(itemFont);

            final Font itemSelectedFont = (Font) styles.get("textArea.sel#font");

            screen.itemBox.getSelectedStyle().setFont(itemSelectedFont);
        }

        // Only the two panels read the textArea transparency and border keys; the labels and boxes
        // get the itemArea borders instead.
        if (screen.topPanel != null) {

            value = (String) styles.get("textArea.bgColor");
            screen.topPanel.getStyle().setBgColor(CanvasItem.parseHex(value, 16));
            value = (String) styles.get("textArea.sel#bgColor");
            screen.topPanel.getSelectedStyle().setBgColor(CanvasItem.parseHex(value, 16));
            value = (String) styles.get("textArea.fgColor");
            screen.topPanel.getStyle().setFgColor(CanvasItem.parseHex(value, 16));
            value = (String) styles.get("textArea.sel#fgColor");
            screen.topPanel.getSelectedStyle().setFgColor(CanvasItem.parseHex(value, 16));

            final String itemTransparency = (String) styles.get("textArea.transparency");

            screen.topPanel.getStyle().setTransparency(CanvasItem.parseIntSafe(itemTransparency));

            final String itemSelectedTransparency = (String) styles.get("textArea.sel#transparency");

            screen.topPanel.getSelectedStyle().setTransparency(CanvasItem.parseIntSafe(itemSelectedTransparency));

            final Border itemBorder = (Border) styles.get("textArea.border");

            screen.topPanel.getStyle().setBorder(itemBorder);

            final Border itemSelectedBorder = (Border) styles.get("textArea.sel#border");

            screen.topPanel.getSelectedStyle().setBorder(itemSelectedBorder);

            final Font itemFont = (Font) styles.get("textArea.font");

            screen.topPanel.getStyle().setFont(itemFont);

            final Font itemSelectedFont = (Font) styles.get("textArea.sel#font");

            screen.topPanel.getSelectedStyle().setFont(itemSelectedFont);

            // clear the padding
            screen.topPanel.getStyle().setPadding(0, 0, 0, 0);
            screen.topPanel.getSelectedStyle().setPadding(0, 0, 0, 0);
        }

        if (screen.bottomPanel != null) {

            value = (String) styles.get("textArea.bgColor");
            screen.bottomPanel.getStyle().setBgColor(CanvasItem.parseHex(value, 16));
            value = (String) styles.get("textArea.sel#bgColor");
            screen.bottomPanel.getSelectedStyle().setBgColor(CanvasItem.parseHex(value, 16));
            value = (String) styles.get("textArea.fgColor");
            screen.bottomPanel.getStyle().setFgColor(CanvasItem.parseHex(value, 16));
            value = (String) styles.get("textArea.sel#fgColor");
            screen.bottomPanel.getSelectedStyle().setFgColor(CanvasItem.parseHex(value, 16));

            final String itemTransparency = (String) styles.get("textArea.transparency");

            screen.bottomPanel.getStyle().setTransparency(CanvasItem.parseIntSafe(itemTransparency));

            final String itemSelectedTransparency = (String) styles.get("textArea.sel#transparency");

            screen.bottomPanel.getSelectedStyle().setTransparency(CanvasItem.parseIntSafe(itemSelectedTransparency));

            final Border itemBorder = (Border) styles.get("textArea.border");

            screen.bottomPanel.getStyle().setBorder(itemBorder);

            final Border itemSelectedBorder = (Border) styles.get("textArea.sel#border");

            screen.bottomPanel.getSelectedStyle().setBorder(itemSelectedBorder);

            final Font itemFont = (Font) styles.get("textArea.font");

            screen.bottomPanel.getStyle().setFont(itemFont);

            final Font itemSelectedFont = (Font) styles.get("textArea.sel#font");

            screen.bottomPanel.getSelectedStyle().setFont(itemSelectedFont);

            // Three pixels of bottom padding keep a small gap below the last row; the top panel is
            // set to no padding at all.
            screen.bottomPanel.getStyle().setPadding(0, 0, 0, 3);
            screen.bottomPanel.getSelectedStyle().setPadding(0, 0, 0, 3);
        }
    }

    /**
     * List renderer callback: the same instance is filled with the item's data and returned for
     * every row.
     */
    public final Component prepareRenderer(Message event, Object item, int index, boolean selected) {

        // process the properties for the currently selected item
        if (item != null) {
            // Any non-null item must be a FontSpec; anything else throws ClassCastException.
            FontSpec fontSpec = (FontSpec) item;

            Image descrImage = CreateScreen4.getDescrImage(owner);
            Image arrowImage = CreateScreen4.getArrowImage(owner);

            // Italic items show the arrow icon and all others show the description icon.
            firstField.setIcon(fontSpec.isItalic() ? arrowImage : descrImage);

            secondField.setIcon(CreateScreen4.getCustImage(owner));
            thirdField.setIcon(CreateScreen4.getCustImage(owner));

            int dh = 0;

            // The description icon width is reserved even when the arrow icon is shown, so the two
            // icons are assumed to be the same width.
            dh += descrImage.getWidth();

            // Two icon widths are reserved, but only one of the two rows is ever visible.
            dh += 2 * CreateScreen4.getCustImage(owner).getWidth();

            // determine how many chars to take based on available space
            int len = (CreateScreen4.getMidlet(owner).getDisplay().getWidth() - dh) / contentBox.getStyle().getFont().charWidth(BoxArea.getSampleChar());

            contentBox.setLineSpacing(fontSpec.getStyle());
            contentBox.setText(fontSpec.getText());
            contentBox.setRows(fontSpec.getSize());
            // The content box takes the odd character: len 41 gives 21 here and 20 for the item
            // box.
            contentBox.setColumns(len / 2 + len % 2);

            itemBox.setLineSpacing(fontSpec.getStyle());
            itemBox.setText(fontSpec.getFontName());
            itemBox.setRows(fontSpec.getSize());
            itemBox.setColumns(len / 2);

            contentBox.refresh();
            itemBox.refresh();
        }

        // && binds tighter than ||: hide when not selected, or when the option list is hidden
        // while the header list is shown.
        if ( !CreateScreen4.getOptionList(owner).isVisible() && CreateScreen4.getHeaderList(owner).isVisible() || !selected) {

            setVisible(false);

            firstField.setVisible(false);

            secondField.setVisible(false);
            topPanel.setVisible(false);
            contentBox.setVisible(false);

            thirdField.setVisible(false);
            bottomPanel.setVisible(false);
            itemBox.setVisible(false);
        }
        else {

            setVisible(true);

            firstField.setVisible(true);

            // Only one of the two text rows is shown, depending on firstPanelActive.
            if (firstPanelActive) {

                secondField.setVisible(true);
                topPanel.setVisible(true);
                contentBox.setVisible(true);
            }
            else {

                thirdField.setVisible(true);
                bottomPanel.setVisible(true);
                itemBox.setVisible(true);
            }
        }

        return this;
    }

    public final Component getNextFocus() {

        return null;
    }

    // also used as the key for the style lookup
    public final String toString() {

        // Also used as the key for the theme style lookup in the constructor.
        return "CreateScreen";
    }

    static Label getFirstField(CreateScreen screen) {

        return screen.firstField;
    }

    static Panel getTopPanel(CreateScreen screen) {

        return screen.topPanel;
    }

    /**
     * Returns the value it was given, so callers can chain or test the assignment.
     */
    static boolean setFirstPanelActive(CreateScreen screen, boolean active) {

        screen.firstPanelActive = active;
        return active;
    }

    static boolean isFirstPanelActive(CreateScreen screen) {

        return screen.firstPanelActive;
    }
}
