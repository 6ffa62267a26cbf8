/*
 * Renders every list row by reusing one panel. The constructor stacks a picture label over a panel
 * that holds a text area with a number label to its east, then styles each part from a theme style
 * table. For each row, prepareRenderer fills these children from the item and sets highlighting,
 * then returns the same panel. A non-null item overwrites the previous row's image, number text
 * and text contents, but a null item leaves them as they were.
 */
package unnamed;

import java.util.Hashtable;

/**
 * AnswerRowRenderer renders a list item as a picture above a text area
 * with a number label beside it.
 *
 */
final class AnswerRowRenderer extends Panel implements ListCellRenderer
{
    /**
     * Shows the item's text. It is made non-selectable and non-wrapping, and prepareRenderer sets
     * its column count.
     */
    private TextArea textArea;
    private Label contentArea; //area displaying the picture
    private Panel layoutPanel; //panel containing the text area and the number label

    /**
     * Shows the item's font name and has its own colours, borders and fixed padding.
     */
    private Label numberLabel;

    /**
     * Supplies the midlet, the display, both images and the two lists that prepareRenderer reads
     * on each call.
     */
    private final UpdateScreen owner;

    public AnswerRowRenderer(UpdateScreen owner)
    {
        this.owner=owner;

        contentArea = new Label("");
        numberLabel = new Label("");
        textArea = new TextArea("");
        layoutPanel = new Panel();

        textArea.setSelectable(false);
        textArea.setOpaque(false);
        textArea.setWrap(false);

        numberLabel.setOpaque(true);
        numberLabel.setAlignment(4);


        layoutPanel=new Panel(new BorderLayout());
        // The text area takes the Center slot and the number label the East slot, which puts the
        // number to the right of the text.
        layoutPanel.addWithConstraint("Center", textArea);

        layoutPanel.addWithConstraint("East", numberLabel);

        final Panel scrollPanel = new Panel(new WrapLayout());
        scrollPanel.add(layoutPanel);

        final Panel contentPanel = new Panel(new WrapLayout());
        contentPanel.add(contentArea);

        setOpaque(true);
        setLayout(new StackLayout(1));

        //picture panel first, then the text and number panel
        add(contentPanel);
        add(scrollPanel);

        final Theme theme;
        // The style table is looked up under the string that toString() returns, so changing that
        // string changes which styles apply.
        final Hashtable styles = (theme=(Theme)UpdateScreen.getMidlet(owner).getModel().getContext()).getStyles(this.toString());


        String val;
        //styles for this panel
        val = (String)styles.get("contentArea.bgColor");
        // Colour entries are parsed as base-16 text. Keys containing sel# set the selected style,
        // and the others set the normal style.
        this.getStyle().setBgColor(GraphicsContext.parseHex(val,16));

        val = (String)styles.get("contentArea.sel#bgColor");
        this.getSelectedStyle().setBgColor(GraphicsContext.parseHex(val,16));


        val = (String)styles.get("contentArea.fgColor");
        this.getStyle().setFgColor(GraphicsContext.parseHex(val,16));

        val = (String)styles.get("contentArea.sel#fgColor");
        this.getSelectedStyle().setFgColor(GraphicsContext.parseHex(val,16));

        val = (String)styles.get("contentArea.transparency");
        this.getStyle().setTransparency(GraphicsContext.parseIntSafe(val));

        styles.get("contentArea.sel#transparency");
        this.getSelectedStyle().setTransparency(GraphicsContext.parseIntSafe(val));


        // Borders are stored as objects in the table and are applied as they are, without parsing.
        Border border = (Border)styles.get("contentArea.border");
        this.getStyle().setBorder(border);

        border = (Border)styles.get("contentArea.sel#border");
        this.getSelectedStyle().setBorder(border);

        // Transparency is then set to 0 in both styles, replacing the values applied just above.
        this.getStyle().setTransparency(0);
        this.getSelectedStyle().setTransparency(0);

        //We now set the content area label
        if(contentArea!=null)
        {
            // The picture label reads the same contentArea colour keys as the panel, so it matches
            // the row in both states.
            val = (String)styles.get("contentArea.bgColor");
            this.contentArea.getStyle().setBgColor(GraphicsContext.parseHex(val,16));

            val = (String)styles.get("contentArea.sel#bgColor");
            this.contentArea.getSelectedStyle().setBgColor(GraphicsContext.parseHex(val,16));

            val = (String)styles.get("contentArea.fgColor");
            this.contentArea.getStyle().setFgColor(GraphicsContext.parseHex(val,16));

            val = (String)styles.get("contentArea.sel#fgColor");
            this.contentArea.getSelectedStyle().setFgColor(GraphicsContext.parseHex(val,16));

            this.contentArea.getStyle().setTransparency(0);
            this.contentArea.getSelectedStyle().setTransparency(0);
        }


        //now for the number label
        if(numberLabel!=null)
        {
            val = (String)styles.get("numberLabel.bgColor");
            this.numberLabel.getStyle().setBgColor(GraphicsContext.parseHex(val,16));

            val = (String)styles.get("numberLabel.sel#bgColor");
            this.numberLabel.getSelectedStyle().setBgColor(GraphicsContext.parseHex(val,16));

            styles.get("numberLabel.press#bgColor");

            val = (String)styles.get("numberLabel.fgColor");
            this.numberLabel.getStyle().setFgColor(GraphicsContext.parseHex(val,16));

            val = (String)styles.get("numberLabel.sel#fgColor");
            this.numberLabel.getSelectedStyle().setFgColor(GraphicsContext.parseHex(val,16));

            styles.get("numberLabel.press#fgColor");

            border = (Border)styles.get("numberLabel.border");
            this.numberLabel.getStyle().setBorder(border);
            
            border = (Border)styles.get("numberLabel.sel#border");
            this.numberLabel.getSelectedStyle().setBorder(border);

            styles.get("numberLabel.press#border");

            // Padding and margin are fixed in code rather than read from the theme.
            this.numberLabel.getStyle().setPadding(5,5,8,8);
            this.numberLabel.getSelectedStyle().setPadding(5,5,8,8);

            this.numberLabel.getStyle().setMargin(0,0,3,3);
            this.numberLabel.getSelectedStyle().setMargin(0,0,3,3);
        }

        if(textArea!=null)
        {
            val = (String)styles.get("textArea.bgColor");
            this.textArea.getStyle().setBgColor(GraphicsContext.parseHex(val,16));

            val = (String)styles.get("textArea.sel#bgColor");
            this.textArea.getSelectedStyle().setBgColor(GraphicsContext.parseHex(val,16));

            val = (String)styles.get("textArea.fgColor");
            this.textArea.getStyle().setFgColor(GraphicsContext.parseHex(val,16));

            val = (String)styles.get("textArea.sel#fgColor");
            this.textArea.getSelectedStyle().setFgColor(GraphicsContext.parseHex(val,16));

            border = (Border)styles.get("textArea.border");
            this.textArea.getStyle().setBorder(border);

            border = (Border)styles.get("textArea.sel#border");
            this.textArea.getSelectedStyle().setBorder(border);

            // Fonts are also stored as objects. The normal font is the one prepareRenderer
            // measures when it sizes the columns.
            Font font = (Font)styles.get("textArea.font");
            this.textArea.getStyle().setFont(font);

            font = (Font)styles.get("textArea.sel#font");
            this.textArea.getSelectedStyle().setFont(font);

            // Only the selected style gets transparency 255, and the normal style keeps its
            // earlier value.
            this.textArea.getSelectedStyle().setTransparency(255);
        }

    }

