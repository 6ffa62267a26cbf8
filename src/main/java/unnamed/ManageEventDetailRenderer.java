/*
 * Renders each row of the event detail list with one reusable panel: an icon label in the first
 * row, and in the second a read-only text field with an arrow label at its east edge. The
 * constructor builds this layout once and styles each part from the theme's contentArea, textArea
 * and itemArea entries. prepareRenderer refills the same parts for each row, picks the icon by
 * row, and sizes the field to the width left beside the images.
 */
package unnamed;

import java.util.Hashtable;

final class ManageEventDetailRenderer extends Panel implements ListCellRenderer {
   private Label contentLabel;
   private Label textLabel;
   private LimitedTextField textField;
   private Panel textPanel;
   /**
    * Supplies the midlet, model and images used for styling and for each row's content.
    */
   private final ManageEventScreen owner;

   public ManageEventDetailRenderer(ManageEventScreen screen) {
      this.owner = screen;
      this.contentLabel = new Label("");
      this.textLabel = new Label("");
      this.textField = new LimitedTextField("");
      this.textPanel = new Panel();
      // The field only displays: it is not selectable, focusable or enabled, and the label beside
      // it is not focusable either.
      this.textField.setSelectable(false);
      this.textField.setFocusable(false);
      this.textField.setEnabled(false);
      this.textLabel.setFocusable(false);
      // In the text row the field fills the center and the arrow label sits at the east edge.
      this.textPanel = new Panel(new BorderLayout());
      this.textPanel.addWithConstraint("Center", this.textField);
      this.textPanel.addWithConstraint("East", this.textLabel);
      Panel textRow;
      (textRow = new Panel(new WrapLayout())).add(this.textPanel);
      Panel contentRow;
      (contentRow = new Panel(new WrapLayout())).add(this.contentLabel);
      // The content row is added before the text row, so it comes first in the stack.
      this.setLayout(new StackLayout(1));
      this.add(contentRow);
      this.add(textRow);
      // Styles are looked up under this renderer's toString, "UpdateScreen"; the model's context
      // must be a Theme for the cast to hold.
      Hashtable styles = ((Theme)ManageEventScreen.getMidlet(this.owner).getModel().getContext()).getStyles(this.toString());
      String value = (String)styles.get("contentArea.bgColor");
      // Color values are hex strings parsed in base 16; keys containing sel# set the selected
      // style and plain keys set the normal one.
      this.getStyle().setBgColor(GraphicsContext.parseHex(value, 16));
      value = (String)styles.get("contentArea.sel#bgColor");
      this.getSelectedStyle().setBgColor(GraphicsContext.parseHex(value, 16));
      value = (String)styles.get("contentArea.fgColor");
      this.getStyle().setFgColor(GraphicsContext.parseHex(value, 16));
      value = (String)styles.get("contentArea.sel#fgColor");
      this.getSelectedStyle().setFgColor(GraphicsContext.parseHex(value, 16));
      value = (String)styles.get("contentArea.transparency");
      // Transparency strings go through parseIntSafe rather than parseHex.
      this.getStyle().setTransparency(GraphicsContext.parseIntSafe(value));
      value = (String)styles.get("contentArea.sel#transparency");
      this.getSelectedStyle().setTransparency(GraphicsContext.parseIntSafe(value));
      Border border = (Border)styles.get("contentArea.border");
      this.getStyle().setBorder(border);
      border = (Border)styles.get("contentArea.sel#border");
      this.getSelectedStyle().setBorder(border);
      // Both transparencies are then forced to 0, replacing the themed values read just above.
      this.getStyle().setTransparency(0);
      this.getSelectedStyle().setTransparency(0);
      if (this.contentLabel != null) {
         value = (String)styles.get("contentArea.bgColor");
         this.contentLabel.getStyle().setBgColor(GraphicsContext.parseHex(value, 16));
         value = (String)styles.get("contentArea.sel#bgColor");
         this.contentLabel.getSelectedStyle().setBgColor(GraphicsContext.parseHex(value, 16));
         value = (String)styles.get("contentArea.fgColor");
         this.contentLabel.getStyle().setFgColor(GraphicsContext.parseHex(value, 16));
         value = (String)styles.get("contentArea.sel#fgColor");
         this.contentLabel.getSelectedStyle().setFgColor(GraphicsContext.parseHex(value, 16));
         this.contentLabel.getStyle().setTransparency(0);
         this.contentLabel.getSelectedStyle().setTransparency(0);
      }

      // The arrow label takes its colors from the textArea keys but its borders from the itemArea
      // keys.
      if (this.textLabel != null) {
         value = (String)styles.get("textArea.bgColor");
         this.textLabel.getStyle().setBgColor(GraphicsContext.parseHex(value, 16));
         value = (String)styles.get("textArea.sel#bgColor");
         this.textLabel.getSelectedStyle().setBgColor(GraphicsContext.parseHex(value, 16));
         value = (String)styles.get("textArea.fgColor");
         this.textLabel.getStyle().setFgColor(GraphicsContext.parseHex(value, 16));
         value = (String)styles.get("textArea.sel#fgColor");
         this.textLabel.getSelectedStyle().setFgColor(GraphicsContext.parseHex(value, 16));
         border = (Border)styles.get("itemArea.border");
         this.textLabel.getStyle().setBorder(border);
         border = (Border)styles.get("itemArea.sel#border");
         this.textLabel.getSelectedStyle().setBorder(border);
      }

      // The field gets the same colors and borders as the arrow label, plus the textArea fonts
      // that prepareRenderer reads to size its columns.
      if (this.textField != null) {
         value = (String)styles.get("textArea.bgColor");
         this.textField.getStyle().setBgColor(GraphicsContext.parseHex(value, 16));
         value = (String)styles.get("textArea.sel#bgColor");
         this.textField.getSelectedStyle().setBgColor(GraphicsContext.parseHex(value, 16));
         value = (String)styles.get("textArea.fgColor");
         this.textField.getStyle().setFgColor(GraphicsContext.parseHex(value, 16));
         value = (String)styles.get("textArea.sel#fgColor");
         this.textField.getSelectedStyle().setFgColor(GraphicsContext.parseHex(value, 16));
         border = (Border)styles.get("itemArea.border");
         this.textField.getStyle().setBorder(border);
         border = (Border)styles.get("itemArea.sel#border");
         this.textField.getSelectedStyle().setBorder(border);
         Font fieldFont = (Font)styles.get("textArea.font");
         this.textField.getStyle().setFont(fieldFont);
         fieldFont = (Font)styles.get("textArea.sel#font");
         this.textField.getSelectedStyle().setFont(fieldFont);
      }

      // The text panel keeps its themed transparency, while the outer panel and the content label
      // are set to 0.
      if (this.textPanel != null) {
         value = (String)styles.get("textArea.bgColor");
         this.textPanel.getStyle().setBgColor(GraphicsContext.parseHex(value, 16));
         value = (String)styles.get("textArea.sel#bgColor");
         this.textPanel.getSelectedStyle().setBgColor(GraphicsContext.parseHex(value, 16));
         value = (String)styles.get("textArea.fgColor");
         this.textPanel.getStyle().setFgColor(GraphicsContext.parseHex(value, 16));
         value = (String)styles.get("textArea.sel#fgColor");
         this.textPanel.getSelectedStyle().setFgColor(GraphicsContext.parseHex(value, 16));
         value = (String)styles.get("textArea.transparency");
         this.textPanel.getStyle().setTransparency(GraphicsContext.parseIntSafe(value));
         value = (String)styles.get("textArea.sel#transparency");
         this.textPanel.getSelectedStyle().setTransparency(GraphicsContext.parseIntSafe(value));
         border = (Border)styles.get("textArea.border");
         this.textPanel.getStyle().setBorder(border);
         border = (Border)styles.get("textArea.sel#border");
         this.textPanel.getSelectedStyle().setBorder(border);
         Font panelFont = (Font)styles.get("textArea.font");
         this.textPanel.getStyle().setFont(panelFont);
         panelFont = (Font)styles.get("textArea.sel#font");
         this.textPanel.getSelectedStyle().setFont(panelFont);
         // Normal and selected styles get the same margin, so highlighting the row leaves its
         // spacing unchanged.
         this.textPanel.getStyle().setMargin(0, 0, 0, 3);
         this.textPanel.getSelectedStyle().setMargin(0, 0, 0, 3);
      }

   }

