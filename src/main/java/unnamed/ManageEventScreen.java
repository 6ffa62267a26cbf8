/*
 * Builds and themes a screen for managing an event. A stacked content area holds a detail list and
 * an option command bar, a one-row strip of six command buttons sits below it, and a dialog holds
 * a read-only text area with OK and Cancel buttons. The constructor wires every widget to the one
 * eventHandler and pulls colors, fonts, borders and background types from the theme table keyed by
 * toString(). It then loads images, fixes the button focus chain and ends with onResume().
 * Updates, submits, alerts and image changes are queued on the display as small task objects built
 * on this screen, while start and stop calls go straight to the ManageEventController. The many
 * static accessors hand this screen's private widgets, images, midlet and strings to other code in
 * the package, given a screen instance.
 */
package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.BaseScreen;
import com.valrenix.main.Midlet;
import com.valrenix.main.ScreenListener;
import com.valrenix.main.UiStrings;

import java.util.Hashtable;

/**
 * Every widget and image field below starts null and is assigned only in the constructor. No shown
 * method reassigns them, so the static getters at the end return the objects built there for the
 * whole life of the screen.
 */
public final class ManageEventScreen extends BaseScreen
{
    // private variables
    private TitleLabel titleLabel;
    /**
     * Holds list and commandBar, added in that order, and fills the Center region of the screen's
     * BorderLayout.
     */
    private Panel contentArea;
    /**
     * A one-row grid of six wrapper panels, each holding exactly one command button, placed in the
     * South region of the screen.
     */
    private Panel statusArea;
    /**
     * The read-only text area at the center of boxPanel. It is handed out by the static
     * getContentArea, not by a getter named after this field.
     */
    private TextArea boxArea;
    /**
     * The detail list, built as a ContentList on this screen. A ManageEventDetailRenderer handles
     * its list events, and it is read by the static getList.
     */
    private ListView list;
    /**
     * Also the target of every up and down focus move from the six command buttons, as set at the
     * end of the constructor.
     */
    private ListView commandBar;
    /**
     * Each of the six command buttons gets a label from UiStrings, the shared commandButton theme
     * keys, one image, and both listener kinds pointing at eventHandler.
     */
    private Button submitButton;
    private Button voteButton;
    private Button lockButton;
    private Button inviteButton;
    private Button deleteButton;
    private Button cancelButton;
    /**
     * OK and Cancel buttons of the dialog, in its West and East slots. Unlike the six command
     * buttons they register only a command listener.
     */
    private Button westButton;
    private Button eastButton;
    /**
     * Built once in the constructor. Its title component is themed with the boxTitle keys and it
     * is handed out by the static getBoxArea.
     */
    private Dialog boxPanel;
    /**
     * Each image below is loaded from the theme by key name in the constructor. The six button
     * images are set on their buttons there, and the rest are reached only through setTitleImage,
     * setTitlesImage or the static image getters.
     */
    private Image submitImage;
    private Image voteImage;
    private Image lockImage;
    private Image inviteImage;
    private Image deleteImage;
    private Image cancelImage;
    private Image titleImage;
    private Image titlesImage;
    private Image optionImage;
    private Image optionsImage;
    private Image meetImage;
    private Image custImage;
    private Image genImage;
    private Image descrImage;
    private Image arrowImage;

