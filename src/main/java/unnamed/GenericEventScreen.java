/*
 * Builds and runs a form screen: a title label, a scrollable center panel that stacks a header
 * list above an option list, a south row with submit, vote and cancel buttons, and a separate
 * dialog with a read-only text area and two buttons. Every list and button registers the screen's
 * shared eventHandler, which createListener builds around the GenericEventController from
 * createController. The constructor creates the widgets, styles them from the theme entries stored
 * under this screen's toString name, loads images, wires keyboard focus, and finally calls
 * onResume to reset the form data. Later visual changes are queued as task objects through the
 * display's callSerially, and the static accessors at the end give those tasks, renderers and the
 * controller access to the private widgets, images and inherited state.
 */
package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.BaseScreen;
import com.valrenix.main.ScreenListener;
import com.valrenix.main.Midlet;
import com.valrenix.main.UiStrings;

import java.util.Hashtable;

/**
 * Reads the inherited fields midlet, strings, controller, eventHandler, okItem and cancelItem. By
 * the time super(app, args) returns, strings must hold a GenericEventData: the constructor ends in
 * onResume, which casts strings and calls clearAll on it, so a null value throws
 * NullPointerException and any other type throws ClassCastException.
 */
public final class GenericEventScreen extends BaseScreen {

	/**
	 * Installed as the screen's title component. Its styles come from the titleLabel theme keys,
	 * plus a gradient that the code sets directly.
	 */
	private TitleLabel titleLabel;
	private Panel contentArea;
	private Panel statusArea;
	/**
	 * Read-only text shown in the center of boxPanel. It is created with empty text, and other
	 * classes reach it only through getBoxArea.
	 */
	private TextArea boxArea;
	/**
	 * Declared as CheckedMessage but built as a GenericEventHeaderList. Other classes reach it
	 * through getSubmitCommand.
	 */
	private CheckedMessage headerList;
	/**
	 * Built as a GenericEventOptionList. Its size and selected index decide in onSuspend whether
	 * another option row is added, and other classes reach it through getCancelCommand.
	 */
	private CheckedMessage optionList;
	private Button submitButton;
	private Button voteButton;
	private Button cancelButton;
	private Button westButton;
	private Button eastButton;
	/**
	 * Dialog with boxArea in the center and a footer holding westButton and eastButton. The
	 * constructor builds and styles it but never adds it to the screen, so other code must show it
	 * through getBoxPanel.
	 */
	private Dialog boxPanel;
	/**
	 * Most images come in pairs, one name plus the same name ending in s. Only submitImage,
	 * voteImage and cancelImage are put on buttons here. The title pair is used by the
	 * setTitle...Visible methods, and the other images reach other code only through the static
	 * accessors.
	 */
	private Image submitImage;
	private Image submitsImage;
	private Image voteImage;
	private Image votesImage;
	private Image cancelImage;
	private Image cancelsImage;
	private Image titleImage;
	private Image titlesImage;
	private Image arrowImage;
	private Image genImage;
	private Image descrImage;

	private Image optionImage;
	private Image optionsImage;


