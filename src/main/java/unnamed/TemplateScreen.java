/*
 * Builds a themed menu screen with a title label, a news area with a banner label above it, three
 * event buttons in a grid and a back button in a status bar. The constructor creates each widget,
 * places them in nested border and grid layouts and then calls applyStyles, which reads colors,
 * fonts and borders from the model's theme under this screen's toString key, loads images and
 * wires the focus order. Lifecycle hooks hand refresh work to tasks queued with the display's
 * callSerially and to the ScreenController that createController supplies. Static getters at the
 * end expose the private widgets and images to those helper classes.
 */
package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.BaseScreen;
import com.valrenix.main.Midlet;
import com.valrenix.main.ScreenListener;
import com.valrenix.main.UiStrings;

import java.util.Hashtable;

/**
 * BaseScreen supplies midlet, strings, controller, eventHandler and cancelItem, which this class
 * reads but does not declare.
 */
public final class TemplateScreen extends BaseScreen {
    /**
     * Menu buttons in the content grid; each reports focus and command events to eventHandler.
     */
    private Button meetNow;
    private TitleLabel titleImage;
    private Button customEvent;
    private Button genericEvent;
    /**
     * northPanel holds the banner label and news area, statusPanel the back button, contentPanel
     * the three menu buttons.
     */
    private Panel northPanel;
    private Panel statusPanel;
    private TextArea newsArea;
    private Button backButton;
    /**
     * Images loaded from the theme by applyStyles; the plain variants are set on the buttons
     * there, while the "s" variants only leave this class through the static getters.
     */
    private Image generalImage;
    private Image generalsImage;
    private Image customImage;
    private Image customsImage;
    private Image meetnowImage;
    private Image meetnowsImage;
    private Panel contentPanel;
    private Label titlesImage;
    private Image advertiseImage;
    private Image backImage;
    private Image backsImage;
    /**
     * Images passed to TemplateTitleImageTask by the title visibility setters; these are not the
     * titleImage and titlesImage widgets of similar name.
     */
    private Image titleImage1;
    private Image titlesImage1;