    // constructor
    public ManageEventScreen(final Midlet midlet, final Hashtable parms)
    {
        // The midlet, strings, controller and eventHandler used below are base-class fields. The
        // constructor reads them only after this call, and eventHandler is registered on every
        // widget as it stands at that point.
        super(midlet, parms);

        this.midlet.getDisplay().beginUpdate();

        this.midlet.getDisplay().endUpdate();

        //---------------------------------
        // titleLabel
        if (titleLabel == null) {
            // The title text comes from the static UpdateEvent.title rather than from parms. It is
            // read once here, so a later change to that static value does not reach this label.
            titleLabel = new TitleLabel(UpdateEvent.title);
            // Padding is zeroed in both the normal and the selected style so the label keeps the
            // same size whatever its state. It is also made unfocusable, so focus never stops on
            // the title.
            titleLabel.getStyle().setPadding(0, 0, 0, 0);
            titleLabel.getSelectedStyle().setPadding(0, 0, 0, 0);
            titleLabel.setAlignment(4);
            titleLabel.setTextPosition(1);
            titleLabel.setOpaque(true);
            titleLabel.setFocusable(false);
        }
        //---------------------------------
        // list
        if (list == null) {
            // The list's commands and app events go to eventHandler, the same listener used by the
            // command bar and all six command buttons. Handlers must therefore tell the sources
            // apart themselves.
            list = new ContentList(this);
            list.setSpacing(5);
            list.getStyle().setPadding(5, 5, 0, 0);
            list.getSelectedStyle().setPadding(5, 5, 0, 0);
            list.getStyle().setMargin(0, 0, 0, 0);
            list.getSelectedStyle().setMargin(0, 0, 0, 0);
            // Only the list has its transparency forced to 0 in both styles; the command bar keeps
            // whatever its styles hold by default.
            list.getStyle().setTransparency(0);
            list.getSelectedStyle().setTransparency(0);
            // The scroll bar is hidden and the highlight turned off, but the list stays focusable
            // so key navigation can still move through it.
            list.setScrollVisible(false);
            list.setHighlighted(false);
            list.setFocusable(true);
            list.setListListener(new ManageEventDetailRenderer(this));
            list.addCommandListener(eventHandler);
            list.addAppEventListener(eventHandler);
        }
        //---------------------------------
        // commandBar
        if (commandBar == null) {
            // The command bar is set up like the list except for its padding. Its list events go
            // to a ManageEventOptionRenderer built on this screen.
            commandBar = new ManageEventOptionList(this);
            // The padding has a zero first value where the list uses 5. Apart from that and the
            // missing transparency call, the two lists are configured with the same calls.
            commandBar.setSpacing(5);
            commandBar.getStyle().setPadding(0, 5, 0, 0);
            commandBar.getSelectedStyle().setPadding(0, 5, 0, 0);
            commandBar.getStyle().setMargin(0, 0, 0, 0);
            commandBar.getSelectedStyle().setMargin(0, 0, 0, 0);
            commandBar.setScrollVisible(false);
            commandBar.setHighlighted(false);
            commandBar.setFocusable(true);
            commandBar.setListListener(new ManageEventOptionRenderer(this));
            commandBar.addCommandListener(eventHandler);
            commandBar.addAppEventListener(eventHandler);
        }
        //---------------------------------
        // submit button
        if (submitButton == null) {
            // The six button blocks differ only in the field and the UiStrings label. Text
            // position, alignment, enabled state and both listener registrations are the same, and
            // the image is attached later, once the theme images are loaded.
            submitButton = new Button(UiStrings.submitLabel);
            submitButton.setTextPosition(2);
            submitButton.setAlignment(4);
            submitButton.setEnabled(true);
            submitButton.addCommandListener(eventHandler);
            submitButton.addAppEventListener(eventHandler);
        }
        //---------------------------------
        if (voteButton == null) {
            // The vote button shows UiStrings.myChoiceLabel rather than a label named after
            // voting.
            voteButton = new Button(UiStrings.myChoiceLabel);
            voteButton.setTextPosition(2);
            voteButton.setAlignment(4);
            voteButton.setEnabled(true);
            voteButton.addCommandListener(eventHandler);
            voteButton.addAppEventListener(eventHandler);
        }
        //---------------------------------
        if (lockButton == null) {
            lockButton = new Button(UiStrings.lockLabel);
            lockButton.setTextPosition(2);
            lockButton.setAlignment(4);
            lockButton.setEnabled(true);
            lockButton.addCommandListener(eventHandler);
            lockButton.addAppEventListener(eventHandler);
        }
        //---------------------------------
        if (inviteButton == null) {
            inviteButton = new Button(UiStrings.inviteLabel);
            inviteButton.setTextPosition(2);
            inviteButton.setAlignment(4);
            inviteButton.setEnabled(true);
            inviteButton.addCommandListener(eventHandler);
            inviteButton.addAppEventListener(eventHandler);
        }
        //---------------------------------
        if (deleteButton == null) {
            deleteButton = new Button(UiStrings.deleteLabel);
            deleteButton.setTextPosition(2);
            deleteButton.setAlignment(4);
            deleteButton.setEnabled(true);
            deleteButton.addCommandListener(eventHandler);
            deleteButton.addAppEventListener(eventHandler);
        }
        //---------------------------------
        // cancel button
        if (cancelButton == null) {
            cancelButton = new Button(UiStrings.cancelLabel);
            cancelButton.setTextPosition(2);
            cancelButton.setAlignment(4);
            cancelButton.setEnabled(true);
            cancelButton.addCommandListener(eventHandler);
            cancelButton.addAppEventListener(eventHandler);
        }
        //---------------------------------
        // content area
        if (contentArea == null) {
            // StackLayout(2) is passed as it stands. Children are added list first and commandBar
            // second, and that order is the order they take inside the stack.
            contentArea = new Panel();
            contentArea.setLayout(new StackLayout(2));
            contentArea.setVisible(true);
            // The panel is focusable so focus can move into its two lists. Both lists are also
            // focusable themselves.
            contentArea.setFocusable(true);
            contentArea.add(list);
            contentArea.add(commandBar);
        }

        // status area: one wrapping panel per button
        if (statusArea == null) {
            // Each button sits in its own WrapLayout(4) panel with padding 1 on every side in both
            // styles. The grid then holds these wrappers rather than the buttons directly.
            final Panel f1 = new Panel(new WrapLayout(4));
            f1.add(submitButton);
            f1.getStyle().setPadding(1, 1, 1, 1);
            f1.getSelectedStyle().setPadding(1, 1, 1, 1);
            final Panel f2 = new Panel(new WrapLayout(4));
            f2.add(voteButton);
            f2.getStyle().setPadding(1, 1, 1, 1);
            f2.getSelectedStyle().setPadding(1, 1, 1, 1);
            final Panel f3 = new Panel(new WrapLayout(4));
            f3.add(lockButton);
            f3.getStyle().setPadding(1, 1, 1, 1);
            f3.getSelectedStyle().setPadding(1, 1, 1, 1);
            final Panel f4 = new Panel(new WrapLayout(4));
            f4.add(inviteButton);
            f4.getStyle().setPadding(1, 1, 1, 1);
            f4.getSelectedStyle().setPadding(1, 1, 1, 1);
            final Panel f5 = new Panel(new WrapLayout(4));
            f5.add(deleteButton);
            f5.getStyle().setPadding(1, 1, 1, 1);
            f5.getSelectedStyle().setPadding(1, 1, 1, 1);
            final Panel f6 = new Panel(new WrapLayout(4));
            f6.add(cancelButton);
            f6.getStyle().setPadding(1, 1, 1, 1);
            f6.getSelectedStyle().setPadding(1, 1, 1, 1);
            statusArea = new Panel();
            // GridLayout(1, 6) gives one row of six cells, matching the six wrappers added below.
            // Adding or removing a button means changing this column count as well.
            statusArea.setLayout(new GridLayout(1, 6));
            statusArea.getStyle().setPadding(0, 0, 0, 0);
            statusArea.getSelectedStyle().setPadding(0, 0, 0, 0);
            // Transparency 255 in both styles plus setOpaque(true) make the strip paint its own
            // background. The theming further down sets only its normal style colors, font and
            // border, so these values stay as set here.
            statusArea.getStyle().setTransparency(255);
            statusArea.getSelectedStyle().setTransparency(255);
            statusArea.setOpaque(true);
            // The add order fixes the left-to-right order: submit, vote, invite (f4), lock (f3),
            // delete, cancel. The focus chain at the end of the constructor follows this visual
            // order, not the f-number order, so the two must be changed together.
            statusArea.add(f1);
            statusArea.add(f2);
            statusArea.add(f4);
            statusArea.add(f3);
            statusArea.add(f5);
            statusArea.add(f6);
        }
        //---------------------------------------------------
        if (boxPanel == null) {
            // The dialog buttons get padding 1, 1, 5, 5 in both styles. Their labels are
            // UiStrings.okLabel and UiStrings.cancelLabel, the same cancel text the command strip
            // uses.
            westButton = new Button(UiStrings.okLabel);
            westButton.getStyle().setPadding(1, 1, 5, 5);
            westButton.getSelectedStyle().setPadding(1, 1, 5, 5);
            westButton.setAlignment(4);
            westButton.setEnabled(true);
            westButton.addCommandListener(eventHandler);
            eastButton = new Button(UiStrings.cancelLabel);
            eastButton.getStyle().setPadding(1, 1, 5, 5);
            eastButton.getSelectedStyle().setPadding(1, 1, 5, 5);
            eastButton.setAlignment(4);
            eastButton.setEnabled(true);
            eastButton.addCommandListener(eventHandler);
            // The text area starts with an empty string and is enabled but not editable, so it
            // only shows text that other code puts into it through getContentArea.
            boxArea = new TextArea("");
            boxArea.setEnabled(true);
            boxArea.setEditable(false);
            boxArea.setOpaque(false);
            //
            final Panel boxAreaSouth = new Panel();
            boxAreaSouth.setLayout(new BorderLayout());
            boxAreaSouth.addWithConstraint("West", westButton);
            boxAreaSouth.addWithConstraint("East", eastButton);
            //
            final Panel boxAreaCenter = new Panel();
            // The center holder is neither focusable nor opaque. Focus inside the dialog is left
            // to the text area and the two buttons, and the holder draws no background of its own.
            boxAreaCenter.setLayout(new BorderLayout());
            boxAreaCenter.setFocusable(false);
            boxAreaCenter.setOpaque(false);
            boxAreaCenter.setVisible(true);
            boxAreaCenter.addWithConstraint("Center", boxArea);
            // boxPanel is of type Dialog
            boxPanel = new Dialog();
            // Constraint keys are the plain strings "Center", "South", "West" and "East" passed to
            // addWithConstraint. The text fills the dialog and the button row sits below it.
            boxPanel.setLayout(new BorderLayout());
            boxPanel.addWithConstraint("Center", boxAreaCenter);
            boxPanel.addWithConstraint("South", boxAreaSouth);
        }

        // The screen is assembled only after every child exists. The title label goes in the title
        // slot, contentArea in Center and statusArea in South. Screen scrolling is turned off
        // here, and both lists hide their scroll bars.
        setTitleComponent(titleLabel);
        setLayout(new BorderLayout());
        setScrollable(false);
        addWithConstraint("Center", contentArea);
        addWithConstraint("South", statusArea);

        //---------------------------------
        final Theme theme = (Theme) this.midlet.getModel().getContext();
        // The style table is chosen by toString(). Since toString() returns "UpdateScreen", this
        // is getStyles("UpdateScreen"), and renaming that string changes which table every key
        // below is read from.
        final Hashtable styles = theme.getStyles(toString());
        //---------------------------------
        String colorHex = null;
        // set screen and item properties
        Byte b = null;
        Font f = null;
        Border border = null;
        //---------------------------------
        if (titleLabel != null) {
            // Keys take the form part.property; colors are hex strings parsed with radix 16 by
            // GraphicsContext.parseHex. Only the normal style of the title gets theme colors, font
            // and border.
            colorHex = (String) styles.get("titleLabel.bgColor");
            final int bgColor0 = GraphicsContext.parseHex(colorHex, 16);
            titleLabel.getStyle().setBgColor(bgColor0);
            //---------------------------------
            colorHex = (String) styles.get("titleLabel.fgColor");
            final int fgColor0 = GraphicsContext.parseHex(colorHex, 16);
            titleLabel.getStyle().setFgColor(fgColor0);
            //---------------------------------
            b = (Byte) styles.get("titleLabel.bgType");
            // Background types are stored in the table as Byte objects. A missing key makes get
            // return null, and byteValue() then throws NullPointerException, which aborts
            // construction.
            byte bgType0 = b.byteValue();
            titleLabel.getStyle().setBgType(bgType0);
            //---------------------------------
            f = (Font) styles.get("titleLabel.font");
            titleLabel.getStyle().setFont(f);
            //---------------------------------
            border = (Border) styles.get("titleLabel.border");
            titleLabel.getStyle().setBorder(border);
            // set effects
            final Style titleLabelStyle = titleLabel.getStyle();
            final Style titleLabelSelectedStyle = titleLabel.getSelectedStyle();
            // The gradient values are fixed literals, not theme entries, so a theme cannot change
            // them. The selected style receives the same five values so focus does not alter the
            // gradient.
            titleLabelStyle.setGradientStartColor(0x00FFFFFF);
            titleLabelStyle.setGradientEndColor(0x00005599);
            titleLabelStyle.setGradientRelativeSize(1);
            titleLabelStyle.setGradientRelativeX(0.5f);
            titleLabelStyle.setGradientRelativeY(0.5f);
            //---------------------------------
            titleLabelSelectedStyle.setGradientStartColor(0x00FFFFFF);
            titleLabelSelectedStyle.setGradientEndColor(0x00005599);
            titleLabelSelectedStyle.setGradientRelativeSize(1);
            titleLabelSelectedStyle.setGradientRelativeX(0.5f);
            titleLabelSelectedStyle.setGradientRelativeY(0.5f);
            //---------------------------------
        }
        //---------------------------------
        Style buttonStyle = null;
        // The state prefix picks the style. A plain key goes to getStyle, "sel#" goes to
        // getSelectedStyle and "press#" goes to getPressedStyle. For example,
        // "commandButton.press#bgColor" colors submitButton only while it is pressed.
        if (submitButton != null) {
            colorHex = (String) styles.get("commandButton.bgColor");
            final int buttonBgColor0 = GraphicsContext.parseHex(colorHex, 16);
            // buttonStyle is reassigned before each setter, so each value lands on the style
            // fetched right above it and never on the previous block's style.
            buttonStyle = submitButton.getStyle();
            buttonStyle.setBgColor(buttonBgColor0);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.sel#bgColor");
            final int buttonBgColor1 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = submitButton.getSelectedStyle();
            buttonStyle.setBgColor(buttonBgColor1);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.press#bgColor");
            final int buttonBgColor3 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = submitButton.getPressedStyle();
            buttonStyle.setBgColor(buttonBgColor3);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.fgColor");
            final int buttonFgColor = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = submitButton.getStyle();
            buttonStyle.setFgColor(buttonFgColor);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.sel#fgColor");
            final int buttonFgColor1 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = submitButton.getSelectedStyle();
            buttonStyle.setFgColor(buttonFgColor1);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.press#fgColor");
            final int buttonFgColor3 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = submitButton.getPressedStyle();
            buttonStyle.setFgColor(buttonFgColor3);
            //---------------------------------
            f = (Font) styles.get("commandButton.font");
            submitButton.getStyle().setFont(f);
            //---------------------------------
            f = (Font) styles.get("commandButton.sel#font");
            submitButton.getSelectedStyle().setFont(f);
            //---------------------------------
            f = (Font) styles.get("commandButton.press#font");
            submitButton.getPressedStyle().setFont(f);
            //---------------------------------
            border = (Border) styles.get("commandButton.border");
            buttonStyle = submitButton.getStyle();
            buttonStyle.setBorder(border);
            //---------------------------------
            border = (Border) styles.get("commandButton.sel#border");
            buttonStyle = submitButton.getSelectedStyle();
            buttonStyle.setBorder(border);
            //---------------------------------
            border = (Border) styles.get("commandButton.press#border");
            buttonStyle = submitButton.getPressedStyle();
            buttonStyle.setBorder(border);
        }
        //---------------------------------
        if (voteButton != null) {
            // The vote button reads the same twelve commandButton keys as submitButton: bgColor,
            // fgColor, font and border, each in plain, sel# and press# form. Changing any
            // commandButton entry in the theme therefore restyles all six buttons together.
            colorHex = (String) styles.get("commandButton.bgColor");
            final int buttonBgColor0 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = voteButton.getStyle();
            buttonStyle.setBgColor(buttonBgColor0);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.sel#bgColor");
            final int buttonBgColor1 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = voteButton.getSelectedStyle();
            buttonStyle.setBgColor(buttonBgColor1);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.press#bgColor");
            final int buttonBgColor3 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = voteButton.getPressedStyle();
            buttonStyle.setBgColor(buttonBgColor3);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.fgColor");
            final int buttonFgColor = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = voteButton.getStyle();
            buttonStyle.setFgColor(buttonFgColor);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.sel#fgColor");
            final int buttonFgColor1 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = voteButton.getSelectedStyle();
            buttonStyle.setFgColor(buttonFgColor1);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.press#fgColor");
            final int buttonFgColor3 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = voteButton.getPressedStyle();
            buttonStyle.setFgColor(buttonFgColor3);
            //---------------------------------
            f = (Font) styles.get("commandButton.font");
            voteButton.getStyle().setFont(f);
            //---------------------------------
            f = (Font) styles.get("commandButton.sel#font");
            voteButton.getSelectedStyle().setFont(f);
            //---------------------------------
            f = (Font) styles.get("commandButton.press#font");
            voteButton.getPressedStyle().setFont(f);
            //---------------------------------
            border = (Border) styles.get("commandButton.border");
            buttonStyle = voteButton.getStyle();
            buttonStyle.setBorder(border);
            //---------------------------------
            border = (Border) styles.get("commandButton.sel#border");
            buttonStyle = voteButton.getSelectedStyle();
            buttonStyle.setBorder(border);
            //---------------------------------
            border = (Border) styles.get("commandButton.press#border");
            buttonStyle = voteButton.getPressedStyle();
            buttonStyle.setBorder(border);
        }
        //---------------------------------
        if (lockButton != null) {
            // Same twelve commandButton keys, applied to the lock button's normal, selected and
            // pressed styles.
            colorHex = (String) styles.get("commandButton.bgColor");
            final int buttonBgColor0 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = lockButton.getStyle();
            buttonStyle.setBgColor(buttonBgColor0);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.sel#bgColor");
            final int buttonBgColor1 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = lockButton.getSelectedStyle();
            buttonStyle.setBgColor(buttonBgColor1);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.press#bgColor");
            final int buttonBgColor3 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = lockButton.getPressedStyle();
            buttonStyle.setBgColor(buttonBgColor3);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.fgColor");
            final int buttonFgColor = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = lockButton.getStyle();
            buttonStyle.setFgColor(buttonFgColor);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.sel#fgColor");
            final int buttonFgColor1 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = lockButton.getSelectedStyle();
            buttonStyle.setFgColor(buttonFgColor1);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.press#fgColor");
            final int buttonFgColor3 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = lockButton.getPressedStyle();
            buttonStyle.setFgColor(buttonFgColor3);
            //---------------------------------
            f = (Font) styles.get("commandButton.font");
            lockButton.getStyle().setFont(f);
            //---------------------------------
            f = (Font) styles.get("commandButton.sel#font");
            lockButton.getSelectedStyle().setFont(f);
            //---------------------------------
            f = (Font) styles.get("commandButton.press#font");
            lockButton.getPressedStyle().setFont(f);
            //---------------------------------
            border = (Border) styles.get("commandButton.border");
            buttonStyle = lockButton.getStyle();
            buttonStyle.setBorder(border);
            //---------------------------------
            border = (Border) styles.get("commandButton.sel#border");
            buttonStyle = lockButton.getSelectedStyle();
            buttonStyle.setBorder(border);
            //---------------------------------
            border = (Border) styles.get("commandButton.press#border");
            buttonStyle = lockButton.getPressedStyle();
            buttonStyle.setBorder(border);
        }
        //---------------------------------
        if (inviteButton != null) {
            // Same twelve commandButton keys again, here for the invite button, which sits third
            // in the strip although it is styled fourth.
            colorHex = (String) styles.get("commandButton.bgColor");
            final int buttonBgColor0 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = inviteButton.getStyle();
            buttonStyle.setBgColor(buttonBgColor0);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.sel#bgColor");
            final int buttonBgColor1 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = inviteButton.getSelectedStyle();
            buttonStyle.setBgColor(buttonBgColor1);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.press#bgColor");
            final int buttonBgColor3 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = inviteButton.getPressedStyle();
            buttonStyle.setBgColor(buttonBgColor3);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.fgColor");
            final int buttonFgColor = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = inviteButton.getStyle();
            buttonStyle.setFgColor(buttonFgColor);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.sel#fgColor");
            final int buttonFgColor1 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = inviteButton.getSelectedStyle();
            buttonStyle.setFgColor(buttonFgColor1);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.press#fgColor");
            final int buttonFgColor3 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = inviteButton.getPressedStyle();
            buttonStyle.setFgColor(buttonFgColor3);
            //---------------------------------
            f = (Font) styles.get("commandButton.font");
            inviteButton.getStyle().setFont(f);
            //---------------------------------
            f = (Font) styles.get("commandButton.sel#font");
            inviteButton.getSelectedStyle().setFont(f);
            //---------------------------------
            f = (Font) styles.get("commandButton.press#font");
            inviteButton.getPressedStyle().setFont(f);
            //---------------------------------
            border = (Border) styles.get("commandButton.border");
            buttonStyle = inviteButton.getStyle();
            buttonStyle.setBorder(border);
            //---------------------------------
            border = (Border) styles.get("commandButton.sel#border");
            buttonStyle = inviteButton.getSelectedStyle();
            buttonStyle.setBorder(border);
            //---------------------------------
            border = (Border) styles.get("commandButton.press#border");
            buttonStyle = inviteButton.getPressedStyle();
            buttonStyle.setBorder(border);
        }
        //---------------------------------
        if (deleteButton != null) {
            // The delete button takes the identical commandButton styling; no button in the strip
            // has a theme key of its own.
            colorHex = (String) styles.get("commandButton.bgColor");
            final int buttonBgColor0 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = deleteButton.getStyle();
            buttonStyle.setBgColor(buttonBgColor0);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.sel#bgColor");
            final int buttonBgColor1 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = deleteButton.getSelectedStyle();
            buttonStyle.setBgColor(buttonBgColor1);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.press#bgColor");
            final int buttonBgColor3 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = deleteButton.getPressedStyle();
            buttonStyle.setBgColor(buttonBgColor3);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.fgColor");
            final int buttonFgColor = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = deleteButton.getStyle();
            buttonStyle.setFgColor(buttonFgColor);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.sel#fgColor");
            final int buttonFgColor1 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = deleteButton.getSelectedStyle();
            buttonStyle.setFgColor(buttonFgColor1);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.press#fgColor");
            final int buttonFgColor3 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = deleteButton.getPressedStyle();
            buttonStyle.setFgColor(buttonFgColor3);
            //---------------------------------
            f = (Font) styles.get("commandButton.font");
            deleteButton.getStyle().setFont(f);
            //---------------------------------
            f = (Font) styles.get("commandButton.sel#font");
            deleteButton.getSelectedStyle().setFont(f);
            //---------------------------------
            f = (Font) styles.get("commandButton.press#font");
            deleteButton.getPressedStyle().setFont(f);
            //---------------------------------
            border = (Border) styles.get("commandButton.border");
            buttonStyle = deleteButton.getStyle();
            buttonStyle.setBorder(border);
            //---------------------------------
            border = (Border) styles.get("commandButton.sel#border");
            buttonStyle = deleteButton.getSelectedStyle();
            buttonStyle.setBorder(border);
            //---------------------------------
            border = (Border) styles.get("commandButton.press#border");
            buttonStyle = deleteButton.getPressedStyle();
            buttonStyle.setBorder(border);
        }
        //---------------------------------
        if (cancelButton != null) {
            // The cancel button closes the run of six identical styling blocks, using the same
            // commandButton keys as the others.
            colorHex = (String) styles.get("commandButton.bgColor");
            final int buttonBgColor0 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = cancelButton.getStyle();
            buttonStyle.setBgColor(buttonBgColor0);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.sel#bgColor");
            final int buttonBgColor1 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = cancelButton.getSelectedStyle();
            buttonStyle.setBgColor(buttonBgColor1);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.press#bgColor");
            final int buttonBgColor3 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = cancelButton.getPressedStyle();
            buttonStyle.setBgColor(buttonBgColor3);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.fgColor");
            final int buttonFgColor = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = cancelButton.getStyle();
            buttonStyle.setFgColor(buttonFgColor);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.sel#fgColor");
            final int buttonFgColor1 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = cancelButton.getSelectedStyle();
            buttonStyle.setFgColor(buttonFgColor1);
            //---------------------------------
            colorHex = (String) styles.get("commandButton.press#fgColor");
            final int buttonFgColor3 = GraphicsContext.parseHex(colorHex, 16);
            buttonStyle = cancelButton.getPressedStyle();
            buttonStyle.setFgColor(buttonFgColor3);
            //---------------------------------
            f = (Font) styles.get("commandButton.font");
            cancelButton.getStyle().setFont(f);
            //---------------------------------
            f = (Font) styles.get("commandButton.sel#font");
            cancelButton.getSelectedStyle().setFont(f);
            //---------------------------------
            f = (Font) styles.get("commandButton.press#font");
            cancelButton.getPressedStyle().setFont(f);
            //---------------------------------
            border = (Border) styles.get("commandButton.border");
            buttonStyle = cancelButton.getStyle();
            buttonStyle.setBorder(border);
            //---------------------------------
            border = (Border) styles.get("commandButton.sel#border");
            buttonStyle = cancelButton.getSelectedStyle();
            buttonStyle.setBorder(border);
            //---------------------------------
            border = (Border) styles.get("commandButton.press#border");
            buttonStyle = cancelButton.getPressedStyle();
            buttonStyle.setBorder(border);
        }
        //---------------------------------
        if (contentArea != null) {
            // Colors, font and border read one shared key for both the normal and the selected
            // style. Only transparency and bgType have separate sel# keys, so focus can change
            // only those two here.
            colorHex = (String) styles.get("contentArea.bgColor");
            final int bgColor0 = GraphicsContext.parseHex(colorHex, 16);
            contentArea.getStyle().setBgColor(bgColor0);
            //---------------------------------
            colorHex = (String) styles.get("contentArea.bgColor");
            final int bgColor1 = GraphicsContext.parseHex(colorHex, 16);
            contentArea.getSelectedStyle().setBgColor(bgColor1);
            //---------------------------------
            colorHex = (String) styles.get("contentArea.fgColor");
            final int fgColor0 = GraphicsContext.parseHex(colorHex, 16);
            contentArea.getStyle().setFgColor(fgColor0);
            //---------------------------------
            colorHex = (String) styles.get("contentArea.fgColor");
            final int fgColor1 = GraphicsContext.parseHex(colorHex, 16);
            contentArea.getSelectedStyle().setFgColor(fgColor1);
            //---------------------------------
            colorHex = (String) styles.get("contentArea.transparency");
            // Transparency strings go through parseIntSafe rather than the base-16 parseHex used
            // for colors. The same colorHex variable just carries the raw string.
            final int transparency0 = GraphicsContext.parseIntSafe(colorHex);
            contentArea.getStyle().setTransparency(transparency0);
            //---------------------------------
            colorHex = (String) styles.get("contentArea.sel#transparency");
            final int transparency1 = GraphicsContext.parseIntSafe(colorHex);
            contentArea.getSelectedStyle().setTransparency(transparency1);
            //---------------------------------
            b = (Byte) styles.get("contentArea.bgType");
            // As with the title, a missing contentArea.bgType or contentArea.sel#bgType entry
            // leaves b null, and byteValue() throws NullPointerException.
            byte bgType0 = b.byteValue();
            contentArea.getStyle().setBgType(bgType0);
            //---------------------------------
            b = (Byte) styles.get("contentArea.sel#bgType");
            byte bgType1 = b.byteValue();
            contentArea.getSelectedStyle().setBgType(bgType1);
            //---------------------------------
            f = (Font) styles.get("contentArea.font");
            contentArea.getStyle().setFont(f);
            //---------------------------------
            f = (Font) styles.get("contentArea.font");
            contentArea.getSelectedStyle().setFont(f);
            //---------------------------------
            border = (Border) styles.get("contentArea.border");
            contentArea.getStyle().setBorder(border);
            //---------------------------------
            border = (Border) styles.get("contentArea.border");
            contentArea.getSelectedStyle().setBorder(border);
            //---------------------------------
            // set effects
            final Style contentAreaStyle = contentArea.getStyle();
            final Style contentAreaSelectedStyle = contentArea.getSelectedStyle();
            // The content gradient uses fixed literals and a different end color from the title's
            // gradient. It is copied into the selected style so the content looks the same when
            // focused.
            contentAreaStyle.setGradientStartColor(0x00FFFFFF);
            contentAreaStyle.setGradientEndColor(0x00999999);
            contentAreaStyle.setGradientRelativeSize(1);
            contentAreaStyle.setGradientRelativeX(0.5f);
            contentAreaStyle.setGradientRelativeY(0.5f);
            //---------------------------------
            contentAreaSelectedStyle.setGradientStartColor(0x00FFFFFF);
            contentAreaSelectedStyle.setGradientEndColor(0x00999999);
            contentAreaSelectedStyle.setGradientRelativeSize(1);
            contentAreaSelectedStyle.setGradientRelativeX(0.5f);
            contentAreaSelectedStyle.setGradientRelativeY(0.5f);
            //---------------------------------
        }
        //---------------------------------
        if (statusArea != null) {
            // The status strip reads no bgType or transparency keys and touches only its normal
            // style. Its selected style keeps the padding and transparency set where the strip was
            // built.
            colorHex = (String) styles.get("statusArea.bgColor");
            final int bgColor0 = GraphicsContext.parseHex(colorHex, 16);
            statusArea.getStyle().setBgColor(bgColor0);
            //---------------------------------
            colorHex = (String) styles.get("statusArea.fgColor");
            final int fgColor0 = GraphicsContext.parseHex(colorHex, 16);
            statusArea.getStyle().setFgColor(fgColor0);
            //---------------------------------
            f = (Font) styles.get("statusArea.font");
            statusArea.getStyle().setFont(f);
            //---------------------------------
            border = (Border) styles.get("statusArea.border");
            statusArea.getStyle().setBorder(border);
        }
        //---------------------------------
        if (boxPanel != null) {
            // The dialog itself is not colored. Only its title component is, through
            // boxPanel.getTitleComponent(), which must return a component here or these calls
            // fail.
            colorHex = (String) styles.get("boxTitle.bgColor");
            final int bgColor0 = GraphicsContext.parseHex(colorHex, 16);
            boxPanel.getTitleComponent().getStyle().setBgColor(bgColor0);
            //---------------------------------
            colorHex = (String) styles.get("boxTitle.fgColor");
            final int fgColor0 = GraphicsContext.parseHex(colorHex, 16);
            boxPanel.getTitleComponent().getStyle().setFgColor(fgColor0);
            //---------------------------------
            b = (Byte) styles.get("boxTitle.bgType");
            byte bgType0 = b.byteValue();
            boxPanel.getTitleComponent().getStyle().setBgType(bgType0);
            //---------------------------------
            f = (Font) styles.get("boxTitle.font");
            boxPanel.getTitleComponent().getStyle().setFont(f);
            //---------------------------------
            // set effects
            final Style boxPanelStyle = boxPanel.getTitleComponent().getStyle();
            final Style boxPanelSelectedStyle = boxPanel.getTitleComponent().getSelectedStyle();
            boxPanelStyle.setGradientStartColor(0x00FFFFFF);
            boxPanelStyle.setGradientEndColor(0x00005599);
            boxPanelStyle.setGradientRelativeSize(1);
            boxPanelStyle.setGradientRelativeX(0.5f);
            boxPanelStyle.setGradientRelativeY(0.5f);
            //---------------------------------
            boxPanelSelectedStyle.setGradientStartColor(0x00FFFFFF);
            boxPanelSelectedStyle.setGradientEndColor(0x00005599);
            boxPanelSelectedStyle.setGradientRelativeSize(1);
            boxPanelSelectedStyle.setGradientRelativeX(0.5f);
            boxPanelSelectedStyle.setGradientRelativeY(0.5f);
            //---------------------------------
            if (boxArea != null) {
                // The text area reads one value per property and writes it to both its normal and
                // selected styles. There are no sel# keys for boxArea, so focus does not change
                // its look.
                colorHex = (String) styles.get("boxArea.bgColor");
                final int bgColor1 = GraphicsContext.parseHex(colorHex, 16);
                boxArea.getStyle().setBgColor(bgColor1);
                boxArea.getSelectedStyle().setBgColor(bgColor1);
                //---------------------------------
                colorHex = (String) styles.get("boxArea.fgColor");
                final int fgColor1 = GraphicsContext.parseHex(colorHex, 16);
                boxArea.getStyle().setFgColor(fgColor1);
                boxArea.getSelectedStyle().setFgColor(fgColor1);
                //---------------------------------
                f = (Font) styles.get("boxArea.font");
                boxArea.getStyle().setFont(f);
                boxArea.getSelectedStyle().setFont(f);
                //---------------------------------
                border = (Border) styles.get("boxArea.border");
                boxArea.getStyle().setBorder(border);
                boxArea.getSelectedStyle().setBorder(border);
            }
            //---------------------------------
            if (westButton != null) {
                // The dialog buttons follow the same plain, sel# and press# scheme as the command
                // buttons, but under the boxButton prefix. They can be themed apart from the
                // command strip.
                colorHex = (String) styles.get("boxButton.bgColor");
                final int buttonBgColor0 = GraphicsContext.parseHex(colorHex, 16);
                buttonStyle = westButton.getStyle();
                buttonStyle.setBgColor(buttonBgColor0);
                //---------------------------------
                colorHex = (String) styles.get("boxButton.sel#bgColor");
                final int buttonBgColor1 = GraphicsContext.parseHex(colorHex, 16);
                buttonStyle = westButton.getSelectedStyle();
                buttonStyle.setBgColor(buttonBgColor1);
                //---------------------------------
                colorHex = (String) styles.get("boxButton.press#bgColor");
                final int buttonBgColor3 = GraphicsContext.parseHex(colorHex, 16);
                buttonStyle = westButton.getPressedStyle();
                buttonStyle.setBgColor(buttonBgColor3);
                //---------------------------------
                colorHex = (String) styles.get("boxButton.fgColor");
                final int buttonFgColor = GraphicsContext.parseHex(colorHex, 16);
                buttonStyle = westButton.getStyle();
                buttonStyle.setFgColor(buttonFgColor);
                //---------------------------------
                colorHex = (String) styles.get("boxButton.sel#fgColor");
                final int buttonFgColor1 = GraphicsContext.parseHex(colorHex, 16);
                buttonStyle = westButton.getSelectedStyle();
                buttonStyle.setFgColor(buttonFgColor1);
                //---------------------------------
                colorHex = (String) styles.get("boxButton.press#fgColor");
                final int buttonFgColor3 = GraphicsContext.parseHex(colorHex, 16);
                buttonStyle = westButton.getPressedStyle();
                buttonStyle.setFgColor(buttonFgColor3);
                //---------------------------------
                f = (Font) styles.get("boxButton.font");
                westButton.getStyle().setFont(f);
                //---------------------------------
                f = (Font) styles.get("boxButton.sel#font");
                westButton.getSelectedStyle().setFont(f);
                //---------------------------------
                f = (Font) styles.get("boxButton.press#font");
                westButton.getPressedStyle().setFont(f);
                //---------------------------------
                border = (Border) styles.get("boxButton.border");
                buttonStyle = westButton.getStyle();
                buttonStyle.setBorder(border);
                //---------------------------------
                border = (Border) styles.get("boxButton.sel#border");
                buttonStyle = westButton.getSelectedStyle();
                buttonStyle.setBorder(border);
                //---------------------------------
                border = (Border) styles.get("boxButton.press#border");
                buttonStyle = westButton.getPressedStyle();
                buttonStyle.setBorder(border);
            }
            //---------------------------------
            if (eastButton != null) {
                // The east (Cancel) button reads exactly the same boxButton keys as the west (OK)
                // button, so the two look alike in every state.
                colorHex = (String) styles.get("boxButton.bgColor");
                final int buttonBgColor0 = GraphicsContext.parseHex(colorHex, 16);
                buttonStyle = eastButton.getStyle();
                buttonStyle.setBgColor(buttonBgColor0);
                //---------------------------------
                colorHex = (String) styles.get("boxButton.sel#bgColor");
                final int buttonBgColor1 = GraphicsContext.parseHex(colorHex, 16);
                buttonStyle = eastButton.getSelectedStyle();
                buttonStyle.setBgColor(buttonBgColor1);
                //---------------------------------
                colorHex = (String) styles.get("boxButton.press#bgColor");
                final int buttonBgColor3 = GraphicsContext.parseHex(colorHex, 16);
                buttonStyle = eastButton.getPressedStyle();
                buttonStyle.setBgColor(buttonBgColor3);
                //---------------------------------
                colorHex = (String) styles.get("boxButton.fgColor");
                final int buttonFgColor = GraphicsContext.parseHex(colorHex, 16);
                buttonStyle = eastButton.getStyle();
                buttonStyle.setFgColor(buttonFgColor);
                //---------------------------------
                colorHex = (String) styles.get("boxButton.sel#fgColor");
                final int buttonFgColor1 = GraphicsContext.parseHex(colorHex, 16);
                buttonStyle = eastButton.getSelectedStyle();
                buttonStyle.setFgColor(buttonFgColor1);
                //---------------------------------
                colorHex = (String) styles.get("boxButton.press#fgColor");
                final int buttonFgColor3 = GraphicsContext.parseHex(colorHex, 16);
                buttonStyle = eastButton.getPressedStyle();
                buttonStyle.setFgColor(buttonFgColor3);
                //---------------------------------
                f = (Font) styles.get("boxButton.font");
                eastButton.getStyle().setFont(f);
                //---------------------------------
                f = (Font) styles.get("boxButton.sel#font");
                eastButton.getSelectedStyle().setFont(f);
                //---------------------------------
                f = (Font) styles.get("boxButton.press#font");
                eastButton.getPressedStyle().setFont(f);
                //---------------------------------
                border = (Border) styles.get("boxButton.border");
                buttonStyle = eastButton.getStyle();
                buttonStyle.setBorder(border);
                //---------------------------------
                border = (Border) styles.get("boxButton.sel#border");
                buttonStyle = eastButton.getSelectedStyle();
                buttonStyle.setBorder(border);
                //---------------------------------
                border = (Border) styles.get("boxButton.press#border");
                buttonStyle = eastButton.getPressedStyle();
                buttonStyle.setBorder(border);
            }
        }
        //---------------------------------
        colorHex = (String) styles.get("bgColor");
        // The unprefixed bgColor and fgColor keys belong to the screen itself and are applied
        // after all child widgets. Only the normal style is set.
        final int contentBgColor0 = GraphicsContext.parseHex(colorHex, 16);
        getStyle().setBgColor(contentBgColor0);
        //---------------------------------
        colorHex = (String) styles.get("fgColor");
        final int contentFgColor0 = GraphicsContext.parseHex(colorHex, 16);
        getStyle().setFgColor(contentFgColor0);
        //---------------------------------
        final Theme theme1 = (Theme) this.midlet.getModel().getContext();
        // set form images
        submitImage = loadImage(theme1, "submitImage");
        loadImage(theme1, "submitsImage");

        voteImage = loadImage(theme1, "voteImage");
        loadImage(theme1, "votesImage");

        lockImage = loadImage(theme1, "lockImage");
        loadImage(theme1, "locksImage");

        inviteImage = loadImage(theme1, "inviteImage");
        loadImage(theme1, "invitesImage");

        deleteImage = loadImage(theme1, "deleteImage");
        loadImage(theme1, "deletesImage");

        cancelImage = loadImage(theme1, "cancelImage");
        loadImage(theme1, "cancelsImage");

        // The title images are kept for setTitleImage and setTitlesImage, which queue an ImageTask
        // with one of them.
        titleImage = loadImage(theme1, "titleImage");
        titlesImage = loadImage(theme1, "titlesImage");

        // The option and detail images are not set on any widget here. Other code reaches them
        // through getOptionImage, getOptionsImage, getMeetImage, getCustImage, getGenImage,
        // getDescrImage and getArrowImage.
        optionImage = loadImage(theme1, "optionImage");
        optionsImage = loadImage(theme1, "optionsImage");

        meetImage = loadImage(theme1, "meetImage");
        custImage = loadImage(theme1, "custImage");
        genImage = loadImage(theme1, "genImage");
        descrImage = loadImage(theme1, "descrImage");
        arrowImage = loadImage(theme1, "arrowImage");

        // Each button gets the image loaded under its own key; for example, the "voteImage" entry
        // ends up on voteButton.
        if (submitButton != null) {
            submitButton.setImage(submitImage);
        }
        //---------------------------------
        if (voteButton != null) {
            voteButton.setImage(voteImage);
        }
        //---------------------------------
        if (lockButton != null) {
            lockButton.setImage(lockImage);
        }
        //---------------------------------
        if (inviteButton != null) {
            inviteButton.setImage(inviteImage);
        }
        //---------------------------------
        if (deleteButton != null) {
            deleteButton.setImage(deleteImage);
        }
        //---------------------------------
        if (cancelButton != null) {
            cancelButton.setImage(cancelImage);
        }
        //---------------------------------
        // fixed focus order
        //---------------------------------
        if (submitButton != null) {
            // Right moves submit to vote to invite to lock to delete to cancel, matching the
            // strip's visual order, and Left walks back. Left on submit and Right on cancel point
            // to the button itself, so focus stays put at the ends. Up and Down from every button
            // go to commandBar.
            submitButton.setNextFocusRight(voteButton);
            submitButton.setNextFocusLeft(submitButton);
            submitButton.setNextFocusUp(commandBar);
            submitButton.setNextFocusDown(commandBar);
        }
        //---------------------------------
        if (voteButton != null) {
            // Vote's right neighbour is invite, not lock, because invite's wrapper f4 is added to
            // the strip before lock's wrapper f3.
            voteButton.setNextFocusRight(inviteButton);
            voteButton.setNextFocusLeft(submitButton);
            voteButton.setNextFocusUp(commandBar);
            voteButton.setNextFocusDown(commandBar);
        }
        //---------------------------------
        if (inviteButton != null) {
            inviteButton.setNextFocusRight(lockButton);
            inviteButton.setNextFocusLeft(voteButton);
            inviteButton.setNextFocusUp(commandBar);
            inviteButton.setNextFocusDown(commandBar);
        }
        //---------------------------------
        if (lockButton != null) {
            // Lock sits between invite and delete in both directions, matching its fourth place in
            // the strip.
            lockButton.setNextFocusRight(deleteButton);
            lockButton.setNextFocusLeft(inviteButton);
            lockButton.setNextFocusUp(commandBar);
            lockButton.setNextFocusDown(commandBar);
        }
        //---------------------------------
        if (deleteButton != null) {
            deleteButton.setNextFocusRight(cancelButton);
            deleteButton.setNextFocusLeft(lockButton);
            deleteButton.setNextFocusUp(commandBar);
            deleteButton.setNextFocusDown(commandBar);
        }
        //---------------------------------
        if (cancelButton != null) {
            // Pointing Right at itself keeps focus on cancel instead of leaving the strip.
            cancelButton.setNextFocusRight(cancelButton);
            cancelButton.setNextFocusLeft(deleteButton);
            cancelButton.setNextFocusUp(commandBar);
            cancelButton.setNextFocusDown(commandBar);
        }
        //---------------------------------

        onResume();
    }

