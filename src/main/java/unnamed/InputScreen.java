/*
 * Builds a text-entry screen with an editable field at the top, an empty content panel in the
 * middle and a bar with done and cancel buttons at the bottom. It also assembles a separate dialog
 * with its own text area and OK and cancel buttons, which is not added to the form. The
 * constructor creates each component, places it, styles it from the theme's style table looked up
 * by toString(), loads six images and links focus moves. The field and all four buttons share one
 * event handler, registered under several listener interfaces. Public methods that change what is
 * shown pass a task object for this screen to the display's callSerially, and the static accessors
 * at the end expose the private components.
 */
package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.BaseScreen;
import com.valrenix.main.Midlet;
import com.valrenix.main.UiStrings;

import java.util.Hashtable;

public final class InputScreen extends BaseScreen {
   /**
    * Each component field is set at most once, in the constructor, and never reassigned afterwards
    * in this class.
    */
   private TitleLabel titleBar;
   private Panel contentArea;
   private Panel statusArea;
   private TextArea boxArea;
   private EditableTextField inputLabel;
   private Button westButton;
   private Button eastButton;
   private Button boxWestButton;
   private Button boxEastButton;
   /**
    * The dialog is built with its text area and two buttons but is never placed on this form;
    * other code reaches it through getBoxPanel.
    */
   private Dialog boxPanel;
   /**
    * The images are fetched from the theme by a key named after each field. The plain ok and
    * cancel images become the bar buttons' icons, the title pair is passed on by setTitleVisible
    * and setTitlesVisible, and the two "s" variants are read through getOksImage and
    * getCancelsImage.
    */
   private Image okImage;
   private Image oksImage;
   private Image cancelImage;
   private Image cancelsImage;
   private Image titleImage;
   private Image titlesImage;

