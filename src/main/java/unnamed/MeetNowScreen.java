/*
 * Builds an event-creation screen with a title bar, a scrolling field list, a bottom bar holding
 * submit and cancel buttons, and a separate dialog that holds a read-only text area and two
 * buttons. The constructor creates the components, lays them out, styles them from the theme group
 * found under toString(), loads images, wires key focus, and ends by calling onResume. onResume
 * resets the CreateEventForm held in strings with four new entries, and onEnter then queues a list
 * refresh. showLoading, refreshMenu, onEnter, showDialog and setImageSelected each hand a task
 * object to the display's callSerially, and the package-level static accessors at the end give
 * those task classes read access to the private fields.
 */
package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.BaseScreen;
import com.valrenix.main.Midlet;
import com.valrenix.main.ScreenListener;
import com.valrenix.main.UiStrings;

import java.util.Hashtable;

/**
 * Screen state is private, so the task classes built by the methods below read it only through the
 * static accessors. The dialog in boxPanel is built and styled here but is never added to this
 * screen's own layout.
 */
public final class MeetNowScreen extends BaseScreen {

    private TitleLabel titleLabel;
    private Panel contentPanel;
    private Panel statusPanel;
    /**
     * Text body of the dialog. It is focusable but not editable, and it starts with empty text.
     */
    private TextArea boxArea;
    /**
     * Declared as FlagComponent but always created as a MeetNowFieldList. It is the only child of
     * contentPanel.
     */
    private FlagComponent fieldList;
    private Button submitButton;
    private Button cancelButton;
    /**
     * The dialog's left button, labelled with UiStrings.okLabel. It gets a command listener but no
     * focus listener, unlike submitButton and cancelButton.
     */
    private Button boxButtonWest;
    /**
     * The dialog's right button, labelled with UiStrings.cancelLabel. It is wired the same way as
     * boxButtonWest.
     */
    private Button boxButtonEast;
    private Dialog boxPanel;
    /**
     * Each image is loaded in the constructor under a theme key that matches its field name. Only
     * submitImage and cancelImage become icons here, titleImage and titlesImage feed
     * setTitleSelected and setTitlesSelected, and the rest are reached through the accessors.
     */
    private Image submitImage, submitsImage, voteImage, votesImage, cancelImage, cancelsImage, titleImage, titlesImage, arrowImage;
    private Image meetImage, meetsImage, descrImage, descrsImage, optionImage, optionsImage, dateImage, datesImage;