    /**
     * Runs in a fixed order. onResume() first resets the UpdateEvent and queues an UpdateTask,
     * then a SubmitTask is queued behind it. Next the selected value is read from the reset model
     * and passed to startDetailsTask, which runs at once rather than being queued, so the
     * controller starts before either queued task.
     */
    public final void submit() {
        onResume();
        final SubmitTask submitTask;
        submitTask = new SubmitTask(this);
        midlet.getDisplay().callSerially(submitTask);
        // strings must be an UpdateEvent here or the cast throws ClassCastException. createStrings
        // builds an UpdateEvent when no strings exist yet.
        final String name = ((UpdateEvent) strings).getSelectedValue();
        ((ManageEventController) controller).startDetailsTask(name);
    }

    /**
     * The FinishTask is queued on the display, while stopWorker is called directly on the
     * controller. The worker is therefore asked to stop before the queued finish work runs.
     */
    public final void finish() {
        final FinishTask finishTask;
        finishTask = new FinishTask(this);
        midlet.getDisplay().callSerially(finishTask);
        ((ManageEventController) controller).stopWorker();
    }

    // labels for screen buttons
    public final String getOkLabel() {
        // The OK label is the submit label, the same text shown on submitButton.
        return UiStrings.submitLabel;
    }

    /**
     * The cancel label matches the text of cancelButton and of the dialog's east button.
     */
    public final String getCancelLabel() {
        return UiStrings.cancelLabel;
    }

