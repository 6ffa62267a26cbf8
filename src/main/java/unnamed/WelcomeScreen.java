/*
 * Builds and themes a welcome screen: a hidden title, splash image and welcome text, an about
 * text, an editable name field and two command buttons, plus a separate dialog with its own text
 * area and button pair. The constructor calls buildView, which creates each component only while
 * its field is still null, lays them out in a border layout and then calls applyStyles to read
 * colors, fonts, borders and icons from the theme section keyed by toString. The public update
 * methods do not touch components themselves; each wraps its work in a task object and queues it
 * with callSerially on the display, so it runs later in order with other queued work.
 * Package-level static accessors return the private components and strings of a given screen.
 */
package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.BaseScreen;
import com.valrenix.main.Midlet;
import com.valrenix.main.ScreenListener;
import com.valrenix.main.UiStrings;

import java.util.Hashtable;

/**
 * Relies on the inherited fields midlet, controller, eventHandler and strings; the button
 * listeners attached in buildView are whatever eventHandler holds when the constructor runs.
 */
public final class WelcomeScreen extends BaseScreen {

    /**
     * Set as the screen's title component; it is created hidden and made visible by refresh(true).
     */
    private TitleLabel titleLabel;

    /**
     * Placed in the North region, and shown or hidden together with the title and welcome text by
     * refresh.
     */
    private Label splashLabel;

    private Label welcomeLabel;

    /**
     * An editable text field despite its name; its preferred width is three quarters of the screen
     * width, and focus reaches it from the about text and from both buttons.
     */
    private EditableTextField nameLabel;

    /**
     * Bottom row of the screen, holding westButton in its West region and eastButton in its East
     * region.
     */
    private Panel statusArea;

    /**
     * Stacks the welcome text, the about text and the row holding the name field, in that order.
     */
    private Panel centerPanel;

    private TextArea contentArea;

    /**
     * Text area inside the dialog; it starts with empty text and is disabled and not focusable.
     */
    private TextArea boxArea;

    /**
     * Shows the ok label with okImage as its icon; its listeners are eventHandler cast to
     * ActionListener and FocusListener.
     */
    private Button westButton;

    private Button eastButton;

    /**
     * Dialog buttons get only a command listener, with no focus listener, unlike the two main
     * buttons.
     */
    private Button boxWestButton;

    private Button boxEastButton;

    /**
     * Dialog whose center holds boxArea and whose south row holds boxWestButton and boxEastButton;
     * getBoxPanel returns it to other code in the package.
     */
    private Dialog boxPanel;

    /**
     * The seven images below are loaded by name at the end of applyStyles; okImage, cancelImage
     * and splashingImage become icons there, and titleImage and titlesImage are handed to
     * setImageState by the visibility setters.
     */
    private Image okImage;

    private Image oksImage;

    private Image cancelImage;

    private Image cancelsImage;

    private Image titleImage;

    private Image titlesImage;

    private Image splashingImage;

    public final void refreshDisplay() {
	// Queues a ShowWelcomeTextTask on the display's serial queue instead of changing components
	// here, so the change runs in order with other work queued through callSerially.
	ShowWelcomeTextTask refreshTask = new ShowWelcomeTextTask(this);
	midlet.getDisplay().callSerially(refreshTask);
    }

    public final void refreshAndFinish() {
	// callSerially only queues the hide task, so the worker is stopped before that task has
	// necessarily run; the cast requires controller to hold a WelcomeController.
	HideWelcomeTextTask finishTask = new HideWelcomeTextTask(this);
	midlet.getDisplay().callSerially(finishTask);
	((WelcomeController) controller).stopWorker();
    }

    public final String getOkLabel() {
	// Returns the shared UiStrings value rather than a setting of this screen.
	return UiStrings.okLabel;
    }

    public final String getCancelLabel() {
	return UiStrings.cancelLabel;
    }

    public WelcomeScreen(Midlet midlet, Hashtable settings) {
	// buildView runs only after super returns, so it sees whatever the base constructor left in
	// midlet and eventHandler; midlet must be non-null because buildView reads the display from
	// it.
	super(midlet, settings);
	buildView();
    }

    public final UiStrings createStrings(Hashtable hashtable) {
	// Returns strings when it is set; otherwise it builds a new WelcomeSettings from the table
	// without storing it, so each call while strings is null yields a fresh object.
	if (strings == null)
	    return new WelcomeSettings(hashtable);
	return strings;
    }

    public final BackgroundTask createController() {
	// Same pattern as createStrings: the stored controller when present, otherwise a new
	// WelcomeController built around this screen and not stored.
	if (controller == null)
	    return new WelcomeController(this);
	return controller;
    }

