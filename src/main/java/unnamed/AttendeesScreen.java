/*
 * Builds the attendee screen and its widgets: a title label, a list view that shows a text message
 * until it has rows, a bottom bar with a single back button, and a dialog holding a read-only text
 * area above two buttons. The inherited event handler is attached as command listener to the list
 * and to all three buttons. Every widget is then styled from the theme table looked up under this
 * screen's toString value. Lifecycle and status methods hand their UI work to small task objects
 * through the display's callSerially, while connect and disconnect also drive the
 * AttendeesController. The static accessors let those task, renderer and listener classes reach
 * the private widgets and images.
 */
package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.BaseScreen;
import com.valrenix.main.Midlet;
import com.valrenix.main.ScreenListener;
import com.valrenix.main.UiStrings;

import java.util.Hashtable;

/**
 * None of the widget fields has an initializer, and the shown methods assign them only in the
 * constructor, so each null-guarded block there builds its widgets once per screen object.
 */
public final class AttendeesScreen extends BaseScreen {
    private TitleLabel titleLabel;
    private Panel statusArea;
    private TextArea boxArea;
    private WrappedTextItem messageArea;
    private Button commandButton;
    private Button westButton;
    private Button eastButton;
    private Dialog boxPanel;
    /**
     * The five images come from the theme at the end of the constructor. backImage also becomes
     * the back button's icon, titleImage and titlesImage are only handed to AppliedSettingsTask
     * through showImage, and backsImage and guestImage are reached through their static accessors.
     */
    private Image backImage;
    private Image backsImage;
    private Image titleImage;
    private Image titlesImage;
    private Image guestImage;
    