    /**
     * The list calls this for each row. A non-null item must be a FontSpecCompact, or the cast
     * below throws.
     */
    public final Component prepareRenderer(Message model,Object item,int index,boolean selected)
    {
        if(item!=null)
        {

            final Font font=(textArea.getStyle().getFont());
            final int textAreaHeight =font.getHeight();
            UpdateScreen.getMidlet(owner).getModel().getContext();
            final Image optionImage = UpdateScreen.getDefaultImage(owner);
            final Image optionsImage = UpdateScreen.getSelectedImage(owner);

            final FontSpecCompact descr = (FontSpecCompact)item;
            // The selected image is shown when isItalic is true, and the default image otherwise.
            contentArea.setImage(descr.isItalic()?optionsImage:optionImage);
            numberLabel.setText(descr.getFontName());

            // The item's style value becomes the line spacing, and its size value becomes the row
            // count.
            textArea.setLineSpacing(descr.getStyle());
            textArea.setText(descr.getText());
            textArea.setRows(descr.getSize());

            // The pixels left for text are the display width minus the default image's height
            // minus the label gap. For example, 240 - 32 - 4 gives 204.
            final int pixelWidth = (UpdateScreen.getMidlet(owner).getDisplay().getWidth()-optionImage.getHeight())-numberLabel.getGap();

            // Integer division rounds down, so 204 pixels with 6-pixel sample characters give 34
            // columns.
            textArea.setColumns(pixelWidth/ font.charWidth(TextArea.getSampleChar()));

            textArea.initialize();
        }

        // Highlighted only when selected and either cancel is enabled or submit is disabled.
        // Otherwise the panel and all its children are drawn plain.
        if((UpdateScreen.getCancelCommand(owner).isEnabled() || !UpdateScreen.getSubmitCommand(owner).isEnabled()) && selected)
        {
            this.setHighlighted(true);
            contentArea.setHighlighted(true);
            numberLabel.setHighlighted(true);
            textArea.setHighlighted(true);
        }else
        {
            this.setHighlighted(false);
            contentArea.setHighlighted(false);
            numberLabel.setHighlighted(false);
            textArea.setHighlighted(false);
        }

        // The same instance comes back for every row, so it shows only what the latest call set.
        return this;
    }

    /**
     * Returns null, so this renderer names no next focus target.
     */
    public final Component getNextFocus()
    {
        return null;
    }

    public final String toString()
    {
        return "UpdateScreen";
    }
}