    public final ScreenListener createListener() {
	// When eventHandler is null the listener wraps the result of createController; the cast holds
	// in that case whenever controller is null, because createController then builds a
	// WelcomeController.
	if (eventHandler == null)
	    return new WelcomeListener((WelcomeController) createController());

	return eventHandler;
    }

    /**
     * The four lifecycle hooks below have empty bodies, so entering, leaving, resuming or
     * suspending changes nothing in this class.
     */
    public final void onEnter() {

    }

    public final void onExit() {
    }

    public final void onResume() {

    }

    public final void onSuspend() {

    }

    public final void showNotice(String title, String text) {
	// The task takes the text before the title, the reverse of this method's parameter order; the
	// notice appears only when the display queue runs the task.
	WelcomeMessageTask noticeTask = new WelcomeMessageTask(this, text, title);
	midlet.getDisplay().callSerially(noticeTask);
    }

    private void setImageState(boolean state, Image image) {

	// Shared by the two visibility setters, this queues a WelcomeImageTask carrying the flag and
	// the image, so the change happens on the display queue rather than in the caller's thread.
	WelcomeImageTask imageStateTask = new WelcomeImageTask(this, state, image);
	midlet.getDisplay().callSerially(imageStateTask);
    }

    public final void setTitleVisible(boolean visible) {
	// Passes titleImage, which applyStyles loads during construction.
	setImageState(visible, titleImage);
    }

    public final void setTitlesVisible(boolean visible) {
	// Same as setTitleVisible but with titlesImage.
	setImageState(visible, titlesImage);
    }

