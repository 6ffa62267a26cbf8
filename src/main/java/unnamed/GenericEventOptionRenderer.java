/*
 * Builds a reusable list cell that stacks a header label above two rows, each a read-only text
 * field with an arrow label at its right. The constructor styles every part from the theme table
 * looked up under toString(). prepareRenderer then fills the header icon and both rows from a
 * GenericEventRow and decides what is visible. The expanded flag picks which of the two rows
 * shows, and only setExpanded changes it. The static accessors let outside code read the header
 * and content panel and flip that flag, which takes effect on the next render.
 */
package unnamed;

import java.util.Hashtable;

/**
 * An item shown on the CustomEventOptionRenderer, with a header label and two text rows.
 */
final class GenericEventOptionRenderer extends Panel implements ListCellRenderer {
      
    /**
     * Source of the midlet, display, images and the cancel and submit commands; every render reads
     * these through it, so it must stay valid for the renderer's lifetime.
     */
    private final GenericEventScreen host;

    /**
     * Both contentArrow and listArrow carry the arrow icon; contentArrow sits beside contentText in the
     * expanded view, and listArrow beside listText in the collapsed one.
     */
    private Label headerItem;
    private Label contentArrow;
    private Label listArrow;
    private LimitedTextField contentText;
    private LimitedTextField listText;
    private Panel contentPanel;
    private Panel listPanel;
    /**
     * Starts true, so a new item shows the content row until setExpanded(item, false) is called.
     */
    private boolean expanded;