    /**
     * The inherited midlet, strings and eventHandler fields hold whatever the base constructor
     * stored. The steps run in a fixed order: widgets are built, then laid out, then styled, then
     * given images and focus links, and the styling step depends on the widgets already existing.
     */
    public AttendeesScreen(final Midlet midlet, final Hashtable strings) {
        super(midlet, strings);
        this.midlet.getDisplay().beginUpdate();
        this.midlet.getDisplay().endUpdate();
        if (this.titleLabel == null) {
            this.titleLabel = new TitleLabel(EventList.galleryTitle);
            this.titleLabel.getStyle().setMargin(0, 0, 0, 0);
            this.titleLabel.getSelectedStyle().setMargin(0, 0, 0, 0);
            this.titleLabel.setAlignment(4);
            this.titleLabel.setTextPosition(1);
            this.titleLabel.setFocusable(false);
        }
        if (this.messageArea == null) {
            // The view is created with this screen and gets AttendeeRowRenderer as its list
            // listener below; through its WrappedTextItem type it draws the message text only
            // while it has no rows.
            this.messageArea = new AttendeeListView(this);
            this.messageArea.setTextAlignment(0);
            this.messageArea.getStyle().setMargin(0, 0, 0, 0);
            this.messageArea.getStyle().setPadding(0, 0, 0, 0);
            this.messageArea.getSelectedStyle().setMargin(0, 0, 0, 0);
            this.messageArea.getSelectedStyle().setPadding(0, 0, 0, 0);
            this.messageArea.setScrollVisible(false);
            this.messageArea.setFocusable(true);
            // The listener casts assume the handler made by createListener is both a
            // ActionListener and a FocusListener. Any other handler type fails here with
            // ClassCastException.
            this.messageArea.addCommandListener((ActionListener)super.eventHandler);
            this.messageArea.setListListener(new AttendeeRowRenderer(this));
            // Because the message is painted only while the list is empty, the downloading text
            // stays visible until the first attendee row arrives and then disappears without any
            // further call.
            this.messageArea.setMessage(AttendeeList.downloadingMessage);
        }
        // This block must come before the status bar block, which places commandButton in its East
        // slot; in the other order addWithConstraint would be given null.
        if (this.commandButton == null) {
            this.commandButton = new Button(UiStrings.backLabel);
            this.commandButton.setTextPosition(2);
            this.commandButton.setAlignment(4);
            this.commandButton.setVisible(true);
            this.commandButton.addCommandListener((ActionListener)super.eventHandler);
            // Of the three buttons, only this one is also registered with the handler as a
            // FocusListener, through addAppListener.
            this.commandButton.addAppListener((FocusListener)super.eventHandler);
        }
        if (this.statusArea == null) {
            this.statusArea = new Panel();
            this.statusArea.setLayout(new BorderLayout());
            this.statusArea.getStyle().setMargin(0, 0, 0, 0);
            this.statusArea.getSelectedStyle().setMargin(0, 0, 0, 0);
            this.statusArea.getStyle().setAlpha(255);
            this.statusArea.getSelectedStyle().setAlpha(255);
            this.statusArea.addWithConstraint("East", this.commandButton);
        }
        // The dialog's two buttons and its text area are created inside this block too, so all
        // four widgets share the single null check on boxPanel.
        if (this.boxPanel == null) {
            this.westButton = new Button(UiStrings.okLabel);
            this.westButton.getStyle().setMargin(1, 1, 5, 5);
            this.westButton.getSelectedStyle().setMargin(1, 1, 5, 5);
            this.westButton.setAlignment(4);
            this.westButton.setVisible(true);
            this.westButton.addCommandListener((ActionListener)super.eventHandler);
            this.eastButton = new Button(UiStrings.cancelLabel);
            this.eastButton.getStyle().setMargin(1, 1, 5, 5);
            this.eastButton.getSelectedStyle().setMargin(1, 1, 5, 5);
            this.eastButton.setAlignment(4);
            this.eastButton.setVisible(true);
            this.eastButton.addCommandListener((ActionListener)super.eventHandler);
            // The text area starts empty and cannot be edited; other classes reach it through
            // getBoxArea.
            this.boxArea = new TextArea("");
            this.boxArea.setVisible(true);
            this.boxArea.setEditable(false);
            this.boxArea.setScrollVisible(false);
            final Panel panel;
            (panel = new Panel()).setLayout(new BorderLayout());
            panel.addWithConstraint("West", this.westButton);
            panel.addWithConstraint("East", this.eastButton);
            final Panel panel2 = new Panel();
            panel2.setLayout(new BorderLayout());
            // The inner panel scrolls in neither direction but can take focus; the text area fills
            // its Center slot, and the button row sits below it in the dialog's South slot.
            panel2.setScrollableY(false);
            panel2.setScrollableX(false);
            panel2.setFocusable(true);
            panel2.addWithConstraint("Center", this.boxArea);
            (this.boxPanel = new Dialog()).setLayout(new BorderLayout());
            this.boxPanel.addWithConstraint("Center", panel2);
            this.boxPanel.addWithConstraint("South", panel);
        }
        // The list takes the Center of the screen and the bar with the back button takes its
        // South; the screen itself does not scroll.
        this.setTitleComponent(this.titleLabel);
        this.setLayout(new BorderLayout());
        this.setScrollable(false);
        this.addWithConstraint("Center", this.messageArea);
        this.addWithConstraint("South", this.statusArea);
        // eventScreen is only another name for this, so the styling below works on the same fields
        // as the blocks above.
        final AttendeesScreen eventScreen = this;
        // Theme values for this screen, keyed by its name
        final Hashtable properties = ((Theme)eventScreen.midlet.getModel().getContext()).getStyles(eventScreen.toString());
        // Theme keys are the widget name, a dot and the attribute, with "sel#" or "press#" before
        // the attribute for the selected and pressed styles. For example, the pressed background
        // of the back button is read from "commandButton.press#bgColor". Color strings are parsed
        // as base-16 numbers.
        if (eventScreen.titleLabel != null) {
            eventScreen.titleLabel.getStyle().setBgColor(GraphicsContext.parseHex((String)properties.get("titleLabel.bgColor"), 16));
            eventScreen.titleLabel.getStyle().setFgColor(GraphicsContext.parseHex((String)properties.get("titleLabel.fgColor"), 16));
            // The bgType entry must exist and be stored as a Byte: a missing key makes byteValue()
            // throw NullPointerException, and any other type fails the cast with
            // ClassCastException.
            eventScreen.titleLabel.getStyle().setBgType(((Byte)properties.get("titleLabel.bgType")).byteValue());
            eventScreen.titleLabel.getStyle().setFont((Font)properties.get("titleLabel.font"));
            eventScreen.titleLabel.getStyle().setBorder((Border)properties.get("titleLabel.border"));
            final Style style = eventScreen.titleLabel.getStyle();
            final Style style2 = eventScreen.titleLabel.getSelectedStyle();
            // The gradient settings are fixed in code rather than read from the theme, and the
            // normal and selected styles get the same values; the dialog title below repeats them.
            style.setGradientStartColor(16777215);
            style.setGradientEndColor(21913);
            style.setGradientRelativeSize(1.0f);
            style.setGradientRelativeX(0.5f);
            style.setGradientRelativeY(0.5f);
            style2.setGradientStartColor(16777215);
            style2.setGradientEndColor(21913);
            style2.setGradientRelativeSize(1.0f);
            style2.setGradientRelativeX(0.5f);
            style2.setGradientRelativeY(0.5f);
        }
        // The back button reads separate keys for its normal, selected and pressed styles, so each
        // state can have its own colors, font and border.
        if (eventScreen.commandButton != null) {
            eventScreen.commandButton.getStyle().setBgColor(GraphicsContext.parseHex((String)properties.get("commandButton.bgColor"), 16));
            eventScreen.commandButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex((String)properties.get("commandButton.sel#bgColor"), 16));
            eventScreen.commandButton.getPressedStyle().setBgColor(GraphicsContext.parseHex((String)properties.get("commandButton.press#bgColor"), 16));
            eventScreen.commandButton.getStyle().setFgColor(GraphicsContext.parseHex((String)properties.get("commandButton.fgColor"), 16));
            eventScreen.commandButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex((String)properties.get("commandButton.sel#fgColor"), 16));
            eventScreen.commandButton.getPressedStyle().setFgColor(GraphicsContext.parseHex((String)properties.get("commandButton.press#fgColor"), 16));
            eventScreen.commandButton.getStyle().setFont((Font)properties.get("commandButton.font"));
            eventScreen.commandButton.getSelectedStyle().setFont((Font)properties.get("commandButton.sel#font"));
            eventScreen.commandButton.getPressedStyle().setFont((Font)properties.get("commandButton.press#font"));
            eventScreen.commandButton.getStyle().setBorder((Border)properties.get("commandButton.border"));
            eventScreen.commandButton.getSelectedStyle().setBorder((Border)properties.get("commandButton.sel#border"));
            eventScreen.commandButton.getPressedStyle().setBorder((Border)properties.get("commandButton.press#border"));
        }
        if (eventScreen.statusArea != null) {
            eventScreen.statusArea.getStyle().setBgColor(GraphicsContext.parseHex((String)properties.get("statusArea.bgColor"), 16));
            eventScreen.statusArea.getStyle().setFgColor(GraphicsContext.parseHex((String)properties.get("statusArea.fgColor"), 16));
            eventScreen.statusArea.getStyle().setFont((Font)properties.get("statusArea.font"));
            eventScreen.statusArea.getStyle().setBorder((Border)properties.get("statusArea.border"));
        }
        if (eventScreen.boxPanel != null) {
            // Only the dialog title's normal style gets theme colors, type and font; its selected
            // style is given just the fixed gradient. The "boxTitle.bgType" entry has the same
            // Byte requirement as the title label's.
            eventScreen.boxPanel.getTitleComponent().getStyle().setBgColor(GraphicsContext.parseHex((String)properties.get("boxTitle.bgColor"), 16));
            eventScreen.boxPanel.getTitleComponent().getStyle().setFgColor(GraphicsContext.parseHex((String)properties.get("boxTitle.fgColor"), 16));
            eventScreen.boxPanel.getTitleComponent().getStyle().setBgType(((Byte)properties.get("boxTitle.bgType")).byteValue());
            eventScreen.boxPanel.getTitleComponent().getStyle().setFont((Font)properties.get("boxTitle.font"));
            final Style style3 = eventScreen.boxPanel.getTitleComponent().getStyle();
            final Style style4 = eventScreen.boxPanel.getTitleComponent().getSelectedStyle();
            style3.setGradientStartColor(16777215);
            style3.setGradientEndColor(21913);
            style3.setGradientRelativeSize(1.0f);
            style3.setGradientRelativeX(0.5f);
            style3.setGradientRelativeY(0.5f);
            style4.setGradientStartColor(16777215);
            style4.setGradientEndColor(21913);
            style4.setGradientRelativeSize(1.0f);
            style4.setGradientRelativeX(0.5f);
            style4.setGradientRelativeY(0.5f);
            // Each text area value is read once and applied to both the normal and the selected
            // style, so the area looks the same with or without focus.
            if (eventScreen.boxArea != null) {
                final String boxBgColor;
                eventScreen.boxArea.getStyle().setBgColor(GraphicsContext.parseHex(boxBgColor = (String)properties.get("boxArea.bgColor"), 16));
                eventScreen.boxArea.getSelectedStyle().setBgColor(GraphicsContext.parseHex(boxBgColor, 16));
                final String boxFgColor;
                eventScreen.boxArea.getStyle().setFgColor(GraphicsContext.parseHex(boxFgColor = (String)properties.get("boxArea.fgColor"), 16));
                eventScreen.boxArea.getSelectedStyle().setFgColor(GraphicsContext.parseHex(boxFgColor, 16));
                final Font font2;
                eventScreen.boxArea.getStyle().setFont(font2 = (Font)properties.get("boxArea.font"));
                eventScreen.boxArea.getSelectedStyle().setFont(font2);
                final Border border;
                eventScreen.boxArea.getStyle().setBorder(border = (Border)properties.get("boxArea.border"));
                eventScreen.boxArea.getSelectedStyle().setBorder(border);
            }
            // Both dialog buttons read the same "boxButton" keys, so they always look alike; a
            // theme cannot style them differently.
            if (eventScreen.westButton != null) {
                eventScreen.westButton.getStyle().setBgColor(GraphicsContext.parseHex((String)properties.get("boxButton.bgColor"), 16));
                eventScreen.westButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex((String)properties.get("boxButton.sel#bgColor"), 16));
                eventScreen.westButton.getPressedStyle().setBgColor(GraphicsContext.parseHex((String)properties.get("boxButton.press#bgColor"), 16));
                eventScreen.westButton.getStyle().setFgColor(GraphicsContext.parseHex((String)properties.get("boxButton.fgColor"), 16));
                eventScreen.westButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex((String)properties.get("boxButton.sel#fgColor"), 16));
                eventScreen.westButton.getPressedStyle().setFgColor(GraphicsContext.parseHex((String)properties.get("boxButton.press#fgColor"), 16));
                eventScreen.westButton.getStyle().setFont((Font)properties.get("boxButton.font"));
                eventScreen.westButton.getSelectedStyle().setFont((Font)properties.get("boxButton.sel#font"));
                eventScreen.westButton.getPressedStyle().setFont((Font)properties.get("boxButton.press#font"));
                eventScreen.westButton.getStyle().setBorder((Border)properties.get("boxButton.border"));
                eventScreen.westButton.getSelectedStyle().setBorder((Border)properties.get("boxButton.sel#border"));
                eventScreen.westButton.getPressedStyle().setBorder((Border)properties.get("boxButton.press#border"));
            }
            if (eventScreen.eastButton != null) {
                eventScreen.eastButton.getStyle().setBgColor(GraphicsContext.parseHex((String)properties.get("boxButton.bgColor"), 16));
                eventScreen.eastButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex((String)properties.get("boxButton.sel#bgColor"), 16));
                eventScreen.eastButton.getPressedStyle().setBgColor(GraphicsContext.parseHex((String)properties.get("boxButton.press#bgColor"), 16));
                eventScreen.eastButton.getStyle().setFgColor(GraphicsContext.parseHex((String)properties.get("boxButton.fgColor"), 16));
                eventScreen.eastButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex((String)properties.get("boxButton.sel#fgColor"), 16));
                eventScreen.eastButton.getPressedStyle().setFgColor(GraphicsContext.parseHex((String)properties.get("boxButton.press#fgColor"), 16));
                eventScreen.eastButton.getStyle().setFont((Font)properties.get("boxButton.font"));
                eventScreen.eastButton.getSelectedStyle().setFont((Font)properties.get("boxButton.sel#font"));
                eventScreen.eastButton.getPressedStyle().setFont((Font)properties.get("boxButton.press#font"));
                eventScreen.eastButton.getStyle().setBorder((Border)properties.get("boxButton.border"));
                eventScreen.eastButton.getSelectedStyle().setBorder((Border)properties.get("boxButton.sel#border"));
                eventScreen.eastButton.getPressedStyle().setBorder((Border)properties.get("boxButton.press#border"));
            }
        }
        // The screen's own colors use the bare keys "bgColor" and "fgColor", with no widget
        // prefix.
        eventScreen.getStyle().setBgColor(GraphicsContext.parseHex((String)properties.get("bgColor"), 16));
        eventScreen.getStyle().setFgColor(GraphicsContext.parseHex((String)properties.get("fgColor"), 16));
        // This is the same cast as for the style table: the model's context must be a Theme.
        final Theme theme = (Theme)this.midlet.getModel().getContext();
        // Each image is looked up by its key through the inherited loadImage.
        this.backImage = this.loadImage(theme, "backImage");
        this.backsImage = this.loadImage(theme, "backsImage");
        this.titleImage = this.loadImage(theme, "titleImage");
        this.titlesImage = this.loadImage(theme, "titlesImage");
        this.guestImage = this.loadImage(theme, "guestImage");
        if (this.commandButton != null) {
            this.commandButton.setImage(this.backImage);
        }
        // Left and right from the back button keep focus on it, while up and down both move to the
        // list view, so focus leaves the button only vertically.
        if (this.commandButton != null) {
            this.commandButton.setNextFocusLeft(this.commandButton);
            this.commandButton.setNextFocusRight(this.commandButton);
            this.commandButton.setNextFocusUp(this.messageArea);
            this.commandButton.setNextFocusDown(this.messageArea);
        }
    }
    
    /**
     * ClearAttendeesTask is handed to callSerially before the worker is stopped. The controller
     * field must hold an AttendeesController, or the cast throws ClassCastException.
     */
    public final void disconnect() {
        this.midlet.getDisplay().callSerially(new ClearAttendeesTask(this));
        ((AttendeesController)super.controller).stopWorker();
    }
    
    /**
     * The user and date passed to the controller come from the strings object, which must be an
     * AttendeeList; createStrings makes one when that field is empty.
     */
    public final void connect() {
        this.midlet.getDisplay().callSerially(new HideTitlesImageTask(this));
        ((AttendeesController)super.controller).connect(((AttendeeList)super.strings).getUser(), ((AttendeeList)super.strings).getDate());
    }
    
    public final String getOkLabel() {
        return UiStrings.okLabel;
    }
    
    /**
     * The cancel label is the back text, the same one shown on the back button.
     */
    public final String getCancelLabel() {
        return UiStrings.backLabel;
    }
    
    /**
     * An existing strings object is returned unchanged; only when the field is null is a new
     * AttendeeList built from the table, which is the type connect casts it to.
     */
    public final UiStrings createStrings(final Hashtable hashtable) {
        if (super.strings == null) {
            return new AttendeeList(hashtable);
        }
        return super.strings;
    }
    
    /**
     * Same rule as createStrings: a controller already in the field is returned, otherwise a new
     * AttendeesController bound to this screen.
     */
    public final BackgroundTask createController() {
        if (super.controller == null) {
            return new AttendeesController(this);
        }
        return super.controller;
    }
    
    public final ScreenListener createListener() {
        // The new listener receives whatever the controller field holds at this moment, so it gets
        // null if no controller has been stored there yet.
        if (super.eventHandler == null) {
            // This handler gets its own AttendeesController, separate from the one returned by
            // createController.
            return new AttendeesListener((AttendeesController)super.controller);
        }
        return super.eventHandler;
    }
    
    /**
     * Entering the screen queues an AttendeeListRefresher; the exit, resume and suspend hooks
     * below do nothing.
     */
    public final void onEnter() {
        this.midlet.getDisplay().callSerially(new AttendeeListRefresher(this));
    }
    
    public final void onExit() {
    }
    
    public final void onResume() {
    }
    
    public final void onSuspend() {
    }
    
    public final void updateStatus(final String title, final String text) {
        // The arguments are passed to the task in swapped order (text, then title); keep this order in
        // mind when changing StatusUpdateTask.
        this.midlet.getDisplay().callSerially(new StatusUpdateTask(this, text, title));
    }
    
    /**
     * The title and titles images both go through this one task, which receives the flag and the
     * image to show or hide.
     */
    private void showImage(final boolean visible, final Image image) {
        this.midlet.getDisplay().callSerially(new AppliedSettingsTask(this, visible, image));
    }
    
    public final void setTitleImageVisible(final boolean visible) {
        this.showImage(visible, this.titleImage);
    }
    
    public final void setTitlesImageVisible(final boolean visible) {
        this.showImage(visible, this.titlesImage);
    }
    
    /**
     * This name is the key for the theme lookup in the constructor, so changing it changes which
     * style table is read.
     */
    public final String toString() {
        return "EventScreen";
    }

    /**
     * Static accessors for the classes that work on this screen's fields.
     */
    static Midlet getMidlet(final AttendeesScreen screen) {
        return screen.midlet;
    }

    static UiStrings getScreenModel(final AttendeesScreen screen) {
        return screen.strings;
    }

    static TitleLabel getTitleLabel(final AttendeesScreen screen) {
        return screen.titleLabel;
    }

    static WrappedTextItem getMessageArea(final AttendeesScreen screen) {
        return screen.messageArea;
    }

    static Button getCommandButton(final AttendeesScreen screen) {
        return screen.commandButton;
    }

    static Button getWestButton(final AttendeesScreen screen) {
        return screen.westButton;
    }

    static Button getEastButton(final AttendeesScreen screen) {
        return screen.eastButton;
    }

    static Dialog getBoxPanel(final AttendeesScreen screen) {
        return screen.boxPanel;
    }

    static TextArea getBoxArea(final AttendeesScreen screen) {
        return screen.boxArea;
    }

    static Image getBackImage(final AttendeesScreen screen) {
        return screen.backImage;
    }

    static Image getBacksImage(final AttendeesScreen screen) {
        return screen.backsImage;
    }

    static Image getGuestImage(final AttendeesScreen screen) {
        return screen.guestImage;
    }

    /**
     * Returns the inherited cancelItem field, not a value held by this class.
     */
    static NamedItem getBaseModel(final AttendeesScreen screen) {
        return screen.cancelItem;
    }
}