    private void buildView() {

	// The width is read once here and used only for the name field's preferred width.
	int maxWidth = midlet.getDisplay().getWidth();
	midlet.getDisplay().endUpdate();

	// Created hidden but focusable; refresh(true) is what makes it visible.
	if (titleLabel == null) {
	    titleLabel = new TitleLabel(WelcomeSettings.titleLabel);

	    titleLabel.getStyle().setPadding(0, 0, 0, 0);
	    titleLabel.getSelectedStyle().setPadding(0, 0, 0, 0);
	    titleLabel.setAlignment(4);
	    titleLabel.setTextPosition(1);
	    titleLabel.setFocusable(true);
	    titleLabel.setVisible(false);
	}

	if (splashLabel == null) {
	    // The splash label has empty text and starts hidden. In applyStyles it gets the splash
	    // image as its icon.
	    splashLabel = new Label("");
	    // Margin and padding are set on both the normal and selected style so the label keeps the
	    // same spacing when it is selected.
	    splashLabel.getStyle().setMargin(5, 5, 5, 5);
	    splashLabel.getSelectedStyle().setMargin(5, 5, 5, 5);
	    splashLabel.getStyle().setPadding(0, 1, 0, 0);
	    splashLabel.getSelectedStyle().setPadding(0, 1, 0, 0);
	    splashLabel.setAlignment(4);
	    splashLabel.setVisible(false);
	}

	// Hidden until refresh(true), together with the title and splash labels.
	if (welcomeLabel == null) {
	    welcomeLabel = new Label(WelcomeSettings.welcomeText);
	    welcomeLabel.setAlignment(4);
	    welcomeLabel.getStyle().setPadding(0, 0, 0, 0);
	    welcomeLabel.getSelectedStyle().setPadding(0, 0, 0, 0);
	    welcomeLabel.setVisible(false);
	}

	if (nameLabel == null) {

	    // These are static calls on EditableTextField. They are made before construction, so they set the
	    // mode for this instance and for any other EditableTextField that shares the class state.
	    EditableTextField.setDeleteAllMode(false);
	    EditableTextField.releaseLeft(false);

	    nameLabel = new EditableTextField(WelcomeSettings.nameLabel);
	    // The text is the same label string given to the constructor, so the field starts filled
	    // with it.
	    nameLabel.setText(WelcomeSettings.nameLabel);
	    nameLabel.getStyle().setPadding(0, 0, 0, 0);
	    nameLabel.getSelectedStyle().setPadding(0, 0, 0, 0);
	    // The width is derived from the screen width. Multiplying before dividing keeps integer
	    // precision: a width of 240 gives 240 * 3 / 4 = 180, while 240 / 4 * 3 also gives 180 but
	    // 250 / 4 * 3 gives 186 against 187.
	    nameLabel.setPreferredWidth(maxWidth * 3 / 4);
	    nameLabel.setEditable(true);
	    nameLabel.setVisible(true);
	}

	// Disabled yet focusable, so it can still be a target in the focus navigation set up in
	// applyStyles.
	if (contentArea == null) {
	    contentArea = new TextArea(WelcomeSettings.aboutText);

	    contentArea.getStyle().setPadding(0, 0, 0, 0);
	    contentArea.getSelectedStyle().setPadding(0, 0, 0, 0);
	    contentArea.setEnabled(false);
	    contentArea.setVisible(true);
	    contentArea.setFocusable(true);
	}

	// Both command buttons use eventHandler as action and focus listener; the casts throw
	// ClassCastException if that object lacks either interface.
	if (westButton == null) {
	    westButton = new Button(UiStrings.okLabel);
	    westButton.setTextPosition(2);
	    westButton.setAlignment(4);
	    westButton.setVisible(true);

	    westButton.addCommandListener((ActionListener) eventHandler);
	    westButton.addEventListener((FocusListener) eventHandler);
	}

	if (eastButton == null) {
	    eastButton = new Button(UiStrings.cancelLabel);
	    eastButton.setTextPosition(2);
	    eastButton.setAlignment(4);
	    eastButton.setVisible(true);

	    eastButton.addCommandListener((ActionListener) eventHandler);
	    eastButton.addEventListener((FocusListener) eventHandler);
	}

	if (centerPanel == null) {

	    // The name field sits in its own panel so it can have a margin and wrap layout while the
	    // stack treats it as one row.
	    Panel nameRow = new Panel();
	    nameRow.setLayout(new WrapLayout(4));
	    nameRow.getStyle().setMargin(5, 5, 5, 5);
	    nameRow.getSelectedStyle().setMargin(5, 5, 5, 5);
	    nameRow.add(nameLabel);

	    centerPanel = new Panel();
	    centerPanel.setLayout(new StackLayout(2));
	    // The center panel fills the height and does not scroll, so its three rows must fit the
	    // space left between North and South.
	    centerPanel.setFillsHeight(true);
	    centerPanel.setScrollable(false);
	    centerPanel.getStyle().setAlpha(255);
	    centerPanel.getSelectedStyle().setAlpha(255);

	    centerPanel.add(welcomeLabel);
	    centerPanel.add(contentArea);
	    centerPanel.add(nameRow);
	}

	// Only the two main buttons go in this row; nothing is placed in its Center.
	if (statusArea == null) {
	    statusArea = new Panel();
	    statusArea.setLayout(new BorderLayout());
	    statusArea.getStyle().setPadding(0, 0, 0, 0);
	    statusArea.getSelectedStyle().setPadding(0, 0, 0, 0);
	    statusArea.getStyle().setAlpha(255);
	    statusArea.getSelectedStyle().setAlpha(255);

	    statusArea.addWithConstraint("West", westButton);
	    statusArea.addWithConstraint("East", eastButton);
	}

	// The whole dialog block runs only when boxPanel is null, so its buttons, text area and panels
	// are created together.
	if (boxPanel == null) {

	    boxWestButton = new Button(UiStrings.okLabel);
	    boxWestButton.getStyle().setPadding(1, 1, 5, 5);
	    boxWestButton.getSelectedStyle().setPadding(1, 1, 5, 5);
	    boxWestButton.setAlignment(4);
	    boxWestButton.setVisible(true);
	    boxWestButton.addCommandListener((ActionListener) eventHandler);

	    boxEastButton = new Button(UiStrings.cancelLabel);
	    boxEastButton.getStyle().setPadding(1, 1, 5, 5);
	    boxEastButton.getSelectedStyle().setPadding(1, 1, 5, 5);
	    boxEastButton.setAlignment(4);
	    boxEastButton.setVisible(true);
	    boxEastButton.addCommandListener((ActionListener) eventHandler);

	    // Starts empty; getBoxArea returns it to other code in the package.
	    boxArea = new TextArea("");
	    boxArea.setVisible(true);
	    boxArea.setEnabled(false);
	    boxArea.setFocusable(false);

	    Panel buttonRow = new Panel();
	    buttonRow.setLayout(new BorderLayout());
	    buttonRow.addWithConstraint("West", boxWestButton);
	    buttonRow.addWithConstraint("East", boxEastButton);

	    Panel boxCenter = new Panel();
	    boxCenter.setLayout(new BorderLayout());
	    boxCenter.setScrollable(false);
	    boxCenter.setFocusable(false);
	    boxCenter.setFillsHeight(true);
	    boxCenter.addWithConstraint("Center", boxArea);

	    // The dialog uses a border layout with the text in Center and the button row in South.
	    boxPanel = new Dialog();
	    boxPanel.setLayout(new BorderLayout());
	    boxPanel.addWithConstraint("Center", boxCenter);
	    boxPanel.addWithConstraint("South", buttonRow);
	}

	// These layout steps run on every call to buildView, outside the null checks.
	this.setTitleComponent(titleLabel);
	this.setLayout(new BorderLayout());
	this.setFillsHeight(false);
	this.setScrollable(false);
	this.addWithConstraint("North", splashLabel);
	this.addWithConstraint("Center", centerPanel);
	this.addWithConstraint("South", statusArea);

	// Styling must come last, because applyStyles only styles components that are already non-null.
	applyStyles();
    }