    // create model, controller and view objects
    public final UiStrings createStrings(final Hashtable parms) {
        // parms is used only when no strings exist yet. An existing value is returned as it is, so
        // repeated calls do not build a second model.
        if (strings == null) {
            return new UpdateEvent(parms);
        } else {
            return strings;
        }
    }

    //ManageEventController
    public final BackgroundTask createController() {
        // Returns the existing controller when one is set, so there is at most one
        // ManageEventController per screen.
        if (controller == null) {
            // A new controller is bound to this screen; the cast to ManageEventController in
            // submit and finish depends on the controller being of this type.
            return new ManageEventController(this);
        } else {
            return controller;
        }
    }

    // ManageEventListener
    public final ScreenListener createListener() {
        // The ManageEventListener is bound to the controller from createController(), which reuses any existing
        // controller rather than making a second one.
        if (eventHandler == null) {
            // The cast succeeds when createController makes a new ManageEventController. A
            // controller of any other type already in place would throw ClassCastException here.
            final BackgroundTask task = createController();
            return new ManageEventListener((ManageEventController) task);
        } else {
            return eventHandler;
        }
    }

    // lifecycle methods

    public final void onEnter() {
        // Entering the screen changes nothing at once; it only queues an UpdateTask built on this
        // screen to run on the display.
        final UpdateTask updateTask;
        updateTask = new UpdateTask(this);
        midlet.getDisplay().callSerially(updateTask);
    }

