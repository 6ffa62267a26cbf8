/*
 * Builds the main menu screen: a title label, a north panel with a news label above a read-only
 * text area, a 2 by 2 grid of four menu buttons in the center, and a close button in the south
 * panel. The constructor creates each component and wires every button to eventHandler. It then
 * styles the components from the theme table stored under this screen's toString name, loads the
 * icons and links the focus moves. The show, enter and title-image methods queue small Runnables
 * on the UI thread with callSerially, while the controller is started or stopped directly. The
 * create methods give BaseScreen its strings, controller and listener, returning the existing
 * object when one is set.
 */
package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.BaseScreen;
import com.valrenix.main.Midlet;
import com.valrenix.main.ScreenListener;
import com.valrenix.main.UiStrings;

import java.util.Hashtable;

public final class MainScreen extends BaseScreen {

    /**
     * Shown through setTitleComponent rather than added to a panel; getTitleLabel lets other
     * classes in the package reach it.
     */
    private TitleLabel titleLabel;
    private Panel northPanel;
    /**
     * Center region of the screen: a 2 by 2 grid holding the four menu buttons.
     */
    private Panel contentPanel;
    /**
     * South region, holding only closeButton on its east side.
     */
    private Panel statusPanel;
    private Button eventButton;
    private Button joinusButton;
    private Button configButton;
    private Button aboutButton;
    private Button closeButton;
    /**
     * Read-only text area below newsLabel in the north panel; its text is MainMenuStrings.newsUrl
     * as read at construction.
     */
    private TextArea centerLabel;
    private Label newsLabel;
    /**
     * The image fields are loaded from the theme near the end of the constructor. Each plain image
     * has a selected partner, and setButtonImage picks one of a pair according to focus.
     */
    private Image advertiseImage;
    private Image eventImage;
    private Image eventSelectedImage;
    private Image joinusImage;
    private Image joinusSelectedImage;
    private Image configImage;
    private Image configSelectedImage;
    private Image aboutImage;
    private Image aboutSelectedImage;
    private Image closeImage;
    private Image closeSelectedImage;
    /**
     * The title pair is not set on any component here; only setTitleImageVisible and
     * setTitleSelectedVisible pass these images on, through MainTitleImageTask.
     */
    private Image titleImage;
    private Image titleSelectedImage;

