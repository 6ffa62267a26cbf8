/*
 * Builds and runs an entry form with a title bar, a scrollable content panel that stacks a header
 * list over an option list, a bottom bar of three command buttons, and a message dialog that is
 * built and styled but not added to the form. The constructor creates each widget once and lays
 * them out. It then styles them from the theme table stored under this screen's toString() name,
 * loads images, links focus between the buttons, and ends by calling onResume to reset the form
 * data. Later display changes are not made directly: they are wrapped in task objects and handed
 * to the display's callSerially. State inherited from BaseScreen (midlet, strings, controller,
 * eventHandler) is shared with the controller, listener, lists, renderers and tasks, which reach
 * the private widgets through the package-level static accessors at the end.
 */
package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.BaseScreen;
import com.valrenix.main.Midlet;
import com.valrenix.main.ScreenListener;
import com.valrenix.main.UiStrings;

import java.util.Hashtable;

/**
*
* This class is a representation of a UI screen.
*
*/
public final class CustomEventScreen extends BaseScreen {

    /**
     * Form title widget. It becomes the form's title component, is styled from the "titleLabel.*"
     * theme keys, and is returned to other classes by getImageLabel.
     */
    private TitleLabel titleLabel;
    /**
     * Centre panel holding headerList and then optionList. The form itself turns scrolling off, so
     * this panel is the region that scrolls.
     */
    private Panel contentArea;
    /**
     * Bottom command bar: a grid of three cells, each a wrapper panel around one command button.
     */
    private Panel statusArea;
    /**
     * Read-only text of the message dialog. It starts with empty text, so anything it shows has to
     * be set later through getMessageLabel.
     */
    private TextArea boxArea;

    /**
     * Header entries, built as a CustomEventHeaderList and drawn by a CustomEventHeaderRenderer
     * that is given this screen.
     */
    private Message headerList;
    /**
     * Option entries. onSuspend reads this list's size and selected index to decide whether
     * another option field is added.
     */
    private Message optionList;

    /**
     * The three command buttons sit in statusArea in add order (submit, vote, cancel) and share
     * the "commandButton.*" theme keys.
     */
    private Button submitCommand;
    private Button voteCommand;
    private Button cancelCommand;

    /**
     * OK button of the message dialog, placed on the West side of the dialog's button row.
     */
    private Button boxSubmitButton;
    /**
     * Cancel button of the message dialog, placed on the East side of the button row.
     */
    private Button boxCancelButton;
    /**
     * Message dialog with boxArea in the centre and the OK/Cancel row at the bottom. Other classes
     * reach it through getMessageDialog.
     */
    private Dialog boxPanel;

    /**
     * Each image is loaded from the theme under a key equal to its field name. Of each command
     * pair, the plain image is set on its button at the end of the constructor, and the one ending
     * in "s" is only returned by its accessor.
     */
    private Image submitImage;
    private Image submitsImage;
    private Image voteImage;
    private Image votesImage;
    private Image cancelImage;
    private Image cancelsImage;
    /**
     * applyImage shows these two: setBusy goes through titleImage and endRequest through
     * titlesImage.
     */
    private Image titleImage;
    private Image titlesImage;
    /**
     * These three are not used in this class beyond their static accessors.
     */
    private Image arrowImage;
    private Image custImage;
    private Image descrImage;
    private Image optionImage;
    private Image optionsImage;