   /**
    * The steps run in a fixed order: build the components, place them on the form, style them from
    * the theme, then set icons and focus links. Styling must come after building because each
    * styling block acts only when its field is non-null. this.midlet and this.eventHandler must
    * already be set when super returns, since the code below uses both at once.
    */
   public InputScreen(Midlet midlet, Hashtable properties) {
      super(midlet, properties);
      // beginUpdate and endUpdate are called back to back before any component exists, so none of
      // the changes below fall between them.
      this.midlet.getDisplay().beginUpdate();
      this.midlet.getDisplay().endUpdate();
      // Each block builds its component only while the field is still null, so a component that
      // already exists is kept and is only restyled further down.
      if (this.titleBar == null) {
         // The title starts with the editor's default title text, has zero padding in both states
         // and is made non-focusable, so it is not part of the focus links set at the end.
         this.titleBar = new TitleLabel(EditorStrings.defaultTitle);
         this.titleBar.getStyle().setPadding(0, 0, 0, 0);
         this.titleBar.getSelectedStyle().setPadding(0, 0, 0, 0);
         this.titleBar.setAlignment(4);
         this.titleBar.setTextPosition(1);
         this.titleBar.setOpaque(true);
         this.titleBar.setFocusable(false);
      }

      if (this.inputLabel == null) {
         // These two static switches are set before the field is constructed, so the new instance
         // picks them up; being static, they also affect every other EditableTextField.
         EditableTextField.setDeleteAllMode(false);
         EditableTextField.releaseLeft(false);
         this.inputLabel = new EditableTextField();
         this.inputLabel.setVisible(true);
         this.inputLabel.setFocusable(true);
         // The event handler is cast to each listener interface it is registered as, so it must
         // implement DataChangeListener, ActionListener and FocusListener or these casts throw
         // ClassCastException.
         this.inputLabel.addViewListener((DataChangeListener)this.eventHandler);
      }

      // The west button carries the done label and the east button the cancel label. Each reports
      // commands through ActionListener and focus changes through FocusListener, both on the same
      // shared handler, so that handler must tell the two buttons apart by source.
      if (this.westButton == null) {
         this.westButton = new Button(UiStrings.doneLabel);
         this.westButton.setTextPosition(2);
         this.westButton.setAlignment(4);
         this.westButton.setFocusable(true);
         this.westButton.addCommandListener((ActionListener)this.eventHandler);
         this.westButton.addAppEventListener((FocusListener)this.eventHandler);
      }

      if (this.eastButton == null) {
         this.eastButton = new Button(UiStrings.cancelLabel);
         this.eastButton.setTextPosition(2);
         this.eastButton.setAlignment(4);
         this.eastButton.setFocusable(true);
         this.eastButton.addCommandListener((ActionListener)this.eventHandler);
         this.eastButton.addAppEventListener((FocusListener)this.eventHandler);
      }

      // The content panel gets no children here. It neither scrolls nor fills the height, and
      // StackLayout is given the argument 2 as it stands.
      if (this.contentArea == null) {
         this.contentArea = new Panel();
         this.contentArea.setLayout(new StackLayout(2));
         this.contentArea.setScrollable(false);
         this.contentArea.setFillsHeight(false);
      }

      // The bar must be built after both buttons so that they exist when they are added West and
      // East. Alpha 255 is set for both states here, and the theme block further down sets no
      // alpha for this panel, so 255 stays.
      if (this.statusArea == null) {
         this.statusArea = new Panel();
         this.statusArea.setLayout(new BorderLayout());
         this.statusArea.getStyle().setPadding(0, 0, 0, 0);
         this.statusArea.getSelectedStyle().setPadding(0, 0, 0, 0);
         this.statusArea.getStyle().setAlpha(255);
         this.statusArea.getSelectedStyle().setAlpha(255);
         this.statusArea.addWithConstraint((Object)"West", this.westButton);
         this.statusArea.addWithConstraint((Object)"East", this.eastButton);
      }

      // The dialog is built as a group. The OK and cancel buttons, each padded 1, 1, 5, 5, sit in
      // a BorderLayout row at the South, and the text area is centred in a non-filling, selectable
      // panel. Unlike the bar buttons, the box buttons register only a command listener and no
      // focus listener.
      if (this.boxPanel == null) {
         this.boxWestButton = new Button(UiStrings.okLabel);
         this.boxWestButton.getStyle().setPadding(1, 1, 5, 5);
         this.boxWestButton.getSelectedStyle().setPadding(1, 1, 5, 5);
         this.boxWestButton.setAlignment(4);
         this.boxWestButton.setFocusable(true);
         this.boxWestButton.addCommandListener((ActionListener)this.eventHandler);
         this.boxEastButton = new Button(UiStrings.cancelLabel);
         this.boxEastButton.getStyle().setPadding(1, 1, 5, 5);
         this.boxEastButton.getSelectedStyle().setPadding(1, 1, 5, 5);
         this.boxEastButton.setAlignment(4);
         this.boxEastButton.setFocusable(true);
         this.boxEastButton.addCommandListener((ActionListener)this.eventHandler);
         this.boxArea = new TextArea("");
         this.boxArea.setFocusable(true);
         // The box text shows no scroll bar, as in the other screens' boxes.
         this.boxArea.setScrollVisible(false);
         this.boxArea.setOpaque(false);
         Panel buttonRow;
         (buttonRow = new Panel()).setLayout(new BorderLayout());
         buttonRow.addWithConstraint((Object)"West", this.boxWestButton);
         buttonRow.addWithConstraint((Object)"East", this.boxEastButton);
         Panel centerPanel;
         (centerPanel = new Panel()).setLayout(new BorderLayout());
         centerPanel.setFillsHeight(false);
         centerPanel.setOpaque(false);
         centerPanel.setSelectable(true);
         centerPanel.addWithConstraint((Object)"Center", this.boxArea);
         this.boxPanel = new Dialog();
         this.boxPanel.setLayout(new BorderLayout());
         this.boxPanel.addWithConstraint((Object)"Center", centerPanel);
         this.boxPanel.addWithConstraint((Object)"South", buttonRow);
      }

      // The title bar is the form's title, unlike the other views, which are added by region.
      this.setTitleComponent(this.titleBar);
      // The form itself does not scroll. BorderLayout gives the field the North, the content panel
      // the Center and the button bar the South, so the bar stays at the bottom whatever the
      // content.
      this.setLayout(new BorderLayout());
      this.setScrollable(false);
      this.addWithConstraint((Object)"North", this.inputLabel);
      this.addWithConstraint((Object)"Center", this.contentArea);
      this.addWithConstraint((Object)"South", this.statusArea);

      // apply the theme's colours, fonts and borders to every component
      Hashtable settings = ((Theme)this.midlet.getModel().getContext()).getStyles(this.toString());
      // These five locals are reused across every styling block. Hashtable.get returns null for a
      // key the theme lacks, so a missing bgType key leaves a null Byte whose byteValue() throws
      // NullPointerException. The theme must therefore supply every bgType key read here. A value
      // of another type makes its cast throw ClassCastException.
      String color;
      String stateColor;
      Byte bgType;
      Font font;
      Border border;
      // The title bar takes only normal-state colours, background type, font and border from the
      // theme, and it has no sel# or press# keys.
      if (this.titleBar != null) {
         color = (String)settings.get("titleLabel.bgColor");
         this.titleBar.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
         color = (String)settings.get("titleLabel.fgColor");
         this.titleBar.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
         bgType = (Byte)settings.get("titleLabel.bgType");
         this.titleBar.getStyle().setBgType(bgType.byteValue());
         font = (Font)settings.get("titleLabel.font");
         this.titleBar.getStyle().setFont(font);
         border = (Border)settings.get("titleLabel.border");
         this.titleBar.getStyle().setBorder(border);
         // The gradient start, end, size and centre are constants written here and applied alike
         // to both states, so editing the theme does not change them.
         Style style = this.titleBar.getStyle();
         Style selectedStyle = this.titleBar.getSelectedStyle();
         style.setGradientStartColor(16777215);
         style.setGradientEndColor(21913);
         style.setGradientRelativeSize(1.0F);
         style.setGradientRelativeX(0.5F);
         style.setGradientRelativeY(0.5F);
         selectedStyle.setGradientStartColor(16777215);
         selectedStyle.setGradientEndColor(21913);
         selectedStyle.setGradientRelativeSize(1.0F);
         selectedStyle.setGradientRelativeX(0.5F);
         selectedStyle.setGradientRelativeY(0.5F);
      }

      // A key with no prefix styles the normal state and a key starting with "sel#" styles the
      // selected state. For example, inputLabel.sel#bgColor becomes the field's selected
      // background. Padding is forced to zero after the theme values are set.
      if (this.inputLabel != null) {
         color = (String)settings.get("inputLabel.bgColor");
         this.inputLabel.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
         stateColor = (String)settings.get("inputLabel.sel#bgColor");
         this.inputLabel.getSelectedStyle().setBgColor(GraphicsContext.parseHex(stateColor, 16));
         color = (String)settings.get("inputLabel.fgColor");
         this.inputLabel.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
         stateColor = (String)settings.get("inputLabel.sel#fgColor");
         this.inputLabel.getSelectedStyle().setFgColor(GraphicsContext.parseHex(stateColor, 16));
         font = (Font)settings.get("inputLabel.font");
         this.inputLabel.getStyle().setFont(font);
         font = (Font)settings.get("inputLabel.sel#font");
         this.inputLabel.getSelectedStyle().setFont(font);
         border = (Border)settings.get("inputLabel.border");
         this.inputLabel.getStyle().setBorder(border);
         border = (Border)settings.get("inputLabel.sel#border");
         this.inputLabel.getSelectedStyle().setBorder(border);
         this.inputLabel.getStyle().setPadding(0, 0, 0, 0);
         this.inputLabel.getSelectedStyle().setPadding(0, 0, 0, 0);
      }

      // Both bar buttons read exactly the same commandButton keys, so they look alike. A third key
      // set with "press#" styles the pressed state, added to the normal and sel# sets.
      if (this.westButton != null) {
         color = (String)settings.get("commandButton.bgColor");
         this.westButton.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
         stateColor = (String)settings.get("commandButton.sel#bgColor");
         this.westButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(stateColor, 16));
         stateColor = (String)settings.get("commandButton.press#bgColor");
         this.westButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(stateColor, 16));
         color = (String)settings.get("commandButton.fgColor");
         this.westButton.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
         stateColor = (String)settings.get("commandButton.sel#fgColor");
         this.westButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(stateColor, 16));
         stateColor = (String)settings.get("commandButton.press#fgColor");
         this.westButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(stateColor, 16));
         font = (Font)settings.get("commandButton.font");
         this.westButton.getStyle().setFont(font);
         font = (Font)settings.get("commandButton.sel#font");
         this.westButton.getSelectedStyle().setFont(font);
         font = (Font)settings.get("commandButton.press#font");
         this.westButton.getPressedStyle().setFont(font);
         border = (Border)settings.get("commandButton.border");
         this.westButton.getStyle().setBorder(border);
         border = (Border)settings.get("commandButton.sel#border");
         this.westButton.getSelectedStyle().setBorder(border);
         border = (Border)settings.get("commandButton.press#border");
         this.westButton.getPressedStyle().setBorder(border);
      }

      // Same commandButton keys as the west button, applied to the east one.
      if (this.eastButton != null) {
         color = (String)settings.get("commandButton.bgColor");
         this.eastButton.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
         stateColor = (String)settings.get("commandButton.sel#bgColor");
         this.eastButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(stateColor, 16));
         stateColor = (String)settings.get("commandButton.press#bgColor");
         this.eastButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(stateColor, 16));
         color = (String)settings.get("commandButton.fgColor");
         this.eastButton.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
         stateColor = (String)settings.get("commandButton.sel#fgColor");
         this.eastButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(stateColor, 16));
         stateColor = (String)settings.get("commandButton.press#fgColor");
         this.eastButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(stateColor, 16));
         font = (Font)settings.get("commandButton.font");
         this.eastButton.getStyle().setFont(font);
         font = (Font)settings.get("commandButton.sel#font");
         this.eastButton.getSelectedStyle().setFont(font);
         font = (Font)settings.get("commandButton.press#font");
         this.eastButton.getPressedStyle().setFont(font);
         border = (Border)settings.get("commandButton.border");
         this.eastButton.getStyle().setBorder(border);
         border = (Border)settings.get("commandButton.sel#border");
         this.eastButton.getSelectedStyle().setBorder(border);
         border = (Border)settings.get("commandButton.press#border");
         this.eastButton.getPressedStyle().setBorder(border);
      }

      // Unlike the field and the buttons, the content panel reads the same unprefixed key for both
      // states' colours, font and border, but separate keys for background type and transparency.
      // For example, contentArea.transparency sets the normal alpha and
      // contentArea.sel#transparency the selected alpha, each converted by parseIntSafe.
      if (this.contentArea != null) {
         color = (String)settings.get("contentArea.bgColor");
         this.contentArea.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
         color = (String)settings.get("contentArea.bgColor");
         this.contentArea.getSelectedStyle().setBgColor(GraphicsContext.parseHex(color, 16));
         stateColor = (String)settings.get("contentArea.fgColor");
         this.contentArea.getStyle().setFgColor(GraphicsContext.parseHex(stateColor, 16));
         stateColor = (String)settings.get("contentArea.fgColor");
         this.contentArea.getSelectedStyle().setFgColor(GraphicsContext.parseHex(stateColor, 16));
         bgType = (Byte)settings.get("contentArea.bgType");
         this.contentArea.getStyle().setBgType(bgType.byteValue());
         bgType = (Byte)settings.get("contentArea.sel#bgType");
         this.contentArea.getSelectedStyle().setBgType(bgType.byteValue());
         stateColor = (String)settings.get("contentArea.transparency");
         this.contentArea.getStyle().setAlpha(GraphicsContext.parseIntSafe(stateColor));
         stateColor = (String)settings.get("contentArea.sel#transparency");
         this.contentArea.getSelectedStyle().setAlpha(GraphicsContext.parseIntSafe(stateColor));
         font = (Font)settings.get("contentArea.font");
         this.contentArea.getStyle().setFont(font);
         font = (Font)settings.get("contentArea.font");
         this.contentArea.getSelectedStyle().setFont(font);
         border = (Border)settings.get("contentArea.border");
         this.contentArea.getStyle().setBorder(border);
         border = (Border)settings.get("contentArea.border");
         this.contentArea.getSelectedStyle().setBorder(border);
         // Fixed gradient again, with the same start as the title bar's but a different end
         // constant, the same in both states.
         Style style = this.contentArea.getStyle();
         Style selectedStyle = this.contentArea.getSelectedStyle();
         style.setGradientStartColor(16777215);
         style.setGradientEndColor(10066329);
         style.setGradientRelativeSize(1.0F);
         style.setGradientRelativeX(0.5F);
         style.setGradientRelativeY(0.5F);
         selectedStyle.setGradientStartColor(16777215);
         selectedStyle.setGradientEndColor(10066329);
         selectedStyle.setGradientRelativeSize(1.0F);
         selectedStyle.setGradientRelativeX(0.5F);
         selectedStyle.setGradientRelativeY(0.5F);
      }

      // Only the normal style is themed here. The selected style keeps just the zero padding and
      // alpha 255 set when the bar was built.
      if (this.statusArea != null) {
         color = (String)settings.get("statusArea.bgColor");
         this.statusArea.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
         color = (String)settings.get("statusArea.fgColor");
         this.statusArea.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
         font = (Font)settings.get("statusArea.font");
         this.statusArea.getStyle().setFont(font);
         border = (Border)settings.get("statusArea.border");
         this.statusArea.getStyle().setBorder(border);
      }

      // The box area and box buttons are styled only inside this check, so they take theme values
      // only together with the dialog's title.
      if (this.boxPanel != null) {
         color = (String)settings.get("boxTitle.bgColor");
         // The box title label belongs to the Dialog. Its selected style only gets the
         // fixed border values below, never theme colours.
         this.boxPanel.getTitleComponent().getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
         color = (String)settings.get("boxTitle.fgColor");
         this.boxPanel.getTitleComponent().getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
         bgType = (Byte)settings.get("boxTitle.bgType");
         this.boxPanel.getTitleComponent().getStyle().setBgType(bgType.byteValue());
         font = (Font)settings.get("boxTitle.font");
         this.boxPanel.getTitleComponent().getStyle().setFont(font);
         // The dialog title uses the same fixed gradient constants as the form's title bar.
         Style style = this.boxPanel.getTitleComponent().getStyle();
         Style selectedStyle = this.boxPanel.getTitleComponent().getSelectedStyle();
         style.setGradientStartColor(16777215);
         style.setGradientEndColor(21913);
         style.setGradientRelativeSize(1.0F);
         style.setGradientRelativeX(0.5F);
         style.setGradientRelativeY(0.5F);
         selectedStyle.setGradientStartColor(16777215);
         selectedStyle.setGradientEndColor(21913);
         selectedStyle.setGradientRelativeSize(1.0F);
         selectedStyle.setGradientRelativeX(0.5F);
         selectedStyle.setGradientRelativeY(0.5F);
         if (this.boxArea != null) {
            // One key per property is applied to both states, so the box area's selected colours,
            // font and border always match its normal ones.
            color = (String)settings.get("boxArea.bgColor");
            this.boxArea.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
            this.boxArea.getSelectedStyle().setBgColor(GraphicsContext.parseHex(color, 16));
            color = (String)settings.get("boxArea.fgColor");
            this.boxArea.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
            this.boxArea.getSelectedStyle().setFgColor(GraphicsContext.parseHex(color, 16));
            font = (Font)settings.get("boxArea.font");
            this.boxArea.getStyle().setFont(font);
            this.boxArea.getSelectedStyle().setFont(font);
            border = (Border)settings.get("boxArea.border");
            this.boxArea.getStyle().setBorder(border);
            this.boxArea.getSelectedStyle().setBorder(border);
         }

         if (this.boxWestButton != null) {
            // Both box buttons share the boxButton keys with normal, sel# and press# variants, in
            // the same pattern as the bar buttons' commandButton keys.
            color = (String)settings.get("boxButton.bgColor");
            this.boxWestButton.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
            stateColor = (String)settings.get("boxButton.sel#bgColor");
            this.boxWestButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(stateColor, 16));
            stateColor = (String)settings.get("boxButton.press#bgColor");
            this.boxWestButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(stateColor, 16));
            color = (String)settings.get("boxButton.fgColor");
            this.boxWestButton.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
            stateColor = (String)settings.get("boxButton.sel#fgColor");
            this.boxWestButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(stateColor, 16));
            stateColor = (String)settings.get("boxButton.press#fgColor");
            this.boxWestButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(stateColor, 16));
            font = (Font)settings.get("boxButton.font");
            this.boxWestButton.getStyle().setFont(font);
            font = (Font)settings.get("boxButton.sel#font");
            this.boxWestButton.getSelectedStyle().setFont(font);
            font = (Font)settings.get("boxButton.press#font");
            this.boxWestButton.getPressedStyle().setFont(font);
            border = (Border)settings.get("boxButton.border");
            this.boxWestButton.getStyle().setBorder(border);
            border = (Border)settings.get("boxButton.sel#border");
            this.boxWestButton.getSelectedStyle().setBorder(border);
            border = (Border)settings.get("boxButton.press#border");
            this.boxWestButton.getPressedStyle().setBorder(border);
         }

         if (this.boxEastButton != null) {
            color = (String)settings.get("boxButton.bgColor");
            this.boxEastButton.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
            stateColor = (String)settings.get("boxButton.sel#bgColor");
            this.boxEastButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(stateColor, 16));
            stateColor = (String)settings.get("boxButton.press#bgColor");
            this.boxEastButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(stateColor, 16));
            color = (String)settings.get("boxButton.fgColor");
            this.boxEastButton.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
            stateColor = (String)settings.get("boxButton.sel#fgColor");
            this.boxEastButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(stateColor, 16));
            stateColor = (String)settings.get("boxButton.press#fgColor");
            this.boxEastButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(stateColor, 16));
            font = (Font)settings.get("boxButton.font");
            this.boxEastButton.getStyle().setFont(font);
            font = (Font)settings.get("boxButton.sel#font");
            this.boxEastButton.getSelectedStyle().setFont(font);
            font = (Font)settings.get("boxButton.press#font");
            this.boxEastButton.getPressedStyle().setFont(font);
            border = (Border)settings.get("boxButton.border");
            this.boxEastButton.getStyle().setBorder(border);
            border = (Border)settings.get("boxButton.sel#border");
            this.boxEastButton.getSelectedStyle().setBorder(border);
            border = (Border)settings.get("boxButton.press#border");
            this.boxEastButton.getPressedStyle().setBorder(border);
         }
      }

      // The form's own background and foreground are set last, from the unprefixed bgColor and
      // fgColor keys.
      color = (String)settings.get("bgColor");
      this.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
      color = (String)settings.get("fgColor");
      this.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
      // This is the same Theme context cast as at the start of styling. Each image is requested by
      // its own key, and loadImage is given the theme each time.
      Theme theme = (Theme)this.midlet.getModel().getContext();
      this.okImage = this.loadImage(theme, "okImage");
      this.oksImage = this.loadImage(theme, "oksImage");
      this.cancelImage = this.loadImage(theme, "cancelImage");
      this.cancelsImage = this.loadImage(theme, "cancelsImage");
      this.titleImage = this.loadImage(theme, "titleImage");
      this.titlesImage = this.loadImage(theme, "titlesImage");
      // Icons are set only after the images load, since they use the fields assigned just above.
      if (this.westButton != null) {
         this.westButton.setIcon(this.okImage);
      }

      if (this.eastButton != null) {
         this.eastButton.setIcon(this.cancelImage);
      }

      // focus navigation between the two command buttons and the input field
      if (this.westButton != null) {
         // Left from west and right from east point back at the same button, so horizontal moves
         // stop at the ends of the bar. Up and down from either button both lead to the input
         // field.
         this.westButton.setNextFocusLeft(this.westButton);
         this.westButton.setNextFocusRight(this.eastButton);
         this.westButton.setNextFocusUp(this.inputLabel);
         this.westButton.setNextFocusDown(this.inputLabel);
      }

      if (this.eastButton != null) {
         this.eastButton.setNextFocusLeft(this.westButton);
         this.eastButton.setNextFocusRight(this.eastButton);
         this.eastButton.setNextFocusUp(this.inputLabel);
         this.eastButton.setNextFocusDown(this.inputLabel);
      }

   }

   /**
    * Queues a ShowInputTask for this screen, then sets the field's text and a one-entry mode list
    * holding that same text on the calling thread. For example, passing Integer 42 shows "42" with
    * modes {"42"}. text must be non-null, because toString() on null throws after the task has
    * already been queued.
    */
   public final void setInputText(Object text) {
      ShowInputTask task = new ShowInputTask(this);
      this.midlet.getDisplay().callSerially(task);
      this.inputLabel.setText(text.toString());
      this.inputLabel.setModes(new String[]{text.toString()});
   }

   /**
    * Queues the same ShowInputTask as setInputText but leaves the text alone, replacing the mode
    * list with four entries in this order: Abc, abc, ABC, 123.
    */
   public final void showCaseMenu() {
      ShowInputTask task = new ShowInputTask(this);
      this.midlet.getDisplay().callSerially(task);
      this.inputLabel.setModes(new String[]{"Abc", "abc", "ABC", "123"});
   }

   /**
    * Queues a BusyTask, then stops the controller's worker directly on the calling thread. The
    * cast needs controller to be an InputController, such as the one createController builds, or
    * it throws ClassCastException.
    */
   public final void goBack() {
      final BusyTask task = new BusyTask(this);
      this.midlet.getDisplay().callSerially(task);
      ((InputController)this.controller).stopWorker();
   }

   /**
    * Makes the screen's listener the listener of its commands again, as the constructor does.
    */
   final void addListeners() {
      this.setCommandListener((ActionListener)this.eventHandler);
   }

   /**
    * These labels are the same strings given to the bar buttons: done on the west and cancel on
    * the east.
    */
   public final String getOkLabel() {
      return UiStrings.doneLabel;
   }

   public final String getCancelLabel() {
      return UiStrings.cancelLabel;
   }

   /**
    * Each create method reuses the stored object when present and builds a new one otherwise. New
    * strings are EditorStrings built from the given properties.
    */
   public final UiStrings createStrings(Hashtable properties) {
      return this.strings == null ? new EditorStrings(properties) : this.strings;
   }

   /**
    * A new controller is an InputController tied to this screen.
    */
   public final BackgroundTask createController() {
      return this.controller == null ? new InputController(this) : this.controller;
   }

   /**
    * The listener takes its controller from createController. While no controller is stored, it
    * gets a new InputController that this method does not store anywhere.
    */
   public final com.valrenix.main.ScreenListener createListener() {
      return this.eventHandler == null ? new InputListener((InputController)this.createController()) : this.eventHandler;
   }

   /**
    * Entering only queues an EnterTask, while the exit, resume and suspend hooks below do nothing.
    */
   public final void onEnter() {
      EnterTask task = new EnterTask(this);
      this.midlet.getDisplay().callSerially(task);
   }

   public final void onExit() {
   }

   public final void onResume() {
   }

   public final void onSuspend() {
   }

   /**
    * InputUpdateTask receives text before title, the reverse of this method's parameter order.
    */
   public final void showMessage(String title, String text) {
      InputUpdateTask task = new InputUpdateTask(this, text, title);
      this.midlet.getDisplay().callSerially(task);
   }

   /**
    * Queues a ContentTask carrying the visibility flag and an image. The two public setters below
    * differ only in which image they pass.
    */
   private void setIcon(boolean visible, Image icon) {
      ContentTask task = new ContentTask(this, visible, icon);
      this.midlet.getDisplay().callSerially(task);
   }

   public final void setTitleVisible(boolean visible) {
      this.setIcon(visible, this.titleImage);
   }

   public final void setTitlesVisible(boolean visible) {
      this.setIcon(visible, this.titlesImage);
   }

   /**
    * This name is also the key passed to getStyles in the constructor, so changing it changes
    * which style table the screen loads.
    */
   public final String toString() {
      return "InputScreen";
   }

   // accessors used by the screen's controller and task classes

   static Midlet getMidlet(InputScreen screen) {
      return screen.midlet;
   }

   /**
    * Returns the screen's strings object, the one createStrings provides when none is stored.
    */
   static UiStrings getPrimaryInput(InputScreen screen) {
      return screen.strings;
   }

   /**
    * okItem and cancelItem are not declared in this class. These two return the inherited fields
    * as they stand.
    */
   static NamedItem getOkItem(InputScreen screen) {
      return screen.okItem;
   }

   static NamedItem getCancelItem(InputScreen screen) {
      return screen.cancelItem;
   }

   /**
    * Each accessor from here down returns the field as it is, with no copy and no null check.
    * Every component field is assigned in the constructor.
    */
   static TitleLabel getTitleBar(InputScreen screen) {
      return screen.titleBar;
   }

   static EditableTextField getInputLabel(InputScreen screen) {
      return screen.inputLabel;
   }

   static Button getWestButton(InputScreen screen) {
      return screen.westButton;
   }

   static Button getEastButton(InputScreen screen) {
      return screen.eastButton;
   }

   static Button getBoxWestButton(InputScreen screen) {
      return screen.boxWestButton;
   }

   static Button getBoxEastButton(InputScreen screen) {
      return screen.boxEastButton;
   }

   static TextArea getBoxArea(InputScreen screen) {
      return screen.boxArea;
   }

   static Dialog getBoxPanel(InputScreen screen) {
      return screen.boxPanel;
   }

   /**
    * The images can be whatever loadImage returned for their keys. The title images have no
    * accessor and are reached only through the title setters above.
    */
   static Image getOkImage(InputScreen screen) {
      return screen.okImage;
   }

   static Image getOksImage(InputScreen screen) {
      return screen.oksImage;
   }

   static Image getCancelImage(InputScreen screen) {
      return screen.cancelImage;
   }

   static Image getCancelsImage(InputScreen screen) {
      return screen.cancelsImage;
   }
}
