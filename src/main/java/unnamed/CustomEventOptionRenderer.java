/*
 * Renders one list entry as a row of three wrapped parts: an icon label, a content panel holding a
 * read-only text box with an icon at its right, and an item panel built the same way. The
 * constructor builds and styles every part once from the owner's theme table. prepareRenderer then
 * fills both boxes from a FontSpec, splits the spare display width between them, and sets
 * visibility from the selection, the owner's two lists and firstPanelActive. The owner flips
 * firstPanelActive through the static accessors, and the change shows on the next prepareRenderer
 * call.
 */
package unnamed;

import java.util.Hashtable;

/**
 * <p>Implements a title panel for the various create screens. It mainly assembles
 * the controls for providing context information and switches between them by alternating
 * their visibility through the selection change events.</p>
 */
final class CustomEventOptionRenderer extends Panel implements ListCellRenderer {

    /**
     * iconLabel sits left of the two panels; contentIcon and itemIcon are the icons to the right
     * of the two text boxes.
     */
    private Label iconLabel;
    private Label contentIcon;
    private Label itemIcon;
    private LimitedTextField contentBox;
    private LimitedTextField itemBox;
    private Panel contentBoxPanel;
    private Panel itemBoxPanel;
    /**
     * Chooses which of the two text panels prepareRenderer() shows; only one of them is visible at
     * a time.
     */
    private boolean firstPanelActive;
    /**
     * The screen this renderer draws for; it supplies the theme at construction and, on each
     * prepareRenderer call, the images, the display width and the two lists whose visibility
     * decides what is shown.
     */
    private final CustomEventScreen owner;