    /**
     * Steps run in a fixed order. Widgets are created and configured, then placed in the layout.
     * Only non-null widgets are styled. Images and focus links follow, and onResume runs last
     * because it casts strings to CustomEventData and schedules a task. Every listener
     * registration passes the inherited eventHandler field as it stands when this body runs.
     */
    public CustomEventScreen(Midlet midlet, Hashtable params) {
        super(midlet, params);
        // Build the form UI


        this.midlet.getDisplay().beginUpdate();
        this.midlet.getDisplay().endUpdate();

        // Each create-and-configure block is guarded by a null test, so an existing widget is
        // neither replaced nor configured again. In a new instance these private fields start
        // null, so each block runs once.
        if (titleLabel == null) {
            {
                // The title text is read statically from CustomEventData.titleText.
                titleLabel = new TitleLabel(CustomEventData.titleText);
            }
            // The normal and selected styles get the same zero margin, so the title keeps its size
            // when its selection state changes.
            titleLabel.getStyle().setMargin(0, 0, 0, 0);
            titleLabel.getSelectedStyle().setMargin(0, 0, 0, 0);
            titleLabel.setAlignment(4);
            titleLabel.setTextPosition(1);
            titleLabel.setSelectable(true);
            titleLabel.setFocusable(false);
        }
        if (headerList == null) {
            {
                headerList = new CustomEventHeaderList(this);
            }
            // The header and option lists get the same spacing, padding, transparency and flags.
            // They differ only in the first margin value: 5 here and 0 for optionList.
            headerList.setSpacing(5);

            headerList.getStyle().setMargin(5, 5, 0, 0);
            headerList.getSelectedStyle().setMargin(5, 5, 0, 0);
            headerList.getStyle().setPadding(0, 0, 0, 0);
            headerList.getSelectedStyle().setPadding(0, 0, 0, 0);
            headerList.getStyle().setTransparency(0);
            headerList.getSelectedStyle().setTransparency(0);
            headerList.setValue("true");
            // Neither list scrolls or fills the height on its own. Both sit inside contentArea,
            // which does both, so the two lists scroll together.
            headerList.setScrollable(false);
            headerList.setFillsHeight(false);
            headerList.setFocusable(true);
            headerList.setListListener(new CustomEventHeaderRenderer(this));
            // The lists report to the same eventHandler as the command buttons, so one listener
            // receives input from every interactive part of the form.
            headerList.addCommandListener(eventHandler);
            headerList.addAppListener(eventHandler);
        }
        if (optionList == null) {
            {
                optionList = new CustomEventOptionList(this);
            }
            optionList.setSpacing(5);

            optionList.getStyle().setMargin(0, 5, 0, 0);
            optionList.getSelectedStyle().setMargin(0, 5, 0, 0);
            optionList.getStyle().setPadding(0, 0, 0, 0);
            optionList.getSelectedStyle().setPadding(0, 0, 0, 0);
            optionList.getStyle().setTransparency(0);
            optionList.getSelectedStyle().setTransparency(0);
            optionList.setValue("true");
            optionList.setScrollable(false);
            optionList.setFillsHeight(false);
            optionList.setFocusable(true);
            optionList.setListListener(new CustomEventOptionRenderer(this));
            optionList.addCommandListener(eventHandler);
            optionList.addAppListener(eventHandler);
        }
        if (submitCommand == null) {
            {
                // The label comes from UiStrings.submitLabel, the same text getOkLabel returns.
                // The two stay in step only while both read that constant.
                submitCommand = new Button(UiStrings.submitLabel);
            }
            submitCommand.setTextPosition(2);

            submitCommand.setAlignment(4);
            submitCommand.setVisible(true);
            submitCommand.addCommandListener(eventHandler);
            submitCommand.addAppListener(eventHandler);
        }
        if (voteCommand == null) {
            {
                // The label comes from UiStrings.myChoiceLabel. The button's focus links and image
                // are set near the end of the constructor.
                voteCommand = new Button(UiStrings.myChoiceLabel);
            }
            voteCommand.setTextPosition(2);

            voteCommand.setAlignment(4);
            voteCommand.setVisible(true);
            voteCommand.addCommandListener(eventHandler);
            voteCommand.addAppListener(eventHandler);
        }
        if (cancelCommand == null) {
            {
                // UiStrings.cancelLabel is also used for the dialog's cancel button and returned
                // by getCancelLabel, so all three show the same text.
                cancelCommand = new Button(UiStrings.cancelLabel);
            }
            cancelCommand.setTextPosition(2);

            cancelCommand.setAlignment(4);
            cancelCommand.setVisible(true);
            cancelCommand.addCommandListener(eventHandler);
            cancelCommand.addAppListener(eventHandler);
        }

        if (contentArea == null) {
            {
                contentArea = new Panel();
            }
            // StackLayout stacks the children in the order they are added: headerList first,
            // then optionList.
            contentArea.setLayout(new StackLayout(2));
            // Filling the height while scrolling lets the non-scrolling lists grow past the screen
            // inside this panel.
            contentArea.setFillsHeight(true);
            contentArea.setScrollable(true);

            contentArea.addChild(headerList);
            contentArea.addChild(optionList);
        }
        if (statusArea == null) {
            // Each button is wrapped in its own WrapLayout panel with a margin of 1 on every side.
            // The grid then lays out these panels rather than the bare buttons.
            Panel submitCell = new Panel(new WrapLayout(4));
            {
                submitCell.addChild(submitCommand);
            }
            {
                submitCell.getStyle().setMargin(1, 1, 1, 1);
                submitCell.getSelectedStyle().setMargin(1, 1, 1, 1);
            }
            Panel voteCell = new Panel(new WrapLayout(4));
            {
                voteCell.addChild(voteCommand);
            }
            {
                voteCell.getStyle().setMargin(1, 1, 1, 1);
                voteCell.getSelectedStyle().setMargin(1, 1, 1, 1);
            }
            Panel cancelCell = new Panel(new WrapLayout(4));
            {
                cancelCell.addChild(cancelCommand);
            }
            {
                cancelCell.getStyle().setMargin(1, 1, 1, 1);
                cancelCell.getSelectedStyle().setMargin(1, 1, 1, 1);
            }
            // GridLayout(1, 3) gives three cells, filled in add order: submitCell, voteCell,
            // cancelCell. Adding a fourth button would need a larger grid.
            statusArea = new Panel();
            statusArea.setLayout(new GridLayout(1, 3));
            statusArea.getStyle().setMargin(0, 0, 0, 0);
            statusArea.getSelectedStyle().setMargin(0, 0, 0, 0);
            // Transparency 255 is set on both styles. The theme step later sets colours, font and
            // border on the normal style only, so the selected style keeps just these values.
            statusArea.getStyle().setTransparency(255);
            statusArea.getSelectedStyle().setTransparency(255);
            statusArea.setSelectable(true);
            statusArea.addChild(submitCell);
            statusArea.addChild(voteCell);
            statusArea.addChild(cancelCell);
        }

        // The dialog buttons, the text area and the dialog are all built inside this one block, so
        // they exist together or not at all. The styling step tests boxPanel before touching any
        // of them.
        if (boxPanel == null) {
            { boxSubmitButton = new Button(UiStrings.okLabel);
            }
        {
            boxSubmitButton.getStyle().setMargin(1, 1, 5, 5);
            boxSubmitButton.getSelectedStyle().setMargin(1, 1, 5, 5);
        }
            boxSubmitButton.setAlignment(4);
            boxSubmitButton.setVisible(true);
            {
                // Dialog buttons are registered only as command listeners, unlike the command bar
                // buttons, which also get the app listener.
                boxSubmitButton.addCommandListener(eventHandler);
            }
            {
                boxCancelButton = new Button(UiStrings.cancelLabel);
            }
        {
            boxCancelButton.getStyle().setMargin(1, 1, 5, 5);
            boxCancelButton.getSelectedStyle().setMargin(1, 1, 5, 5);
        }
            boxCancelButton.setAlignment(4);
            boxCancelButton.setVisible(true);
            boxCancelButton.addCommandListener(eventHandler);
            {
                boxArea = new TextArea("");
            }
            boxArea.setVisible(true);
            // The area can be neither edited nor selected, so it only displays text that is set on
            // it.
            boxArea.setEditable(false);
            boxArea.setSelectable(false);
        {
            // The button row uses BorderLayout, with OK at West and Cancel at East, so the two
            // buttons sit at opposite ends of the row.
            Panel buttonRow = new Panel();
        {
            buttonRow.setLayout(new BorderLayout());
            buttonRow.addWithConstraint("West", boxSubmitButton);
            buttonRow.addWithConstraint("East", boxCancelButton);
        }  Panel boxTextPanel = new Panel();  boxTextPanel.setLayout(new BorderLayout());
        {
            // The text panel takes neither focus nor selection but fills the height, so the
            // dialog's centre is given to boxArea.
            boxTextPanel.setFocusable(false);
        }
            boxTextPanel.setSelectable(false);
        {
            boxTextPanel.setFillsHeight(true);
        }
        {
            boxTextPanel.addWithConstraint("Center", boxArea);
        }
            // The dialog itself is a BorderLayout: boxTextPanel in the centre and buttonRow along
            // the bottom.
            boxPanel = new Dialog();
        {
            boxPanel.setLayout(new BorderLayout());
            boxPanel.addWithConstraint("Center", boxTextPanel);
            boxPanel.addWithConstraint("South", buttonRow);
        }    }

        }
        {
            // The title is the form's title. The content fills the centre and the command bar sits
            // at the bottom.
            setTitleComponent(titleLabel);
            setLayout(new BorderLayout());
        }
        // Form scrolling is off, so contentArea is the only scrolling region and the title and
        // command bar are not scrolled with the lists.
        setScrollable(false);
        {
            addWithConstraint("Center", contentArea);
        }
        {
            addWithConstraint("South", statusArea);
        }    // Recover UI styles
        // The model's context must be a Theme; otherwise this cast throws ClassCastException.
        Theme theme = (Theme) this.midlet.getModel().getContext();
        // Styles are looked up by this.toString(), which returns "CreateScreen", so the theme must
        // hold a table under that name. Each entry is named "<widget>.<property>", with "sel#"
        // before the property for the selected style and "press#" for the pressed style, as in
        // "commandButton.sel#bgColor".
        Hashtable themeProperties = theme.getStyles(this.toString());
        if (titleLabel != null) {
            // Colours are stored as strings and turned into integers by GraphicsContext.parseHex
            // with radix 16.
            String bgColor = (String)(themeProperties.get("titleLabel.bgColor"));
        {
            titleLabel.getStyle().setBgColor(GraphicsContext.parseHex(bgColor,16));
        }
            String fgColor = (String)(themeProperties.get("titleLabel.fgColor"));
        {
            titleLabel.getStyle().setFgColor(GraphicsContext.parseHex(fgColor,16));
        }
            // The bgType entry must be a Byte and must be present. A missing key gives null here,
            // and byteValue() would then throw NullPointerException.
            Byte bgType = (Byte)(themeProperties.get("titleLabel.bgType"));
        {
            titleLabel.getStyle().setBgType(bgType.byteValue());
        }
            Font font = (Font)(themeProperties.get("titleLabel.font"));
        {
            titleLabel.getStyle().setFont(font);
        }
            Border border = (Border)(themeProperties.get("titleLabel.border"));
        {
            titleLabel.getStyle().setBorder(border);
        }
            {
                // This gradient is fixed in code, not read from the theme. It runs from 0xFFFFFF
                // to 0x005599 at full relative size (1.0), centred at 0.5, 0.5, on both the normal
                // and selected styles, so theme changes do not alter it.
                Style style = titleLabel.getStyle();
                Style sstyle = titleLabel.getSelectedStyle();
                style.setGradientStartColor(0xFFFFFF);
                style.setGradientEndColor(0x005599);
                style.setGradientRelativeSize(1.0f);
                style.setGradientRelativeX(0.5f);
                style.setGradientRelativeY(0.5f);
                sstyle.setGradientStartColor(0xFFFFFF);
                sstyle.setGradientEndColor(0x005599);
                sstyle.setGradientRelativeSize(1.0f);
                sstyle.setGradientRelativeX(0.5f);
                sstyle.setGradientRelativeY(0.5f);
            }
        }
        // All three command buttons read the same "commandButton.*" keys, so they always look
        // alike. Each button gets separate colour, font and border values for its normal, selected
        // and pressed styles.
        if (submitCommand != null) {
            String bgColor = (String)(themeProperties.get("commandButton.bgColor"));
        {
            submitCommand.getStyle().setBgColor(GraphicsContext.parseHex(bgColor,16));
        }
            String sBgColor = (String)(themeProperties.get("commandButton.sel#bgColor"));
        {
            submitCommand.getSelectedStyle().setBgColor(GraphicsContext.parseHex(sBgColor,16));
        }
            String pBgColor = (String)(themeProperties.get("commandButton.press#bgColor"));
        {
            submitCommand.getPressedStyle().setBgColor(GraphicsContext.parseHex(pBgColor,16));
        }
            String fgColor = (String)(themeProperties.get("commandButton.fgColor"));
        {
            submitCommand.getStyle().setFgColor(GraphicsContext.parseHex(fgColor,16));
        }
            String sFgColor = (String)(themeProperties.get("commandButton.sel#fgColor"));
        {
            submitCommand.getSelectedStyle().setFgColor(GraphicsContext.parseHex(sFgColor,16));
        }
            String pFgColor = (String)(themeProperties.get("commandButton.press#fgColor"));
        {
            submitCommand.getPressedStyle().setFgColor(GraphicsContext.parseHex(pFgColor,16));
        }
            Font font = (Font)(themeProperties.get("commandButton.font"));
        {
            submitCommand.getStyle().setFont(font);
        }
            Font sFont = (Font)(themeProperties.get("commandButton.sel#font"));
        {
            submitCommand.getSelectedStyle().setFont(sFont);
        }
            Font pFont = (Font)(themeProperties.get("commandButton.press#font"));
        {
            submitCommand.getPressedStyle().setFont(pFont);
        }
            Border border = (Border)(themeProperties.get("commandButton.border"));
        {
            submitCommand.getStyle().setBorder(border);
        }
            Border sBorder = (Border)(themeProperties.get("commandButton.sel#border"));
        {
            submitCommand.getSelectedStyle().setBorder(sBorder);
        }
            Border pBorder = (Border)(themeProperties.get("commandButton.press#border"));
        {
            submitCommand.getPressedStyle().setBorder(pBorder);
        }
        }
        // Same keys and the same nine properties as for submitCommand.
        if (voteCommand != null) {
            String bgColor = (String)(themeProperties.get("commandButton.bgColor"));
        {
            voteCommand.getStyle().setBgColor(GraphicsContext.parseHex(bgColor,16));
        }
            String sBgColor = (String)(themeProperties.get("commandButton.sel#bgColor"));
        {
            voteCommand.getSelectedStyle().setBgColor(GraphicsContext.parseHex(sBgColor,16));
        }
            String pBgColor = (String)(themeProperties.get("commandButton.press#bgColor"));
        {
            voteCommand.getPressedStyle().setBgColor(GraphicsContext.parseHex(pBgColor,16));
        }
            String fgColor = (String)(themeProperties.get("commandButton.fgColor"));
        {
            voteCommand.getStyle().setFgColor(GraphicsContext.parseHex(fgColor,16));
        }
            String sFgColor = (String)(themeProperties.get("commandButton.sel#fgColor"));
        {
            voteCommand.getSelectedStyle().setFgColor(GraphicsContext.parseHex(sFgColor,16));
        }
            String pFgColor = (String)(themeProperties.get("commandButton.press#fgColor"));
        {
            voteCommand.getPressedStyle().setFgColor(GraphicsContext.parseHex(pFgColor,16));
        }
            Font font = (Font)(themeProperties.get("commandButton.font"));
        {
            voteCommand.getStyle().setFont(font);
        }
            Font sFont = (Font)(themeProperties.get("commandButton.sel#font"));
        {
            voteCommand.getSelectedStyle().setFont(sFont);
        }
            Font pFont = (Font)(themeProperties.get("commandButton.press#font"));
        {
            voteCommand.getPressedStyle().setFont(pFont);
        }
            Border border = (Border)(themeProperties.get("commandButton.border"));
        {
            voteCommand.getStyle().setBorder(border);
        }
            Border sBorder = (Border)(themeProperties.get("commandButton.sel#border"));
        {
            voteCommand.getSelectedStyle().setBorder(sBorder);
        }
            Border pBorder = (Border)(themeProperties.get("commandButton.press#border"));
        {
            voteCommand.getPressedStyle().setBorder(pBorder);
        }
        }
        // Same keys and the same nine properties as for the other two command buttons.
        if (cancelCommand != null) {
            String bgColor = (String)(themeProperties.get("commandButton.bgColor"));
        {
            cancelCommand.getStyle().setBgColor(GraphicsContext.parseHex(bgColor,16));
        }
            String sBgColor = (String)(themeProperties.get("commandButton.sel#bgColor"));
        {
            cancelCommand.getSelectedStyle().setBgColor(GraphicsContext.parseHex(sBgColor,16));
        }
            String pBgColor = (String)(themeProperties.get("commandButton.press#bgColor"));
        {
            cancelCommand.getPressedStyle().setBgColor(GraphicsContext.parseHex(pBgColor,16));
        }
            String fgColor = (String)(themeProperties.get("commandButton.fgColor"));
        {
            cancelCommand.getStyle().setFgColor(GraphicsContext.parseHex(fgColor,16));
        }
            String sFgColor = (String)(themeProperties.get("commandButton.sel#fgColor"));
        {
            cancelCommand.getSelectedStyle().setFgColor(GraphicsContext.parseHex(sFgColor,16));
        }
            String pFgColor = (String)(themeProperties.get("commandButton.press#fgColor"));
        {
            cancelCommand.getPressedStyle().setFgColor(GraphicsContext.parseHex(pFgColor,16));
        }
            Font font = (Font)(themeProperties.get("commandButton.font"));
        {
            cancelCommand.getStyle().setFont(font);
        }
            Font sFont = (Font)(themeProperties.get("commandButton.sel#font"));
        {
            cancelCommand.getSelectedStyle().setFont(sFont);
        }
            Font pFont = (Font)(themeProperties.get("commandButton.press#font"));
        {
            cancelCommand.getPressedStyle().setFont(pFont);
        }
            Border border = (Border)(themeProperties.get("commandButton.border"));
        {
            cancelCommand.getStyle().setBorder(border);
        }
            Border sBorder = (Border)(themeProperties.get("commandButton.sel#border"));
        {
            cancelCommand.getSelectedStyle().setBorder(sBorder);
        }
            Border pBorder = (Border)(themeProperties.get("commandButton.press#border"));
        {
            cancelCommand.getPressedStyle().setBorder(pBorder);
        }
        }
        // contentArea reuses its normal keys for the selected background, foreground, font and
        // border, so those do not change on selection. Only transparency and bgType have their own
        // "sel#" keys.
        if (contentArea != null) {
            String bgColor = (String)(themeProperties.get("contentArea.bgColor"));
        {
            contentArea.getStyle().setBgColor(GraphicsContext.parseHex(bgColor,16));
        }
            String sBgColor = (String)(themeProperties.get("contentArea.bgColor"));
        {
            contentArea.getSelectedStyle().setBgColor(GraphicsContext.parseHex(sBgColor,16));
        }
            String fgColor = (String)(themeProperties.get("contentArea.fgColor"));
        {
            contentArea.getStyle().setFgColor(GraphicsContext.parseHex(fgColor,16));
        }
            String sFgColor = (String)(themeProperties.get("contentArea.fgColor"));
        {
            contentArea.getSelectedStyle().setFgColor(GraphicsContext.parseHex(sFgColor,16));
        }
            // Transparency is read with GraphicsContext.parseIntSafe, not with the radix-16
            // parseHex used for the colours.
            String tnspc = (String)(themeProperties.get("contentArea.transparency"));
        {
            contentArea.getStyle().setTransparency(GraphicsContext.parseIntSafe(tnspc));
        }
            String stnspc = (String)(themeProperties.get("contentArea.sel#transparency"));
        {
            contentArea.getSelectedStyle().setTransparency(GraphicsContext.parseIntSafe(stnspc));
        }
            // Both bgType entries must be present Byte values; a missing key makes byteValue()
            // throw NullPointerException.
            Byte bgType = (Byte)(themeProperties.get("contentArea.bgType"));
        {
            contentArea.getStyle().setBgType(bgType.byteValue());
        }
            Byte sBgType = (Byte)(themeProperties.get("contentArea.sel#bgType"));
        {
            contentArea.getSelectedStyle().setBgType(sBgType.byteValue());
        }
            Font font = (Font)(themeProperties.get("contentArea.font"));
        {
            contentArea.getStyle().setFont(font);
        }
            Font sFont = (Font)(themeProperties.get("contentArea.font"));
        {
            contentArea.getSelectedStyle().setFont(sFont);
        }
            Border border = (Border)(themeProperties.get("contentArea.border"));
        {
            contentArea.getStyle().setBorder(border);
        }
            Border sBorder = (Border)(themeProperties.get("contentArea.border"));
        {
            contentArea.getSelectedStyle().setBorder(sBorder);
        }
            {
                // This uses the same fixed gradient settings as the title, except that it ends at
                // 0x999999 instead of 0x005599.
                Style style = contentArea.getStyle();
                Style sstyle = contentArea.getSelectedStyle();
                style.setGradientStartColor(0xFFFFFF);
                style.setGradientEndColor(0x999999);
                style.setGradientRelativeSize(1.0f);
                style.setGradientRelativeX(0.5f);
                style.setGradientRelativeY(0.5f);
                sstyle.setGradientStartColor(0xFFFFFF);
                sstyle.setGradientEndColor(0x999999);
                sstyle.setGradientRelativeSize(1.0f);
                sstyle.setGradientRelativeX(0.5f);
                sstyle.setGradientRelativeY(0.5f);
            }
        }
        // Only the normal style of the command bar is themed; no "sel#" or "press#" keys are read
        // for it.
        if (statusArea != null) {
            String bgColor = (String)(themeProperties.get("statusArea.bgColor"));
        {
            statusArea.getStyle().setBgColor(GraphicsContext.parseHex(bgColor,16));
        }
            String fgColor = (String)(themeProperties.get("statusArea.fgColor"));
        {
            statusArea.getStyle().setFgColor(GraphicsContext.parseHex(fgColor,16));
        }
            Font font = (Font)(themeProperties.get("statusArea.font"));
        {
            statusArea.getStyle().setFont(font);
        }
            Border border = (Border)(themeProperties.get("statusArea.border"));
        {
            statusArea.getStyle().setBorder(border);
        }
        }
        // The dialog's title component is styled with the "boxTitle.*" keys. boxArea and both
        // dialog buttons are styled only inside this block, that is, only while boxPanel exists.
        if (boxPanel != null) {
            String bgColor = (String)(themeProperties.get("boxTitle.bgColor"));
        {
            boxPanel.getTitleComponent().getStyle().setBgColor(GraphicsContext.parseHex(bgColor,16));
        }
            String fgColor = (String)(themeProperties.get("boxTitle.fgColor"));
        {
            boxPanel.getTitleComponent().getStyle().setFgColor(GraphicsContext.parseHex(fgColor,16));
        }
            Byte bgType = (Byte)(themeProperties.get("boxTitle.bgType"));
        {
            boxPanel.getTitleComponent().getStyle().setBgType(bgType.byteValue());
        }
            Font font = (Font)(themeProperties.get("boxTitle.font"));
        {
            boxPanel.getTitleComponent().getStyle().setFont(font);
        }
            {
                // This is the same fixed gradient as the form title: 0xFFFFFF to 0x005599, full
                // size, centred.
                Style style = boxPanel.getTitleComponent().getStyle();
                Style sstyle = boxPanel.getTitleComponent().getSelectedStyle();
                style.setGradientStartColor(0xFFFFFF);
                style.setGradientEndColor(0x005599);
                style.setGradientRelativeSize(1.0f);
                style.setGradientRelativeX(0.5f);
                style.setGradientRelativeY(0.5f);
                sstyle.setGradientStartColor(0xFFFFFF);
                sstyle.setGradientEndColor(0x005599);
                sstyle.setGradientRelativeSize(1.0f);
                sstyle.setGradientRelativeX(0.5f);
                sstyle.setGradientRelativeY(0.5f);
            }
            // boxArea reads one value per property and applies it to both the normal and the
            // selected style.
            if (boxArea != null) {
                String areaBgColor = (String)(themeProperties.get("boxArea.bgColor"));
            {
                boxArea.getStyle().setBgColor(GraphicsContext.parseHex(areaBgColor,16));
            }
            {
                boxArea.getSelectedStyle().setBgColor(GraphicsContext.parseHex(areaBgColor,16));
            }
                String areaFgColor = (String)(themeProperties.get("boxArea.fgColor"));
            {
                boxArea.getStyle().setFgColor(GraphicsContext.parseHex(areaFgColor,16));
            }
            {
                boxArea.getSelectedStyle().setFgColor(GraphicsContext.parseHex(areaFgColor,16));
            }
                Font areaFont = (Font)(themeProperties.get("boxArea.font"));
            {
                boxArea.getStyle().setFont(areaFont);
            }
            {
                boxArea.getSelectedStyle().setFont(areaFont);
            }
                Border border = (Border)(themeProperties.get("boxArea.border"));
            {
                boxArea.getStyle().setBorder(border);
            }
            {
                boxArea.getSelectedStyle().setBorder(border);
            }
            }
            // Both dialog buttons read the same "boxButton.*" keys, with separate selected and
            // pressed values, following the pattern of the command buttons.
            if (boxSubmitButton != null) {
                String btnBgColor = (String)(themeProperties.get("boxButton.bgColor"));
            {
                boxSubmitButton.getStyle().setBgColor(GraphicsContext.parseHex(btnBgColor,16));
            }
                String sBgColor = (String)(themeProperties.get("boxButton.sel#bgColor"));
            {
                boxSubmitButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(sBgColor,16));
            }
                String pBgColor = (String)(themeProperties.get("boxButton.press#bgColor"));
            {
                boxSubmitButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(pBgColor,16));
            }
                String btnFgColor = (String)(themeProperties.get("boxButton.fgColor"));
            {
                boxSubmitButton.getStyle().setFgColor(GraphicsContext.parseHex(btnFgColor,16));
            }
                String sFgColor = (String)(themeProperties.get("boxButton.sel#fgColor"));
            {
                boxSubmitButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(sFgColor,16));
            }
                String pFgColor = (String)(themeProperties.get("boxButton.press#fgColor"));
            {
                boxSubmitButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(pFgColor,16));
            }
                Font btnFont = (Font)(themeProperties.get("boxButton.font"));
            {
                boxSubmitButton.getStyle().setFont(btnFont);
            }
                Font sFont = (Font)(themeProperties.get("boxButton.sel#font"));
            {
                boxSubmitButton.getSelectedStyle().setFont(sFont);
            }
                Font pFont = (Font)(themeProperties.get("boxButton.press#font"));
            {
                boxSubmitButton.getPressedStyle().setFont(pFont);
            }
                Border border = (Border)(themeProperties.get("boxButton.border"));
            {
                boxSubmitButton.getStyle().setBorder(border);
            }
                Border sBorder = (Border)(themeProperties.get("boxButton.sel#border"));
            {
                boxSubmitButton.getSelectedStyle().setBorder(sBorder);
            }
                Border pBorder = (Border)(themeProperties.get("boxButton.press#border"));
            {
                boxSubmitButton.getPressedStyle().setBorder(pBorder);
            }
            }
            // Same keys and the same nine properties as for boxSubmitButton.
            if (boxCancelButton != null) {
                String btnBgColor = (String)(themeProperties.get("boxButton.bgColor"));
            {
                boxCancelButton.getStyle().setBgColor(GraphicsContext.parseHex(btnBgColor,16));
            }
                String sBgColor = (String)(themeProperties.get("boxButton.sel#bgColor"));
            {
                boxCancelButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(sBgColor,16));
            }
                String pBgColor = (String)(themeProperties.get("boxButton.press#bgColor"));
            {
                boxCancelButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(pBgColor,16));
            }
                String btnFgColor = (String)(themeProperties.get("boxButton.fgColor"));
            {
                boxCancelButton.getStyle().setFgColor(GraphicsContext.parseHex(btnFgColor,16));
            }
                String sFgColor = (String)(themeProperties.get("boxButton.sel#fgColor"));
            {
                boxCancelButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(sFgColor,16));
            }
                String pFgColor = (String)(themeProperties.get("boxButton.press#fgColor"));
            {
                boxCancelButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(pFgColor,16));
            }
                Font btnFont = (Font)(themeProperties.get("boxButton.font"));
            {
                boxCancelButton.getStyle().setFont(btnFont);
            }
                Font sFont = (Font)(themeProperties.get("boxButton.sel#font"));
            {
                boxCancelButton.getSelectedStyle().setFont(sFont);
            }
                Font pFont = (Font)(themeProperties.get("boxButton.press#font"));
            {
                boxCancelButton.getPressedStyle().setFont(pFont);
            }
                Border border = (Border)(themeProperties.get("boxButton.border"));
            {
                boxCancelButton.getStyle().setBorder(border);
            }
                Border sBorder = (Border)(themeProperties.get("boxButton.sel#border"));
            {
                boxCancelButton.getSelectedStyle().setBorder(sBorder);
            }
                Border pBorder = (Border)(themeProperties.get("boxButton.press#border"));
            {
                boxCancelButton.getPressedStyle().setBorder(pBorder);
            }
            }
        }
        // Last, the form's own normal style takes the top-level "bgColor" and "fgColor" keys,
        // which carry no widget prefix.
        String bgColor = (String)(themeProperties.get("bgColor"));
        {
            this.getStyle().setBgColor(GraphicsContext.parseHex(bgColor,16));
        }    String fgColor = (String)(themeProperties.get("fgColor"));
            this.getStyle().setFgColor(GraphicsContext.parseHex(fgColor,16));    // Load UI images
        // The theme is fetched again before images are loaded. The images are read through
        // loadImage from this theme by key name.
        theme = (Theme) this.midlet.getModel().getContext();
        // Each image is read through loadImage from the theme by key, and the result is stored in
        // the field with the same name.
        submitImage = loadImage(theme, "submitImage");
        submitsImage = loadImage(theme, "submitsImage");
        voteImage = loadImage(theme, "voteImage");
        votesImage = loadImage(theme, "votesImage");
        cancelImage = loadImage(theme, "cancelImage");
        cancelsImage = loadImage(theme, "cancelsImage");
        titleImage = loadImage(theme, "titleImage");
        titlesImage = loadImage(theme, "titlesImage");
        arrowImage = loadImage(theme, "arrowImage");
        custImage = loadImage(theme, "custImage");
        loadImage(theme, "custsImage");
        descrImage = loadImage(theme, "descrImage");
        loadImage(theme, "descrsImage");
        optionImage = loadImage(theme, "optionImage");
        optionsImage = loadImage(theme, "optionsImage");
        loadImage(theme, "dateImage");
        loadImage(theme, "datesImage");

        // Only the plain image of each command pair is set on a button here. The images ending in
        // "s" stay available through their accessors.
        if (submitCommand != null) {
            submitCommand.setImage(submitImage);
        }
        if (voteCommand != null) {
            voteCommand.setImage(voteImage);
        }
        if (cancelCommand != null) {
            cancelCommand.setImage(cancelImage);
        }
        // Focus links: moving up from submitCommand stays on submitCommand, and moving down from
        // cancelCommand stays on cancelCommand, so vertical focus stops at both ends. Left and
        // right from any command always go to the option list.
        if (submitCommand != null) {
            // The down links form the chain submit, vote, cancel, which matches the order of the
            // buttons in the grid.
            submitCommand.setNextFocusDown(voteCommand);
            submitCommand.setNextFocusUp(submitCommand);
            submitCommand.setNextFocusRight(optionList);
            submitCommand.setNextFocusLeft(optionList);
        }
        if (voteCommand != null) {
            voteCommand.setNextFocusDown(cancelCommand);
            voteCommand.setNextFocusUp(submitCommand);
            voteCommand.setNextFocusRight(optionList);
            voteCommand.setNextFocusLeft(optionList);
        }
        if (cancelCommand != null) {
            cancelCommand.setNextFocusDown(cancelCommand);
            cancelCommand.setNextFocusUp(voteCommand);
            cancelCommand.setNextFocusRight(optionList);
            cancelCommand.setNextFocusLeft(optionList);
        }
        // strings must already hold a CustomEventData when this runs, because onResume casts it,
        // clears it and then queues the selection restore.
        onResume();
    }

    /**
     * onSuspend runs first, so the option fields may gain one entry before the OwnerTask is
     * queued.
     */
    public final void showDetails() {
        onSuspend();
        OwnerTask task = new OwnerTask(this);
        midlet.getDisplay().callSerially(task);
    }

    /**
     * HideTask is handed to callSerially first. The controller's worker is then stopped directly
     * in this call.
     */
    public final void commitForm() {
        HideTask task = new HideTask(this);
        midlet.getDisplay().callSerially(task);
        // The controller must be a CustomEventController, which holds because createController builds
        // one; any other type would fail this cast.
        CustomEventController listener = (CustomEventController) controller;
        listener.stopWorker();
    }

    /**
     * This returns the same text shown on submitCommand, not the dialog's okLabel.
     */
    public final String getOkLabel() {
        return UiStrings.submitLabel;
    }

    /**
     * This returns the same text used on cancelCommand and the dialog's cancel button.
     */
    public final String getCancelLabel() {
        return UiStrings.cancelLabel;
    }

    /**
     * Returns the existing strings when set. Otherwise it builds a new CustomEventData from params
     * and returns it without storing it, so keeping it is up to the caller.
     */
    public final UiStrings createStrings(Hashtable params) {
        if (strings == null) {
            return new CustomEventData(params);
        }
        return strings;
    }

    /**
     * Returns the existing controller when set, or a new CustomEventController for this screen.
     */
    public final BackgroundTask createController() {
        // Like createStrings, this returns a new controller without storing it, so each call made
        // while the field is null builds a fresh one.
        if (controller == null) {
            return new CustomEventController(this);
        }
        return controller;
    }

    /**
     * The dispatcher is built on the controller returned by createController(), so it always
     * receives a CustomEventController.
     */
    public final ScreenListener createListener() {
        // The result is not stored here. While both eventHandler and controller are null, each
        // call builds a new listener around a new controller.
        if (eventHandler == null) {
            return new CustomEventListener((CustomEventController) createController());
        }
        return eventHandler;
    }

    /**
     * onResume and onSuspend call this after changing the option fields, so the restore task runs
     * against the updated data.
     */
    public final void onEnter() {
        RestoreSelectionTask task = new RestoreSelectionTask(this);
        midlet.getDisplay().callSerially(task);
    }

    public final void onExit() {
        
    }

    /**
     * Clears the form data and installs fresh fields. The name and description start with empty
     * text, and optionFields[0] starts with the date label and the time hint joined by " / ". Only
     * the first option is set here; onSuspend adds the others one at a time. onEnter then queues
     * the selection restore.
     */
    public final void onResume() {
        ((CustomEventData) strings).clear();
        ((CustomEventData) strings).eventNameField = new FontSpec(UiStrings.eventNameHint, "", 2, 4);
        ((CustomEventData) strings).titleField = new FontSpec(UiStrings.eventDescriptionHint, "", 2, 4);
        ((CustomEventData) strings).optionFields[0] = new FontSpec(UiStrings.optionHint, UiStrings.dateLabel + " / " + UiStrings.timeHint, 2, 4);
        onEnter();
    }

    /**
     * Adds one option field when the last option is selected, that option has a name, and the list
     * holds fewer than 10 items. Example: with 3 items and index 2 selected, 2 >= 3 - 1 and 3 < 10
     * both hold, so if option 2 has a name, optionFields[3] is filled and onEnter is called. With
     * index 1 selected, or with 10 items, nothing changes.
     */
    public final void onSuspend() {
        int i;
        // i keeps the selected index for the later hasOptionName(i) and optionFields[i + 1]. size
        // - 1 is the last index, and >= also admits any index past it.
        if ((i = optionList.getSelectedIndex()) >= optionList.getSize() - 1) {
            // Last item selected.
            if (optionList.getSize() < 10 &&
                (((CustomEventData) strings).hasOptionName(i))) {
                // Add one more option input
                ((CustomEventData) strings).optionFields[i + 1] = new FontSpec(UiStrings.optionHint, UiStrings.dateLabel + " / " + UiStrings.timeHint, 2, 4);
                onEnter();
            }
        }
    }

    /**
     * The task takes the message before the title, which is the reverse of this method's parameter
     * order.
     */
    public final void showMessage(String title, String message) {
        UpdateLabelsTask task = new UpdateLabelsTask(this, message, title);
        midlet.getDisplay().callSerially(task);
    }

    /**
     * Both title image setters come through here. The flag and the image go to a ResetPanelTask
     * that is handed to callSerially.
     */
    private void applyImage(boolean text, Image image) {
        ResetPanelTask task = new ResetPanelTask(this, text, image);
        midlet.getDisplay().callSerially(task);
    }

    /**
     * Passes the caller's flag together with titleImage.
     */
    public final void setTitleImageVisible(boolean textColumnVisible) {
        applyImage(textColumnVisible, titleImage);
    }

    public final void setTitlesImageVisible(boolean textColumnVisible) {
        applyImage(textColumnVisible, titlesImage);
    }

    /**
     * The constructor uses this string as the key for theme.getStyles, so changing it changes
     * which style table is read.
     */
    public final String toString() {
        return "CreateScreen";
    }

    /**
     * The threads mark a request as running with the busy image and end it with the result image.
     */
    public final void setBusy(boolean busy) {
        // busy is passed on unchanged as the flag that goes with titleImage.
        setTitleImageVisible(busy);
    }

    public final void endRequest(boolean failed) {
        // failed is passed on unchanged as the flag that goes with titlesImage.
        setTitlesImageVisible(failed);
    }

    // accessors used by the screen's controller, lists, renderers, threads and task classes

    static Midlet getApp(CustomEventScreen screen) {
        // These static accessors take the screen as an argument and return its fields, which lets
        // classes in this package read private and inherited state. Several differently named
        // accessors return the same field; judge each one only by what it returns.
        return screen.midlet;
    }

    static Midlet getMidlet(CustomEventScreen screen) {
        // This and every accessor down to getVotePasswordMidlet return the same screen.midlet.
        return screen.midlet;
    }

    static Midlet getOwnerMidlet(CustomEventScreen screen) {
        return screen.midlet;
    }

    static Midlet getMidletForKeyPress(CustomEventScreen screen) {
        return screen.midlet;
    }

    static Midlet getMidletForKeyRelease(CustomEventScreen screen) {
        return screen.midlet;
    }

    static Midlet getMidletForHeight(CustomEventScreen screen) {
        return screen.midlet;
    }

    static Midlet getMidletForWidth(CustomEventScreen screen) {
        return screen.midlet;
    }

    static Midlet getInviteMobileMidlet(CustomEventScreen screen) {
        return screen.midlet;
    }

    static Midlet getInviteUrlMidlet(CustomEventScreen screen) {
        return screen.midlet;
    }

    static Midlet getInviteModelMidlet(CustomEventScreen screen) {
        return screen.midlet;
    }

    static Midlet getInviteSendMobileMidlet(CustomEventScreen screen) {
        return screen.midlet;
    }

    static Midlet getInviteUserMidlet(CustomEventScreen screen) {
        return screen.midlet;
    }

    static Midlet getInvitePasswordMidlet(CustomEventScreen screen) {
        return screen.midlet;
    }

    static Midlet getInviteSecretMidlet(CustomEventScreen screen) {
        return screen.midlet;
    }

    static Midlet getOptionsMobileMidlet(CustomEventScreen screen) {
        return screen.midlet;
    }

    static Midlet getOptionsUrlMidlet(CustomEventScreen screen) {
        return screen.midlet;
    }

    static Midlet getOptionsModelMidlet(CustomEventScreen screen) {
        return screen.midlet;
    }

    static Midlet getOptionsSendMobileMidlet(CustomEventScreen screen) {
        return screen.midlet;
    }

    static Midlet getOptionsUserMidlet(CustomEventScreen screen) {
        return screen.midlet;
    }

    static Midlet getOptionsPasswordMidlet(CustomEventScreen screen) {
        return screen.midlet;
    }

    static Midlet getVoteMobileMidlet(CustomEventScreen screen) {
        return screen.midlet;
    }

    static Midlet getVoteUrlMidlet(CustomEventScreen screen) {
        return screen.midlet;
    }

    static Midlet getVoteModelMidlet(CustomEventScreen screen) {
        return screen.midlet;
    }

    static Midlet getVoteSendMobileMidlet(CustomEventScreen screen) {
        return screen.midlet;
    }

    static Midlet getVoteUserMidlet(CustomEventScreen screen) {
        return screen.midlet;
    }

    static Midlet getVotePasswordMidlet(CustomEventScreen screen) {
        return screen.midlet;
    }

    static UiStrings getOptionsEventData(CustomEventScreen screen) {
        // This and the following data accessors all return the same screen.strings, typed as
        // UiStrings. After onResume it is the CustomEventData that onResume casts and fills.
        return screen.strings;
    }

    static UiStrings getVoteIdEventData(CustomEventScreen screen) {
        return screen.strings;
    }

    static UiStrings getVotePasswordEventData(CustomEventScreen screen) {
        return screen.strings;
    }

    static UiStrings getDataForNameCheck(CustomEventScreen screen) {
        return screen.strings;
    }

    static UiStrings getDataForNameEntry(CustomEventScreen screen) {
        return screen.strings;
    }

    static UiStrings getDataForTitleCheck(CustomEventScreen screen) {
        return screen.strings;
    }

    static UiStrings getDataForTitleEntry(CustomEventScreen screen) {
        return screen.strings;
    }

    static UiStrings getDataForOptionCheck(CustomEventScreen screen) {
        return screen.strings;
    }

    static UiStrings getDataForOptionEntry(CustomEventScreen screen) {
        return screen.strings;
    }

    static Message getUpperList(CustomEventScreen screen) {
        // getUpperList and getHeaderList both return headerList.
        return screen.headerList;
    }

    static Message getHeaderList(CustomEventScreen screen) {
        return screen.headerList;
    }

    static Message getLowerList(CustomEventScreen screen) {
        // getLowerList and getOptionList both return optionList, the list onSuspend grows.
        return screen.optionList;
    }

    static Message getOptionList(CustomEventScreen screen) {
        return screen.optionList;
    }

    static NamedItem getOkItem(CustomEventScreen screen) {
        // okItem and cancelItem are inherited fields; this class neither creates nor changes them.
        return screen.okItem;
    }

    static NamedItem getCancelItem(CustomEventScreen screen) {
        return screen.cancelItem;
    }

    static Button getSubmitCommand(CustomEventScreen screen) {
        // This returns the submit button from the command bar, not the dialog's boxSubmitButton.
        return screen.submitCommand;
    }

    static Button getVoteCommand(CustomEventScreen screen) {
        return screen.voteCommand;
    }

    static Button getSideComponent(CustomEventScreen screen) {
        // getSideComponent and getSelector both return cancelCommand.
        return screen.cancelCommand;
    }

    static Button getSelector(CustomEventScreen screen) {
        return screen.cancelCommand;
    }

    static Button getBoxSubmitButton(CustomEventScreen screen) {
        // The dialog buttons are null only if the constructor's dialog block did not run, because
        // they are created together with boxPanel.
        return screen.boxSubmitButton;
    }

    static Button getBoxCancelButton(CustomEventScreen screen) {
        return screen.boxCancelButton;
    }

    static TextArea getMessageLabel(CustomEventScreen screen) {
        // Returns boxArea, the read-only text area in the centre of the dialog.
        return screen.boxArea;
    }

    static Dialog getMessageDialog(CustomEventScreen screen) {
        // Returns boxPanel, the dialog that holds boxArea and the OK/Cancel row.
        return screen.boxPanel;
    }

    static TitleLabel getImageLabel(CustomEventScreen screen) {
        // Returns titleLabel, the form's title component.
        return screen.titleLabel;
    }

    static Image getSubmitImage(CustomEventScreen screen) {
        // The image accessors return whatever loadImage stored in the constructor, including any
        // null it returned for a missing key.
        return screen.submitImage;
    }

    static Image getSubmitsImage(CustomEventScreen screen) {
        return screen.submitsImage;
    }

    static Image getVoteImage(CustomEventScreen screen) {
        return screen.voteImage;
    }

    static Image getVotesImage(CustomEventScreen screen) {
        return screen.votesImage;
    }

    static Image getCancelImage(CustomEventScreen screen) {
        return screen.cancelImage;
    }

    static Image getCancelsImage(CustomEventScreen screen) {
        return screen.cancelsImage;
    }

    static Image getArrowImage(CustomEventScreen screen) {
        // arrowImage, custImage and descrImage are read only through these accessors.
        return screen.arrowImage;
    }

    static Image getCustImage(CustomEventScreen screen) {
        return screen.custImage;
    }

    static Image getDescrImage(CustomEventScreen screen) {
        return screen.descrImage;
    }
}