	public GenericEventScreen(Midlet app, Hashtable args) {
		super(app, args);
		final GenericEventScreen screen = this;
		midlet.getDisplay().beginUpdate();
		midlet.getDisplay().endUpdate();
		// create the components
		if (titleLabel == null) {
			// The title text is read from a static field of GenericEventData, so it does not
			// depend on the args passed to this screen.
			titleLabel = new TitleLabel(GenericEventData.genericEventTitle);
			titleLabel.getStyle().setPadding(0, 0, 0, 0);
			titleLabel.getSelectedStyle().setPadding(0, 0, 0, 0);
			titleLabel.setAlignment(4);
			titleLabel.setTextPosition(1);
			titleLabel.setFillsHeight(true);
			titleLabel.setFocusable(false);
		}
		if (headerList == null) {
			// This list and optionList start hidden. Both are added to contentArea, and they
			// stay hidden unless other code shows them.
			headerList = new GenericEventHeaderList(this);
			// The normal and selected styles get identical padding, margin and transparency, so
			// focusing the list does not change its spacing.
			headerList.setSpacing(5);
			headerList.getStyle().setPadding(5, 5, 0, 0);
			headerList.getSelectedStyle().setPadding(5, 5, 0, 0);
			headerList.getStyle().setMargin(0, 0, 0, 0);
			headerList.getSelectedStyle().setMargin(0, 0, 0, 0);
			headerList.getStyle().setTransparency(0);
			headerList.getSelectedStyle().setTransparency(0);
			headerList.setValue("true");
			headerList.setScrollable(false);
			headerList.setFillsHeight(false);
			headerList.setFocusable(true);
			headerList.setListListener(new GenericEventHeaderRenderer(this));
			// add the events to these too
			headerList.addCommandListener(eventHandler);
			headerList.addAppEventListener(eventHandler);
		}

		if (optionList == null) {
			// Configured like headerList, except that the first padding argument is 0 here and 5
			// for headerList. Its rows are drawn by GenericEventOptionRenderer.
			optionList = new GenericEventOptionList(this);
			optionList.setSpacing(5);
			optionList.getStyle().setPadding(0, 5, 0, 0);
			optionList.getSelectedStyle().setPadding(0, 5, 0, 0);
			optionList.getStyle().setMargin(0, 0, 0, 0);
			optionList.getSelectedStyle().setMargin(0, 0, 0, 0);
			optionList.getStyle().setTransparency(0);
			optionList.getSelectedStyle().setTransparency(0);
			optionList.setValue("true");
			optionList.setScrollable(false);
			optionList.setFillsHeight(false);
			optionList.setFocusable(true);
			optionList.setListListener(new GenericEventOptionRenderer(this));
			// add the events to these too
			optionList.addCommandListener(eventHandler);
			optionList.addAppEventListener(eventHandler);
		}

		if (submitButton == null) {
			// The three command buttons share one setup: a label from UiStrings, the same text
			// position and alignment, and both command and app events sent to eventHandler.
			submitButton = new Button(UiStrings.submitLabel);
			submitButton.setTextPosition(2);
			submitButton.setAlignment(4);
			submitButton.setFocusable(true);
			submitButton.addCommandListener(eventHandler);
			submitButton.addAppEventListener(eventHandler);
		}
		if (voteButton == null) {
			voteButton = new Button(UiStrings.myChoiceLabel);
			voteButton.setTextPosition(2);
			voteButton.setAlignment(4);
			voteButton.setFocusable(true);
			voteButton.addCommandListener(eventHandler);
			voteButton.addAppEventListener(eventHandler);
		}
		if (cancelButton == null) {
			cancelButton = new Button(UiStrings.cancelLabel);
			cancelButton.setTextPosition(2);
			cancelButton.setAlignment(4);
			cancelButton.setFocusable(true);
			cancelButton.addCommandListener(eventHandler);
			cancelButton.addAppEventListener(eventHandler);

		}

		if (contentArea == null) {
			// Made scrollable so that a growing set of option rows scrolls inside the center
			// region. Screen-level scrolling is turned off further down with
			// setScrollVisible(false).
			contentArea = new Panel();
			contentArea.setLayout(new StackLayout(2));
			contentArea.setVisible(true);
			contentArea.setScrollable(true);
			// The child order sets the stacking order inside the StackLayout: headerList first,
			// then optionList.
			contentArea.addChild(headerList);
			contentArea.addChild(optionList);
		}
		if (statusArea == null) {
			// Each command button sits in its own wrapper panel with a padding of 1 on all sides.
			// The wrappers go into statusArea in the order submit, vote, cancel, the same order as
			// the left/right focus chain set near the end of the constructor.
			Panel statusArea1 = new Panel(new WrapLayout(4));
			statusArea1.addChild(submitButton);
			statusArea1.getStyle().setPadding(1, 1, 1, 1);
			statusArea1.getSelectedStyle().setPadding(1, 1, 1, 1);
			Panel statusArea2 = new Panel(new WrapLayout(4));
			statusArea2.addChild(voteButton);
			statusArea2.getStyle().setPadding(1, 1, 1, 1);
			statusArea2.getSelectedStyle().setPadding(1, 1, 1, 1);
			Panel statusArea3 = new Panel(new WrapLayout(4));
			statusArea3.addChild(cancelButton);
			statusArea3.getStyle().setPadding(1, 1, 1, 1);
			statusArea3.getSelectedStyle().setPadding(1, 1, 1, 1);

			statusArea = new Panel();
			statusArea.setLayout(new GridLayout(1, 3));
			statusArea.getStyle().setPadding(0, 0, 0, 0);
			statusArea.getSelectedStyle().setPadding(0, 0, 0, 0);
			statusArea.getStyle().setTransparency(255);
			statusArea.getSelectedStyle().setTransparency(255);
			statusArea.setFillsHeight(true);
			statusArea.addChild(statusArea1);
			statusArea.addChild(statusArea2);
			statusArea.addChild(statusArea3);
		}

		if (boxPanel == null) {
			// The dialog buttons are built only together with boxPanel. westButton carries okLabel
			// and eastButton carries cancelLabel, and both register eventHandler as a command
			// listener only, not as an app-event listener.
			westButton = new Button(UiStrings.okLabel);
			westButton.getStyle().setPadding(1, 1, 5, 5);
			westButton.getSelectedStyle().setPadding(1, 1, 5, 5);
			westButton.setAlignment(4);
			westButton.setFocusable(true);
			westButton.addCommandListener(eventHandler);
			eastButton = new Button(UiStrings.cancelLabel);
			eastButton.getStyle().setPadding(1, 1, 5, 5);
			eastButton.getSelectedStyle().setPadding(1, 1, 5, 5);
			eastButton.setAlignment(4);
			eastButton.setFocusable(true);
			eastButton.addCommandListener(eventHandler);
			// The dialog text starts empty and cannot be edited by the user. It is still
			// focusable.
			boxArea = new TextArea("");
			boxArea.setFocusable(true);
			boxArea.setEditable(false);
			boxArea.setFillsHeight(false);
			Panel boxFooter = new Panel();
			boxFooter.setLayout(new BorderLayout());
			boxFooter.addWithConstraint("West", westButton);
			boxFooter.addWithConstraint("East", eastButton);
			Panel boxCenter = new Panel();
			boxCenter.setLayout(new BorderLayout());
			boxCenter.setScrollable(false);
			boxCenter.setFillsHeight(false);
			boxCenter.setVisible(true);
			boxCenter.addWithConstraint("Center", boxArea);
			// The dialog uses a BorderLayout with the text panel in the center and the button
			// footer in the south.
			boxPanel = new Dialog();
			boxPanel.setLayout(new BorderLayout());
			boxPanel.addWithConstraint("Center", boxCenter);
			boxPanel.addWithConstraint("South", boxFooter);
		}

		// The screen places titleLabel as its title, contentArea in the center and statusArea in
		// the south. Everything is added before styling, and boxPanel stays detached.
		screen.setTitleComponent(titleLabel);
		screen.setLayout(new BorderLayout());
		screen.setScrollVisible(false);
		screen.addWithConstraint("Center", contentArea);
		screen.addWithConstraint("South", statusArea);
		// apply the theme styles
		Theme theme = (Theme) this.midlet.getModel().getContext();
		// Styles are looked up under this.toString(), which returns the fixed string CreateScreen.
		// Changing toString therefore changes which theme entries this screen receives.
		Hashtable styles = theme.getStyles(this.toString());
		if (titleLabel != null) {
			// Each key is the widget's theme name plus a property. Colors are hex strings turned
			// into ints by GraphicsContext.parseHex before they are applied.
			String bgColor = (String) styles.get("titleLabel.bgColor");
			titleLabel.getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
			String fgColor = (String) styles.get("titleLabel.fgColor");
			titleLabel.getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
			// The Byte is unboxed directly. If the theme has no titleLabel.bgType entry,
			// Hashtable.get returns null and byteValue throws NullPointerException; the same holds
			// for the other bgType keys below.
			Byte bgType = (Byte) styles.get("titleLabel.bgType");
			titleLabel.getStyle().setBgType(bgType.byteValue());
			Font font = (Font) styles.get("titleLabel.font");
			titleLabel.getStyle().setFont(font);
			Border border = (Border) styles.get("titleLabel.border");
			titleLabel.getStyle().setBorder(border);
			// set the mutable styles
			Style p = titleLabel.getStyle();
			Style s = titleLabel.getSelectedStyle();
			// The gradient values are hard-coded and applied after the theme values, so the theme
			// cannot change the title gradient. The normal and selected styles get identical
			// settings.
			p.setGradientStartColor(0xffffff);
			p.setGradientEndColor(0x5599);
			p.setGradientRelativeSize((float) 1.0);
			p.setGradientRelativeX((float) 0.5);
			p.setGradientRelativeY((float) 0.5);
			s.setGradientStartColor(0xffffff);
			s.setGradientEndColor(0x5599);
			s.setGradientRelativeSize((float) 1.0);
			s.setGradientRelativeX((float) 0.5);
			s.setGradientRelativeY((float) 0.5);
		}
		if (submitButton != null) {
			// The three command buttons read the same commandButton keys. A sel# prefix feeds the
			// selected style and a press# prefix feeds the pressed style, so each button draws its
			// three states from nine separate entries.
			String bgColor = (String) styles.get("commandButton.bgColor");
			submitButton.getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
			String selBgColor = (String) styles.get("commandButton.sel#bgColor");
			submitButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColor, 16));
			String pressBgColor = (String) styles.get("commandButton.press#bgColor");
			submitButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(pressBgColor, 16));
			String fgColor = (String) styles.get("commandButton.fgColor");
			submitButton.getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
			String selFgColor = (String) styles.get("commandButton.sel#fgColor");
			submitButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColor, 16));
			String pressFgColor = (String) styles.get("commandButton.press#fgColor");
			submitButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(pressFgColor, 16));
			Font font = (Font) styles.get("commandButton.font");
			submitButton.getStyle().setFont(font);
			Font selFont = (Font) styles.get("commandButton.sel#font");
			submitButton.getSelectedStyle().setFont(selFont);
			Font pressFont = (Font) styles.get("commandButton.press#font");
			submitButton.getPressedStyle().setFont(pressFont);
			Border border = (Border) styles.get("commandButton.border");
			submitButton.getStyle().setBorder(border);
			Border selBorder = (Border) styles.get("commandButton.sel#border");
			submitButton.getSelectedStyle().setBorder(selBorder);
			Border pressBorder = (Border) styles.get("commandButton.press#border");
			submitButton.getPressedStyle().setBorder(pressBorder);

		}
		if (voteButton != null) {
			// Uses exactly the same commandButton keys as submitButton, so a theme change affects
			// all three command buttons together.
			String bgColor = (String) styles.get("commandButton.bgColor");
			voteButton.getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
			String selBgColor = (String) styles.get("commandButton.sel#bgColor");
			voteButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColor, 16));
			String pressBgColor = (String) styles.get("commandButton.press#bgColor");
			voteButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(pressBgColor, 16));
			String fgColor = (String) styles.get("commandButton.fgColor");
			voteButton.getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
			String selFgColor = (String) styles.get("commandButton.sel#fgColor");
			voteButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColor, 16));
			String pressFgColor = (String) styles.get("commandButton.press#fgColor");
			voteButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(pressFgColor, 16));
			Font font = (Font) styles.get("commandButton.font");
			voteButton.getStyle().setFont(font);
			Font selFont = (Font) styles.get("commandButton.sel#font");
			voteButton.getSelectedStyle().setFont(selFont);
			Font pressFont = (Font) styles.get("commandButton.press#font");
			voteButton.getPressedStyle().setFont(pressFont);
			Border border = (Border) styles.get("commandButton.border");
			voteButton.getStyle().setBorder(border);
			Border selBorder = (Border) styles.get("commandButton.sel#border");
			voteButton.getSelectedStyle().setBorder(selBorder);
			Border pressBorder = (Border) styles.get("commandButton.press#border");
			voteButton.getPressedStyle().setBorder(pressBorder);
		}
		if (cancelButton != null) {
			// Identical to the two blocks above except for the target button. Keep all three in
			// step when adding a style property.
			String bgColor = (String) styles.get("commandButton.bgColor");
			cancelButton.getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
			String selBgColor = (String) styles.get("commandButton.sel#bgColor");
			cancelButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColor, 16));
			String pressBgColor = (String) styles.get("commandButton.press#bgColor");
			cancelButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(pressBgColor, 16));
			String fgColor = (String) styles.get("commandButton.fgColor");
			cancelButton.getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
			String selFgColor = (String) styles.get("commandButton.sel#fgColor");
			cancelButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColor, 16));
			String pressFgColor = (String) styles.get("commandButton.press#fgColor");
			cancelButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(pressFgColor, 16));
			Font font = (Font) styles.get("commandButton.font");
			cancelButton.getStyle().setFont(font);
			Font selFont = (Font) styles.get("commandButton.sel#font");
			cancelButton.getSelectedStyle().setFont(selFont);
			Font pressFont = (Font) styles.get("commandButton.press#font");
			cancelButton.getPressedStyle().setFont(pressFont);
			Border border = (Border) styles.get("commandButton.border");
			cancelButton.getStyle().setBorder(border);
			Border selBorder = (Border) styles.get("commandButton.sel#border");
			cancelButton.getSelectedStyle().setBorder(selBorder);
			Border pressBorder = (Border) styles.get("commandButton.press#border");
			cancelButton.getPressedStyle().setBorder(pressBorder);
		}

		if (contentArea != null) {
			// For colors, font and border, the selected style reuses the normal contentArea keys.
			// Only transparency and bgType have their own sel# keys, so a theme can vary only
			// those two properties on selection.
			String bgColor = (String) styles.get("contentArea.bgColor");
			contentArea.getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
			String selBgColor = (String) styles.get("contentArea.bgColor");
			contentArea.getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColor, 16));
			String fgColor = (String) styles.get("contentArea.fgColor");
			contentArea.getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
			String selFgColor = (String) styles.get("contentArea.fgColor");
			contentArea.getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColor, 16));
			String transparency = (String) styles.get("contentArea.transparency");
			// Transparency is stored as a string and converted with parseIntSafe, unlike bgType,
			// which is stored as a Byte object.
			contentArea.getStyle().setTransparency(GraphicsContext.parseIntSafe(transparency));
			String selTransparency = (String) styles.get("contentArea.sel#transparency");
			contentArea.getSelectedStyle().setTransparency(GraphicsContext.parseIntSafe(selTransparency));
			Byte bgType = (Byte) styles.get("contentArea.bgType");
			contentArea.getStyle().setBgType(bgType.byteValue());
			Byte selBgType = (Byte) styles.get("contentArea.sel#bgType");
			contentArea.getSelectedStyle().setBgType(selBgType.byteValue());
			Font font = (Font) styles.get("contentArea.font");
			contentArea.getStyle().setFont(font);
			Font selFont = (Font) styles.get("contentArea.font");
			contentArea.getSelectedStyle().setFont(selFont);
			Border border = (Border) styles.get("contentArea.border");
			contentArea.getStyle().setBorder(border);
			Border selBorder = (Border) styles.get("contentArea.border");
			contentArea.getSelectedStyle().setBorder(selBorder);
			// set the mutable styles
			Style p = contentArea.getStyle();
			Style s = contentArea.getSelectedStyle();
			// contentArea gets its own fixed gradient end color. Like the title gradient, it is
			// written after the theme values and cannot be overridden by the theme.
			p.setGradientStartColor(0xffffff);
			p.setGradientEndColor(0x999999);
			p.setGradientRelativeSize((float) 1.0);
			p.setGradientRelativeX((float) 0.5);
			p.setGradientRelativeY((float) 0.5);
			s.setGradientStartColor(0xffffff);
			s.setGradientEndColor(0x999999);
			s.setGradientRelativeSize((float) 1.0);
			s.setGradientRelativeX((float) 0.5);
			s.setGradientRelativeY((float) 0.5);
		}
		if (statusArea != null) {
			// Only statusArea's normal style is themed. Its selected style keeps whatever the
			// Panel defaults are.
			String bgColor = (String) styles.get("statusArea.bgColor");
			statusArea.getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
			String fgColor = (String) styles.get("statusArea.fgColor");
			statusArea.getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
			Font font = (Font) styles.get("statusArea.font");
			statusArea.getStyle().setFont(font);
			Border border = (Border) styles.get("statusArea.border");
			statusArea.getStyle().setBorder(border);
		}
		if (boxPanel != null) {
			// The dialog's title component is styled through boxTitle keys, with the same fixed
			// gradient as titleLabel. No border is set for it.
			String bgColor = (String) styles.get("boxTitle.bgColor");
			boxPanel.getTitleComponent().getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
			String fgColor = (String) styles.get("boxTitle.fgColor");
			boxPanel.getTitleComponent().getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
			Byte bgType = (Byte) styles.get("boxTitle.bgType");
			boxPanel.getTitleComponent().getStyle().setBgType(bgType.byteValue());
			Font font = (Font) styles.get("boxTitle.font");
			boxPanel.getTitleComponent().getStyle().setFont(font);
			// set the mutable styles
			Style p = boxPanel.getTitleComponent().getStyle();
			Style s = boxPanel.getTitleComponent().getSelectedStyle();
			p.setGradientStartColor(0xffffff);
			p.setGradientEndColor(0x5599);
			p.setGradientRelativeSize((float) 1.0);
			p.setGradientRelativeX((float) 0.5);
			p.setGradientRelativeY((float) 0.5);
			s.setGradientStartColor(0xffffff);
			s.setGradientEndColor(0x5599);
			s.setGradientRelativeSize((float) 1.0);
			s.setGradientRelativeX((float) 0.5);
			s.setGradientRelativeY((float) 0.5);
			if (boxArea != null) {
				// A single boxArea value is applied to both the normal and selected style, so
				// focusing the text area leaves its look unchanged.
				String bgColorB = (String) styles.get("boxArea.bgColor");
				boxArea.getStyle().setBgColor(GraphicsContext.parseHex(bgColorB, 16));
				boxArea.getSelectedStyle().setBgColor(GraphicsContext.parseHex(bgColorB, 16));
				String fgColorB = (String) styles.get("boxArea.fgColor");
				boxArea.getStyle().setFgColor(GraphicsContext.parseHex(fgColorB, 16));
				boxArea.getSelectedStyle().setFgColor(GraphicsContext.parseHex(fgColorB, 16));
				Font fontB = (Font) styles.get("boxArea.font");
				boxArea.getStyle().setFont(fontB);
				boxArea.getSelectedStyle().setFont(fontB);
				Border borderB = (Border) styles.get("boxArea.border");
				boxArea.getStyle().setBorder(borderB);
				boxArea.getSelectedStyle().setBorder(borderB);
			}
			if (westButton != null) {
				// The dialog buttons use their own boxButton keys, apart from commandButton, so
				// the dialog can be themed separately from the button row.
				String bgColorB = (String) styles.get("boxButton.bgColor");
				westButton.getStyle().setBgColor(GraphicsContext.parseHex(bgColorB, 16));
				String selBgColorB = (String) styles.get("boxButton.sel#bgColor");
				westButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColorB, 16));
				String pressBgColorB = (String) styles.get("boxButton.press#bgColor");
				westButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(pressBgColorB, 16));
				String fgColorB = (String) styles.get("boxButton.fgColor");
				westButton.getStyle().setFgColor(GraphicsContext.parseHex(fgColorB, 16));
				String selFgColorB = (String) styles.get("boxButton.sel#fgColor");
				westButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColorB, 16));
				String pressFgColorB = (String) styles.get("boxButton.press#fgColor");
				westButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(pressFgColorB, 16));
				Font fontB = (Font) styles.get("boxButton.font");
				westButton.getStyle().setFont(fontB);
				Font selFontB = (Font) styles.get("boxButton.sel#font");
				westButton.getSelectedStyle().setFont(selFontB);
				Font pressFontB = (Font) styles.get("boxButton.press#font");
				westButton.getPressedStyle().setFont(pressFontB);
				Border borderB = (Border) styles.get("boxButton.border");
				westButton.getStyle().setBorder(borderB);
				Border selBorderB = (Border) styles.get("boxButton.sel#border");
				westButton.getSelectedStyle().setBorder(selBorderB);
				Border pressBorderB = (Border) styles.get("boxButton.press#border");
				westButton.getPressedStyle().setBorder(pressBorderB);
			}
			if (eastButton != null) {
				String bgColorB = (String) styles.get("boxButton.bgColor");
				eastButton.getStyle().setBgColor(GraphicsContext.parseHex(bgColorB, 16));
				String selBgColorB = (String) styles.get("boxButton.sel#bgColor");
				eastButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColorB, 16));
				String pressBgColorB = (String) styles.get("boxButton.press#bgColor");
				eastButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(pressBgColorB, 16));
				String fgColorB = (String) styles.get("boxButton.fgColor");
				eastButton.getStyle().setFgColor(GraphicsContext.parseHex(fgColorB, 16));
				String selFgColorB = (String) styles.get("boxButton.sel#fgColor");
				eastButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColorB, 16));
				String pressFgColorB = (String) styles.get("boxButton.press#fgColor");
				eastButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(pressFgColorB, 16));
				Font fontB = (Font) styles.get("boxButton.font");
				eastButton.getStyle().setFont(fontB);
				Font selFontB = (Font) styles.get("boxButton.sel#font");
				eastButton.getSelectedStyle().setFont(selFontB);
				Font pressFontB = (Font) styles.get("boxButton.press#font");
				eastButton.getPressedStyle().setFont(pressFontB);
				Border borderB = (Border) styles.get("boxButton.border");
				eastButton.getStyle().setBorder(borderB);
				Border selBorderB = (Border) styles.get("boxButton.sel#border");
				eastButton.getSelectedStyle().setBorder(selBorderB);
				Border pressBorderB = (Border) styles.get("boxButton.press#border");
				eastButton.getPressedStyle().setBorder(pressBorderB);
			}
		}
		// The screen's own colors come from the unprefixed bgColor and fgColor keys.
		String bgColor = (String) styles.get("bgColor");
		this.getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
		String fgColor = (String) styles.get("fgColor");
		this.getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
		// setup the images
		// get the image theme
		Theme imageTheme = (Theme) this.midlet.getModel().getContext();
		// Each image is requested by its theme key name through the inherited loadImage.
		submitImage = loadImage(imageTheme, "submitImage");
		submitsImage = loadImage(imageTheme, "submitsImage");
		voteImage = loadImage(imageTheme, "voteImage");
		votesImage = loadImage(imageTheme, "votesImage");
		cancelImage = loadImage(imageTheme, "cancelImage");
		cancelsImage = loadImage(imageTheme, "cancelsImage");
		titleImage = loadImage(imageTheme, "titleImage");
		titlesImage = loadImage(imageTheme, "titlesImage");
		arrowImage = loadImage(imageTheme, "arrowImage");
		genImage = loadImage(imageTheme, "genImage");
		loadImage(imageTheme, "gensImage");
		descrImage = loadImage(imageTheme, "descrImage");
		loadImage(imageTheme, "descrsImage");
		optionImage = loadImage(imageTheme, "optionImage");
		optionsImage = loadImage(imageTheme, "optionsImage");
		loadImage(imageTheme, "dateImage");
		loadImage(imageTheme, "datesImage");
		// Each command button shows its base image. The s-suffixed partner is not attached here
		// and is available through the accessors.
		if (submitButton != null) {
			submitButton.setImage(submitImage);
		}
		if (voteButton != null) {
			voteButton.setImage(voteImage);
		}
		if (cancelButton != null) {
			cancelButton.setImage(cancelImage);
		}

		// Left and right move along the button row, and the end buttons point to themselves so
		// focus stops at the edges. Up and down from any button go to optionList.
		if (submitButton != null) {
			submitButton.setNextFocusRight(voteButton);
			submitButton.setNextFocusLeft(submitButton);
			// Both up and down from any command button lead to optionList, so vertical moves from
			// the button row never land on headerList.
			submitButton.setNextFocusDown(optionList);
			submitButton.setNextFocusUp(optionList);
		}
		if (voteButton != null) {
			voteButton.setNextFocusRight(cancelButton);
			voteButton.setNextFocusLeft(submitButton);
			voteButton.setNextFocusDown(optionList);
			voteButton.setNextFocusUp(optionList);
		}
		if (cancelButton != null) {
			cancelButton.setNextFocusRight(cancelButton);
			cancelButton.setNextFocusLeft(voteButton);
			cancelButton.setNextFocusDown(optionList);
			cancelButton.setNextFocusUp(optionList);
		}
		// Called after every widget field is assigned. It resets the form rows in strings and,
		// through onEnter, queues the first list refresh.
		this.onResume();
	}

	public final void addOptionAndRefresh() {
		// onSuspend runs first, so a new empty option row, when one is due, is already in strings
		// before RefreshTask5 is queued.
		onSuspend();
		RefreshTask5 runnable = new RefreshTask5(this);
		// The refresh is handed to the display's callSerially instead of running in the caller.
		midlet.getDisplay().callSerially(runnable);
	}

	public final void goBack() {
		// Queues CancelTask on the display, then calls stopWorker on the controller, which must be
		// a GenericEventController for the cast to succeed.
		CancelTask runnable = new CancelTask(this);
		midlet.getDisplay().callSerially(runnable);
		((GenericEventController) this.controller).stopWorker();
	}

	public final String getOkLabel() {
		// The OK label reported to the base screen is the submit text. The dialog's west button
		// separately uses okLabel.
		return UiStrings.submitLabel;
	}

	public final String getCancelLabel() {
		return UiStrings.cancelLabel;
	}

	/**
	 * Returns the existing strings object if there is one. Only the first call builds a fresh
	 * GenericEventData from args, and onResume and onSuspend cast strings to GenericEventData.
	 */
	public final UiStrings createStrings(Hashtable args) {
		// When no strings exist yet, a new GenericEventData is built from args and returned, but
		// this method does not assign it to the field.
		if (strings == null) {
			return new GenericEventData(args);
		} else {
			return strings;
		}
	}

	/**
	 * Reuses the existing controller, and goBack and createListener cast it to
	 * GenericEventController, so any replacement must keep that type.
	 */
	public final BackgroundTask createController() {
		// As with createStrings, a newly built controller is returned but not stored by this
		// method.
		if (controller == null) {
			return new GenericEventController(this);
		} else {
			return controller;
		}
	}

	/**
	 * The listener wraps the controller returned by createController, so both end up sharing the
	 * same GenericEventController.
	 */
	public final ScreenListener createListener() {
		if (eventHandler == null) {
			// The cast relies on createController returning a GenericEventController. When the
			// controller field is still null at this point, the listener receives a newly built
			// controller from that call.
			return new GenericEventListener(((GenericEventController) this.createController()));
		} else {
			return eventHandler;
		}
	}

	public final void onEnter() {
		// Each entry queues a fresh GenericEventListsRefresher. onResume and onSuspend also reach
		// this method, so one user action can queue more than one refresher.
		GenericEventListsRefresher runnable = new GenericEventListsRefresher(this);
		midlet.getDisplay().callSerially(runnable);
	}

	public final void onExit() {
		// nop
	}

	/**
	 * Clears all form data, then recreates the event name row, the category row and only the first
	 * option row, each with a hint label, empty text and the same two numeric arguments. Later
	 * option rows are added one at a time by onSuspend. The first option row's hint joins
	 * dateLabel and timeHint with a slash.
	 */
	public final void onResume() {
		((GenericEventData) strings).clearAll();
		((GenericEventData) strings).eventNameField = new GenericEventRow(UiStrings.eventNameHint, "", 2, 4);
		((GenericEventData) strings).categoryField = new GenericEventRow(UiStrings.eventDescriptionHint, "", 2, 4);
		((GenericEventData) strings).optionFields[0] = new GenericEventRow(UiStrings.optionHint, UiStrings.dateLabel + " / "
				+ UiStrings.timeHint, 2, 4);
		// Queues a list refresh so the reset rows are shown.
		this.onEnter();
	}

	public final void onSuspend() {
		// add another option field once the last one is selected and filled in
		int i = optionList.getSelectedIndex();
		// Example: with 3 option rows and row 2 selected, 2 >= 3 - 1 and 3 < 10, so if row 2 has a
		// name, row 3 is created. Once the list holds 10 rows, no more are added; with i at most 8
		// under that cap, the highest index written is 9. A selection above the last row also
		// passes the first test.
		if (i >= optionList.getSize() - 1 && optionList.getSize() < 10) {
			// hasOptionName checks the selected row itself. An empty last row therefore never
			// leads to another row, which prevents a chain of blank options.
			if (((GenericEventData) strings).hasOptionName(i)) {
				((GenericEventData) strings).optionFields[i + 1] = new GenericEventRow(UiStrings.optionHint, UiStrings.dateLabel
						+ " / " + UiStrings.timeHint, 2, 4);
				// Queues a refresh only when a row was actually added. A call that adds nothing
				// queues nothing.
				this.onEnter();
			}
		}
	}

	public final void setStatus(final String status, final String message) {
		// DateTextsTask receives message before status, the reverse of this method's parameter
		// order.
		final DateTextsTask runnable = new DateTextsTask(this, message, status);
		midlet.getDisplay().callSerially(runnable);
	}

	/**
	 * Shared helper for the two title-image methods. It queues a SetImageTask carrying the flag
	 * and the image instead of changing anything directly.
	 */
	private void setImageVisible(final boolean visible, final Image image) {
		final SetImageTask runnable = new SetImageTask(this, visible, image);
		midlet.getDisplay().callSerially(runnable);
	}

	public final void setTitleImageVisible(boolean visible) {
		// Toggles titleImage through the queued task.
		setImageVisible(visible, titleImage);
	}

	public final void setTitlesImageVisible(boolean visible) {
		// Same as setTitleImageVisible but for titlesImage.
		setImageVisible(visible, titlesImage);
	}

	public final String toString() {
		// This fixed string is also the key used to fetch this screen's theme styles in the
		// constructor.
		return "CreateScreen";
	}

	// accessors used by the screen's controller, renderers and task classes

	static Midlet getMidlet(GenericEventScreen screen) {
		// Returns the inherited midlet. Like all accessors below, it just returns the field, with
		// no null check.
		return screen.midlet;
	}

	static UiStrings getModel(GenericEventScreen screen) {
		// Returns the inherited strings, which by the time the constructor finishes holds a
		// GenericEventData.
		return screen.strings;
	}

	static NamedItem getElement(GenericEventScreen screen) {
		// Returns the inherited okItem.
		return screen.okItem;
	}

	static NamedItem getElementB(GenericEventScreen screen) {
		// Returns the inherited cancelItem.
		return screen.cancelItem;
	}

	static TitleLabel getTitleLabel(GenericEventScreen screen) {
		return screen.titleLabel;
	}

	static TextArea getBoxArea(GenericEventScreen screen) {
		return screen.boxArea;
	}

	static Dialog getBoxPanel(GenericEventScreen screen) {
		return screen.boxPanel;
	}

	static CheckedMessage getSubmitCommand(GenericEventScreen screen) {
		// Despite its name, returns headerList.
		return screen.headerList;
	}

	static CheckedMessage getCancelCommand(GenericEventScreen screen) {
		// Despite its name, returns optionList.
		return screen.optionList;
	}

	static Button getSubmitButton(GenericEventScreen screen) {
		return screen.submitButton;
	}

	static Button getVoteButton(GenericEventScreen screen) {
		return screen.voteButton;
	}

	static Button getCancelButton(GenericEventScreen screen) {
		return screen.cancelButton;
	}

	static Button getWestButton(GenericEventScreen screen) {
		// Returns the OK button of the dialog.
		return screen.westButton;
	}

	static Button getEastButton(GenericEventScreen screen) {
		// Returns the Cancel button of the dialog.
		return screen.eastButton;
	}

	static Image getSubmitImage(GenericEventScreen screen) {
		return screen.submitImage;
	}

	static Image getSubmitsImage(GenericEventScreen screen) {
		// Returns the selected-state partner image that is not attached to submitButton.
		return screen.submitsImage;
	}

	static Image getVoteImage(GenericEventScreen screen) {
		return screen.voteImage;
	}

	static Image getVotesImage(GenericEventScreen screen) {
		return screen.votesImage;
	}

	static Image getCancelImage(GenericEventScreen screen) {
		return screen.cancelImage;
	}

	static Image getCancelsImage(GenericEventScreen screen) {
		return screen.cancelsImage;
	}

	static Image getArrowImage(GenericEventScreen screen) {
		return screen.arrowImage;
	}

	static Image getGenImage(GenericEventScreen screen) {
		return screen.genImage;
	}

	static Image getDescrImage(GenericEventScreen screen) {
		return screen.descrImage;
	}

	static Image getOptionImage(GenericEventScreen screen) {
		return screen.optionImage;
	}

	static Image getOptionsImage(GenericEventScreen screen) {
		return screen.optionsImage;
	}

	static Midlet getMidlet2(GenericEventScreen screen) {
		// Returns the same midlet field as getMidlet. Every numbered getMidlet variant below does
		// the same.
		return screen.midlet;
	}

	static Midlet getMidlet3(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet4(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet5(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet6(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet7(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet8(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet9(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet10(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet11(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet12(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet13(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet14(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet15(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet16(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet17(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet18(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet19(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet20(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet21(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet22(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet23(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet24(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet25(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet26(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet27(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet28(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet29(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet30(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet31(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet32(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet33(GenericEventScreen screen) {
		return screen.midlet;
	}

	static Midlet getMidlet34(GenericEventScreen screen) {
		return screen.midlet;
	}

	static UiStrings getModel2(GenericEventScreen screen) {
		// Returns the same strings field as getModel. Every numbered getModel variant below does
		// the same.
		return screen.strings;
	}

	static UiStrings getModel3(GenericEventScreen screen) {
		return screen.strings;
	}

	static UiStrings getModel4(GenericEventScreen screen) {
		return screen.strings;
	}

	static UiStrings getModel5(GenericEventScreen screen) {
		return screen.strings;
	}

	static UiStrings getModel6(GenericEventScreen screen) {
		return screen.strings;
	}

	static UiStrings getModel7(GenericEventScreen screen) {
		return screen.strings;
	}

	static UiStrings getModel8(GenericEventScreen screen) {
		return screen.strings;
	}

	static UiStrings getModel9(GenericEventScreen screen) {
		return screen.strings;
	}

	static UiStrings getModel10(GenericEventScreen screen) {
		return screen.strings;
	}

	static UiStrings getModel11(GenericEventScreen screen) {
		return screen.strings;
	}

	static UiStrings getModel12(GenericEventScreen screen) {
		return screen.strings;
	}

	static UiStrings getModel13(GenericEventScreen screen) {
		return screen.strings;
	}

	static UiStrings getModel14(GenericEventScreen screen) {
		return screen.strings;
	}

	static UiStrings getModel15(GenericEventScreen screen) {
		return screen.strings;
	}

	static UiStrings getModel16(GenericEventScreen screen) {
		return screen.strings;
	}

	static UiStrings getModel17(GenericEventScreen screen) {
		return screen.strings;
	}

	static UiStrings getModel18(GenericEventScreen screen) {
		return screen.strings;
	}

	static UiStrings getModel19(GenericEventScreen screen) {
		return screen.strings;
	}

	static UiStrings getModel20(GenericEventScreen screen) {
		return screen.strings;
	}

	static UiStrings getModel21(GenericEventScreen screen) {
		return screen.strings;
	}

	static UiStrings getModel22(GenericEventScreen screen) {
		return screen.strings;
	}

	static UiStrings getModel23(GenericEventScreen screen) {
		return screen.strings;
	}

	static UiStrings getModel24(GenericEventScreen screen) {
		return screen.strings;
	}

	static UiStrings getModel25(GenericEventScreen screen) {
		return screen.strings;
	}

	static UiStrings getModel26(GenericEventScreen screen) {
		return screen.strings;
	}

	static UiStrings getModel27(GenericEventScreen screen) {
		// Last of the numbered model accessors. Like the others, it returns strings unchanged.
		return screen.strings;
	}
}