    /**
     * Creates a new item.
     *
     * @param host a reference to the host screen
     */
    public GenericEventOptionRenderer(GenericEventScreen host) {
        this.host = host;
        this.expanded = true;
        // The labels start with no text; their images and icons are assigned in prepareRenderer.
        this.headerItem = new Label("");
        this.contentArrow = new Label("");
        this.listArrow = new Label("");

        this.contentText = new LimitedTextField("");
        this.listText = new LimitedTextField("");
        this.contentPanel = new Panel();
        this.listPanel = new Panel();
        new Panel();
        // The text fields are not editable, not focusable and disabled, so the cell only displays
        // text and never takes input or focus from the list.
        contentText.setEditable(false);
        contentText.setFocusable(false);
        contentText.setEnabled(false);
        listText.setEditable(false);
        listText.setFocusable(false);
        listText.setEnabled(false);
        headerItem.setFocusable(false);
        contentArrow.setFocusable(false);
        listArrow.setFocusable(false);
        
        // In BorderLayout the text field in Center takes all width left over after the arrow
        // placed in East, so the arrow stays at the right edge.
        this.contentPanel = new Panel(new BorderLayout());
        contentPanel.addWithConstraint("Center", contentText);
        contentPanel.addWithConstraint("East", contentArrow);

        this.listPanel = new Panel(new BorderLayout());
        listPanel.addWithConstraint("Center", listText);
        listPanel.addWithConstraint("East", listArrow);
        
        // initializes the sub-components:
        Panel contentPanelWrap = new Panel(new WrapLayout());
        // Each part sits in its own WrapLayout wrapper before being stacked.
        contentPanelWrap.add(contentPanel); // content panel wrapper

        Panel listPanelWrap = new Panel(new WrapLayout());
        listPanelWrap.add(listPanel); // list panel wrapper

        Panel header = new Panel(new WrapLayout());
        header.add(headerItem); // header label wrapper
        
        // initializes the layout and adds the sub-components:
        setLayout(new StackLayout(1)); // stacked layout
        // Adding order fixes the stacking order: header first, then the content row, then the list
        // row.
        add(header); // adds the label wrapper
        add(contentPanelWrap); // adds the content panel wrapper
        add(listPanelWrap); // adds the list panel wrapper
        
      // updates the style of the item:
Theme theme = ((Theme) GenericEventScreen.getMidlet10(host).getModel().getContext());
Hashtable values = theme.getStyles(this.toString());

// the content area style:
String string = (String) values.get("contentArea.bgColor");
// Colours are stored as hex strings and parsed in base 16; the plain style and the "sel#" keys
// give the unselected and selected looks.
getStyle().setBgColor(GraphicsContext.parseHex(string, 16));
string = (String) values.get("contentArea.sel#bgColor");
getSelectedStyle().setBgColor(GraphicsContext.parseHex(string, 16));
string = (String) values.get("contentArea.fgColor");
getStyle().setFgColor(GraphicsContext.parseHex(string, 16));
string = (String) values.get("contentArea.sel#fgColor");
getSelectedStyle().setFgColor(GraphicsContext.parseHex(string, 16));
string = (String) values.get("contentArea.transparency");
getStyle().setTransparency(GraphicsContext.parseIntSafe(string));
string = (String) values.get("contentArea.sel#transparency");
getSelectedStyle().setTransparency(GraphicsContext.parseIntSafe(string));


// Borders are stored in the table as Border objects, not strings, so they are cast and set
// directly.
Border border = (Border) values.get("contentArea.border");
getStyle().setBorder(border);
border = (Border) values.get("contentArea.sel#border");
getSelectedStyle().setBorder(border);

// Both styles of the item itself end with transparency 0, replacing the theme values read just
// above.
this.getStyle().setTransparency(0);
this.getSelectedStyle().setTransparency(0);


// the header item style:
if (this.headerItem != null) {
    // The header reuses the item's own contentArea colours, with transparency fixed at 0 rather
    // than read from the theme.
    string = (String) values.get("contentArea.bgColor");
    this.headerItem.getStyle().setBgColor(GraphicsContext.parseHex(string, 16));
    string = (String) values.get("contentArea.sel#bgColor");
    this.headerItem.getSelectedStyle().setBgColor(GraphicsContext.parseHex(string, 16));
    string = (String) values.get("contentArea.fgColor");
    this.headerItem.getStyle().setFgColor(GraphicsContext.parseHex(string, 16));
    string = (String) values.get("contentArea.sel#fgColor");
    this.headerItem.getSelectedStyle().setFgColor(GraphicsContext.parseHex(string, 16));
    
    this.headerItem.getStyle().setTransparency(0);
    this.headerItem.getSelectedStyle().setTransparency(0);
}
// the footer item style:
if (this.contentArrow != null) {
    // The arrow labels take their colours from textArea but their borders from itemArea.
    string = (String) values.get("textArea.bgColor");
    this.contentArrow.getStyle().setBgColor(GraphicsContext.parseHex(string, 16));
    string = (String) values.get("textArea.sel#bgColor");
    this.contentArrow.getSelectedStyle().setBgColor(GraphicsContext.parseHex(string, 16));
    string = (String) values.get("textArea.fgColor");
    this.contentArrow.getStyle().setFgColor(GraphicsContext.parseHex(string, 16));
    string = (String) values.get("textArea.sel#fgColor");
    this.contentArrow.getSelectedStyle().setFgColor(GraphicsContext.parseHex(string, 16));
    
    border = (Border) values.get("itemArea.border");
    this.contentArrow.getStyle().setBorder(border);
    border = (Border) values.get("itemArea.sel#border");
    this.contentArrow.getSelectedStyle().setBorder(border);

}
// the body item style:
if (this.listArrow != null) {
    // Styled with the same keys as contentArrow, so both arrows look alike.
    string = (String) values.get("textArea.bgColor");
    this.listArrow.getStyle().setBgColor(GraphicsContext.parseHex(string, 16));
    string = (String) values.get("textArea.sel#bgColor");
    this.listArrow.getSelectedStyle().setBgColor(GraphicsContext.parseHex(string, 16));
    string = (String) values.get("textArea.fgColor");
    this.listArrow.getStyle().setFgColor(GraphicsContext.parseHex(string, 16));
    string = (String) values.get("textArea.sel#fgColor");
    this.listArrow.getSelectedStyle().setFgColor(GraphicsContext.parseHex(string, 16));
    
    border = (Border) values.get("itemArea.border");
    this.listArrow.getStyle().setBorder(border);
    border = (Border) values.get("itemArea.sel#border");
    this.listArrow.getSelectedStyle().setBorder(border);

}
// the content text area style:
if (this.contentText != null) {
    // The text fields also get the textArea fonts; contentText's unselected font is the one
    // prepareRenderer uses to measure how many characters fit.
    string = (String) values.get("textArea.bgColor");
    this.contentText.getStyle().setBgColor(GraphicsContext.parseHex(string, 16));
    string = (String) values.get("textArea.sel#bgColor");
    this.contentText.getSelectedStyle().setBgColor(GraphicsContext.parseHex(string, 16));
    string = (String) values.get("textArea.fgColor");
    this.contentText.getStyle().setFgColor(GraphicsContext.parseHex(string, 16));
    string = (String) values.get("textArea.sel#fgColor");
    this.contentText.getSelectedStyle().setFgColor(GraphicsContext.parseHex(string, 16));
    
    border = (Border) values.get("itemArea.border");
    this.contentText.getStyle().setBorder(border);
    border = (Border) values.get("itemArea.sel#border");
    this.contentText.getSelectedStyle().setBorder(border);
    
    Font font = (Font) values.get("textArea.font");
    this.contentText.getStyle().setFont(font);
    font = (Font) values.get("textArea.sel#font");
    this.contentText.getSelectedStyle().setFont(font);

}
// the list text area style:
if (this.listText != null) {
    // Styled with the same keys as contentText, so both rows look alike.
    string = (String) values.get("textArea.bgColor");
    this.listText.getStyle().setBgColor(GraphicsContext.parseHex(string, 16));
    string = (String) values.get("textArea.sel#bgColor");
    this.listText.getSelectedStyle().setBgColor(GraphicsContext.parseHex(string, 16));
    string = (String) values.get("textArea.fgColor");
    this.listText.getStyle().setFgColor(GraphicsContext.parseHex(string, 16));
    string = (String) values.get("textArea.sel#fgColor");
    this.listText.getSelectedStyle().setFgColor(GraphicsContext.parseHex(string, 16));
    
    border = (Border) values.get("itemArea.border");
    this.listText.getStyle().setBorder(border);
    border = (Border) values.get("itemArea.sel#border");
    this.listText.getSelectedStyle().setBorder(border);
    
    Font font = (Font) values.get("textArea.font");
    this.listText.getStyle().setFont(font);
    font = (Font) values.get("textArea.sel#font");
    this.listText.getSelectedStyle().setFont(font);

}
// the content panel style:
if (this.contentPanel != null) {
    // the general item style:
    string = (String) values.get("textArea.bgColor");
    // The row panels take everything, border and transparency included, from the textArea keys.
    this.contentPanel.getStyle().setBgColor(GraphicsContext.parseHex(string, 16));
    string = (String) values.get("textArea.sel#bgColor");
    this.contentPanel.getSelectedStyle().setBgColor(GraphicsContext.parseHex(string, 16));
    string = (String) values.get("textArea.fgColor");
    this.contentPanel.getStyle().setFgColor(GraphicsContext.parseHex(string, 16));
    string = (String) values.get("textArea.sel#fgColor");
    this.contentPanel.getSelectedStyle().setFgColor(GraphicsContext.parseHex(string, 16));
    string = (String) values.get("textArea.transparency");
    this.contentPanel.getStyle().setTransparency(GraphicsContext.parseIntSafe(string));
    string = (String) values.get("textArea.sel#transparency");
    this.contentPanel.getSelectedStyle().setTransparency(GraphicsContext.parseIntSafe(string));

    border = (Border) values.get("textArea.border");
    this.contentPanel.getStyle().setBorder(border);
    border = (Border) values.get("textArea.sel#border");
    this.contentPanel.getSelectedStyle().setBorder(border);
    
    Font font = (Font) values.get("textArea.font");
    this.contentPanel.getStyle().setFont(font);
    font = (Font) values.get("textArea.sel#font");
    this.contentPanel.getSelectedStyle().setFont(font);
    
    // No padding, so the text field and arrow fill the panel edge to edge.
    this.contentPanel.getStyle().setPadding(0, 0, 0, 0);
    this.contentPanel.getSelectedStyle().setPadding(0, 0, 0, 0);
}
// the list panel style:
if (this.listPanel != null) {
    // the general item style:
    string = (String) values.get("textArea.bgColor");
    this.listPanel.getStyle().setBgColor(GraphicsContext.parseHex(string, 16));
    string = (String) values.get("textArea.sel#bgColor");
    this.listPanel.getSelectedStyle().setBgColor(GraphicsContext.parseHex(string, 16));
    string = (String) values.get("textArea.fgColor");
    this.listPanel.getStyle().setFgColor(GraphicsContext.parseHex(string, 16));
    string = (String) values.get("textArea.sel#fgColor");
    this.listPanel.getSelectedStyle().setFgColor(GraphicsContext.parseHex(string, 16));
    string = (String) values.get("textArea.transparency");
    this.listPanel.getStyle().setTransparency(GraphicsContext.parseIntSafe(string));
    string = (String) values.get("textArea.sel#transparency");
    this.listPanel.getSelectedStyle().setTransparency(GraphicsContext.parseIntSafe(string));

    border = (Border) values.get("textArea.border");
    this.listPanel.getStyle().setBorder(border);
    border = (Border) values.get("textArea.sel#border");
    this.listPanel.getSelectedStyle().setBorder(border);
    
    Font font = (Font) values.get("textArea.font");
    this.listPanel.getStyle().setFont(font);
    font = (Font) values.get("textArea.sel#font");
    this.listPanel.getSelectedStyle().setFont(font);
    
    // The list panel differs from the content panel only by this padding of 3 on one side.
    this.listPanel.getStyle().setPadding(0, 0, 0, 3);
    this.listPanel.getSelectedStyle().setPadding(0, 0, 0, 3);
}
    }