    /**
     * The order of the body matters. The components must exist before the styling block reads
     * them, and the final onResume call needs strings to hold a CreateEventForm already. The theme
     * comes from midlet.getModel().getContext(), and the constructor casts it to Theme.
     */
    public MeetNowScreen(Midlet midlet, Hashtable theme) {
        super(midlet, theme);

        this.midlet.getDisplay().beginUpdate();
        this.midlet.getDisplay().endUpdate();

        // No method here assigns these fields before this point, so each guarded block runs once
        // during construction.
        if (titleLabel == null) {
            // The title text is the static CreateEventForm.defaultEventTitle. The label is not
            // focusable, so key navigation never lands on it.
            titleLabel = new TitleLabel(CreateEventForm.defaultEventTitle);
            titleLabel.getStyle().setPadding(0, 0, 0, 0);
            titleLabel.getSelectedStyle().setPadding(0, 0, 0, 0);
            titleLabel.setAlignment(4);
            titleLabel.setTextPosition(1);
            titleLabel.setOpaque(true);
            titleLabel.setFocusable(false);
        }

        if (fieldList == null) {
            fieldList = new MeetNowFieldList(this);
            // Spacing, padding, margin and transparency are set to the same values on the normal
            // and selected styles, so focusing the list does not change its spacing.
            fieldList.setSpacing(5);
            fieldList.getStyle().setPadding(5, 5, 0, 0);
            fieldList.getSelectedStyle().setPadding(5, 5, 0, 0);
            fieldList.getStyle().setMargin(0, 0, 0, 0);
            fieldList.getSelectedStyle().setMargin(0, 0, 0, 0);
            fieldList.getStyle().setTransparency(0);
            fieldList.getSelectedStyle().setTransparency(0);
            // The list does not scroll by itself. contentPanel is scrollable and does the
            // scrolling, while setFocusable(true) keeps key events reaching the list.
            fieldList.setScrollable(false);
            fieldList.setFocusable(true);
            // List selection goes to a separate listener. Commands and raw events go to
            // eventHandler, which must implement both ActionListener and FocusListener or
            // these casts throw ClassCastException.
            fieldList.setListListener((ListCellRenderer) new MeetNowRowRenderer(this));
            fieldList.addCommandListener((ActionListener) eventHandler);
            fieldList.setEventListener((FocusListener) eventHandler);
        }

        if (submitButton == null) {
            // The submit and cancel buttons are set up the same way, and both route commands and
            // focus events to eventHandler.
            submitButton = new Button(UiStrings.submitLabel);
            submitButton.setTextPosition(2);
            submitButton.setAlignment(4);
            submitButton.setFocusable(true);
            submitButton.addCommandListener((ActionListener) eventHandler);
            submitButton.setEventListener((FocusListener) eventHandler);
        }

        if (cancelButton == null) {
            cancelButton = new Button(UiStrings.cancelLabel);
            cancelButton.setTextPosition(2);
            cancelButton.setAlignment(4);
            cancelButton.setFocusable(true);
            cancelButton.addCommandListener((ActionListener) eventHandler);
            cancelButton.setEventListener((FocusListener) eventHandler);
        }

        if (contentPanel == null) {
            contentPanel = new Panel();
            // contentPanel shows a scrollbar, and fieldList is the only child it receives.
            contentPanel.setLayout(new StackLayout(2));
            contentPanel.setScrollable(true);
            contentPanel.setScrollVisible(true);
            contentPanel.addChild(fieldList);
        }

        if (statusPanel == null) {
            // Each command button sits in its own WrapLayout panel with a padding of 1 on every
            // side, so the BorderLayout below places the panels and not the bare buttons.
            Panel submitPanel = new Panel(new WrapLayout(4));
            submitPanel.addChild(submitButton);
            submitPanel.getStyle().setPadding(1, 1, 1, 1);
            submitPanel.getSelectedStyle().setPadding(1, 1, 1, 1);

            Panel cancelPanel = new Panel(new WrapLayout(4));
            cancelPanel.addChild(cancelButton);
            cancelPanel.getStyle().setPadding(1, 1, 1, 1);
            cancelPanel.getSelectedStyle().setPadding(1, 1, 1, 1);

            // The bar uses BorderLayout with submit in the West region and cancel in the East
            // region. Its transparency is 255 and it is opaque, whereas fieldList is set to
            // transparency 0.
            statusPanel = new Panel();
            statusPanel.setLayout(new BorderLayout());
            statusPanel.getStyle().setPadding(0, 0, 0, 0);
            statusPanel.getSelectedStyle().setPadding(0, 0, 0, 0);
            statusPanel.getStyle().setTransparency(255);
            statusPanel.getSelectedStyle().setTransparency(255);
            statusPanel.setOpaque(true);
            statusPanel.addWithConstraint((Object) "West", submitPanel);
            statusPanel.addWithConstraint((Object) "East", cancelPanel);
        }

        if (boxPanel == null) {
            // The dialog buttons get padding of 1, 1, 5 and 5 on both the normal and selected
            // styles, and only an ActionListener, cast from eventHandler.
            boxButtonWest = new Button(UiStrings.okLabel);
            boxButtonWest.getStyle().setPadding(1, 1, 5, 5);
            boxButtonWest.getSelectedStyle().setPadding(1, 1, 5, 5);
            boxButtonWest.setAlignment(4);
            boxButtonWest.setFocusable(true);
            boxButtonWest.addCommandListener((ActionListener) eventHandler);

            boxButtonEast = new Button(UiStrings.cancelLabel);
            boxButtonEast.getStyle().setPadding(1, 1, 5, 5);
            boxButtonEast.getSelectedStyle().setPadding(1, 1, 5, 5);
            boxButtonEast.setAlignment(4);
            boxButtonEast.setFocusable(true);
            boxButtonEast.addCommandListener((ActionListener) eventHandler);

            // The text area is wrapped in boxAreaPanel, which is scrollable with its scrollbar
            // hidden. Long text can therefore scroll inside the dialog without a visible bar,
            // unlike contentPanel.
            boxArea = new TextArea("");
            boxArea.setFocusable(true);
            boxArea.setEditable(false);
            boxArea.setOpaque(false);
            Panel buttonsPanel = new Panel();
            buttonsPanel.setLayout(new BorderLayout());
            buttonsPanel.addWithConstraint((Object) "West", boxButtonWest);
            buttonsPanel.addWithConstraint((Object) "East", boxButtonEast);

            Panel boxAreaPanel = new Panel();
            boxAreaPanel.setLayout(new BorderLayout());
            boxAreaPanel.setScrollVisible(false);
            boxAreaPanel.setOpaque(false);
            boxAreaPanel.setScrollable(true);
            boxAreaPanel.addWithConstraint((Object) "Center", boxArea);

            // The dialog puts the text in Center and the two buttons in South. It stays in
            // boxPanel, and the task classes reach it through getBoxPanel.
            boxPanel = new Dialog();
            boxPanel.setLayout(new BorderLayout());
            boxPanel.addWithConstraint((Object) "Center", boxAreaPanel);
            boxPanel.addWithConstraint((Object) "South", buttonsPanel);
        }

        // The screen itself uses BorderLayout, with the list area in Center and the button bar in
        // South. The screen-level scrollbar is hidden because contentPanel scrolls instead.
        setTitleComponent(titleLabel);
        setLayout(new BorderLayout());
        setScrollVisible(false);
        addWithConstraint((Object) "Center", contentPanel);
        addWithConstraint((Object) "South", statusPanel);

        Hashtable styles;
        String stringObj;
        Byte byteObj;
        Font fontObj;
        Border borderObj;

        // getStyles is keyed by toString(), so the style group loaded here is the one under
        // "CreateScreen". Keys take the form component.property. A "sel#" or "press#" before the
        // property selects the value for the selected or pressed style.
        Theme styleTheme = (Theme) this.midlet.getModel().getContext();
        styles = styleTheme.getStyles(toString());
        if (titleLabel != null) {
            stringObj = (String) styles.get("titleLabel.bgColor");
            titleLabel.getStyle().setBgColor(GraphicsContext.parseHex(stringObj, 16));
            stringObj = (String) styles.get("titleLabel.fgColor");
            titleLabel.getStyle().setFgColor(GraphicsContext.parseHex(stringObj, 16));
            byteObj = (Byte) styles.get("titleLabel.bgType");
            // The Byte cast is unboxed with byteValue(), so a missing bgType key throws
            // NullPointerException here. The same holds for every Byte key read below.
            titleLabel.getStyle().setBgType(byteObj.byteValue());
            fontObj = (Font) styles.get("titleLabel.font");
            titleLabel.getStyle().setFont(fontObj);
            borderObj = (Border) styles.get("titleLabel.border");
            titleLabel.getStyle().setBorder(borderObj);
            // fixed gradient for the title bar
            final Style normalTitle = titleLabel.getStyle();
            final Style selectedTitle = titleLabel.getSelectedStyle();
            // These gradient values are literals and do not come from the theme. Normal and
            // selected get identical settings, so focus never changes the title bar's gradient.
            normalTitle.setGradientStartColor(16777215);
            normalTitle.setGradientEndColor(21913);
            normalTitle.setGradientRelativeSize(1.0F);
            normalTitle.setGradientRelativeX(0.5F);
            normalTitle.setGradientRelativeY(0.5F);
            selectedTitle.setGradientStartColor(16777215);
            selectedTitle.setGradientEndColor(21913);
            selectedTitle.setGradientRelativeSize(1.0F);
            selectedTitle.setGradientRelativeX(0.5F);
            selectedTitle.setGradientRelativeY(0.5F);
        }
        if (submitButton != null) {
            // Submit and cancel read the same commandButton keys, so the two buttons always look
            // alike. Normal, selected and pressed each get their own key for background,
            // foreground, font and border.
            stringObj = (String) styles.get("commandButton.bgColor");
            submitButton.getStyle().setBgColor(GraphicsContext.parseHex(stringObj, 16));
            stringObj = (String) styles.get("commandButton.sel#bgColor");
            submitButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(stringObj, 16));
            stringObj = (String) styles.get("commandButton.press#bgColor");
            submitButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(stringObj, 16));
            stringObj = (String) styles.get("commandButton.fgColor");
            submitButton.getStyle().setFgColor(GraphicsContext.parseHex(stringObj, 16));
            stringObj = (String) styles.get("commandButton.sel#fgColor");
            submitButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(stringObj, 16));
            stringObj = (String) styles.get("commandButton.press#fgColor");
            submitButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(stringObj, 16));
            fontObj = (Font) styles.get("commandButton.font");
            submitButton.getStyle().setFont(fontObj);
            fontObj = (Font) styles.get("commandButton.sel#font");
            submitButton.getSelectedStyle().setFont(fontObj);
            fontObj = (Font) styles.get("commandButton.press#font");
            submitButton.getPressedStyle().setFont(fontObj);
            borderObj = (Border) styles.get("commandButton.border");
            submitButton.getStyle().setBorder(borderObj);
            borderObj = (Border) styles.get("commandButton.sel#border");
            submitButton.getSelectedStyle().setBorder(borderObj);
            borderObj = (Border) styles.get("commandButton.press#border");
            submitButton.getPressedStyle().setBorder(borderObj);
        }
        if (cancelButton != null) {
            stringObj = (String) styles.get("commandButton.bgColor");
            cancelButton.getStyle().setBgColor(GraphicsContext.parseHex(stringObj, 16));
            stringObj = (String) styles.get("commandButton.sel#bgColor");
            cancelButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(stringObj, 16));
            stringObj = (String) styles.get("commandButton.press#bgColor");
            cancelButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(stringObj, 16));
            stringObj = (String) styles.get("commandButton.fgColor");
            cancelButton.getStyle().setFgColor(GraphicsContext.parseHex(stringObj, 16));
            stringObj = (String) styles.get("commandButton.sel#fgColor");
            cancelButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(stringObj, 16));
            stringObj = (String) styles.get("commandButton.press#fgColor");
            cancelButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(stringObj, 16));
            fontObj = (Font) styles.get("commandButton.font");
            cancelButton.getStyle().setFont(fontObj);
            fontObj = (Font) styles.get("commandButton.sel#font");
            cancelButton.getSelectedStyle().setFont(fontObj);
            fontObj = (Font) styles.get("commandButton.press#font");
            cancelButton.getPressedStyle().setFont(fontObj);
            borderObj = (Border) styles.get("commandButton.border");
            cancelButton.getStyle().setBorder(borderObj);
            borderObj = (Border) styles.get("commandButton.sel#border");
            cancelButton.getSelectedStyle().setBorder(borderObj);
            borderObj = (Border) styles.get("commandButton.press#border");
            cancelButton.getPressedStyle().setBorder(borderObj);
        }
        if (contentPanel != null) {
            // The content area uses one key for both normal and selected colours, fonts and
            // borders. Only bgType and transparency have separate sel# keys.
            stringObj = (String) styles.get("contentArea.bgColor");
            contentPanel.getStyle().setBgColor(GraphicsContext.parseHex(stringObj, 16));
            stringObj = (String) styles.get("contentArea.bgColor");
            contentPanel.getSelectedStyle().setBgColor(GraphicsContext.parseHex(stringObj, 16));
            stringObj = (String) styles.get("contentArea.fgColor");
            contentPanel.getStyle().setFgColor(GraphicsContext.parseHex(stringObj, 16));
            stringObj = (String) styles.get("contentArea.fgColor");
            contentPanel.getSelectedStyle().setFgColor(GraphicsContext.parseHex(stringObj, 16));
            byteObj = (Byte) styles.get("contentArea.bgType");
            contentPanel.getStyle().setBgType(byteObj.byteValue());
            byteObj = (Byte) styles.get("contentArea.sel#bgType");
            contentPanel.getSelectedStyle().setBgType(byteObj.byteValue());
            stringObj = (String) styles.get("contentArea.transparency");
            // Transparency is stored in the theme as a String and parsed with parseIntSafe, not
            // read as a Byte like bgType.
            contentPanel.getStyle().setTransparency(GraphicsContext.parseIntSafe(stringObj));
            stringObj = (String) styles.get("contentArea.sel#transparency");
            contentPanel.getSelectedStyle().setTransparency(GraphicsContext.parseIntSafe(stringObj));
            fontObj = (Font) styles.get("contentArea.font");
            contentPanel.getStyle().setFont(fontObj);
            fontObj = (Font) styles.get("contentArea.font");
            contentPanel.getSelectedStyle().setFont(fontObj);
            borderObj = (Border) styles.get("contentArea.border");
            contentPanel.getStyle().setBorder(borderObj);
            borderObj = (Border) styles.get("contentArea.border");
            contentPanel.getSelectedStyle().setBorder(borderObj);
            final Style normalTitle = contentPanel.getStyle();
            final Style selectedTitle = contentPanel.getSelectedStyle();
            // This gradient has the same start value as the title bar but a different end value.
            normalTitle.setGradientStartColor(16777215);
            normalTitle.setGradientEndColor(10066329);
            normalTitle.setGradientRelativeSize(1.0F);
            normalTitle.setGradientRelativeX(0.5F);
            normalTitle.setGradientRelativeY(0.5F);
            selectedTitle.setGradientStartColor(16777215);
            selectedTitle.setGradientEndColor(10066329);
            selectedTitle.setGradientRelativeSize(1.0F);
            selectedTitle.setGradientRelativeX(0.5F);
            selectedTitle.setGradientRelativeY(0.5F);
        }
        if (statusPanel != null) {
            // Only the normal style of the status bar is themed, and its selected style keeps
            // whatever it had before.
            stringObj = (String) styles.get("statusArea.bgColor");
            statusPanel.getStyle().setBgColor(GraphicsContext.parseHex(stringObj, 16));
            stringObj = (String) styles.get("statusArea.fgColor");
            statusPanel.getStyle().setFgColor(GraphicsContext.parseHex(stringObj, 16));
            fontObj = (Font) styles.get("statusArea.font");
            statusPanel.getStyle().setFont(fontObj);
            borderObj = (Border) styles.get("statusArea.border");
            statusPanel.getStyle().setBorder(borderObj);
        }
        if (boxPanel != null) {
            // The dialog title is styled through getTitleComponent() using the boxTitle keys, and
            // it gets the same literal gradient as the screen's title bar.
            stringObj = (String) styles.get("boxTitle.bgColor");
            boxPanel.getTitleComponent().getStyle().setBgColor(GraphicsContext.parseHex(stringObj, 16));
            stringObj = (String) styles.get("boxTitle.fgColor");
            boxPanel.getTitleComponent().getStyle().setFgColor(GraphicsContext.parseHex(stringObj, 16));
            byteObj = (Byte) styles.get("boxTitle.bgType");
            boxPanel.getTitleComponent().getStyle().setBgType(byteObj.byteValue());
            fontObj = (Font) styles.get("boxTitle.font");
            boxPanel.getTitleComponent().getStyle().setFont(fontObj);
            final Style normalStyle = boxPanel.getTitleComponent().getStyle();
            final Style selectedStyle = boxPanel.getTitleComponent().getSelectedStyle();
            normalStyle.setGradientStartColor(16777215);
            normalStyle.setGradientEndColor(21913);
            normalStyle.setGradientRelativeSize(1.0F);
            normalStyle.setGradientRelativeX(0.5F);
            normalStyle.setGradientRelativeY(0.5F);
            selectedStyle.setGradientStartColor(16777215);
            selectedStyle.setGradientEndColor(21913);
            selectedStyle.setGradientRelativeSize(1.0F);
            selectedStyle.setGradientRelativeX(0.5F);
            selectedStyle.setGradientRelativeY(0.5F);
            if (boxArea != null) {
                // One value is read per property and applied to both the normal and selected
                // styles, so focusing the text area does not change how it looks.
                stringObj = (String) styles.get("boxArea.bgColor");
                boxArea.getStyle().setBgColor(GraphicsContext.parseHex(stringObj, 16));
                boxArea.getSelectedStyle().setBgColor(GraphicsContext.parseHex(stringObj, 16));
                stringObj = (String) styles.get("boxArea.fgColor");
                boxArea.getStyle().setFgColor(GraphicsContext.parseHex(stringObj, 16));
                boxArea.getSelectedStyle().setFgColor(GraphicsContext.parseHex(stringObj, 16));
                fontObj = (Font) styles.get("boxArea.font");
                boxArea.getStyle().setFont(fontObj);
                boxArea.getSelectedStyle().setFont(fontObj);
                borderObj = (Border) styles.get("boxArea.border");
                boxArea.getStyle().setBorder(borderObj);
                boxArea.getSelectedStyle().setBorder(borderObj);
            }
            if (boxButtonWest != null) {
                // Both dialog buttons read the same boxButton keys, with separate sel# and press#
                // variants, just as the command buttons do.
                stringObj = (String) styles.get("boxButton.bgColor");
                boxButtonWest.getStyle().setBgColor(GraphicsContext.parseHex(stringObj, 16));
                stringObj = (String) styles.get("boxButton.sel#bgColor");
                boxButtonWest.getSelectedStyle().setBgColor(GraphicsContext.parseHex(stringObj, 16));
                stringObj = (String) styles.get("boxButton.press#bgColor");
                boxButtonWest.getPressedStyle().setBgColor(GraphicsContext.parseHex(stringObj, 16));
                stringObj = (String) styles.get("boxButton.fgColor");
                boxButtonWest.getStyle().setFgColor(GraphicsContext.parseHex(stringObj, 16));
                stringObj = (String) styles.get("boxButton.sel#fgColor");
                boxButtonWest.getSelectedStyle().setFgColor(GraphicsContext.parseHex(stringObj, 16));
                stringObj = (String) styles.get("boxButton.press#fgColor");
                boxButtonWest.getPressedStyle().setFgColor(GraphicsContext.parseHex(stringObj, 16));
                fontObj = (Font) styles.get("boxButton.font");
                boxButtonWest.getStyle().setFont(fontObj);
                fontObj = (Font) styles.get("boxButton.sel#font");
                boxButtonWest.getSelectedStyle().setFont(fontObj);
                fontObj = (Font) styles.get("boxButton.press#font");
                boxButtonWest.getPressedStyle().setFont(fontObj);
                borderObj = (Border) styles.get("boxButton.border");
                boxButtonWest.getStyle().setBorder(borderObj);
                borderObj = (Border) styles.get("boxButton.sel#border");
                boxButtonWest.getSelectedStyle().setBorder(borderObj);
                borderObj = (Border) styles.get("boxButton.press#border");
                boxButtonWest.getPressedStyle().setBorder(borderObj);
            }
            if (boxButtonEast != null) {
                stringObj = (String) styles.get("boxButton.bgColor");
                boxButtonEast.getStyle().setBgColor(GraphicsContext.parseHex(stringObj, 16));
                stringObj = (String) styles.get("boxButton.sel#bgColor");
                boxButtonEast.getSelectedStyle().setBgColor(GraphicsContext.parseHex(stringObj, 16));
                stringObj = (String) styles.get("boxButton.press#bgColor");
                boxButtonEast.getPressedStyle().setBgColor(GraphicsContext.parseHex(stringObj, 16));
                stringObj = (String) styles.get("boxButton.fgColor");
                boxButtonEast.getStyle().setFgColor(GraphicsContext.parseHex(stringObj, 16));
                stringObj = (String) styles.get("boxButton.sel#fgColor");
                boxButtonEast.getSelectedStyle().setFgColor(GraphicsContext.parseHex(stringObj, 16));
                stringObj = (String) styles.get("boxButton.press#fgColor");
                boxButtonEast.getPressedStyle().setFgColor(GraphicsContext.parseHex(stringObj, 16));
                fontObj = (Font) styles.get("boxButton.font");
                boxButtonEast.getStyle().setFont(fontObj);
                fontObj = (Font) styles.get("boxButton.sel#font");
                boxButtonEast.getSelectedStyle().setFont(fontObj);
                fontObj = (Font) styles.get("boxButton.press#font");
                boxButtonEast.getPressedStyle().setFont(fontObj);
                borderObj = (Border) styles.get("boxButton.border");
                boxButtonEast.getStyle().setBorder(borderObj);
                borderObj = (Border) styles.get("boxButton.sel#border");
                boxButtonEast.getSelectedStyle().setBorder(borderObj);
                borderObj = (Border) styles.get("boxButton.press#border");
                boxButtonEast.getPressedStyle().setBorder(borderObj);
            }
        }

        // The screen's own colours use the bare keys bgColor and fgColor, with no component
        // prefix.
        stringObj = (String) styles.get("bgColor");
        getStyle().setBgColor(GraphicsContext.parseHex(stringObj, 16));
        stringObj = (String) styles.get("fgColor");
        getStyle().setFgColor(GraphicsContext.parseHex(stringObj, 16));

        // The theme is fetched from the model again and cast to Theme, the same source the styling
        // block used.
        final Theme imageTheme = (Theme) this.midlet.getModel().getContext();
        submitImage = loadImage(imageTheme, "submitImage");
        submitsImage = loadImage(imageTheme, "submitsImage");
        voteImage = loadImage(imageTheme, "voteImage");
        votesImage = loadImage(imageTheme, "votesImage");
        cancelImage = loadImage(imageTheme, "cancelImage");
        cancelsImage = loadImage(imageTheme, "cancelsImage");
        titleImage = loadImage(imageTheme, "titleImage");
        titlesImage = loadImage(imageTheme, "titlesImage");
        arrowImage = loadImage(imageTheme, "arrowImage");
        meetImage = loadImage(imageTheme, "meetImage");
        meetsImage = loadImage(imageTheme, "meetsImage");
        descrImage = loadImage(imageTheme, "descrImage");
        descrsImage = loadImage(imageTheme, "descrsImage");
        optionImage = loadImage(imageTheme, "optionImage");
        optionsImage = loadImage(imageTheme, "optionsImage");
        dateImage = loadImage(imageTheme, "dateImage");
        datesImage = loadImage(imageTheme, "datesImage");

        // Only these two images become button icons here. The other images are handed out through
        // the accessors for the task classes.
        if (submitButton != null) submitButton.setIcon(submitImage);
        if (cancelButton != null) cancelButton.setIcon(cancelImage);

        // key navigation between the two command buttons and the list
        if (submitButton != null) {
            submitButton.setNextFocusRight(cancelButton);
            // Left on submit and right on cancel point back to the same button, so focus stays put
            // at either end of the bar. Up and down from either button both go to fieldList.
            submitButton.setNextFocusLeft(submitButton);
            submitButton.setNextFocusUp(fieldList);
            submitButton.setNextFocusDown(fieldList);
        }
        if (cancelButton != null) {
            cancelButton.setNextFocusRight(cancelButton);
            cancelButton.setNextFocusLeft(submitButton);
            cancelButton.setNextFocusUp(fieldList);
            cancelButton.setNextFocusDown(fieldList);
        }

        // onResume resets the form entries and then queues the list refresh through onEnter, so a
        // newly built screen starts in the same state as a resumed one.
        onResume();
    }

    /**
     * Hands a RedrawTask bound to this screen to the display's callSerially. No drawing happens in
     * this method itself.
     */
    public final void showLoading() {
        RedrawTask cmd = new RedrawTask(this);
        midlet.getDisplay().callSerially(cmd);
    }

    /**
     * The hide task is queued first and the controller is refreshed afterwards in the same call.
     * The controller must be a MeetNowController or the cast throws.
     */
    public final void refreshMenu() {
        HideFormTask cmd = new HideFormTask(this);
        midlet.getDisplay().callSerially(cmd);
        ((MeetNowController) controller).stopWorker();
    }

    /**
     * Returns the submit label, not UiStrings.okLabel, which labels the dialog's left button
     * instead.
     */
    public final String getOkLabel() {
        return UiStrings.submitLabel;
    }

    public final String getCancelLabel() {
        return UiStrings.cancelLabel;
    }

    /**
     * This returns the existing strings object if there is one. Otherwise it makes a new
     * CreateEventForm, which onResume relies on when it casts strings.
     */
    public final UiStrings createStrings(Hashtable parameters) {
        // The parameters table is used only when a new CreateEventForm is made, and it is ignored
        // when strings already exists.
        return strings == null ? new CreateEventForm(parameters) : strings;
    }

    /**
     * The controller is made once and reused. createListener calls this, so both share the same
     * MeetNowController.
     */
    public final BackgroundTask createController() {
        // The result is typed as BackgroundTask, and createListener casts it back to
        // MeetNowController.
        return controller == null ? new MeetNowController(this) : controller;
    }

    /**
     * When eventHandler is null, this returns a new MeetNowListener wrapping whatever
     * createController returns. The constructor later casts eventHandler to ActionListener and
     * FocusListener.
     */
    public final ScreenListener createListener() {
        return eventHandler == null ?
                new MeetNowListener((MeetNowController) createController()) : eventHandler;
    }

    /**
     * Queues a MeetNowListRefresher bound to this screen. onResume calls this after it rebuilds
     * the form entries, so the refresh sees the new entries.
     */
    public final void onEnter() {
        final MeetNowListRefresher cmd = new MeetNowListRefresher(this);
        midlet.getDisplay().callSerially(cmd);
    }

    /**
     * Leaving the screen does nothing here. Nothing is released, and the controller is not
     * stopped.
     */
    public final void onExit() {
    }

    /**
     * clear runs before the four new ListEntry objects are assigned, and each entry gets a hint
     * string plus the values 2 and 4. The summary hint joins two strings, so a dateLabel of "Date"
     * and a timeHint of "Time" give "Date / Time".
     */
    public final void onResume() {
        ((CreateEventForm) strings).clear();
        ((CreateEventForm) strings).optionField = new ListEntry(UiStrings.eventNameHint, 2, 4);
        ((CreateEventForm) strings).eventField = new ListEntry(UiStrings.eventDescriptionHint, 2, 4);
        ((CreateEventForm) strings).subtitleField = new ListEntry(UiStrings.placeHint, 2, 4);
        ((CreateEventForm) strings).summaryField = new ListEntry(UiStrings.dateLabel + " / " + UiStrings.timeHint, 2, 4);
        onEnter();
    }

    /**
     * Suspending the screen does nothing here, and any queued tasks are left as they are.
     */
    public final void onSuspend() {
    }

    /**
     * The arguments are passed to the task in the opposite order from this method's parameters,
     * message first and then the title.
     */
    public final void showDialog(String title, String message) {
        DialogUpdateTask cmd = new DialogUpdateTask(this, message, title);
        midlet.getDisplay().callSerially(cmd);
    }

    /**
     * Queues a ContentRefreshTask carrying the flag and the image. setTitleSelected and
     * setTitlesSelected differ only in which image they pass.
     */
    private void setImageSelected(boolean selected, Image image) {
        ContentRefreshTask cmd = new ContentRefreshTask(this, selected, image);
        midlet.getDisplay().callSerially(cmd);
    }

    public final void setTitleSelected(boolean selected) {
        setImageSelected(selected, titleImage);
    }

    public final void setTitlesSelected(boolean selected) {
        setImageSelected(selected, titlesImage);
    }

    /**
     * Besides naming the screen, this string is the key used to look up the style group in the
     * constructor, so changing it changes which styles load.
     */
    public final String toString() {
        return "CreateScreen";
    }

    // accessors used by the screen's task classes

    static FlagComponent getCommandList(MeetNowScreen screen) {
        return screen.fieldList;
    }

    static Midlet getMidlet(MeetNowScreen screen) {
        return screen.midlet;
    }

    static Button getCancelButton(MeetNowScreen screen) {
        return screen.cancelButton;
    }

    /**
     * All getState accessors return the same strings object, so a change made through one is
     * visible through all of them.
     */
    static UiStrings getStateOne(MeetNowScreen screen) {
        return screen.strings;
    }

    static UiStrings getStateTwo(MeetNowScreen screen) {
        return screen.strings;
    }

    static UiStrings getStateThree(MeetNowScreen screen) {
        return screen.strings;
    }

    static UiStrings getStateFour(MeetNowScreen screen) {
        return screen.strings;
    }

    static UiStrings getStateFive(MeetNowScreen screen) {
        return screen.strings;
    }

    static UiStrings getStateSix(MeetNowScreen screen) {
        return screen.strings;
    }

    static UiStrings getStateSeven(MeetNowScreen screen) {
        return screen.strings;
    }

    static UiStrings getStateEight(MeetNowScreen screen) {
        return screen.strings;
    }

    static Midlet getMidletTwo(MeetNowScreen screen) {
        return screen.midlet;
    }

    static Midlet getMidletThree(MeetNowScreen screen) {
        return screen.midlet;
    }

    /**
     * The task classes that fill the dialog's text reach the text area through this accessor.
     */
    static TextArea getBoxArea(MeetNowScreen screen) {
        return screen.boxArea;
    }

    /**
     * This returns the dialog built in the constructor. It is the same Dialog object every time,
     * not a new one.
     */
    static Dialog getBoxPanel(MeetNowScreen screen) {
        return screen.boxPanel;
    }

    static TitleLabel getTitleLabel(MeetNowScreen screen) {
        return screen.titleLabel;
    }

    static Midlet getMidletFour(MeetNowScreen screen) {
        return screen.midlet;
    }

    /**
     * The meet, descr, option and date images each come as a pair of fields with separate
     * accessors, and every one of them is loaded from the theme in the constructor.
     */
    static Image getMeetImage(MeetNowScreen screen) {
        return screen.meetImage;
    }

    static Image getMeetsImage(MeetNowScreen screen) {
        return screen.meetsImage;
    }

    static Image getDescrImage(MeetNowScreen screen) {
        return screen.descrImage;
    }

    static Image getDescrsImage(MeetNowScreen screen) {
        return screen.descrsImage;
    }

    static Image getOptionImage(MeetNowScreen screen) {
        return screen.optionImage;
    }

    static Image getOptionsImage(MeetNowScreen screen) {
        return screen.optionsImage;
    }

    static Image getDateImage(MeetNowScreen screen) {
        return screen.dateImage;
    }

    static Image getDatesImage(MeetNowScreen screen) {
        return screen.datesImage;
    }

    static Image getArrowImage(MeetNowScreen screen) {
        return screen.arrowImage;
    }

    static Midlet getMidletFive(MeetNowScreen screen) {
        return screen.midlet;
    }

    /**
     * This returns the same submitButton whose icon the constructor set to submitImage.
     */
    static Button getSubmitButton(MeetNowScreen screen) {
        return screen.submitButton;
    }

    static Image getSubmitsImage(MeetNowScreen screen) {
        return screen.submitsImage;
    }

    static Image getCancelsImage(MeetNowScreen screen) {
        return screen.cancelsImage;
    }

    static Image getVotesImage(MeetNowScreen screen) {
        return screen.votesImage;
    }

    static Image getSubmitImage(MeetNowScreen screen) {
        return screen.submitImage;
    }

    static Image getCancelImage(MeetNowScreen screen) {
        return screen.cancelImage;
    }

    static Image getVoteImage(MeetNowScreen screen) {
        return screen.voteImage;
    }

    /**
     * Despite its name, this returns the okItem field as a NamedItem, not eventHandler.
     */
    static NamedItem getEventListener(MeetNowScreen screen) {
        return screen.okItem;
    }

    static UiStrings getStateNine(MeetNowScreen screen) {
        return screen.strings;
    }

    static UiStrings getStateTen(MeetNowScreen screen) {
        return screen.strings;
    }

    static UiStrings getStateEleven(MeetNowScreen screen) {
        return screen.strings;
    }

    static UiStrings getStateTwelve(MeetNowScreen screen) {
        return screen.strings;
    }

    static UiStrings getStateThirteen(MeetNowScreen screen) {
        return screen.strings;
    }

    static UiStrings getStateFourteen(MeetNowScreen screen) {
        return screen.strings;
    }

    static UiStrings getStateFifteen(MeetNowScreen screen) {
        return screen.strings;
    }

    static UiStrings getStateSixteen(MeetNowScreen screen) {
        return screen.strings;
    }

    static UiStrings getStateSeventeen(MeetNowScreen screen) {
        return screen.strings;
    }

    static UiStrings getStateEighteen(MeetNowScreen screen) {
        return screen.strings;
    }

    static UiStrings getStateNineteen(MeetNowScreen screen) {
        return screen.strings;
    }

    static UiStrings getStateTwenty(MeetNowScreen screen) {
        return screen.strings;
    }

    static UiStrings getStateTwentyOne(MeetNowScreen screen) {
        return screen.strings;
    }

    static UiStrings getStateTwentyTwo(MeetNowScreen screen) {
        return screen.strings;
    }

    /**
     * Despite its name, this returns the cancelItem field as a NamedItem.
     */
    static NamedItem getBaseLayout(MeetNowScreen screen) {
        return screen.cancelItem;
    }

    static Midlet getMidletSix(MeetNowScreen screen) {
        return screen.midlet;
    }

    /**
     * Together with getBoxButtonEast, this exposes the dialog's two buttons, both of which send
     * commands to eventHandler.
     */
    static Button getBoxButtonWest(MeetNowScreen screen) {
        return screen.boxButtonWest;
    }

    static Button getBoxButtonEast(MeetNowScreen screen) {
        return screen.boxButtonEast;
    }

    static Midlet getMidletSeven(MeetNowScreen screen) {
        return screen.midlet;
    }

    static Midlet getMidletEight(MeetNowScreen screen) {
        return screen.midlet;
    }

    static Midlet getMidletNine(MeetNowScreen screen) {
        return screen.midlet;
    }

    static Midlet getMidletTen(MeetNowScreen screen) {
        return screen.midlet;
    }

    static Midlet getMidletEleven(MeetNowScreen screen) {
        return screen.midlet;
    }

    static Midlet getMidletTwelve(MeetNowScreen screen) {
        return screen.midlet;
    }

    static Midlet getMidletThirteen(MeetNowScreen screen) {
        return screen.midlet;
    }

    static Midlet getMidletFourteen(MeetNowScreen screen) {
        return screen.midlet;
    }

    /**
     * Like every other getState accessor, this returns strings, which onResume expects to be a
     * CreateEventForm.
     */
    static UiStrings getStateTwentyThree(MeetNowScreen screen) {
        return screen.strings;
    }

    static UiStrings getStateTwentyFour(MeetNowScreen screen) {
        return screen.strings;
    }

    static Midlet getMidletFifteen(MeetNowScreen screen) {
        return screen.midlet;
    }

    static Midlet getMidletSixteen(MeetNowScreen screen) {
        return screen.midlet;
    }

    static Midlet getMidletSeventeen(MeetNowScreen screen) {
        return screen.midlet;
    }

    static Midlet getMidletEighteen(MeetNowScreen screen) {
        return screen.midlet;
    }

    static Midlet getMidletNineteen(MeetNowScreen screen) {
        return screen.midlet;
    }

    static Midlet getMidletTwenty(MeetNowScreen screen) {
        return screen.midlet;
    }

    static UiStrings getStateTwentyFive(MeetNowScreen screen) {
        return screen.strings;
    }

    static UiStrings getStateTwentySix(MeetNowScreen screen) {
        return screen.strings;
    }

    static Midlet getMidletTwentyOne(MeetNowScreen screen) {
        return screen.midlet;
    }

    static Midlet getMidletTwentyTwo(MeetNowScreen screen) {
        return screen.midlet;
    }

    /**
     * This is the last of the strings accessors, and it returns the same object as getStateOne.
     */
    static UiStrings getStateTwentySeven(MeetNowScreen screen) {
        return screen.strings;
    }
}