    /**
     * Leaving the screen queues no task and leaves the model and the controller as they are.
     */
    public final void onExit() {
    }

    /**
     * The reset comes before the update is queued, so the UpdateTask sees a reset UpdateEvent. The
     * constructor and submit() both go through this method.
     */
    public final void onResume() {
        ((UpdateEvent) strings).reset();
        onEnter();
    }

    /**
     * Resets the UpdateEvent, then queues the same update as onResume.
     */
    public final void onSuspend() {
        ((UpdateEvent) strings).reset();
        onEnter();
    }

    /**
     * The parameters arrive as text then title, but AlertTask is built with title before text.
     * Callers must keep to this method's order, not the task's.
     */
    public final void showAlert(final String text, final String title) {
        AlertTask alertTask;
        alertTask = new AlertTask(this, title, text);
        midlet.getDisplay().callSerially(alertTask);
    }

    /**
     * The image change is queued on the display rather than applied at once. visible is passed
     * through to ImageTask unchanged.
     */
    private void setImage(final boolean visible, final Image image) {
        ImageTask imageTask;
        imageTask = new ImageTask(this, visible, image);
        midlet.getDisplay().callSerially(imageTask);
    }

    /**
     * Queues an ImageTask with the image loaded under the theme key "titleImage"; visible decides
     * what that task does with it.
     */
    public final void setTitleImage(final boolean visible) {
        setImage(visible, titleImage);
    }