    /**
     * Builds every widget, each guarded by a null check on its field, then nests them: the buttons
     * and labels are created before the panels that take them as children, and the panels before
     * the form adds them, so the order of these blocks matters.
     */
    public TemplateScreen(Midlet midlet, Hashtable args) {
        super(midlet, args);
        this.midlet.getDisplay().getWidth();
        this.midlet.getDisplay().getHeight();
        if (titleImage == null) {
            titleImage = new TitleLabel(TemplateSettings.templateTitleLabel);
            titleImage.getStyle().setPadding(0, 0, 0, 0);
            titleImage.getSelectedStyle().setPadding(0, 0, 0, 0);
            titleImage.setAlignment(4);
            titleImage.setTextPosition(1);
            titleImage.setVisible(true);
            titleImage.setFocusable(false);
        }
        if (titlesImage == null) {
            titlesImage = new Label("");
            titlesImage.getStyle().setPadding(2, 2, 2, 2);
            titlesImage.getSelectedStyle().setPadding(2, 2, 2, 2);
            titlesImage.setAlignment(4);
            titlesImage.setFocusable(false);
        }
        // The text area starts with TemplateSettings.newsUrl as its text, does not wrap and takes
        // no focus, so it is display-only.
        if (newsArea == null) {
            newsArea = new TextArea(TemplateSettings.newsUrl);
            newsArea.getStyle().setPadding(2, 2, 2, 2);
            newsArea.getSelectedStyle().setPadding(2, 2, 2, 2);
            newsArea.setTextAlignment(4);
            newsArea.setWrap(false);
            newsArea.setFocusable(false);
            newsArea.setVisible(true);
        }
        if (backButton == null) {
            backButton = new Button(UiStrings.backLabel);
            backButton.setTextPosition(2);
            backButton.setAlignment(4);
            backButton.setFocusable(true);
            // The same eventHandler object is cast to both ActionListener and FocusListener.
            // It must implement both, or construction fails with a ClassCastException.
            backButton.addCommandListener((ActionListener)eventHandler);
            backButton.addAppListener((FocusListener)eventHandler);
        }
        // Menu buttons register the same eventHandler for focus and command events as the back
        // button does; the order of the two registrations differs but each listener is added once.
        if (meetNow == null) {
            meetNow = new Button(TemplateSettings.meetNowLabel);
            meetNow.setTextPosition(2);
            meetNow.setAlignment(4);
            meetNow.setFocusable(true);
            meetNow.addAppListener((FocusListener)eventHandler);
            meetNow.addCommandListener((ActionListener)eventHandler);
        }
        if (customEvent == null) {
            customEvent = new Button(TemplateSettings.customEventLabel);
            customEvent.setTextPosition(2);
            customEvent.setAlignment(4);
            customEvent.setFocusable(true);
            customEvent.addAppListener((FocusListener)eventHandler);
            customEvent.addCommandListener((ActionListener)eventHandler);
        }
        if (genericEvent == null) {
            genericEvent = new Button(TemplateSettings.genericEventLabel);
            genericEvent.setTextPosition(2);
            genericEvent.setAlignment(4);
            genericEvent.setFocusable(true);
            genericEvent.addAppListener((FocusListener)eventHandler);
            genericEvent.addCommandListener((ActionListener)eventHandler);
        }
        // Three buttons in a two-by-two grid, laid out in the order added: meetNow, genericEvent,
        // customEvent; this grid order is independent of the focus cycle wired in applyStyles.
        if (contentPanel == null) {
            contentPanel = new Panel();
            contentPanel.setLayout(new GridLayout(2, 2));
            contentPanel.setOpaque(true);
            contentPanel.setScrollVisible(false);
            contentPanel.getStyle().setTransparency(255);
            contentPanel.addChild(meetNow);
            contentPanel.addChild(genericEvent);
            contentPanel.addChild(customEvent);
        }
        // Status bar: a border layout with the back button alone on its east side.
        if (statusPanel == null) {
            statusPanel = new Panel();
            statusPanel.setLayout(new BorderLayout());
            statusPanel.getStyle().setPadding(0, 0, 0, 0);
            statusPanel.getSelectedStyle().setPadding(0, 0, 0, 0);
            statusPanel.getStyle().setTransparency(255);
            statusPanel.getSelectedStyle().setTransparency(255);
            statusPanel.addWithConstraint("East", backButton);
        }
        // Top area: the banner label above the news text area, which fills the centre.
        if (northPanel == null) {
            northPanel = new Panel();
            northPanel.setLayout(new BorderLayout());
            northPanel.getStyle().setPadding(0, 0, 0, 0);
            northPanel.getStyle().setTransparency(255);
            northPanel.addWithConstraint("North", titlesImage);
            northPanel.addWithConstraint("Center", newsArea);
        }
        // The title label is the form's title, not a region child like the panels below.
        this.setTitleComponent(titleImage);
        // Screen layout: news panel at the top, button grid in the centre, status bar at the
        // bottom.
        this.setLayout(new BorderLayout());
        this.setScrollable(false);
        this.setWrapAround(false);
        this.addWithConstraint("North", northPanel);
        this.addWithConstraint("Center", contentPanel);
        this.addWithConstraint("South", statusPanel);
        // Styling runs last because applyStyles reads and links the widgets built above. The
        // model's context must be a Theme, or the cast throws ClassCastException.
        TemplateScreen.this.applyStyles((Theme)TemplateScreen.this.midlet.getModel().getContext());
    }
    