    /**
     * The order of steps matters: components are built, laid out, styled from the theme, given
     * icons and linked for focus, and each later step reads the fields the first step sets. midlet
     * and its model are dereferenced right away, so both must be set once super returns.
     */
    public MainScreen(Midlet midlet, Hashtable properties) {
        super(midlet, properties);

        this.midlet.getDisplay().getWidth();
        this.midlet.getDisplay().getHeight();

        // On a new object every field starts null, so each null-guarded block here builds its
        // component; a field that was already set would be kept as it is.
        if (titleLabel == null) {

            // The title text comes from MainMenuStrings, so the screen strings must be ready
            // before this constructor runs.
            this.titleLabel = new TitleLabel(MainMenuStrings.mainTitle);

            // Zero padding in both the normal and the selected style keeps the title the same size
            // whether or not it is selected.
            titleLabel.getStyle().setPadding(0, 0, 0, 0);
            titleLabel.getSelectedStyle().setPadding(0, 0, 0, 0);

            // Alignment value 4 is shared by the news label, the text area and all five buttons,
            // so they all line up the same way.
            titleLabel.setAlignment(4);
            titleLabel.setTextPosition(1);
            titleLabel.setOpaque(true);
            // Not focusable, so focus navigation only ever lands on the buttons.
            titleLabel.setFocusable(false);
        }

        if (newsLabel == null) {
            // Starts with empty text and gets the advertise image as its icon further down;
            // getNewsLabel lets other classes in this package reach it.
            this.newsLabel = new Label("");
            newsLabel.getStyle().setPadding(2, 2, 2, 2);
            newsLabel.getSelectedStyle().setPadding(2, 2, 2, 2);
            newsLabel.setAlignment(4);
            newsLabel.setFocusable(false);

        }
        if (centerLabel ==null){
            this.centerLabel = new TextArea(MainMenuStrings.newsUrl);
            centerLabel.getStyle().setPadding(2, 2, 2, 2);
            centerLabel.getSelectedStyle().setPadding(2, 2, 2, 2);
            centerLabel.setTextAlignment(4);
            // Read-only and not focusable, so the text area only shows its text and focus skips
            // over it.
            centerLabel.setEditable(false);
            centerLabel.setFocusable(false);
            centerLabel.setVisible(true);
        }
        if (closeButton == null) {
            // The button text is UiStrings.closeLabel, the same string that getCancelLabel
            // returns.
            this.closeButton = new Button(UiStrings.closeLabel);
            closeButton.setTextPosition(2);
            closeButton.setAlignment(4);
            closeButton.setFocusable(true);
            // Both casts apply to the one eventHandler object, so it must implement ActionListener
            // and FocusListener or a ClassCastException is thrown. The same holds for the four
            // menu buttons below.
            closeButton.addCommandListener((ActionListener) eventHandler);
            closeButton.addAppEventListener((FocusListener) eventHandler);
        }

        if (eventButton == null) {
            // Each menu button is set up like closeButton: text position 2, alignment 4,
            // focusable, and hooked to eventHandler for both focus and command events.
            this.eventButton = new Button(MainMenuStrings.eventsTitle);
            eventButton.setTextPosition(2);
            eventButton.setAlignment(4);
            eventButton.setFocusable(true);
            eventButton.addAppEventListener((FocusListener) eventHandler);
            eventButton.addCommandListener((ActionListener) eventHandler);
        }

        if (joinusButton == null) {
            this.joinusButton = new Button(MainMenuStrings.joinTitle);
            joinusButton.setTextPosition(2);
            joinusButton.setAlignment(4);
            joinusButton.setFocusable(true);
            joinusButton.addAppEventListener((FocusListener) eventHandler);
            joinusButton.addCommandListener((ActionListener) eventHandler);
        }

        if (configButton == null) {
            this.configButton = new Button(MainMenuStrings.configTitle);
            configButton.setTextPosition(2);
            configButton.setAlignment(4);
            configButton.setFocusable(true);
            configButton.addAppEventListener((FocusListener) eventHandler);
            configButton.addCommandListener((ActionListener) eventHandler);
        }

        if (aboutButton == null) {
            this.aboutButton = new Button(MainMenuStrings.aboutTitle);
            aboutButton.setTextPosition(2);
            aboutButton.setAlignment(4);
            aboutButton.setFocusable(true);
            aboutButton.addAppEventListener((FocusListener) eventHandler);
            aboutButton.addCommandListener((ActionListener) eventHandler);
        }

        if (contentPanel == null) {
            this.contentPanel = new Panel();
            // Only the content panel scrolls, and only vertically; scrolling on the screen itself
            // is turned off further down.
            contentPanel.setScrollableY(true);
            contentPanel.setScrollableX(false);
            // A 2 by 2 grid holds exactly the four buttons added below. The order of the add calls
            // fixes which cell each button takes, so reordering them moves buttons on screen.
            contentPanel.setLayout((new GridLayout(2, 2)));
            // The same background transparency value of 255 is also set on statusPanel and
            // northPanel.
            contentPanel.getStyle().setBgTransparency(255);
            contentPanel.add(eventButton);
            contentPanel.add(joinusButton);
            contentPanel.add(configButton);
            contentPanel.add(aboutButton);
        }

        if (statusPanel == null) {
            this.statusPanel = new Panel();
            statusPanel.setLayout(new BorderLayout());
            statusPanel.getStyle().setPadding(0, 0, 0, 0);
            statusPanel.getSelectedStyle().setPadding(0, 0, 0, 0);
            statusPanel.getStyle().setBgTransparency(255);
            statusPanel.getSelectedStyle().setBgTransparency(255);
            // Only the east region is filled, so the close button sits at one side of the bottom
            // strip.
            statusPanel.addWithConstraint("East", closeButton);
        }
        if (northPanel == null) {
            this.northPanel = new Panel();
            northPanel.setLayout(new BorderLayout());
            northPanel.getStyle().setPadding(0, 0, 0, 0);
            northPanel.getSelectedStyle().setPadding(0, 0, 0, 0);
            northPanel.getStyle().setBgTransparency(255);
            // newsLabel sits above centerLabel inside the north panel.
            northPanel.addWithConstraint("North", newsLabel);
            northPanel.addWithConstraint("Center", centerLabel);
        }
        // Sets the title component, then switches the screen to a BorderLayout and fills north,
        // center and south with the three panels built above.
        setTitleComponent(titleLabel);
        this.setLayout((new BorderLayout()));
        setScrollableY(false);
        setScrollableX(false);
        this.addWithConstraint("North", northPanel);
        this.addWithConstraint("Center", contentPanel);
        this.addWithConstraint("South", statusPanel);

        // Apply the theme properties registered for this screen
        Theme midletTheme = (Theme) this.midlet.getModel().getContext();
        // The style table is keyed by this.toString(), which returns MainScreen, so changing
        // toString would load a different table. Every key below is looked up in this one table.
        final Hashtable formProps =midletTheme.getStyles(this.toString());
        // color is reused for every color string read below. Each value goes through
        // GraphicsContext.parseHex with radix 16.
        String color = null;
        if (titleLabel!= null) {
            color = (String) formProps.get("titleLabel.bgColor");
            this.titleLabel.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("titleLabel.fgColor");
            this.titleLabel.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
            // Unlike the other values, bgType is unboxed at once, so titleLabel.bgType must be
            // present. A missing key makes get return null, and byteValue then throws
            // NullPointerException.
            Byte bgType = (Byte)formProps.get("titleLabel.bgType");
            this.titleLabel.getStyle().setBgType(bgType.byteValue());
            Font font = (Font) formProps.get("titleLabel.font");
            this.titleLabel.getStyle().setFont(font);
            Border border = (Border) formProps.get("titleLabel.border");
            this.titleLabel.getStyle().setBorder(border);
            // The gradient values are fixed in code rather than read from the theme. The same five
            // values go on both styles, so selecting the title does not change its gradient.
            Style style = titleLabel.getStyle();
            Style selectedStyle = titleLabel.getSelectedStyle();
            style.setGradientStartColor(16777215);
            style.setGradientEndColor(21913);
            style.setGradientRelativeSize(1.0f);
            style.setGradientRelativeX(0.5f);
            style.setGradientRelativeY(0.5f);
            selectedStyle.setGradientStartColor(16777215);
            selectedStyle.setGradientEndColor(21913);
            selectedStyle.setGradientRelativeSize(1.0f);
            selectedStyle.setGradientRelativeX(0.5f);
            selectedStyle.setGradientRelativeY(0.5f);
        }
        if (closeButton != null) {
            // Key naming: a bare key such as commandButton.bgColor styles the normal state, the
            // sel# prefix styles the selected state and press# the pressed state. bgColor,
            // fgColor, font and border are each read for all three states.
            color = (String) formProps.get("commandButton.bgColor");
            this.closeButton.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("commandButton.sel#bgColor");
            this.closeButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("commandButton.press#bgColor");
            this.closeButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("commandButton.fgColor");
            this.closeButton.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("commandButton.sel#fgColor");
            this.closeButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("commandButton.press#fgColor");
            this.closeButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(color, 16));
            Font font = (Font) formProps.get("commandButton.font");
            this.closeButton.getStyle().setFont(font);
	    font = (Font) formProps.get("commandButton.sel#font");
            this.closeButton.getSelectedStyle().setFont(font);
            font = (Font) formProps.get("commandButton.press#font");
            this.closeButton.getPressedStyle().setFont(font);
            Border border = (Border) formProps.get("commandButton.border");
            this.closeButton.getStyle().setBorder(border);
            border = (Border) formProps.get("commandButton.sel#border");
            this.closeButton.getSelectedStyle().setBorder(border);
            border = (Border) formProps.get("commandButton.press#border");
            this.closeButton.getPressedStyle().setBorder(border);
        }
        // The four menu buttons share the menuButton keys, so one theme entry styles all of them
        // alike; the same block repeats for each button.
        if (eventButton != null) {
            color = (String) formProps.get("menuButton.bgColor");
            this.eventButton.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("menuButton.sel#bgColor");
            this.eventButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("menuButton.press#bgColor");
            this.eventButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("menuButton.fgColor");
            this.eventButton.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("menuButton.sel#fgColor");
            this.eventButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("menuButton.press#fgColor");
            this.eventButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(color, 16));
            Font font = (Font) formProps.get("menuButton.font");
            this.eventButton.getStyle().setFont(font);
	    font = (Font) formProps.get("menuButton.sel#font");
            this.eventButton.getSelectedStyle().setFont(font);
            font = (Font) formProps.get("menuButton.press#font");
            this.eventButton.getPressedStyle().setFont(font);
            Border border = (Border) formProps.get("menuButton.border");
            this.eventButton.getStyle().setBorder(border);
            border = (Border) formProps.get("menuButton.sel#border");
            this.eventButton.getSelectedStyle().setBorder(border);
            border = (Border) formProps.get("menuButton.press#border");
            this.eventButton.getPressedStyle().setBorder(border);
        }
        // Same menuButton keys and states as eventButton.
        if (joinusButton != null) {
            color = (String) formProps.get("menuButton.bgColor");
            this.joinusButton.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("menuButton.sel#bgColor");
            this.joinusButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("menuButton.press#bgColor");
            this.joinusButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("menuButton.fgColor");
            this.joinusButton.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("menuButton.sel#fgColor");
            this.joinusButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("menuButton.press#fgColor");
            this.joinusButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(color, 16));
            Font font = (Font) formProps.get("menuButton.font");
            this.joinusButton.getStyle().setFont(font);
	    font = (Font) formProps.get("menuButton.sel#font");
            this.joinusButton.getSelectedStyle().setFont(font);
            font = (Font) formProps.get("menuButton.press#font");
            this.joinusButton.getPressedStyle().setFont(font);
            Border border = (Border) formProps.get("menuButton.border");
            this.joinusButton.getStyle().setBorder(border);
            border = (Border) formProps.get("menuButton.sel#border");
            this.joinusButton.getSelectedStyle().setBorder(border);
            border = (Border) formProps.get("menuButton.press#border");
            this.joinusButton.getPressedStyle().setBorder(border);
        }
        // Same menuButton keys and states as eventButton.
        if (configButton != null) {
            color = (String) formProps.get("menuButton.bgColor");
            this.configButton.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("menuButton.sel#bgColor");
            this.configButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("menuButton.press#bgColor");
            this.configButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("menuButton.fgColor");
            this.configButton.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("menuButton.sel#fgColor");
            this.configButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("menuButton.press#fgColor");
            this.configButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(color, 16));
            Font font = (Font) formProps.get("menuButton.font");
            this.configButton.getStyle().setFont(font);
	    font = (Font) formProps.get("menuButton.sel#font");
            this.configButton.getSelectedStyle().setFont(font);
            font = (Font) formProps.get("menuButton.press#font");
            this.configButton.getPressedStyle().setFont(font);
            Border border = (Border) formProps.get("menuButton.border");
            this.configButton.getStyle().setBorder(border);
            border = (Border) formProps.get("menuButton.sel#border");
            this.configButton.getSelectedStyle().setBorder(border);
            border = (Border) formProps.get("menuButton.press#border");
            this.configButton.getPressedStyle().setBorder(border);
        }
        // Same menuButton keys and states as eventButton.
        if (aboutButton != null) {
            color = (String) formProps.get("menuButton.bgColor");
            this.aboutButton.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("menuButton.sel#bgColor");
            this.aboutButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("menuButton.press#bgColor");
            this.aboutButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("menuButton.fgColor");
            this.aboutButton.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("menuButton.sel#fgColor");
            this.aboutButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("menuButton.press#fgColor");
            this.aboutButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(color, 16));
            Font font = (Font) formProps.get("menuButton.font");
            this.aboutButton.getStyle().setFont(font);
	    font = (Font) formProps.get("menuButton.sel#font");
            this.aboutButton.getSelectedStyle().setFont(font);
            font = (Font) formProps.get("menuButton.press#font");
            this.aboutButton.getPressedStyle().setFont(font);
            Border border = (Border) formProps.get("menuButton.border");
            this.aboutButton.getStyle().setBorder(border);
            border = (Border) formProps.get("menuButton.sel#border");
            this.aboutButton.getSelectedStyle().setBorder(border);
            border = (Border) formProps.get("menuButton.press#border");
            this.aboutButton.getPressedStyle().setBorder(border);
        }
        // newsLabel and centerLabel share the textLabel keys. Only their normal style is set from
        // the theme.
        if (newsLabel != null) {
            color = (String) formProps.get("textLabel.bgColor");
            this.newsLabel.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("textLabel.fgColor");
            this.newsLabel.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
            Font font = (Font) formProps.get("textLabel.font");
            this.newsLabel.getStyle().setFont(font);
            Border border = (Border) formProps.get("textLabel.border");
            this.newsLabel.getStyle().setBorder(border);
        }
        if (centerLabel != null) {
            color = (String) formProps.get("textLabel.bgColor");
            this.centerLabel.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("textLabel.fgColor");
            this.centerLabel.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
            Font font = (Font) formProps.get("textLabel.font");
            this.centerLabel.getStyle().setFont(font);
            Border border = (Border) formProps.get("textLabel.border");
            this.centerLabel.getStyle().setBorder(border);
        }
        // Each panel reads its own prefix: newsArea for the north panel, then contentArea and
        // statusArea for the other two.
        if (northPanel != null) {
            color = (String) formProps.get("newsArea.bgColor");
            this.northPanel.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("newsArea.fgColor");
            this.northPanel.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
            Font font = (Font) formProps.get("newsArea.font");
            this.northPanel.getStyle().setFont(font);
            Border border = (Border) formProps.get("newsArea.border");
            this.northPanel.getStyle().setBorder(border);
        }
        if (contentPanel != null) {
            color = (String) formProps.get("contentArea.bgColor");
            this.contentPanel.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("contentArea.fgColor");
            this.contentPanel.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
            Font font = (Font) formProps.get("contentArea.font");
            this.contentPanel.getStyle().setFont(font);
            Border border = (Border) formProps.get("contentArea.border");
            this.contentPanel.getStyle().setBorder(border);
        }
        if (statusPanel != null) {
            color = (String) formProps.get("statusArea.bgColor");
            this.statusPanel.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
            color = (String) formProps.get("statusArea.fgColor");
            this.statusPanel.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
            Font font = (Font) formProps.get("statusArea.font");
            this.statusPanel.getStyle().setFont(font);
            Border border = (Border) formProps.get("statusArea.border");
            this.statusPanel.getStyle().setBorder(border);
        }
        // Keys with no prefix style the screen itself, and only its normal background and
        // foreground colors.
        color = (String) formProps.get("bgColor");
        this.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
        color = (String) formProps.get("fgColor");
        this.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));

        // Fetches the model's context again, the same call that supplied the style table above.
        Theme imageTheme = (Theme) this.midlet.getModel().getContext();
        advertiseImage = loadImage(imageTheme, "advertiseImage");
        eventImage = loadImage(imageTheme, "eventImage");
        // Each selected-image key adds an s before Image in the plain key, for example eventImage
        // and eventsImage, or joinusImage and joinussImage. A mistyped key here pairs a button
        // with the wrong image.
        eventSelectedImage = loadImage(imageTheme, "eventsImage");
        joinusImage = loadImage(imageTheme, "joinusImage");
        joinusSelectedImage = loadImage(imageTheme, "joinussImage");
        configImage = loadImage(imageTheme, "configImage");
        configSelectedImage = loadImage(imageTheme, "configsImage");
        aboutImage = loadImage(imageTheme, "aboutImage");
        aboutSelectedImage = loadImage(imageTheme, "aboutsImage");
        closeImage = loadImage(imageTheme, "closeImage");
        closeSelectedImage = loadImage(imageTheme, "closesImage");
        titleImage = loadImage(imageTheme, "titleImage");
        titleSelectedImage = loadImage(imageTheme, "titlesImage");

        // Each component starts with its plain image as its icon. newsLabel gets the advertise
        // image, which has no selected partner.
        if (newsLabel != null) {
            newsLabel.setIcon(advertiseImage);
        }
        if (closeButton != null) {
            closeButton.setIcon(closeImage);
        }
        if (eventButton != null) {
            eventButton.setIcon(eventImage);
        }
        if (joinusButton != null) {
            joinusButton.setIcon(joinusImage);
        }
        if (configButton != null) {
            configButton.setIcon(configImage);
        }
        if (aboutButton != null) {
            aboutButton.setIcon(aboutImage);
        }

        // Focus navigation: the menu buttons cycle left/right, up/down lead to the close button
        if (eventButton != null) {
            // Trace: pressing right from eventButton goes to joinusButton, then configButton, then
            // aboutButton, and from aboutButton back to eventButton. Left walks the same ring
            // backwards.
            eventButton.setNextFocusRight(joinusButton);
            eventButton.setNextFocusLeft(aboutButton);
            eventButton.setNextFocusUp(closeButton);
            eventButton.setNextFocusDown(closeButton);
        }
        if (joinusButton != null) {
            joinusButton.setNextFocusRight(configButton);
            joinusButton.setNextFocusLeft(eventButton);
            joinusButton.setNextFocusUp(closeButton);
            joinusButton.setNextFocusDown(closeButton);
        }
        if (configButton != null) {
            configButton.setNextFocusRight(aboutButton);
            configButton.setNextFocusLeft(joinusButton);
            configButton.setNextFocusUp(closeButton);
            configButton.setNextFocusDown(closeButton);
        }
        if (aboutButton != null) {
            aboutButton.setNextFocusRight(eventButton);
            aboutButton.setNextFocusLeft(configButton);
            aboutButton.setNextFocusUp(closeButton);
            aboutButton.setNextFocusDown(closeButton);
        }
        // From closeButton, left and right both lead to eventButton, while up and down keep focus
        // on closeButton itself.
        if (closeButton != null) {
            closeButton.setNextFocusRight(eventButton);
            closeButton.setNextFocusLeft(eventButton);
            closeButton.setNextFocusUp(closeButton);
            closeButton.setNextFocusDown(closeButton);
        }
    }

    /**
     * The refresh is queued onto the UI thread with callSerially. The controller then starts at
     * once, with a size level worked out from the display width and height, so it may run before the
     * refresh has been done.
     */
    public final void showMainMenu() {
        Runnable refreshTask = new DeferredRefresh(this);
        midlet.getDisplay().callSerially(refreshTask);
        // Width and height are read when this method is called, so the level matches the display
        // size at the moment the menu is shown.
        final int level = MainMenuStrings.computeLevel(midlet.getDisplay().getWidth(),
                midlet.getDisplay().getHeight());
        ((MainScreenController) controller).start(level);
    }

    public final void showConfirmDialog() {
        // The disable is queued for the UI thread, while the controller stop on the next line runs
        // at once on the caller's thread. refreshContent later reverses the disable.
        final Runnable disableTask = new DisableScreenTask(this);
        midlet.getDisplay().callSerially(disableTask);
        ((MainScreenController) controller).stop();
    }

    public final String getOkLabel() {
        return UiStrings.okLabel;
    }

    /**
     * The cancel label is the close label, so a cancel choice and the close button show the same
     * text.
     */
    public final String getCancelLabel() {
        return UiStrings.closeLabel;
    }

    /**
     * Returns strings if it is set, or else a new MainMenuStrings built from props. This method
     * does not store the new object, so each call made while strings is null returns a fresh one.
     */
    public final UiStrings createStrings(Hashtable props) {
        return (strings == null ? new MainMenuStrings(props) : strings);
    }

    /**
     * Returns controller if it is set, or else a new MainScreenController bound to this screen.
     * The result is not stored here.
     */
    public final BackgroundTask createController() {
        return (controller == null ? new MainScreenController(this) : controller);
    }

    /**
     * The new listener is built around the result of createController, cast to
     * MainScreenController. That cast holds for a new controller, and for an existing one only if
     * it is of that type.
     */
    public final ScreenListener createListener() {
        return (eventHandler == null ? new MainScreenListener(
                (MainScreenController) createController()) : eventHandler);
    }

    public final void onEnter() {

        // Each time the screen is entered, a StatusUpdater for this screen is queued on the UI
        // thread.
        Runnable statusTask = new StatusUpdater(this);
        midlet.getDisplay().callSerially(statusTask);
    }

    /**
     * Exit, resume and suspend need no work on this screen.
     */
    public final void onExit() {
    }

    public final void onResume() {
    }

    public final void onSuspend() {
    }

    /**
     * Both title-image methods pass through here. The state flag and the image go to a
     * MainTitleImageTask, which is queued so the change happens on the UI thread.
     */
    private void setImageState(final boolean state,
            final Image loadedImage) {
        final Runnable imageTask = new MainTitleImageTask(this, state, loadedImage);
        midlet.getDisplay().callSerially(imageTask);
    }

    /**
     * Uses the plain title image.
     */
    public final void setTitleImageVisible(final boolean visible) {
        setImageState(visible, titleImage);
    }

    /**
     * Uses the selected title image.
     */
    public final void setTitleSelectedVisible(final boolean visible) {
        setImageState(visible, titleSelectedImage);
    }

    /**
     * Also serves as the key for this screen's style table in the constructor.
     */
    public final String toString() {
        return "MainScreen";
    }

    /**
     * Enables the screen again, after showConfirmDialog, and lays it out anew.
     */
    final void refreshContent() {
        setEnabled(true);
        refresh();
    }

    /**
     * Shows the focused or the plain icon of a button.
     */
    final void setButtonImage(Button button, boolean focused) {
        // Buttons are matched by identity. A button that is none of these five is left unchanged.
        // Example: setButtonImage(joinusButton, true) sets joinusSelectedImage, and passing false
        // sets joinusImage.
        if (button == eventButton) {
            button.setImage(focused ? eventSelectedImage : eventImage);
        } else if (button == joinusButton) {
            button.setImage(focused ? joinusSelectedImage : joinusImage);
        } else if (button == configButton) {
            button.setImage(focused ? configSelectedImage : configImage);
        } else if (button == aboutButton) {
            button.setImage(focused ? aboutSelectedImage : aboutImage);
        } else if (button == closeButton) {
            button.setImage(focused ? closeSelectedImage : closeImage);
        }
    }

    /**
     * These static accessors let other classes in the package, such as the queued tasks, read this
     * screen's fields. Each returns the field as it stands, which may still be null.
     */
    static Midlet getMidlet(MainScreen screen) {
        return screen.midlet;
    }

    static UiStrings getCurrentModel(MainScreen screen) {
        return screen.strings;
    }

    static Label getNewsLabel(MainScreen screen) {
        return screen.newsLabel;
    }

    static TitleLabel getTitleLabel(MainScreen screen) {
        return screen.titleLabel;
    }
}