    /**
     * Same as setTitleImage, but with the image loaded under the key "titlesImage".
     */
    public final void setTitlesImage(final boolean visible) {
        setImage(visible, titlesImage);
    }

    /**
     * The returned name doubles as the style key passed to theme.getStyles in the constructor, so
     * it must match the theme's table name for this screen.
     */
    public final String toString() {
        return "UpdateScreen";
    }

    /**
     * Returns the detail list built in the constructor; it is null only if called before
     * construction finishes.
     */
    static ListView getList(final ManageEventScreen screen) {
        return screen.list;
    }

    /**
     * Returns the option command bar, the widget every command button sends up and down focus to.
     */
    static ListView getCommandBar(final ManageEventScreen screen) {
        return screen.commandBar;
    }

    /**
     * Returns the screen's base-class midlet field, the same object the constructor used for the
     * display and the theme.
     */
    static Midlet getMidlet(final ManageEventScreen screen) {
        return screen.midlet;
    }

    /**
     * Returns the cancel button of the command strip, not the dialog's east button, which has its
     * own getter.
     */
    static Button getCancelButton(final ManageEventScreen screen) {
        return screen.cancelButton;
    }

    /**
     * Returns the same midlet as getMidlet. The static methods with this naming pattern return
     * either midlet or strings and differ only in name.
     */
    static Midlet access$100(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$200(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$300(final ManageEventScreen screen) {
        return screen.midlet;
    }

    /**
     * Returns the base-class strings field, which createStrings sets to an UpdateEvent when none
     * existed before.
     */
    static UiStrings getModel(final ManageEventScreen screen) {
        return screen.strings;
    }

    /**
     * Same strings object as getModel. Code that casts it to UpdateEvent needs it to be one, as
     * submit and onResume do.
     */
    static UiStrings access$500(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$600(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$700(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$800(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$900(final ManageEventScreen screen) {
        return screen.strings;
    }

    static Midlet access$1100(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$1200(final ManageEventScreen screen) {
        return screen.midlet;
    }

    /**
     * Despite the name, returns boxArea, the dialog's read-only text area, not the contentArea
     * panel.
     */
    static TextArea getContentArea(final ManageEventScreen screen) {
        return screen.boxArea;
    }

    /**
     * Despite the name, returns boxPanel, the Dialog itself, not its text area.
     */
    static Dialog getBoxArea(final ManageEventScreen screen) {
        return screen.boxPanel;
    }

    /**
     * Returns the title label whose text was taken from UpdateEvent.title at construction time.
     */
    static TitleLabel getTitleLabel(final ManageEventScreen screen) {
        return screen.titleLabel;
    }

    static Midlet access$1600(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static UiStrings access$1700(final ManageEventScreen screen) {
        return screen.strings;
    }

    /**
     * Returns the image loaded under the theme key "meetImage". No widget on this screen is given
     * it directly.
     */
    static Image getMeetImage(final ManageEventScreen screen) {
        return screen.meetImage;
    }

    static UiStrings access$1900(final ManageEventScreen screen) {
        return screen.strings;
    }

    /**
     * Returns the image loaded under the theme key "custImage".
     */
    static Image getCustImage(final ManageEventScreen screen) {
        return screen.custImage;
    }

    static UiStrings access$2100(final ManageEventScreen screen) {
        return screen.strings;
    }

    /**
     * Returns the image loaded under the theme key "genImage".
     */
    static Image getGenImage(final ManageEventScreen screen) {
        return screen.genImage;
    }

    /**
     * Returns the image loaded under the theme key "descrImage".
     */
    static Image getDescrImage(final ManageEventScreen screen) {
        return screen.descrImage;
    }

    /**
     * Returns the image loaded under the theme key "arrowImage".
     */
    static Image getArrowImage(final ManageEventScreen screen) {
        return screen.arrowImage;
    }

    static Midlet access$2500(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$2600(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$2700(final ManageEventScreen screen) {
        return screen.midlet;
    }

    /**
     * Returns the image loaded under "optionImage"; its partner under "optionsImage" comes from
     * the next getter.
     */
    static Image getOptionImage(final ManageEventScreen screen) {
        return screen.optionImage;
    }

    static Image getOptionsImage(final ManageEventScreen screen) {
        return screen.optionsImage;
    }

    static Midlet access$3000(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$3100(final ManageEventScreen screen) {
        return screen.midlet;
    }

    /**
     * Returns the first button of the command strip, whose Left focus points back to itself.
     */
    static Button getSubmitButton(final ManageEventScreen screen) {
        return screen.submitButton;
    }

    /**
     * Returns the vote button, labelled with UiStrings.myChoiceLabel.
     */
    static Button getVoteButton(final ManageEventScreen screen) {
        return screen.voteButton;
    }

    /**
     * Returns the lock button, fourth in the strip although it was built third.
     */
    static Button getLockButton(final ManageEventScreen screen) {
        return screen.lockButton;
    }

    /**
     * Returns the invite button, third in the strip because its wrapper is added before the lock
     * button's.
     */
    static Button getInviteButton(final ManageEventScreen screen) {
        return screen.inviteButton;
    }

    /**
     * Returns the delete button, whose Right focus leads to the strip's cancel button.
     */
    static Button getDeleteButton(final ManageEventScreen screen) {
        return screen.deleteButton;
    }

    static Midlet access$3700(final ManageEventScreen screen) {
        return screen.midlet;
    }

    /**
     * Returns the inherited cancelItem field, not anything named base.
     */
    static NamedItem getBase(final ManageEventScreen screen) {
        return screen.cancelItem;
    }

    static Midlet access$3900(final ManageEventScreen screen) {
        return screen.midlet;
    }

    /**
     * Returns the dialog's OK button in the West slot.
     */
    static Button getWestButton(final ManageEventScreen screen) {
        return screen.westButton;
    }

    /**
     * Returns the dialog's Cancel button in the East slot.
     */
    static Button getEastButton(final ManageEventScreen screen) {
        return screen.eastButton;
    }

    /**
     * Returns the inherited okItem field, not a screen stack.
     */
    static NamedItem getScreenStack(final ManageEventScreen screen) {
        return screen.okItem;
    }

    /**
     * From here on, every static method returns either the strings field or the midlet field of
     * the given screen, unchanged.
     */
    static UiStrings access$4300(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$4400(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$4500(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$4600(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$4700(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$4800(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$4900(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$5000(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$5100(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$5200(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$5300(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$5400(final ManageEventScreen screen) {
        return screen.strings;
    }

    /**
     * Returns the given screen's midlet, like getMidlet.
     */
    static Midlet access$5600(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static UiStrings access$5700(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$5800(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$5900(final ManageEventScreen screen) {
        return screen.strings;
    }

    static Midlet access$6000(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$6100(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$6200(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$6300(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$6400(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$6500(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$6600(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$6700(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$6800(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$6900(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$7000(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$7100(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$7200(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$7300(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$7400(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$7500(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$7600(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$7700(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$7800(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$7900(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$8000(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$8100(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$8200(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$8300(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$8400(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$8500(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$8600(final ManageEventScreen screen) {
        return screen.midlet;
    }

    static Midlet access$8700(final ManageEventScreen screen) {
        return screen.midlet;
    }

    /**
     * Returns the given screen's strings, the same object getModel returns.
     */
    static UiStrings access$8800(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$8900(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$9000(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$9100(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$9200(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$9300(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$9400(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$9500(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$9600(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$9700(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$9800(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$9900(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$10000(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$10100(final ManageEventScreen screen) {
        return screen.strings;
    }

    static UiStrings access$10200(final ManageEventScreen screen) {
        return screen.strings;
    }

    /**
     * The last accessor also returns strings, so every strings accessor shares one model object
     * per screen.
     */
    static UiStrings access$10300(final ManageEventScreen screen) {
        return screen.strings;
    }
}