    /**
     * Reads one Hashtable of style values from the theme under the key returned by toString, and
     * for each component that exists copies colors, fonts and borders into its normal, selected
     * and pressed styles. Keys follow the pattern component.property, with sel# and press# marking
     * the selected and pressed variants, and color strings are parsed in base 16. After styling it
     * loads the images, sets icons and wires the focus navigation between the buttons, the name
     * field and the about text.
     */
    private void applyStyles() {

	// The model's context is cast to Theme, so it must hold a Theme or this throws
	// ClassCastException.
	Theme theme = (Theme) midlet.getModel().getContext();
	Hashtable styles;
	styles = theme.getStyles(toString());

	if (titleLabel != null) {
	    String titleLabelBgColor = (String) styles.get("titleLabel.bgColor");
	    titleLabel.getStyle().setBgColor(GraphicsContext.parseHex(titleLabelBgColor, 16));
	    String titleLabelFgColor = (String) styles.get("titleLabel.fgColor");
	    titleLabel.getStyle().setFgColor(GraphicsContext.parseHex(titleLabelFgColor, 16));

	    // The Byte entry must be present, because calling byteValue on a null Byte throws
	    // NullPointerException.
	    Byte titleLabelBgType = (Byte) styles.get("titleLabel.bgType");
	    titleLabel.getStyle().setBgType(titleLabelBgType.byteValue());

	    Font titleLabelFont = (Font) styles.get("titleLabel.font");
	    titleLabel.getStyle().setFont(titleLabelFont);

	    Border titleLabelBorder = (Border) styles.get("titleLabel.border");
	    titleLabel.getStyle().setBorder(titleLabelBorder);

	    // The gradient values are fixed numbers rather than theme entries, and are written to both
	    // styles so selection does not change the gradient.
	    Style style = titleLabel.getStyle();
	    Style selectedStyle = titleLabel.getSelectedStyle();

	    style.setGradientStartColor(0xffffff);
	    style.setGradientEndColor(0x005599);
	    style.setGradientRelativeSize(1.0f);
	    style.setGradientRelativeX(0.5f);
	    style.setGradientRelativeY(0.5f);

	    selectedStyle.setGradientStartColor(0xffffff);
	    selectedStyle.setGradientEndColor(0x005599);
	    selectedStyle.setGradientRelativeSize(1.0f);
	    selectedStyle.setGradientRelativeX(0.5f);
	    selectedStyle.setGradientRelativeY(0.5f);
	}

	// Only the normal style of the welcome label is themed; unlike the name field it reads no sel#
	// keys.
	if (welcomeLabel != null) {
	    String welcomeLabelBgColor = (String) styles.get("welcomeLabel.bgColor");
	    welcomeLabel.getStyle().setBgColor(GraphicsContext.parseHex(welcomeLabelBgColor, 16));
	    String welcomeLabelFgColor = (String) styles.get("welcomeLabel.fgColor");
	    welcomeLabel.getStyle().setFgColor(GraphicsContext.parseHex(welcomeLabelFgColor, 16));

	    Font welcomeLabelFont = (Font) styles.get("welcomeLabel.font");
	    welcomeLabel.getStyle().setFont(welcomeLabelFont);

	    Border welcomeLabelBorder = (Border) styles.get("welcomeLabel.border");
	    welcomeLabel.getStyle().setBorder(welcomeLabelBorder);

	}

	// The name field reads separate sel# keys, so its selected look can differ from its normal
	// one.
	if (nameLabel != null) {

	    String nameLabelBgColor = (String) styles.get("nameLabel.bgColor");
	    nameLabel.getStyle().setBgColor(GraphicsContext.parseHex(nameLabelBgColor, 16));
	    String nameLabelSelBgColor = (String) styles.get("nameLabel.sel#bgColor");
	    nameLabel.getSelectedStyle().setBgColor(GraphicsContext.parseHex(nameLabelSelBgColor, 16));
	    String nameLabelFgColor = (String) styles.get("nameLabel.fgColor");
	    nameLabel.getStyle().setFgColor(GraphicsContext.parseHex(nameLabelFgColor, 16));
	    String nameLabelSelFgColor = (String) styles.get("nameLabel.sel#fgColor");
	    nameLabel.getSelectedStyle().setFgColor(GraphicsContext.parseHex(nameLabelSelFgColor, 16));

	    Font nameLabelFont = (Font) styles.get("nameLabel.font");
	    nameLabel.getStyle().setFont(nameLabelFont);
	    Font nameLabelSelFont = (Font) styles.get("nameLabel.sel#font");
	    nameLabel.getSelectedStyle().setFont(nameLabelSelFont);

	    Border nameLabelBorder = (Border) styles.get("nameLabel.border");
	    nameLabel.getStyle().setBorder(nameLabelBorder);
	    Border nameLabelSelBorder = (Border) styles.get("nameLabel.sel#border");
	    nameLabel.getSelectedStyle().setBorder(nameLabelSelBorder);

	}

	// Both main buttons read the same commandButton keys, so they are styled alike; each key is
	// looked up again in the east block.
	if (westButton != null) {

	    String commandButtonBgColor = (String) styles.get("commandButton.bgColor");
	    westButton.getStyle().setBgColor(GraphicsContext.parseHex(commandButtonBgColor, 16));
	    String commandButtonSelBgColor = (String) styles.get("commandButton.sel#bgColor");
	    westButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(commandButtonSelBgColor, 16));
	    String commandButtonPressBgColor = (String) styles.get("commandButton.press#bgColor");
	    westButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(commandButtonPressBgColor, 16));
	    String commandButtonFgColor = (String) styles.get("commandButton.fgColor");
	    westButton.getStyle().setFgColor(GraphicsContext.parseHex(commandButtonFgColor, 16));
	    String commandButtonSelFgColor = (String) styles.get("commandButton.sel#fgColor");
	    westButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(commandButtonSelFgColor, 16));
	    String commandButtonPressFgColor = (String) styles.get("commandButton.press#fgColor");
	    westButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(commandButtonPressFgColor, 16));

	    Font commandButtonFont = (Font) styles.get("commandButton.font");
	    westButton.getStyle().setFont(commandButtonFont);
	    Font commandButtonSelFont = (Font) styles.get("commandButton.sel#font");
	    westButton.getSelectedStyle().setFont(commandButtonSelFont);
	    Font commandButtonPressFont = (Font) styles.get("commandButton.press#font");
	    westButton.getPressedStyle().setFont(commandButtonPressFont);

	    Border commandButtonBorder = (Border) styles.get("commandButton.border");
	    westButton.getStyle().setBorder(commandButtonBorder);
	    Border commandButtonSelBorder = (Border) styles.get("commandButton.sel#border");
	    westButton.getSelectedStyle().setBorder(commandButtonSelBorder);
	    Border commandButtonPressBorder = (Border) styles.get("commandButton.press#border");
	    westButton.getPressedStyle().setBorder(commandButtonPressBorder);

	}

	// Same commandButton keys as westButton, applied to the east button's three styles.
	if (eastButton != null) {

	    String commandButtonBgColor = (String) styles.get("commandButton.bgColor");
	    eastButton.getStyle().setBgColor(GraphicsContext.parseHex(commandButtonBgColor, 16));
	    String commandButtonSelBgColor = (String) styles.get("commandButton.sel#bgColor");
	    eastButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(commandButtonSelBgColor, 16));
	    String commandButtonPressBgColor = (String) styles.get("commandButton.press#bgColor");
	    eastButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(commandButtonPressBgColor, 16));
	    String commandButtonFgColor = (String) styles.get("commandButton.fgColor");
	    eastButton.getStyle().setFgColor(GraphicsContext.parseHex(commandButtonFgColor, 16));
	    String commandButtonSelFgColor = (String) styles.get("commandButton.sel#fgColor");
	    eastButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(commandButtonSelFgColor, 16));
	    String commandButtonPressFgColor = (String) styles.get("commandButton.press#fgColor");
	    eastButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(commandButtonPressFgColor, 16));

	    Font commandButtonFont = (Font) styles.get("commandButton.font");
	    eastButton.getStyle().setFont(commandButtonFont);
	    Font commandButtonSelFont = (Font) styles.get("commandButton.sel#font");
	    eastButton.getSelectedStyle().setFont(commandButtonSelFont);
	    Font commandButtonPressFont = (Font) styles.get("commandButton.press#font");
	    eastButton.getPressedStyle().setFont(commandButtonPressFont);

	    Border commandButtonBorder = (Border) styles.get("commandButton.border");
	    eastButton.getStyle().setBorder(commandButtonBorder);
	    Border commandButtonSelBorder = (Border) styles.get("commandButton.sel#border");
	    eastButton.getSelectedStyle().setBorder(commandButtonSelBorder);
	    Border commandButtonPressBorder = (Border) styles.get("commandButton.press#border");
	    eastButton.getPressedStyle().setBorder(commandButtonPressBorder);

	}

	// The about text reuses each normal-style value for its selected style, so taking focus does
	// not change its look.
	if (contentArea != null) {
	    String contentAreaBgColor = (String) styles.get("contentArea.bgColor");
	    contentArea.getStyle().setBgColor(GraphicsContext.parseHex(contentAreaBgColor, 16));
	    contentArea.getSelectedStyle().setBgColor(GraphicsContext.parseHex(contentAreaBgColor, 16));
	    String contentAreaFgColor = (String) styles.get("contentArea.fgColor");
	    contentArea.getStyle().setFgColor(GraphicsContext.parseHex(contentAreaFgColor, 16));
	    contentArea.getSelectedStyle().setFgColor(GraphicsContext.parseHex(contentAreaFgColor, 16));

	    Font contentAreaFont = (Font) styles.get("contentArea.font");
	    contentArea.getStyle().setFont(contentAreaFont);
	    contentArea.getSelectedStyle().setFont(contentAreaFont);

	    Border contentAreaBorder = (Border) styles.get("contentArea.border");
	    contentArea.getStyle().setBorder(contentAreaBorder);
	    contentArea.getSelectedStyle().setBorder(contentAreaBorder);

	}

	// Only the normal style of the status row is themed.
	if (statusArea != null) {
	    String statusAreaBgColor = (String) styles.get("statusArea.bgColor");
	    statusArea.getStyle().setBgColor(GraphicsContext.parseHex(statusAreaBgColor, 16));
	    String statusAreaFgColor = (String) styles.get("statusArea.fgColor");
	    statusArea.getStyle().setFgColor(GraphicsContext.parseHex(statusAreaFgColor, 16));

	    Font statusAreaFont = (Font) styles.get("statusArea.font");
	    statusArea.getStyle().setFont(statusAreaFont);

	    Border statusAreaBorder = (Border) styles.get("statusArea.border");
	    statusArea.getStyle().setBorder(statusAreaBorder);
	}

	// The dialog's title component is themed from boxTitle keys; the text area and button blocks
	// sit inside this check, so they are styled only when the dialog exists.
	if (boxPanel != null) {

	    String boxTitleBgColor = (String) styles.get("boxTitle.bgColor");
	    boxPanel.getTitleComponent().getStyle().setBgColor(GraphicsContext.parseHex(boxTitleBgColor, 16));
	    String boxTitleFgColor = (String) styles.get("boxTitle.fgColor");
	    boxPanel.getTitleComponent().getStyle().setFgColor(GraphicsContext.parseHex(boxTitleFgColor, 16));

	    // As with the title label, a missing boxTitle.bgType entry makes byteValue throw
	    // NullPointerException.
	    Byte boxTitleBgType = (Byte) styles.get("boxTitle.bgType");
	    boxPanel.getTitleComponent().getStyle().setBgType(boxTitleBgType.byteValue());

	    Font boxTitleFont = (Font) styles.get("boxTitle.font");
	    boxPanel.getTitleComponent().getStyle().setFont(boxTitleFont);

	    Style style = boxPanel.getTitleComponent().getStyle();
	    Style selectedStyle = boxPanel.getTitleComponent().getSelectedStyle();

	    style.setGradientStartColor(0xffffff);
	    style.setGradientEndColor(0x005599);
	    style.setGradientRelativeSize(1.0f);
	    style.setGradientRelativeX(0.5f);
	    style.setGradientRelativeY(0.5f);

	    selectedStyle.setGradientStartColor(0xffffff);
	    selectedStyle.setGradientEndColor(0x005599);
	    selectedStyle.setGradientRelativeSize(1.0f);
	    selectedStyle.setGradientRelativeX(0.5f);
	    selectedStyle.setGradientRelativeY(0.5f);

	    // The dialog text reuses its normal values for the selected style, like the about text.
	    if (boxArea != null) {
		String boxAreaBgColor = (String) styles.get("boxArea.bgColor");
		boxArea.getStyle().setBgColor(GraphicsContext.parseHex(boxAreaBgColor, 16));
		boxArea.getSelectedStyle().setBgColor(GraphicsContext.parseHex(boxAreaBgColor, 16));
		String boxAreaFgColor = (String) styles.get("boxArea.fgColor");
		boxArea.getStyle().setFgColor(GraphicsContext.parseHex(boxAreaFgColor, 16));
		boxArea.getSelectedStyle().setFgColor(GraphicsContext.parseHex(boxAreaFgColor, 16));

		Font boxAreaFont = (Font) styles.get("boxArea.font");
		boxArea.getStyle().setFont(boxAreaFont);
		boxArea.getSelectedStyle().setFont(boxAreaFont);

		Border boxAreaBorder = (Border) styles.get("boxArea.border");
		boxArea.getStyle().setBorder(boxAreaBorder);
		boxArea.getSelectedStyle().setBorder(boxAreaBorder);

	    }

	    // Both dialog buttons read the same boxButton keys, including sel# and press# variants.
	    if (boxWestButton != null) {

		String boxButtonBgColor = (String) styles.get("boxButton.bgColor");
		boxWestButton.getStyle().setBgColor(GraphicsContext.parseHex(boxButtonBgColor, 16));
		String boxButtonSelBgColor = (String) styles.get("boxButton.sel#bgColor");
		boxWestButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(boxButtonSelBgColor, 16));
		String boxButtonPressBgColor = (String) styles.get("boxButton.press#bgColor");
		boxWestButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(boxButtonPressBgColor, 16));
		String boxButtonFgColor = (String) styles.get("boxButton.fgColor");
		boxWestButton.getStyle().setFgColor(GraphicsContext.parseHex(boxButtonFgColor, 16));
		String boxButtonSelFgColor = (String) styles.get("boxButton.sel#fgColor");
		boxWestButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(boxButtonSelFgColor, 16));
		String boxButtonPressFgColor = (String) styles.get("boxButton.press#fgColor");
		boxWestButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(boxButtonPressFgColor, 16));

		Font boxButtonFont = (Font) styles.get("boxButton.font");
		boxWestButton.getStyle().setFont(boxButtonFont);
		Font boxButtonSelFont = (Font) styles.get("boxButton.sel#font");
		boxWestButton.getSelectedStyle().setFont(boxButtonSelFont);
		Font boxButtonPressFont = (Font) styles.get("boxButton.press#font");
		boxWestButton.getPressedStyle().setFont(boxButtonPressFont);

		Border boxButtonBorder = (Border) styles.get("boxButton.border");
		boxWestButton.getStyle().setBorder(boxButtonBorder);
		Border boxButtonSelBorder = (Border) styles.get("boxButton.sel#border");
		boxWestButton.getSelectedStyle().setBorder(boxButtonSelBorder);
		Border boxButtonPressBorder = (Border) styles.get("boxButton.press#border");
		boxWestButton.getPressedStyle().setBorder(boxButtonPressBorder);

	    }

	    if (boxEastButton != null) {

		String boxButtonBgColor = (String) styles.get("boxButton.bgColor");
		boxEastButton.getStyle().setBgColor(GraphicsContext.parseHex(boxButtonBgColor, 16));
		String boxButtonSelBgColor = (String) styles.get("boxButton.sel#bgColor");
		boxEastButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(boxButtonSelBgColor, 16));
		String boxButtonPressBgColor = (String) styles.get("boxButton.press#bgColor");
		boxEastButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(boxButtonPressBgColor, 16));
		String boxButtonFgColor = (String) styles.get("boxButton.fgColor");
		boxEastButton.getStyle().setFgColor(GraphicsContext.parseHex(boxButtonFgColor, 16));
		String boxButtonSelFgColor = (String) styles.get("boxButton.sel#fgColor");
		boxEastButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(boxButtonSelFgColor, 16));
		String boxButtonPressFgColor = (String) styles.get("boxButton.press#fgColor");
		boxEastButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(boxButtonPressFgColor, 16));

		Font boxButtonFont = (Font) styles.get("boxButton.font");
		boxEastButton.getStyle().setFont(boxButtonFont);
		Font boxButtonSelFont = (Font) styles.get("boxButton.sel#font");
		boxEastButton.getSelectedStyle().setFont(boxButtonSelFont);
		Font boxButtonPressFont = (Font) styles.get("boxButton.press#font");
		boxEastButton.getPressedStyle().setFont(boxButtonPressFont);

		Border boxButtonBorder = (Border) styles.get("boxButton.border");
		boxEastButton.getStyle().setBorder(boxButtonBorder);
		Border boxButtonSelBorder = (Border) styles.get("boxButton.sel#border");
		boxEastButton.getSelectedStyle().setBorder(boxButtonSelBorder);
		Border boxButtonPressBorder = (Border) styles.get("boxButton.press#border");
		boxEastButton.getPressedStyle().setBorder(boxButtonPressBorder);

	    }
	}

	// The screen itself takes its background and foreground from the welcomeArea keys, applied
	// whichever components exist.
	String welcomeAreaBgColor = (String) styles.get("welcomeArea.bgColor");
	this.getStyle().setBgColor(GraphicsContext.parseHex(welcomeAreaBgColor, 16));
	String welcomeAreaFgColor = (String) styles.get("welcomeArea.fgColor");
	this.getStyle().setFgColor(GraphicsContext.parseHex(welcomeAreaFgColor, 16));

	// The theme context is read again before the images are loaded by key through the inherited
	// loadImage.
	theme = (Theme) midlet.getModel().getContext();

	okImage = this.loadImage(theme, "okImage");
	oksImage = this.loadImage(theme, "oksImage");
	cancelImage = this.loadImage(theme, "cancelImage");
	cancelsImage = this.loadImage(theme, "cancelsImage");
	titleImage = this.loadImage(theme, "titleImage");
	titlesImage = this.loadImage(theme, "titlesImage");
	splashingImage = this.loadImage(theme, "splashingImage");

	// Each icon is set only when its component exists, using the images just loaded.
	if (westButton != null)
	    westButton.setIcon(okImage);
	if (eastButton != null)
	    eastButton.setIcon(cancelImage);
	if (splashLabel != null)
	    splashLabel.setIcon(splashingImage);

	// focus navigation between the focusable components
	if (westButton != null) {

	    // Left from westButton and right from eastButton stay in place, so sideways movement only
	    // switches between the two buttons; up and down from either lead to the name field.
	    westButton.setNextFocusRight(eastButton);
	    westButton.setNextFocusLeft(westButton);
	    westButton.setNextFocusDown(nameLabel);
	    westButton.setNextFocusUp(nameLabel);
	}
	if (eastButton != null) {

	    eastButton.setNextFocusRight(eastButton);
	    eastButton.setNextFocusLeft(westButton);
	    eastButton.setNextFocusDown(nameLabel);
	    eastButton.setNextFocusUp(nameLabel);
	}

	if (nameLabel != null) {

	    // The name field holds focus on sideways moves, goes down to westButton and up to the
	    // about text.
	    nameLabel.setNextFocusRight(nameLabel);
	    nameLabel.setNextFocusLeft(nameLabel);
	    nameLabel.setNextFocusDown(westButton);
	    nameLabel.setNextFocusUp(contentArea);
	}
	if (contentArea != null) {

	    contentArea.setNextFocusUp(contentArea);
	    // Up from the about text stays on it, and sideways moves jump to the cancel button.
	    contentArea.setNextFocusDown(nameLabel);
	    contentArea.setNextFocusRight(eastButton);
	    contentArea.setNextFocusLeft(eastButton);
	}
    }

    /**
     * This name is also the theme section key that applyStyles reads.
     */
    public final String toString() {
	return "WelcomeScreen";
    }

    /**
     * Shows or hides the title, the splash image and the welcome text, which start hidden.
     */
    final void refresh(boolean visible) {
	// Unlike the public update methods, this changes the components directly rather than through
	// the display queue, then calls the no-argument refresh.
	titleLabel.setVisible(visible);
	splashLabel.setVisible(visible);
	welcomeLabel.setVisible(visible);
	refresh();
    }

    final void wakeUp() {
	// Shows the title, splash image and welcome text; the same as refresh(true).
	refresh(true);
    }

    public final Midlet getMidlet() {
	return midlet;
    }

    static UiStrings getSettings(WelcomeScreen screen) {
	// These static accessors take the screen as an argument and give other classes in the package
	// access to its private fields.
	return screen.strings;
    }

    static EditableTextField getNameLabel(WelcomeScreen screen) {
	return screen.nameLabel;
    }

    static Button getWestButton(WelcomeScreen screen) {
	return screen.westButton;
    }

    static Button getEastButton(WelcomeScreen screen) {
	return screen.eastButton;
    }

    static TextArea getBoxArea(WelcomeScreen screen) {
	return screen.boxArea;
    }

    static Dialog getBoxPanel(WelcomeScreen screen) {
	return screen.boxPanel;
    }

    static TitleLabel getTitleLabel(WelcomeScreen screen) {
	return screen.titleLabel;
    }

}