    /**
     * The owner's app model context must be a Theme, since it is cast without a check. Styles are
     * copied into the components here only, so a theme change after construction does not reach
     * this instance.
     */
    public CustomEventOptionRenderer(CustomEventScreen owner) {

        this.owner = owner;

        iconLabel = new Label("");
        contentIcon = new Label("");
        itemIcon = new Label("");

        contentBox = new LimitedTextField("");
        itemBox    = new LimitedTextField("");
        contentBoxPanel = new Panel();
        itemBoxPanel = new Panel();
        
        new Panel();

        // The content panel starts as the one to show.
        firstPanelActive = true;

        // Both boxes are display-only: not editable, not focusable and disabled, so a row drawn by
        // this renderer takes no input or focus.
        contentBox.setEditable(false);
        contentBox.setFocusable(false);
        contentBox.setEnabled(false);
        itemBox.setEditable(false);
        itemBox.setFocusable(false);
        itemBox.setEnabled(false);

        iconLabel.setFocusable(false);
        contentIcon.setFocusable(false);
        itemIcon.setFocusable(false);

        // BorderLayout puts the box in the center and its icon on the east edge, so the box takes
        // the width left after the icon.
        contentBoxPanel = new Panel(new BorderLayout());
        contentBoxPanel.addWithConstraint((Object) "Center", (Component) contentBox);
        contentBoxPanel.addWithConstraint((Object) "East", (Component) contentIcon);

        itemBoxPanel = new Panel(new BorderLayout());
        itemBoxPanel.addWithConstraint((Object) "Center", (Component) itemBox);
        itemBoxPanel.addWithConstraint((Object) "East", (Component) itemIcon);

        // Each part gets its own WrapLayout holder, and the stack holds the three holders rather
        // than the parts themselves.
        final Panel contentWrap = new Panel(new WrapLayout());
        contentWrap.add(contentBoxPanel);

        final Panel itemWrap = new Panel(new WrapLayout());
        itemWrap.add(itemBoxPanel);

        final Panel iconWrap = new Panel(new WrapLayout());
        iconWrap.add(iconLabel);

        // Columns are laid out left to right in append order: the icon, then the content (text)
        // panel, then the item (font name) panel.
        setLayout(new StackLayout(1));
        add(iconWrap);
        add(contentWrap);
        add(itemWrap);

        final CustomEventOptionRenderer screen = this;
        final Theme theme = (Theme) (CustomEventScreen.getApp(owner).getModel().getContext());
        // The table key comes from toString(), which returns "CreateScreen". Keys with the sel#
        // marker, such as "contentArea.sel#bgColor", are the ones applied to the selected style.
        final Hashtable styles = theme.getStyles(screen.toString());
        final String appBgColor = (String) styles.get("contentArea.bgColor");

        // Colour strings are parsed as base-16 numbers.
        screen.getStyle().setBgColor(GraphicsContext.parseHex(appBgColor, 16));

        final String appSelectedBgColor = (String) styles.get("contentArea.sel#bgColor");

        screen.getSelectedStyle().setBgColor(GraphicsContext.parseHex(appSelectedBgColor, 16));

        final String appFgColor = (String) styles.get("contentArea.fgColor");

        screen.getStyle().setFgColor(GraphicsContext.parseHex(appFgColor, 16));

        final String appSelectedFgColor = (String) styles.get("contentArea.sel#fgColor");

        screen.getSelectedStyle().setFgColor(GraphicsContext.parseHex(appSelectedFgColor, 16));

        final String appTransparency = (String) styles.get("contentArea.transparency");

        screen.getStyle().setTransparency(GraphicsContext.parseIntSafe(appTransparency));

        final String appSelectedTransparency = (String) styles.get("contentArea.sel#transparency");

        screen.getSelectedStyle().setTransparency(GraphicsContext.parseIntSafe(appSelectedTransparency));

        final Border appBorder = (Border) styles.get("contentArea.border");

        screen.getStyle().setBorder(appBorder);

        final Border appSelectedBorder = (Border) styles.get("contentArea.sel#border");

        screen.getSelectedStyle().setBorder(appSelectedBorder);

        // Both transparencies end at 0 here, replacing the values just read from the contentArea
        // keys.
        screen.getStyle().setTransparency(0);
        screen.getSelectedStyle().setTransparency(0);

        String value = null;

        // The icon label takes the row's contentArea colours with transparency 0, and gets no
        // border or font of its own.
        if (screen.iconLabel != null) {

            value = (String) styles.get("contentArea.bgColor");
            screen.iconLabel.getStyle().setBgColor(GraphicsContext.parseHex(value, 16));
            value = (String) styles.get("contentArea.sel#bgColor");
            screen.iconLabel.getSelectedStyle().setBgColor(GraphicsContext.parseHex(value, 16));
            value = (String) styles.get("contentArea.fgColor");
            screen.iconLabel.getStyle().setFgColor(GraphicsContext.parseHex(value, 16));
            value = (String) styles.get("contentArea.sel#fgColor");
            screen.iconLabel.getSelectedStyle().setFgColor(GraphicsContext.parseHex(value, 16));
            screen.iconLabel.getStyle().setTransparency(0);
            screen.iconLabel.getSelectedStyle().setTransparency(0);
        }

        // The two small icons use textArea colours with the itemArea borders; they get no font or
        // transparency setting.
        if (screen.contentIcon != null) {

            value = (String) styles.get("textArea.bgColor");
            screen.contentIcon.getStyle().setBgColor(GraphicsContext.parseHex(value, 16));
            value = (String) styles.get("textArea.sel#bgColor");
            screen.contentIcon.getSelectedStyle().setBgColor(GraphicsContext.parseHex(value, 16));
            value = (String) styles.get("textArea.fgColor");
            screen.contentIcon.getStyle().setFgColor(GraphicsContext.parseHex(value, 16));
            value = (String) styles.get("textArea.sel#fgColor");
            screen.contentIcon.getSelectedStyle().setFgColor(GraphicsContext.parseHex(value, 16));

            final Border itemBorder = (Border) styles.get("itemArea.border");

            screen.contentIcon.getStyle().setBorder(itemBorder);

            final Border itemSelectedBorder = (Border) styles.get("itemArea.sel#border");

            screen.contentIcon.getSelectedStyle().setBorder(itemSelectedBorder);
        }

        // Same styling as contentIcon.
        if (screen.itemIcon != null) {

            value = (String) styles.get("textArea.bgColor");
            screen.itemIcon.getStyle().setBgColor(GraphicsContext.parseHex(value, 16));
            value = (String) styles.get("textArea.sel#bgColor");
            screen.itemIcon.getSelectedStyle().setBgColor(GraphicsContext.parseHex(value, 16));
            value = (String) styles.get("textArea.fgColor");
            screen.itemIcon.getStyle().setFgColor(GraphicsContext.parseHex(value, 16));
            value = (String) styles.get("textArea.sel#fgColor");
            screen.itemIcon.getSelectedStyle().setFgColor(GraphicsContext.parseHex(value, 16));

            final Border itemBorder = (Border) styles.get("itemArea.border");

            screen.itemIcon.getStyle().setBorder(itemBorder);

            final Border itemSelectedBorder = (Border) styles.get("itemArea.sel#border");

            screen.itemIcon.getSelectedStyle().setBorder(itemSelectedBorder);
        }

        // The text boxes get the icons' colours and borders plus the textArea fonts; their
        // transparency is not set here.
        if (screen.contentBox != null) {

            value = (String) styles.get("textArea.bgColor");
            screen.contentBox.getStyle().setBgColor(GraphicsContext.parseHex(value, 16));
            value = (String) styles.get("textArea.sel#bgColor");
            screen.contentBox.getSelectedStyle().setBgColor(GraphicsContext.parseHex(value, 16));
            value = (String) styles.get("textArea.fgColor");
            screen.contentBox.getStyle().setFgColor(GraphicsContext.parseHex(value, 16));
            value = (String) styles.get("textArea.sel#fgColor");
            screen.contentBox.getSelectedStyle().setFgColor(GraphicsContext.parseHex(value, 16));

            final Border itemBorder = (Border) styles.get("itemArea.border");

            screen.contentBox.getStyle().setBorder(itemBorder);

            final Border itemSelectedBorder = (Border) styles.get("itemArea.sel#border");

            screen.contentBox.getSelectedStyle().setBorder(itemSelectedBorder);

            final Font itemFont = (Font) styles.get("textArea.font");

            screen.contentBox.getStyle().setFont(itemFont);

            final Font itemSelectedFont = (Font) styles.get("textArea.sel#font");

            screen.contentBox.getSelectedStyle().setFont(itemSelectedFont);
        }

        // Same styling as contentBox.
        if (screen.itemBox != null) {

            value = (String) styles.get("textArea.bgColor");
            screen.itemBox.getStyle().setBgColor(GraphicsContext.parseHex(value, 16));
            value = (String) styles.get("textArea.sel#bgColor");
            screen.itemBox.getSelectedStyle().setBgColor(GraphicsContext.parseHex(value, 16));
            value = (String) styles.get("textArea.fgColor");
            screen.itemBox.getStyle().setFgColor(GraphicsContext.parseHex(value, 16));
            value = (String) styles.get("textArea.sel#fgColor");
            screen.itemBox.getSelectedStyle().setFgColor(GraphicsContext.parseHex(value, 16));

            final Border itemBorder = (Border) styles.get("itemArea.border");

            screen.itemBox.getStyle().setBorder(itemBorder);

            final Border itemSelectedBorder = (Border) styles.get("itemArea.sel#border");

            screen.itemBox.getSelectedStyle().setBorder(itemSelectedBorder);

            final Font itemFont = (Font) styles.get("textArea.font");

            screen.itemBox.getStyle().setFont(itemFont);

            final Font itemSelectedFont = (Font) styles.get("textArea.sel#font");

            screen.itemBox.getSelectedStyle().setFont(itemSelectedFont);
        }

        // The box panels take textArea borders rather than itemArea ones, and are the only parts
        // whose transparency comes from the textArea keys.
        if (screen.contentBoxPanel != null) {

            value = (String) styles.get("textArea.bgColor");
            screen.contentBoxPanel.getStyle().setBgColor(GraphicsContext.parseHex(value, 16));
            value = (String) styles.get("textArea.sel#bgColor");
            screen.contentBoxPanel.getSelectedStyle().setBgColor(GraphicsContext.parseHex(value, 16));
            value = (String) styles.get("textArea.fgColor");
            screen.contentBoxPanel.getStyle().setFgColor(GraphicsContext.parseHex(value, 16));
            value = (String) styles.get("textArea.sel#fgColor");
            screen.contentBoxPanel.getSelectedStyle().setFgColor(GraphicsContext.parseHex(value, 16));

            final String itemTransparency = (String) styles.get("textArea.transparency");

            screen.contentBoxPanel.getStyle().setTransparency(GraphicsContext.parseIntSafe(itemTransparency));

            final String itemSelectedTransparency = (String) styles.get("textArea.sel#transparency");

            screen.contentBoxPanel.getSelectedStyle().setTransparency(GraphicsContext.parseIntSafe(itemSelectedTransparency));

            final Border itemBorder = (Border) styles.get("textArea.border");

            screen.contentBoxPanel.getStyle().setBorder(itemBorder);

            final Border itemSelectedBorder = (Border) styles.get("textArea.sel#border");

            screen.contentBoxPanel.getSelectedStyle().setBorder(itemSelectedBorder);

            final Font itemFont = (Font) styles.get("textArea.font");

            screen.contentBoxPanel.getStyle().setFont(itemFont);

            final Font itemSelectedFont = (Font) styles.get("textArea.sel#font");

            screen.contentBoxPanel.getSelectedStyle().setFont(itemSelectedFont);

            // clear the padding
            screen.contentBoxPanel.getStyle().setPadding(0, 0, 0, 0);
            screen.contentBoxPanel.getSelectedStyle().setPadding(0, 0, 0, 0);
        }

        if (screen.itemBoxPanel != null) {

            value = (String) styles.get("textArea.bgColor");
            screen.itemBoxPanel.getStyle().setBgColor(GraphicsContext.parseHex(value, 16));
            value = (String) styles.get("textArea.sel#bgColor");
            screen.itemBoxPanel.getSelectedStyle().setBgColor(GraphicsContext.parseHex(value, 16));
            value = (String) styles.get("textArea.fgColor");
            screen.itemBoxPanel.getStyle().setFgColor(GraphicsContext.parseHex(value, 16));
            value = (String) styles.get("textArea.sel#fgColor");
            screen.itemBoxPanel.getSelectedStyle().setFgColor(GraphicsContext.parseHex(value, 16));

            final String itemTransparency = (String) styles.get("textArea.transparency");

            screen.itemBoxPanel.getStyle().setTransparency(GraphicsContext.parseIntSafe(itemTransparency));

            final String itemSelectedTransparency = (String) styles.get("textArea.sel#transparency");

            screen.itemBoxPanel.getSelectedStyle().setTransparency(GraphicsContext.parseIntSafe(itemSelectedTransparency));

            final Border itemBorder = (Border) styles.get("textArea.border");

            screen.itemBoxPanel.getStyle().setBorder(itemBorder);

            final Border itemSelectedBorder = (Border) styles.get("textArea.sel#border");

            screen.itemBoxPanel.getSelectedStyle().setBorder(itemSelectedBorder);

            final Font itemFont = (Font) styles.get("textArea.font");

            screen.itemBoxPanel.getStyle().setFont(itemFont);

            final Font itemSelectedFont = (Font) styles.get("textArea.sel#font");

            screen.itemBoxPanel.getSelectedStyle().setFont(itemSelectedFont);

            // Three pixels of right padding keep a small gap after the last column; the content
            // panel is set to no padding at all.
            screen.itemBoxPanel.getStyle().setPadding(0, 0, 0, 3);
            screen.itemBoxPanel.getSelectedStyle().setPadding(0, 0, 0, 3);
        }
    }