    /**
     * Copies theme values into the widgets and the screen, loads images and sets focus links. The
     * style table is fetched with toString(), "TemplateScreen", as its key; entries are named by a
     * role prefix and a property, with "sel#" and "press#" selecting the selected and pressed
     * style. Colors are strings turned into ints by GraphicsContext.parseHex with 16 as the second
     * argument; fonts and borders are stored as objects and set directly.
     */
    private void applyStyles(Theme theme) {
        Hashtable styles = theme.getStyles(TemplateScreen.this.toString());
        // property, color and ordinal are scratch variables reused across every block.
        String property;
        int color;
        byte ordinal;
        // Each block checks its widget for null first; the constructor builds all of them before
        // calling here, so every block runs on that call.
        if (titleImage != null) {
            property = (String)styles.get("titleLabel.bgColor");
            color =  GraphicsContext.parseHex(property, 16);
            titleImage.getStyle().setBgColor(color);
            property = (String)styles.get("titleLabel.fgColor");
            color =  GraphicsContext.parseHex(property, 16);
            titleImage.getStyle().setFgColor(color);
            // titleLabel.bgType must be stored as a Byte: a missing entry gives null and byteValue
            // then throws NullPointerException, and another type fails the cast.
            final Byte ordinalObject = (Byte)styles.get("titleLabel.bgType");
            ordinal = ordinalObject.byteValue();
            titleImage.getStyle().setBgType(ordinal);
            // Fonts and borders are cast straight from the table; a missing entry is passed on as
            // null to the style setter.
            final Font fontObject = (Font)styles.get("titleLabel.font");
            titleImage.getStyle().setFont(fontObject);
            final Border borderObject = (Border)styles.get("titleLabel.border");
            titleImage.getStyle().setBorder(borderObject);
            // Gradient values are fixed here, not read from the theme, and the selected style gets
            // the same ones as the normal style.
            Style ns = titleImage.getStyle();
            Style fs = titleImage.getSelectedStyle();
            ns.setGradientStartColor(0xffffff);
            ns.setGradientEndColor(0x5599);
            ns.setGradientRelativeSize(1.0f);
            ns.setGradientRelativeX(0.5f);
            ns.setGradientRelativeY(0.5f);
            fs.setGradientStartColor(0xffffff);
            fs.setGradientEndColor(0x5599);
            fs.setGradientRelativeSize(1.0f);
            fs.setGradientRelativeX(0.5f);
            fs.setGradientRelativeY(0.5f);
        }
        // The back button takes the commandButton entries for its normal, selected and pressed
        // states.
        if (backButton != null) {
            property = (String)styles.get("commandButton.bgColor");
            color =  GraphicsContext.parseHex(property, 16);
            backButton.getStyle().setBgColor(color);
            property = (String)styles.get("commandButton.sel#bgColor");
            color =  GraphicsContext.parseHex(property, 16);
            backButton.getSelectedStyle().setBgColor(color);
            property = (String)styles.get("commandButton.press#bgColor");
            color =  GraphicsContext.parseHex(property, 16);
            backButton.getPressedStyle().setBgColor(color);
            property = (String)styles.get("commandButton.fgColor");
            color =  GraphicsContext.parseHex(property, 16);
            backButton.getStyle().setFgColor(color);
            property = (String)styles.get("commandButton.sel#fgColor");
            color =  GraphicsContext.parseHex(property, 16);
            backButton.getSelectedStyle().setFgColor(color);
            property = (String)styles.get("commandButton.press#fgColor");
            color =  GraphicsContext.parseHex(property, 16);
            backButton.getPressedStyle().setFgColor(color);
            final Font fontObject = (Font)styles.get("commandButton.font");
            backButton.getStyle().setFont(fontObject);
            final Font ffontObject = (Font)styles.get("commandButton.sel#font");
            backButton.getSelectedStyle().setFont(ffontObject);
            final Font pfontObject = (Font)styles.get("commandButton.press#font");
            backButton.getPressedStyle().setFont(pfontObject);
            final Border borderObject = (Border)styles.get("commandButton.border");
            backButton.getStyle().setBorder(borderObject);
            final Border fborderObject = (Border)styles.get("commandButton.sel#border");
            backButton.getSelectedStyle().setBorder(fborderObject);
            final Border pborderObject = (Border)styles.get("commandButton.press#border");
            backButton.getPressedStyle().setBorder(pborderObject);
        }
        // All three menu buttons read the same menuButton entries, so one theme edit restyles them
        // together; only their labels and images tell them apart.
        if (meetNow != null) {
            property = (String)styles.get("menuButton.bgColor");
            color =  GraphicsContext.parseHex(property, 16);
            meetNow.getStyle().setBgColor(color);
            property = (String)styles.get("menuButton.sel#bgColor");
            color =  GraphicsContext.parseHex(property, 16);
            meetNow.getSelectedStyle().setBgColor(color);
            property = (String)styles.get("menuButton.press#bgColor");
            color =  GraphicsContext.parseHex(property, 16);
            meetNow.getPressedStyle().setBgColor(color);
            property = (String)styles.get("menuButton.fgColor");
            color =  GraphicsContext.parseHex(property, 16);
            meetNow.getStyle().setFgColor(color);
            property = (String)styles.get("menuButton.sel#fgColor");
            color =  GraphicsContext.parseHex(property, 16);
            meetNow.getSelectedStyle().setFgColor(color);
            property = (String)styles.get("menuButton.press#fgColor");
            color =  GraphicsContext.parseHex(property, 16);
            meetNow.getPressedStyle().setFgColor(color);
            final Font fontObject = (Font)styles.get("menuButton.font");
            meetNow.getStyle().setFont(fontObject);
            final Font ffontObject = (Font)styles.get("menuButton.sel#font");
            meetNow.getSelectedStyle().setFont(ffontObject);
            final Font pfontObject = (Font)styles.get("menuButton.press#font");
            meetNow.getPressedStyle().setFont(pfontObject);
            final Border borderObject = (Border)styles.get("menuButton.border");
            meetNow.getStyle().setBorder(borderObject);
            final Border fborderObject = (Border)styles.get("menuButton.sel#border");
            meetNow.getSelectedStyle().setBorder(fborderObject);
            final Border pborderObject = (Border)styles.get("menuButton.press#border");
            meetNow.getPressedStyle().setBorder(pborderObject);
        }
        if (customEvent != null) {
            property = (String)styles.get("menuButton.bgColor");
            color =  GraphicsContext.parseHex(property, 16);
            customEvent.getStyle().setBgColor(color);
            property = (String)styles.get("menuButton.sel#bgColor");
            color =  GraphicsContext.parseHex(property, 16);
            customEvent.getSelectedStyle().setBgColor(color);
            property = (String)styles.get("menuButton.press#bgColor");
            color =  GraphicsContext.parseHex(property, 16);
            customEvent.getPressedStyle().setBgColor(color);
            property = (String)styles.get("menuButton.fgColor");
            color =  GraphicsContext.parseHex(property, 16);
            customEvent.getStyle().setFgColor(color);
            property = (String)styles.get("menuButton.sel#fgColor");
            color =  GraphicsContext.parseHex(property, 16);
            customEvent.getSelectedStyle().setFgColor(color);
            property = (String)styles.get("menuButton.press#fgColor");
            color =  GraphicsContext.parseHex(property, 16);
            customEvent.getPressedStyle().setFgColor(color);
            final Font fontObject = (Font)styles.get("menuButton.font");
            customEvent.getStyle().setFont(fontObject);
            final Font ffontObject = (Font)styles.get("menuButton.sel#font");
            customEvent.getSelectedStyle().setFont(ffontObject);
            final Font pfontObject = (Font)styles.get("menuButton.press#font");
            customEvent.getPressedStyle().setFont(pfontObject);
            final Border borderObject = (Border)styles.get("menuButton.border");
            customEvent.getStyle().setBorder(borderObject);
            final Border fborderObject = (Border)styles.get("menuButton.sel#border");
            customEvent.getSelectedStyle().setBorder(fborderObject);
            final Border pborderObject = (Border)styles.get("menuButton.press#border");
            customEvent.getPressedStyle().setBorder(pborderObject);
        }
        if (genericEvent != null) {
            property = (String)styles.get("menuButton.bgColor");
            color =  GraphicsContext.parseHex(property, 16);
            genericEvent.getStyle().setBgColor(color);
            property = (String)styles.get("menuButton.sel#bgColor");
            color =  GraphicsContext.parseHex(property, 16);
            genericEvent.getSelectedStyle().setBgColor(color);
            property = (String)styles.get("menuButton.press#bgColor");
            color =  GraphicsContext.parseHex(property, 16);
            genericEvent.getPressedStyle().setBgColor(color);
            property = (String)styles.get("menuButton.fgColor");
            color =  GraphicsContext.parseHex(property, 16);
            genericEvent.getStyle().setFgColor(color);
            property = (String)styles.get("menuButton.sel#fgColor");
            color =  GraphicsContext.parseHex(property, 16);
            genericEvent.getSelectedStyle().setFgColor(color);
            property = (String)styles.get("menuButton.press#fgColor");
            color =  GraphicsContext.parseHex(property, 16);
            genericEvent.getPressedStyle().setFgColor(color);
            final Font fontObject = (Font)styles.get("menuButton.font");
            genericEvent.getStyle().setFont(fontObject);
            final Font ffontObject = (Font)styles.get("menuButton.sel#font");
            genericEvent.getSelectedStyle().setFont(ffontObject);
            final Font pfontObject = (Font)styles.get("menuButton.press#font");
            genericEvent.getPressedStyle().setFont(pfontObject);
            final Border borderObject = (Border)styles.get("menuButton.border");
            genericEvent.getStyle().setBorder(borderObject);
            final Border fborderObject = (Border)styles.get("menuButton.sel#border");
            genericEvent.getSelectedStyle().setBorder(fborderObject);
            final Border pborderObject = (Border)styles.get("menuButton.press#border");
            genericEvent.getPressedStyle().setBorder(pborderObject);
        }
        // The banner label and the news area share the textLabel entries and set only their normal
        // style.
        if (titlesImage != null) {
            property = (String)styles.get("textLabel.bgColor");
            color =  GraphicsContext.parseHex(property, 16);
            titlesImage.getStyle().setBgColor(color);
            property = (String)styles.get("textLabel.fgColor");
            color =  GraphicsContext.parseHex(property, 16);
            titlesImage.getStyle().setFgColor(color);
            final Font fontObject = (Font)styles.get("textLabel.font");
            titlesImage.getStyle().setFont(fontObject);
            final Border borderObject = (Border)styles.get("textLabel.border");
            titlesImage.getStyle().setBorder(borderObject);
        }
        if (newsArea != null) {
            property = (String)styles.get("textLabel.bgColor");
            color =  GraphicsContext.parseHex(property, 16);
            newsArea.getStyle().setBgColor(color);
            property = (String)styles.get("textLabel.fgColor");
            color =  GraphicsContext.parseHex(property, 16);
            newsArea.getStyle().setFgColor(color);
            final Font fontObject = (Font)styles.get("textLabel.font");
            newsArea.getStyle().setFont(fontObject);
            final Border borderObject = (Border)styles.get("textLabel.border");
            newsArea.getStyle().setBorder(borderObject);
        }
        // northPanel reads the newsArea entries, while the newsArea widget itself reads textLabel
        // above.
        if (northPanel != null) {
            property = (String)styles.get("newsArea.bgColor");
            color =  GraphicsContext.parseHex(property, 16);
            northPanel.getStyle().setBgColor(color);
            property = (String)styles.get("newsArea.fgColor");
            color =  GraphicsContext.parseHex(property, 16);
            northPanel.getStyle().setFgColor(color);
            final Font fontObject = (Font)styles.get("newsArea.font");
            northPanel.getStyle().setFont(fontObject);
            final Border borderObject = (Border)styles.get("newsArea.border");
            northPanel.getStyle().setBorder(borderObject);
        }
        if (contentPanel != null) {
            property = (String)styles.get("contentArea.bgColor");
            color =  GraphicsContext.parseHex(property, 16);
            contentPanel.getStyle().setBgColor(color);
            property = (String)styles.get("contentArea.fgColor");
            color =  GraphicsContext.parseHex(property, 16);
            contentPanel.getStyle().setFgColor(color);
            final Font fontObject = (Font)styles.get("contentArea.font");
            contentPanel.getStyle().setFont(fontObject);
            final Border borderObject = (Border)styles.get("contentArea.border");
            contentPanel.getStyle().setBorder(borderObject);
        }
        if (statusPanel != null) {
            property = (String)styles.get("statusArea.bgColor");
            color =  GraphicsContext.parseHex(property, 16);
            statusPanel.getStyle().setBgColor(color);
            property = (String)styles.get("statusArea.fgColor");
            color =  GraphicsContext.parseHex(property, 16);
            statusPanel.getStyle().setFgColor(color);
            final Font fontObject = (Font)styles.get("statusArea.font");
            statusPanel.getStyle().setFont(fontObject);
            final Border borderObject = (Border)styles.get("statusArea.border");
            statusPanel.getStyle().setBorder(borderObject);
        }
        // Screen-wide colors use bare keys with no role prefix.
        property = (String)styles.get("bgColor");
        color =  GraphicsContext.parseHex(property, 16);
        this.getStyle().setBgColor(color);
        property = (String)styles.get("fgColor");
        color =  GraphicsContext.parseHex(property, 16);
        this.getStyle().setFgColor(color);
        // The theme for images is fetched again from the model's context instead of keeping the
        // value passed in.
        theme = (Theme)TemplateScreen.this.midlet.getModel().getContext();
        // Images are looked up in the theme by key; each key matches its field's name except for
        // the two title images below.
        advertiseImage = TemplateScreen.this.loadImage(theme, "advertiseImage");
        backImage = TemplateScreen.this.loadImage(theme, "backImage");
        backsImage = TemplateScreen.this.loadImage(theme, "backsImage");
        meetnowImage = TemplateScreen.this.loadImage(theme, "meetnowImage");
        meetnowsImage = TemplateScreen.this.loadImage(theme, "meetnowsImage");
        customImage = TemplateScreen.this.loadImage(theme, "customImage");
        customsImage = TemplateScreen.this.loadImage(theme, "customsImage");
        generalImage = TemplateScreen.this.loadImage(theme, "generalImage");
        generalsImage = TemplateScreen.this.loadImage(theme, "generalsImage");
        // The title images go into titleImage1 and titlesImage1, since titleImage and titlesImage
        // already name the label widgets.
        titleImage1 = TemplateScreen.this.loadImage(theme, "titleImage");
        titlesImage1 = TemplateScreen.this.loadImage(theme, "titlesImage");
        
        // Only the plain images are attached here; the banner label gets advertiseImage.
        if (backButton != null) { backButton.setImage(backImage); }
        if (titlesImage != null) { titlesImage.setImage(advertiseImage); }
        if (meetNow != null) { meetNow.setImage(meetnowImage); }
        if (customEvent != null) { customEvent.setImage(customImage); }
        if (genericEvent != null) { genericEvent.setImage(generalImage); }
        
        // focus navigation between the buttons
        if (meetNow != null) {
            // Up and down cycle through the menu buttons: downward meetNow, customEvent,
            // genericEvent and back to meetNow, upward the reverse. Left and right from any menu
            // button go to backButton.
            meetNow.setNextFocusUp(genericEvent);
            meetNow.setNextFocusDown(customEvent);
            meetNow.setNextFocusLeft(backButton);
            meetNow.setNextFocusRight(backButton);
        }
        if (customEvent != null) {
            customEvent.setNextFocusUp(meetNow);
            customEvent.setNextFocusDown(genericEvent);
            customEvent.setNextFocusLeft(backButton);
            customEvent.setNextFocusRight(backButton);
        }
        if (genericEvent != null) {
            genericEvent.setNextFocusUp(customEvent);
            genericEvent.setNextFocusDown(meetNow);
            genericEvent.setNextFocusLeft(backButton);
            genericEvent.setNextFocusRight(backButton);
        }
        if (backButton != null) {
            // From the back button, up and down return to meetNow, and left and right point to
            // itself so horizontal keys leave focus there.
            backButton.setNextFocusUp(meetNow);
            backButton.setNextFocusDown(meetNow);
            backButton.setNextFocusLeft(backButton);
            backButton.setNextFocusRight(backButton);
        }
    }