    // implements the ListCellRenderer interface.
    public final Component prepareRenderer(Message msg, Object obj, int index, 
        boolean focus) {

            // updates the info shown on the screen.
            if (obj != null) {
              // A non-null obj must be a GenericEventRow, or the cast throws ClassCastException. A null
              // obj leaves the text as it was and only updates visibility.
              GenericEventRow option = (GenericEventRow) obj;
              
              // Images are fetched from the host on every call rather than cached in fields.
              Image optionImage = GenericEventScreen.getOptionImage(host);
              Image optionsImage = GenericEventScreen.getOptionsImage(host);
              // The option chosen as my choice gets the options icon; the others get the option icon.
              headerItem.setImage(option.isChosen() ? optionsImage : optionImage);
              // Both arrows get the same icon whichever row is shown.
              contentArrow.setIcon(GenericEventScreen.getArrowImage(host));
              listArrow.setIcon(GenericEventScreen.getArrowImage(host));
              // characters that fit beside the icons, split over both text fields:
              int width = GenericEventScreen.getMidlet11(host).getDisplay().getWidth() -
                          optionImage.getWidth() - (2 * GenericEventScreen.getArrowImage(host).getWidth());
              // The result is integer division, so any partial character is dropped.
              int maxChars = width / contentText.getStyle().getFont().charWidth(TextArea.getSampleChar());
              // Line spacing and rows come from the row data; the content field shows the row's
              // host and the list field its path.
              contentText.setLineSpacing(option.getLineSpacing());
              contentText.setText(option.getHost());
              contentText.setRows(option.getRows());
              // The odd character goes to the content field: with maxChars 25 content gets 12 + 1
              // = 13 columns and the list field 12, so the two always add up to maxChars.
              contentText.setColumns((maxChars / 2) + (maxChars % 2));
              listText.setLineSpacing(option.getLineSpacing());
              listText.setText(option.getPath());
              listText.setRows(option.getRows());
              listText.setColumns(maxChars / 2);
              // Refresh is called after text, rows and columns are all set so the fields lay out
              // with the new values.
              contentText.refresh();
              listText.refresh();
            }
            
            // updates the subcomponents visibilities:
            if(!(GenericEventScreen.getCancelCommand(host).isVisible()) &&
                    GenericEventScreen.getSubmitCommand(host).isVisible() || ! focus){
                setVisible(false);
                headerItem.setVisible(false);
                contentArrow.setVisible(false);
                contentPanel.setVisible(false);
                contentText.setVisible(false);
                listArrow.setVisible(false);
                listPanel.setVisible(false);
                listText.setVisible(false);
            } else {
                setVisible(true);
                headerItem.setVisible(true);
                // Only one of the two rows is made visible, picked by expanded; the other is
                // hidden.
                if(expanded){
                    contentArrow.setVisible(true);
                    contentPanel.setVisible(true);
                    contentText.setVisible(true);
                    listArrow.setVisible(false);
                    listPanel.setVisible(false);
                    listText.setVisible(false);
                }else{
                    listArrow.setVisible(true);
                    listPanel.setVisible(true);
                    listText.setVisible(true);
                    contentArrow.setVisible(false);
                    contentPanel.setVisible(false);
                    contentText.setVisible(false);
                }
            }

        // The same instance is returned for every index, so state left by one call, such as the
        // text when obj is null, carries into the next.
        return this;
    }

    /**
     * Gets the component that takes the focus after the item.
     *
     * @return null: the item passes the focus to no other component
     */
    public final Component getNextFocus() {
        return null;
    }

    /**
     * Gets the name of the item, also used to look up its theme values.
     *
     * @return the name of the item
     */
    public final String toString() {
        // This constant is also the theme lookup key in the constructor, so changing it changes
        // which styles are loaded.
        return "CreateScreen";
    }

    /**
     * Static accessors take the item as an argument instead of being instance methods, giving
     * other classes access to the private parts.
     */
    static Label getHeaderItem(GenericEventOptionRenderer item) {
        return item.headerItem;
    }

    static Panel getContentPanel(GenericEventOptionRenderer item) {
        return item.contentPanel;
    }

    /**
     * Only stores the flag and returns the value passed in; nothing is redrawn here, the change
     * shows on the next prepareRenderer call.
     */
    static boolean setExpanded(GenericEventOptionRenderer item, boolean expanded) {
        item.expanded = expanded;
        return expanded;
    }

    /**
     * Reports the flag that prepareRenderer uses to choose between the content row and the list
     * row.
     */
    static boolean isExpanded(GenericEventOptionRenderer item) {
        return item.expanded;
    }
}