    /**
     * Each call returns this same panel, so its boxes hold whatever the latest non-null item
     * wrote. A null item skips the content update, and only the visibility rules run.
     */
    public final Component prepareRenderer(Message event, Object item, int index, boolean selected) {

        // process the properties for the currently selected item
        if (item != null) {
            // Items must be FontSpec instances; any other type fails this cast with a
            // ClassCastException.
            FontSpec fontSpec = (FontSpec) item;

            Image descrImage = CustomEventScreen.getDescrImage(owner);
            Image arrowImage = CustomEventScreen.getArrowImage(owner);

            // An italic spec shows the arrow image; any other spec shows the descr image.
            iconLabel.setIcon(fontSpec.isItalic() ? arrowImage : descrImage);

            contentIcon.setIcon(CustomEventScreen.getCustImage(owner));
            itemIcon.setIcon(CustomEventScreen.getCustImage(owner));

            int iconWidths = 0;

            // The descr image width is counted whichever of the two images the label shows. Two
            // custom icon widths are added for contentIcon and itemIcon.
            iconWidths += descrImage.getWidth();

            iconWidths += 2 * CustomEventScreen.getCustImage(owner).getWidth();

            // determine how many chars to take based on available space
            int len = (CustomEventScreen.getMidlet(owner).getDisplay().getWidth() - iconWidths) / contentBox.getStyle().getFont().charWidth(TextArea.getSampleChar());

            // Both boxes take the same line spacing and row count from the spec's style and size;
            // only their text and columns differ.
            contentBox.setLineSpacing(fontSpec.getStyle());
            contentBox.setText(fontSpec.getText());
            contentBox.setRows(fontSpec.getSize());
            // Worked example: a display width of 240, a descr image of 16 and a custom icon of 12
            // give iconWidths 40. With an 8-pixel sample char, len = 200 / 8 = 25. The content box
            // then gets 25 / 2 + 25 % 2 = 13 columns and the item box 25 / 2 = 12, so an odd
            // leftover column goes to the content box. A zero char width would throw
            // ArithmeticException in the len division.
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
        if ( !CustomEventScreen.getOptionList(owner).isVisible() && CustomEventScreen.getHeaderList(owner).isVisible() || !selected) {

            // Hidden case: the panel itself and all seven parts are turned off, so neither text
            // panel shows.
            setVisible(false);

            iconLabel.setVisible(false);

            contentIcon.setVisible(false);
            contentBoxPanel.setVisible(false);
            contentBox.setVisible(false);

            itemIcon.setVisible(false);
            itemBoxPanel.setVisible(false);
            itemBox.setVisible(false);
        }
        else {

            // Visible case: only the panel picked by firstPanelActive has its three parts switched
            // on. Nothing here turns the other panel's parts off, so they keep the visibility an
            // earlier call left.
            setVisible(true);

            iconLabel.setVisible(true);

            if (firstPanelActive) {

                contentIcon.setVisible(true);
                contentBoxPanel.setVisible(true);
                contentBox.setVisible(true);
            }
            else {

                itemIcon.setVisible(true);
                itemBoxPanel.setVisible(true);
                itemBox.setVisible(true);
            }
        }

        return this;
    }

    /**
     * Returns null, so this renderer names no next focus target.
     */
    public final Component getNextFocus() {

        return null;
    }

    // also used as the key for the style lookup
    public final String toString() {

        return "CreateScreen";
    }

    /**
     * These static accessors take the renderer as a parameter and read or write its private fields
     * directly.
     */
    static Label getIconLabel(CustomEventOptionRenderer screen) {

        return screen.iconLabel;
    }

    static Panel getContentPanel(CustomEventOptionRenderer screen) {

        return screen.contentBoxPanel;
    }

    /**
     * Returns the value passed in; the new choice is applied on the next prepareRenderer call.
     */
    static boolean setFirstPanelActive(CustomEventOptionRenderer screen, boolean active) {

        screen.firstPanelActive = active;
        return active;
    }

    static boolean isFirstPanelActive(CustomEventOptionRenderer screen) {

        // True means the content panel is the one shown when a row is visible.
        return screen.firstPanelActive;
    }
}