    /**
     * Queues TemplateRefreshTask on the display, then maps the current width and height to a size
     * index with TemplateSettings.sizeIndex and hands it to the controller. The cast needs
     * super.controller to be the ScreenController that createController supplies.
     */
    public final void layoutForDisplay() {
        this.midlet.getDisplay().callSerially(new TemplateRefreshTask(this));
        int idx = TemplateSettings.sizeIndex(TemplateScreen.this.midlet.getDisplay().getWidth(),
                                                 TemplateScreen.this.midlet.getDisplay().getHeight());
        ((ScreenController) super.controller).applySizeIndex(idx);
    }
    
    /**
     * Queues a StatusRefresher, then asks the controller to refresh; same controller cast as
     * layoutForDisplay.
     */
    public final void reloadContent() {
        this.midlet.getDisplay().callSerially(new StatusRefresher(this));
        ((ScreenController) super.controller).refresh();
    }
    
    /**
     * Label for the OK action, taken from the shared UiStrings.
     */
    public final String getOkLabel() {
        return UiStrings.okLabel;
    }
    
    /**
     * Cancel is labelled with the shared back string, the same text as the back button.
     */
    public final String getCancelLabel() {
        return UiStrings.backLabel;
    }
    
    /**
     * Returns the existing strings when set; otherwise builds a TemplateSettings from args without
     * storing it, so each call made while strings is null yields a new instance.
     */
    public final UiStrings createStrings(Hashtable args) {
        if (strings == null) {
            return new TemplateSettings(args);
        }
        return strings;
    }
    