   /**
    * A non-null value must be a LabelView. A null value skips the content setup and only
    * updates the highlight.
    */
   public final Component prepareRenderer(Message list, Object value, int row, boolean selected) {
      if (value != null) {
         // The field's normal font is read once and used below to turn a pixel width into a column
         // count.
         Font font = this.textField.getStyle().getFont();
         font.getHeight();
         LabelView view = (LabelView)value;
         Image icon = null;
         // In row 0 the model's first value picks the icon: "0" takes getMeetImage, "1"
         // getCustImage and "2" getGenImage. Row 1 takes getDescrImage.
         if (row == 0) {
            if ("0".equals(((UpdateEvent)ManageEventScreen.getModel(this.owner)).getFirstValue())) {
               icon = ManageEventScreen.getMeetImage(this.owner);
            } else if ("1".equals(((UpdateEvent)ManageEventScreen.getModel(this.owner)).getFirstValue())) {
               icon = ManageEventScreen.getCustImage(this.owner);
            } else if ("2".equals(((UpdateEvent)ManageEventScreen.getModel(this.owner)).getFirstValue())) {
               icon = ManageEventScreen.getGenImage(this.owner);
            }
         } else if (row == 1) {
            icon = ManageEventScreen.getDescrImage(this.owner);
         }

         this.contentLabel.setImage(icon);
         // Each row gets the arrow image at its east edge.
         this.textLabel.setImage(ManageEventScreen.getArrowImage(this.owner));
         // The view's height sets the field's line spacing, its name the text, and its width the
         // number of rows.
         this.textField.setLineSpacing(view.getHeight());
         this.textField.setText(view.getName());
         this.textField.setRows(view.getWidth());
         // Columns are what fits beside the icon and arrow: a 240-pixel display with a 32-pixel
         // icon and a 16-pixel arrow leaves 192 pixels, and a sample character 8 pixels wide gives
         // 24 columns.
         int available = ManageEventScreen.getMidlet(this.owner).getDisplay().getWidth() - icon.getWidth();
         int arrowWidth = ManageEventScreen.getArrowImage(this.owner).getWidth();
         this.textField.setColumns((available - arrowWidth) / font.charWidth(TextArea.getSampleChar()));
         // Initialized only after text, rows and columns are set, so it lays out at the new size.
         this.textField.initialize();
      }

      // All five parts switch highlight together so the row looks uniform; a row of a list that
      // cannot take focus is never highlighted.
      if (list.isFocusable() && selected) {
         this.setHighlighted(true);
         this.contentLabel.setHighlighted(true);
         this.textLabel.setHighlighted(true);
         this.textPanel.setHighlighted(true);
         this.textField.setHighlighted(true);
      } else {
         this.setHighlighted(false);
         this.contentLabel.setHighlighted(false);
         this.textLabel.setHighlighted(false);
         this.textPanel.setHighlighted(false);
         this.textField.setHighlighted(false);
      }

      // The same panel is returned for every row, so each call overwrites what the previous row
      // left in it.
      return this;
   }

   public final Component getNextFocus() {
      return null;
   }

   /**
    * The constructor also uses this string as the key for its theme styles.
    */
   public final String toString() {
      return "UpdateScreen";
   }
}