    /**
     * Same pattern as createStrings: super.controller is returned when set, and a new
     * ScreenController is built but not stored when it is null.
     */
    public final BackgroundTask createController() {
        if (super.controller == null) {
            return new ScreenController(this);
        }
        return super.controller;
    }
    
    /**
     * Wraps the controller from createController in a TemplateListener when no eventHandler
     * exists; if super.controller is still null at that point, the listener gets its own new
     * ScreenController.
     */
    public final ScreenListener createListener() {
        if (eventHandler == null) {
            return new TemplateListener((ScreenController)createController());
        }
        return eventHandler;
    }
    
    /**
     * Entering the screen queues a ResultsRefresher on the display.
     */
    public final void onEnter() {
        this.midlet.getDisplay().callSerially(new ResultsRefresher(this));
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
     * Every title image change goes through the display's callSerially with a
     * TemplateTitleImageTask carrying this screen, the flag and the image.
     */
    private void animateImage(boolean visible, Image img) {
        this.midlet.getDisplay().callSerially(new TemplateTitleImageTask(this, visible, img));
    }

    /**
     * Uses the image loaded under the theme key "titleImage".
     */
    public final void setTitleImageVisible(boolean visible) {
        animateImage(visible, titleImage1);
    }

    /**
     * Uses the image loaded under the theme key "titlesImage".
     */
    public final void setTitlesImageVisible(boolean visible) {
        animateImage(visible, titlesImage1);
    }

    /**
     * This string is the key applyStyles passes to theme.getStyles, so changing it changes which
     * style table the screen loads.
     */
    public final String toString() {
        return "TemplateScreen";
    }

    // accessors used by the screen's controller and task classes

    static Midlet getMidlet(TemplateScreen screen) {
        // Static getters let the screen's controller and task classes read its private widgets and
        // images and its inherited midlet, strings and cancelItem.
        return screen.midlet;
    }

    /**
     * Despite their different names, this getter and the next two each return the screen's strings
     * object.
     */
    static UiStrings getController(TemplateScreen screen) {
        return screen.strings;
    }

    static UiStrings getScreenController(TemplateScreen screen) {
        return screen.strings;
    }

    static UiStrings getMainController(TemplateScreen screen) {
        return screen.strings;
    }

    static NamedItem getCancelItem(TemplateScreen screen) {
        return screen.cancelItem;
    }

    /**
     * Widget getters: the title label, banner label, news area and the four buttons.
     */
    static TitleLabel getTitleLabel(TemplateScreen screen) {
        return screen.titleImage;
    }

    static Label getNorthLabel(TemplateScreen screen) {
        return screen.titlesImage;
    }

    static TextArea getCenterLabel(TemplateScreen screen) {
        return screen.newsArea;
    }

    static Button getMeetNowButton(TemplateScreen screen) {
        return screen.meetNow;
    }

    static Button getCustomEventButton(TemplateScreen screen) {
        return screen.customEvent;
    }

    static Button getGenericEventButton(TemplateScreen screen) {
        return screen.genericEvent;
    }

    static Button getBackButton(TemplateScreen screen) {
        return screen.backButton;
    }

    /**
     * Image getters: both the plain and the "s" variant of each button image are exposed.
     */
    static Image getMeetnowImage(TemplateScreen screen) {
        return screen.meetnowImage;
    }

    static Image getMeetnowsImage(TemplateScreen screen) {
        return screen.meetnowsImage;
    }

    static Image getCustomImage(TemplateScreen screen) {
        return screen.customImage;
    }

    static Image getCustomsImage(TemplateScreen screen) {
        return screen.customsImage;
    }

    static Image getGeneralImage(TemplateScreen screen) {
        return screen.generalImage;
    }

    static Image getGeneralsImage(TemplateScreen screen) {
        return screen.generalsImage;
    }

    /**
     * backImage is set on the back button in applyStyles; backsImage is only returned from here.
     */
    static Image getBackImage(TemplateScreen screen) {
        return screen.backImage;
    }

    static Image getBacksImage(TemplateScreen screen) {
        return screen.backsImage;
    }
}
