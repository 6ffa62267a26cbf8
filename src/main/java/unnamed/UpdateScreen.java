/*
 * Builds and themes one screen: a title label, a scrollable content area stacking two list items,
 * a bottom row of three icon buttons, and a separate dialog holding a read-only text area above
 * two buttons. The constructor creates each component only if its field is unset, lays them out,
 * then reads colors, fonts, borders and background types from the theme table named after the
 * screen, loads named images, links focus between the buttons and finally calls onResume. Command
 * events from the lists and all five buttons, and focus events from the lists and the three status
 * buttons, go to the inherited eventHandler, which createListener builds around an
 * AnswerController. The lifecycle methods do their work by queuing task objects with the display's
 * callSerially. Package-level static accessors at the end expose the private components, images,
 * strings and midlet to other classes in the package.
 */
package unnamed;

import com.valrenix.main.BaseScreen;
import com.valrenix.main.BackgroundTask;
import com.valrenix.main.Midlet;
import com.valrenix.main.ScreenListener;
import com.valrenix.main.UiStrings;

import java.util.Hashtable;

/**
 * A subclass of <code>BaseScreen</code> with a content area of two items, a row of submit, vote
 * and cancel buttons and a box panel with a text area and two buttons
 */
public final class UpdateScreen extends BaseScreen {
	/**
	 * Title label of the screen
	 */
	private TitleLabel titleLabel;		

	/**
	 * Panel that holds the submit and cancel items
	 */
	private Panel contentArea;	

	/**
	 * Panel that holds the submit, vote and cancel buttons
	 */
	private Panel statusArea;

	/**
	 * Text area shown in the box panel
	 */
	private TextArea boxArea;

	/**
	 * Submit item of the content area
	 */
	private SelectableItem submitCommand;

	/**
	 * Cancel item of the content area
	 */
	private SelectableItem cancelCommand;

	/**
	 * Submit button of the status area
	 */
	private Button submitButton;

	/**
	 * Vote button of the status area
	 */
	private Button voteButton;

	/**
	 * Cancel button of the status area
	 */
	private Button cancelButton;

	/**
	 * Buttons shown on the west and east side of the box panel
	 */
	private Button westButton, eastButton;

	/**
	 *  Dialog that holds the boxArea and its buttons
	 */
	private Dialog boxPanel;

	/**
	 * Image for the submitButton
	 */
	private Image submitImage;

	/**
	 * Theme image "submitsImage"
	 */
	private Image submitsImage;

	/**
	 * Image for the voteButton
	 */
	private Image voteImage;

	/**
	 * Theme image "votesImage"
	 */
	private Image votesImage;

	/**
	 * Image for the cancelButton
	 */
	private Image cancelImage;

	/**
	 * Theme image "cancelsImage"
	 */
	private Image cancelsImage;

	/**
	 * Image used by setTitleVisible
	 */
	private Image titleImage;

	/**
	 * Image used by setTitlesVisible
	 */
	private Image titlesImage;

	/**
	 * Theme image "meetImage"
	 */
	private Image meetImage;

	/**
	 * Theme image "custImage"
	 */
	private Image custImage;

	/**
	 * Theme image "genImage"
	 */
	private Image genImage;

	/**
	 * Theme image "descrImage"
	 */
	private Image descrImage;

	/**
	 * Theme image "optionImage"
	 */
	private Image optionImage;

	/**
	 * Theme image "optionsImage"
	 */
	private Image optionsImage;
	
	/**
	 * Creates the screen, builds its components and applies the theme
	 * 
	 * @param midlet instance of MIDlet object
	 * @param args arguments which are needed to create the screen 
	 */
	public UpdateScreen(Midlet midlet, Hashtable args) {
		// Runs the base constructor first. The fields midlet, strings, controller and eventHandler
		// used below are not declared in this class, so they are inherited, and strings must
		// already be an AnswerEvent by the end of this body, where onResume casts it.
		super(midlet, args);

		UpdateScreen self = this;
		Hashtable defaultTable;
		Style style;
		Style selectedStyle;
		String item;

		self.midlet.getDisplay().beginUpdate();
		self.midlet.getDisplay().endUpdate();

		// Title
		if (self.titleLabel == null) {
			// Each build block below runs only while its field is still null, so a component that
			// already exists keeps its settings and is not rebuilt. The title text comes from the
			// static field AnswerEvent.title.
			self.titleLabel = new TitleLabel(AnswerEvent.title);
			// titleLabel
			style = self.titleLabel.getStyle();
			// Normal and selected styles get the same zero margins, so the label keeps its size in
			// both states.
			style.setMargin(0, 0, 0, 0);
			
			selectedStyle = self.titleLabel.getSelectedStyle();
			selectedStyle.setMargin(0, 0, 0, 0);
			
			// Alignment value 4 is also given to the three status buttons and the two dialog
			// buttons.
			self.titleLabel.setAlignment(4);
			self.titleLabel.setTextPosition(1);
			self.titleLabel.setScrollVisible(true);
			// Not focusable, so key navigation never stops on the title even though its scroll
			// indicator is shown.
			self.titleLabel.setFocusable(false);
		}

		// submitCommand
		if (self.submitCommand == null) {
			// The field is typed SelectableItem but holds an AnswerHeaderList bound to this
			// screen; it is added first to the content area, above cancelCommand.
			self.submitCommand = new AnswerHeaderList(self);
			self.submitCommand.setSpacing(5);

			style = self.submitCommand.getStyle();
			// submitCommand.default.margin
			style.setMargin(5, 5, 0, 0);

			selectedStyle = self.submitCommand.getSelectedStyle();
			// submitCommand.sel#.margin
			selectedStyle.setMargin(5, 5, 0, 0);

			// submitCommand.default.padding
			style.setPadding(0, 0, 0, 0);
			// submitCommand.sel#.padding
			selectedStyle.setPadding(0, 0, 0, 0);

			// Both styles get background transparency 0; cancelCommand below does not set this, so
			// its transparency stays at whatever its styles start with.
			style.setBgTransparency(0);
			selectedStyle.setBgTransparency(0);

			// The list does not scroll by itself; scrolling is left to contentArea, which scrolls
			// on both axes.
			self.submitCommand.setScrollable(false);
			
			self.submitCommand.setFocusable(true);

			// Each list gets its own AnswerRowRenderer instance, both built with this screen.
			self.submitCommand.setListListener(new AnswerRowRenderer(self)); // Action
	
			// Handle commands and application events
			self.submitCommand.addCommandListener((ActionListener) self.eventHandler);
			// Both casts require the inherited eventHandler to implement ActionListener and
			// FocusListener; an object lacking either makes the constructor throw
			// ClassCastException. The same pair of registrations is repeated for the other list
			// and the three status buttons.
			self.submitCommand.addAppEventListener((FocusListener) self.eventHandler);
		}

		// cancelCommand
		if (self.cancelCommand == null) {
			self.cancelCommand = new AnswerOptionList(self);
			// Same setup as submitCommand except the first margin value is 0 instead of 5, giving
			// (0, 5, 0, 0) against (5, 5, 0, 0), and no background transparency is set.
			self.cancelCommand.setSpacing(5);

			style = self.cancelCommand.getStyle();
			// cancelCommand.default.margin
			style.setMargin(0, 5, 0, 0);
			
			selectedStyle = self.cancelCommand.getSelectedStyle();
			// cancelCommand.sel#.margin
			selectedStyle.setMargin(0, 5, 0, 0);

			// cancelCommand.default.padding
			style.setPadding(0, 0, 0, 0);
			// cancelCommand.sel#.padding
			selectedStyle.setPadding(0, 0, 0, 0);

			self.cancelCommand.setScrollable(false);
			
			self.cancelCommand.setFocusable(true);

			self.cancelCommand.setListListener(new AnswerRowRenderer(self)); // Action
	
			// Handle commands and application events
			self.cancelCommand.addCommandListener((ActionListener) self.eventHandler);
			self.cancelCommand.addAppEventListener((FocusListener) self.eventHandler);
		}

		// submitButton
		if (self.submitButton == null) {
			// Labels come from static UiStrings fields; the icons are set later, once the theme
			// images are loaded.
			self.submitButton = new Button(UiStrings.submitLabel);
			self.submitButton.setTextPosition(2);
			self.submitButton.setAlignment(4);
			self.submitButton.setFocusable(true);
			// Handle commands and application events
			self.submitButton.addCommandListener((ActionListener) self.eventHandler);
			self.submitButton.addAppEventListener((FocusListener) self.eventHandler);
		}

		// voteButton
		if (self.voteButton == null) {
			// The vote button shows UiStrings.myChoiceLabel.
			self.voteButton = new Button(UiStrings.myChoiceLabel);
			self.voteButton.setTextPosition(2);
			self.voteButton.setAlignment(4);
			self.voteButton.setFocusable(true);
			// Handle commands and application events
			self.voteButton.addCommandListener((ActionListener) self.eventHandler);
			self.voteButton.addAppEventListener((FocusListener) self.eventHandler);
		}

		// cancelButton
		if (self.cancelButton == null) {
			self.cancelButton = new Button(UiStrings.cancelLabel);
			self.cancelButton.setTextPosition(2);
			self.cancelButton.setAlignment(4);
			self.cancelButton.setFocusable(true);
			// Handle commands and application events
			self.cancelButton.addCommandListener((ActionListener) self.eventHandler);
			self.cancelButton.addAppEventListener((FocusListener) self.eventHandler);
		}

		// contentArea
		if (self.contentArea == null) {
			self.contentArea = new Panel();
			// Items stack in the order added, submitCommand then cancelCommand. The panel scrolls
			// on both axes because the lists themselves are set not to scroll.
			self.contentArea.setLayout(new StackLayout(2));
			self.contentArea.setScrollableY(true);
			self.contentArea.setScrollableX(true);

			self.contentArea.addComponent(self.submitCommand);
			self.contentArea.addComponent(self.cancelCommand);
		}

		// statusArea
		if (self.statusArea == null) {
			// Each status button sits alone in its own WrapLayout panel with a margin of 1 on
			// every side, in normal and selected styles, so the spacing between buttons comes from
			// these wrappers.
			Panel row1 = new Panel(new WrapLayout(4));
			row1.addComponent(self.submitButton);
			row1.getStyle().setMargin(1, 1, 1, 1);
			row1.getSelectedStyle().setMargin(1, 1, 1, 1);

			Panel row2 = new Panel(new WrapLayout(4));
			row2.addComponent(self.voteButton);
			row2.getStyle().setMargin(1, 1, 1, 1);
			row2.getSelectedStyle().setMargin(1, 1, 1, 1);

			Panel row3 = new Panel(new WrapLayout(4));
			row3.addComponent(self.cancelButton);
			row3.getStyle().setMargin(1, 1, 1, 1);
			row3.getSelectedStyle().setMargin(1, 1, 1, 1);

			self.statusArea = new Panel();

			// GridLayout(1, 3) gives the three wrappers their cells in the order they are added,
			// submit, vote, cancel, which is also the order of the right-focus chain set at the
			// end of the constructor.
			self.statusArea.setLayout(new GridLayout(1, 3));
			self.statusArea.getStyle().setMargin(0, 0, 0, 0);
			self.statusArea.getSelectedStyle().setMargin(0, 0, 0, 0);

			self.statusArea.getStyle().setTransparency(255);
			self.statusArea.getSelectedStyle().setBgTransparency(255);

			self.statusArea.setScrollVisible(true);

			self.statusArea.addComponent(row1);
			self.statusArea.addComponent(row2);
			self.statusArea.addComponent(row3);
		}

		// boxPanel
		if (self.boxPanel == null) {
			/* Create and initialise the panels and labels. */
			self.westButton = new Button(UiStrings.okLabel);
			// The west button shows okLabel and the east button cancelLabel. Both get only a
			// command listener, not the focus listener the status buttons receive.
			self.westButton.getStyle().setMargin(1, 1, 5, 5); // normal.margin
			self.westButton.getSelectedStyle().setMargin(1, 1, 5, 5); // sel#.margin
			self.westButton.setAlignment(4);
			self.westButton.setFocusable(true);
			// Handle commands
			self.westButton.addCommandListener((ActionListener) self.eventHandler);

			self.eastButton = new Button(UiStrings.cancelLabel);
			self.eastButton.getStyle().setMargin(1, 1, 5, 5); // normal.margin
			self.eastButton.getSelectedStyle().setMargin(1, 1, 5, 5); // sel#.margin
			self.eastButton.setAlignment(4);
			self.eastButton.setFocusable(true);
			// Handle commands
			self.eastButton.addCommandListener((ActionListener) self.eventHandler);

			// Starts with empty text; it takes focus but cannot be edited, and its scroll bar is
			// hidden. getBoxArea exposes it to the package.
			self.boxArea = new TextArea("");
			self.boxArea.setFocusable(true);
			self.boxArea.setEditable(false);
			self.boxArea.setScrollVisible(false);
	
			Panel panel = new Panel();
			panel.setLayout(new BorderLayout());

			// The button bar uses only the West and East slots of a BorderLayout, so the two
			// buttons sit at opposite ends.
			panel.addWithConstraint("West", self.westButton);
			panel.addWithConstraint("East", self.eastButton);


			// The text area gets its own wrapper that scrolls only vertically, so long text
			// scrolls up and down but never sideways.
			Panel panel2 = new Panel();
			panel2.setLayout(new BorderLayout());
			panel2.setScrollableX(false);
			panel2.setScrollVisible(false);
			panel2.setScrollableY(true);

			panel2.addWithConstraint("Center", self.boxArea);

			// The dialog is built here but not shown: text in Center, button bar in South.
			// getBoxPanel is how the package reaches it.
			self.boxPanel = new Dialog();
			self.boxPanel.setLayout(new BorderLayout());
			self.boxPanel.addWithConstraint("Center", panel2);
			self.boxPanel.addWithConstraint("South", panel);
		}

		// The screen itself: title component on top, contentArea in the centre, statusArea along
		// the bottom. Screen scrolling is off, leaving contentArea as the part that scrolls.
		self.setTitleComponent(self.titleLabel);
		self.setLayout(new BorderLayout());
		self.setScrollable(false);
		self.addWithConstraint("Center", self.contentArea);
		self.addWithConstraint("South", self.statusArea);

		{ // Get Theme
			Theme theme;
			Object key;

			// The model's context must be a Theme or the cast throws. getStyles is asked for the
			// table named by toString, that is "UpdateScreen", so changing toString changes which
			// table is read.
			theme = (Theme)self.midlet.getModel().getContext();
			defaultTable = theme.getStyles(self.toString());

			if (self.titleLabel != null) {
				// Each theme value is cast to what its setter needs: color entries to String, then
				// passed through GraphicsContext.parseHex with 16; bgType to Byte; font to Font;
				// border to Border. A value of another type throws ClassCastException.
				key = "titleLabel.bgColor";
				item = (String) defaultTable.get(key);
				self.titleLabel.getStyle().setBgColor(
						GraphicsContext.parseHex(item, 16));

				key = "titleLabel.fgColor";
				item = (String) defaultTable.get(key);
				self.titleLabel.getStyle().setFgColor(
						GraphicsContext.parseHex(item, 16));

				key = "titleLabel.bgType";
				// A bgType entry must be present: if the key is missing, get returns null and
				// byteValue throws NullPointerException. The same holds for the contentArea and
				// boxTitle bgType keys.
				Byte bgByte = (Byte) defaultTable.get(key);
				self.titleLabel.getStyle()
						.setBgType(bgByte.byteValue());

				key = "titleLabel.font";
				Font font = (Font)defaultTable.get(key);
				self.titleLabel.getStyle().setFont(font);

				key = "titleLabel.border";
				// Only the normal style of the title receives the border; the selected style keeps
				// its own.
				Border border = (Border)defaultTable
						.get(key);
				// normal
				self.titleLabel.getStyle().setBorder(border);

				// The gradient values are constants, not theme lookups, and are identical for
				// normal and selected styles: relative size 1.0 centred at (0.5, 0.5). The dialog
				// title below uses the same start and end colors; contentArea uses a different end
				// color.
				style = self.titleLabel.getStyle();
				selectedStyle = self.titleLabel.getSelectedStyle();

				// background gradient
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

			// The three status buttons share one set of twelve keys under the commandButton
			// prefix: bgColor, fgColor, font and border, each in a plain form for the normal
			// style, a sel# form for the selected style and a press# form for the pressed style,
			// for example commandButton.press#fgColor. Changing one key restyles all three
			// buttons.
			if (self.submitButton != null) {
				key = "commandButton.bgColor";
				item = (String) defaultTable.get(key);
				self.submitButton.getStyle().setBgColor(
						GraphicsContext.parseHex(item, 16));

				key = "commandButton.sel#bgColor";
				item = (String) defaultTable.get(key);
				self.submitButton.getSelectedStyle().setBgColor(
						GraphicsContext.parseHex(item, 16));

				// Keys with the press# prefix always go to getPressedStyle, sel# keys to
				// getSelectedStyle.
				key = "commandButton.press#bgColor";
				item = (String) defaultTable.get(key);
				self.submitButton.getPressedStyle().setBgColor(
						GraphicsContext.parseHex(item, 16));

				key = "commandButton.fgColor";
				item = (String) defaultTable.get(key);
				self.submitButton.getStyle().setFgColor(
						GraphicsContext.parseHex(item, 16));

				key = "commandButton.sel#fgColor";
				item = (String) defaultTable.get(key);
				self.submitButton.getSelectedStyle().setFgColor(
						GraphicsContext.parseHex(item, 16));

				key = "commandButton.press#fgColor";
				item = (String) defaultTable.get(key);
				self.submitButton.getPressedStyle().setFgColor(
						GraphicsContext.parseHex(item, 16));

				key = "commandButton.font";
				Font commandButtonFont0 = (Font) defaultTable.get(key);
				self.submitButton.getStyle().setFont(commandButtonFont0);

				key = "commandButton.sel#font";
				Font commandButtonFont1 = (Font) defaultTable.get(key);
				self.submitButton.getSelectedStyle().setFont(commandButtonFont1);

				key = "commandButton.press#font";
				Font commandButtonFont2 = (Font) defaultTable.get(key);
				self.submitButton.getPressedStyle().setFont(commandButtonFont2);

				key = "commandButton.border";
				Border commandButtonBorder0 = (Border)defaultTable
						.get(key);
				self.submitButton.getStyle().setBorder(commandButtonBorder0);

				key = "commandButton.sel#border";
				Border commandButtonBorder1 = (Border)defaultTable
						.get(key);
				self.submitButton.getSelectedStyle().setBorder(commandButtonBorder1);

				key = "commandButton.press#border";
				Border commandButtonBorder2 = (Border)defaultTable
						.get(key);
				self.submitButton.getPressedStyle().setBorder(commandButtonBorder2);
			}

			// Same twelve commandButton keys as the submit button.
			if (self.voteButton != null) {
				key = "commandButton.bgColor";
				item = (String) defaultTable.get(key);
				self.voteButton.getStyle().setBgColor(
						GraphicsContext.parseHex(item, 16));

				key = "commandButton.sel#bgColor";
				item = (String) defaultTable.get(key);
				self.voteButton.getSelectedStyle().setBgColor(
						GraphicsContext.parseHex(item, 16));

				key = "commandButton.press#bgColor";
				item = (String) defaultTable.get(key);
				self.voteButton.getPressedStyle().setBgColor(
						GraphicsContext.parseHex(item, 16));

				key = "commandButton.fgColor";
				item = (String) defaultTable.get(key);
				self.voteButton.getStyle().setFgColor(
						GraphicsContext.parseHex(item, 16));

				key = "commandButton.sel#fgColor";
				item = (String) defaultTable.get(key);
				self.voteButton.getSelectedStyle().setFgColor(
						GraphicsContext.parseHex(item, 16));

				key = "commandButton.press#fgColor";
				item = (String) defaultTable.get(key);
				self.voteButton.getPressedStyle().setFgColor(
						GraphicsContext.parseHex(item, 16));

				key = "commandButton.font";
				Font commandButtonFont0 = (Font) defaultTable.get(key);
				self.voteButton.getStyle().setFont(commandButtonFont0);

				key = "commandButton.sel#font";
				Font commandButtonFont1 = (Font) defaultTable.get(key);
				self.voteButton.getSelectedStyle().setFont(commandButtonFont1);

				key = "commandButton.press#font";
				Font commandButtonFont2 = (Font) defaultTable.get(key);
				self.voteButton.getPressedStyle().setFont(commandButtonFont2);

				key = "commandButton.border";
				Border commandButtonBorder0 = (Border)defaultTable
						.get(key);
				self.voteButton.getStyle().setBorder(commandButtonBorder0);

				key = "commandButton.sel#border";
				Border commandButtonBorder1 = (Border)defaultTable
						.get(key);
				self.voteButton.getSelectedStyle().setBorder(commandButtonBorder1);

				key = "commandButton.press#border";
				Border commandButtonBorder2 = (Border)defaultTable
						.get(key);
				self.voteButton.getPressedStyle().setBorder(commandButtonBorder2);
			}

			// Same keys again, so the cancel button matches the other two.
			if (self.cancelButton != null) {
				key = "commandButton.bgColor";
				item = (String) defaultTable.get(key);
				self.cancelButton.getStyle().setBgColor(
						GraphicsContext.parseHex(item, 16));

				key = "commandButton.sel#bgColor";
				item = (String) defaultTable.get(key);
				self.cancelButton.getSelectedStyle().setBgColor(
						GraphicsContext.parseHex(item, 16));

				key = "commandButton.press#bgColor";
				item = (String) defaultTable.get(key);
				self.cancelButton.getPressedStyle().setBgColor(
						GraphicsContext.parseHex(item, 16));

				key = "commandButton.fgColor";
				item = (String) defaultTable.get(key);
				self.cancelButton.getStyle().setFgColor(
						GraphicsContext.parseHex(item, 16));

				key = "commandButton.sel#fgColor";
				item = (String) defaultTable.get(key);
				self.cancelButton.getSelectedStyle().setFgColor(
						GraphicsContext.parseHex(item, 16));

				key = "commandButton.press#fgColor";
				item = (String) defaultTable.get(key);
				self.cancelButton.getPressedStyle().setFgColor(
						GraphicsContext.parseHex(item, 16));

				key = "commandButton.font";
				Font commandButtonFont0 = (Font) defaultTable.get(key);
				self.cancelButton.getStyle().setFont(commandButtonFont0);

				key = "commandButton.sel#font";
				Font commandButtonFont1 = (Font) defaultTable.get(key);
				self.cancelButton.getSelectedStyle().setFont(commandButtonFont1);

				key = "commandButton.press#font";
				Font commandButtonFont2 = (Font) defaultTable.get(key);
				self.cancelButton.getPressedStyle().setFont(commandButtonFont2);

				key = "commandButton.border";
				Border commandButtonBorder0 = (Border)defaultTable
						.get(key);
				self.cancelButton.getStyle().setBorder(commandButtonBorder0);

				key = "commandButton.sel#border";
				Border commandButtonBorder1 = (Border)defaultTable
						.get(key);
				self.cancelButton.getSelectedStyle().setBorder(commandButtonBorder1);

				key = "commandButton.press#border";
				Border commandButtonBorder2 = (Border)defaultTable
						.get(key);
				self.cancelButton.getPressedStyle().setBorder(commandButtonBorder2);
			}

			// Unlike the buttons, the selected style here reuses the plain keys for bgColor,
			// fgColor, font and border; only transparency and bgType have sel# variants. For
			// example, contentArea.bgColor is looked up twice and applied once to each style.
			if (self.contentArea != null) {
				key = "contentArea.bgColor";
				item = (String) defaultTable.get(key);
				self.contentArea.getStyle()
						.setBgColor(GraphicsContext.parseHex(item, 16));

				key = "contentArea.bgColor";
				item = (String) defaultTable.get(key);
				self.contentArea.getSelectedStyle()
						.setBgColor(GraphicsContext.parseHex(item, 16));

				key = "contentArea.fgColor";
				item = (String) defaultTable.get(key);
				self.contentArea.getStyle()
						.setFgColor(GraphicsContext.parseHex(item, 16));

				key = "contentArea.fgColor";
				item = (String) defaultTable.get(key);
				self.contentArea.getSelectedStyle()
						.setFgColor(GraphicsContext.parseHex(item, 16));

				key = "contentArea.transparency";
				// Transparency strings go through GraphicsContext.parseIntSafe rather than
				// parseHex.
				item = (String) defaultTable.get(key);
				self.contentArea.getStyle()
						.setBgTransparency(GraphicsContext.parseIntSafe(item));

				key = "contentArea.sel#transparency";
				item = (String) defaultTable.get(key);
				self.contentArea.getSelectedStyle()
						.setBgTransparency(GraphicsContext.parseIntSafe(item));

				key = "contentArea.bgType";
				Byte bgType = (Byte) defaultTable.get(key);
				self.contentArea.getStyle().setBgType(
						bgType.byteValue());

				key = "contentArea.sel#bgType";
				Byte bgType2 = (Byte) defaultTable.get(key);
				self.contentArea.getSelectedStyle().setBgType(
						bgType2.byteValue());

				// Font and border are looked up again under the same plain keys for the selected
				// style, so both styles share one font and one border.
				key = "contentArea.font";
				Font defaultFont = (Font)defaultTable.get(key);
				self.contentArea.getStyle().setFont(defaultFont);

				key = "contentArea.font";
				Font selectedFont = (Font)defaultTable.get(key);
				self.contentArea.getSelectedStyle().setFont(selectedFont);

				key = "contentArea.border";
				Border defaultBorder = (Border)defaultTable.get(key);
				self.contentArea.getStyle().setBorder(defaultBorder);

				key = "contentArea.border";
				Border selectedBorder = (Border)defaultTable.get(key);
				self.contentArea.getSelectedStyle().setBorder(selectedBorder);

				// Same gradient constants as the title except for the end color.
				style = self.contentArea.getStyle();
				selectedStyle = self.contentArea.getSelectedStyle();
				// background gradient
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

			// The status bar themes only its normal style, from four statusArea keys.
			if (self.statusArea != null) {
				key = "statusArea.bgColor";
				item = (String) defaultTable.get(key);
				self.statusArea.getStyle().setBgColor(
						GraphicsContext.parseHex(item, 16));

				key = "statusArea.fgColor";
				item = (String) defaultTable.get(key);
				self.statusArea.getStyle().setFgColor(
						GraphicsContext.parseHex(item, 16));

				key = "statusArea.font";
				Font font = (Font)defaultTable.get(key);
				self.statusArea.getStyle().setFont(font);

				key = "statusArea.border";
				Border border = (Border)defaultTable
						.get(key);
				self.statusArea.getStyle().setBorder(border);
			}

			// Dialog keys come in three groups: boxTitle for the dialog's title component, boxArea
			// for the text, boxButton for the two buttons. The title component is whatever the
			// Dialog provides, since none is set on it here.
			if (self.boxPanel != null) {
					key = "boxTitle.bgColor";
					item = (String) defaultTable.get(key);
					self.boxPanel.getTitleComponent().getStyle().setBgColor(
							GraphicsContext.parseHex(item, 16));

					key = "boxTitle.fgColor";
					item = (String) defaultTable.get(key);
					self.boxPanel.getTitleComponent().getStyle().setFgColor(
							GraphicsContext.parseHex(item, 16));

					key = "boxTitle.bgType";
					Byte bgByte = (Byte) defaultTable.get(key);
					self.boxPanel.getTitleComponent().getStyle().setBgType(
							bgByte.byteValue());

					key = "boxTitle.font";
					Font font = (Font)defaultTable.get(key);

					self.boxPanel.getTitleComponent().getStyle().setFont(font);

					// As with the screen title, only the normal style gets colors and font, while
					// both styles get the constant gradient.
					style = self.boxPanel.getTitleComponent().getStyle();
					selectedStyle = self.boxPanel.getTitleComponent().getSelectedStyle();

					// background gradient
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

				// boxArea
				if (self.boxArea != null) {
					// One key feeds both styles: the same string is parsed once per style, so the
					// text area looks the same with or without focus. Font and border below follow
					// the same pattern.
					key = "boxArea.bgColor";
					item = (String) defaultTable.get(key);
					self.boxArea.getStyle().setBgColor(
							GraphicsContext.parseHex(item, 16));
					self.boxArea.getSelectedStyle().setBgColor(
							GraphicsContext.parseHex(item, 16));

					key = "boxArea.fgColor";
					item = (String) defaultTable.get(key);
					self.boxArea.getStyle().setFgColor(
							GraphicsContext.parseHex(item, 16));
					self.boxArea.getSelectedStyle().setFgColor(
							GraphicsContext.parseHex(item, 16));

					key = "boxArea.font";
					Font boxFont = (Font)defaultTable.get(key);

					self.boxArea.getStyle().setFont(boxFont);
					self.boxArea.getSelectedStyle().setFont(boxFont);

					key = "boxArea.border";
					Border border = (Border)defaultTable.get(key);

					self.boxArea.getStyle().setBorder(border);
					self.boxArea.getSelectedStyle().setBorder(border);
				}

				// box buttons
				if (self.westButton != null) {
					// Same twelve-key pattern as commandButton but under boxButton, shared by the
					// west and east buttons.
					key = "boxButton.bgColor";
					item = (String) defaultTable.get(key);
					self.westButton.getStyle().setBgColor(
							GraphicsContext.parseHex(item, 16));

					key = "boxButton.sel#bgColor";
					item = (String) defaultTable.get(key);
					self.westButton.getSelectedStyle().setBgColor(
							GraphicsContext.parseHex(item, 16));

					key = "boxButton.press#bgColor";
					item = (String) defaultTable.get(key);
					self.westButton.getPressedStyle().setBgColor(
							GraphicsContext.parseHex(item, 16));

					key = "boxButton.fgColor";
					item = (String) defaultTable.get(key);
					self.westButton.getStyle().setFgColor(
							GraphicsContext.parseHex(item, 16));

					key = "boxButton.sel#fgColor";
					item = (String) defaultTable.get(key);
					self.westButton.getSelectedStyle().setFgColor(
							GraphicsContext.parseHex(item, 16));

					key = "boxButton.press#fgColor";
					item = (String) defaultTable.get(key);
					self.westButton.getPressedStyle().setFgColor(
							GraphicsContext.parseHex(item, 16));

					key = "boxButton.font";
					Font boxButtonFont0 = (Font)defaultTable.get(key);

					self.westButton.getStyle().setFont(boxButtonFont0);

					key = "boxButton.sel#font";
					Font boxButtonFont1 = (Font)defaultTable.get(key);

					self.westButton.getSelectedStyle().setFont(boxButtonFont1);

					key = "boxButton.press#font";
					Font boxButtonFont2 = (Font)defaultTable.get(key);
					self.westButton.getPressedStyle().setFont(boxButtonFont2);

					key = "boxButton.border";
					Border boxButtonBorder0 = (Border)defaultTable
							.get(key);
					self.westButton.getStyle().setBorder(boxButtonBorder0);

					key = "boxButton.sel#border";
					Border boxButtonBorder1 = (Border)defaultTable
							.get(key);
					self.westButton.getSelectedStyle().setBorder(boxButtonBorder1);

					key = "boxButton.press#border";
					Border boxButtonBorder2 = (Border)defaultTable
							.get(key);
					self.westButton.getPressedStyle().setBorder(boxButtonBorder2);
					}
				if (self.eastButton != null) {
					// The east button reads exactly the keys the west button read.
					key = "boxButton.bgColor";
					item = (String) defaultTable.get(key);
					self.eastButton.getStyle().setBgColor(
							GraphicsContext.parseHex(item, 16));

					key = "boxButton.sel#bgColor";
					item = (String) defaultTable.get(key);
					self.eastButton.getSelectedStyle().setBgColor(
							GraphicsContext.parseHex(item, 16));

					key = "boxButton.press#bgColor";
					item = (String) defaultTable.get(key);
					self.eastButton.getPressedStyle().setBgColor(
							GraphicsContext.parseHex(item, 16));

					key = "boxButton.fgColor";
					item = (String) defaultTable.get(key);
					self.eastButton.getStyle().setFgColor(
							GraphicsContext.parseHex(item, 16));

					key = "boxButton.sel#fgColor";
					item = (String) defaultTable.get(key);
					self.eastButton.getSelectedStyle().setFgColor(
							GraphicsContext.parseHex(item, 16));

					key = "boxButton.press#fgColor";
					item = (String) defaultTable.get(key);
					self.eastButton.getPressedStyle().setFgColor(
							GraphicsContext.parseHex(item, 16));

					key = "boxButton.font";
					Font boxButtonFont0 = (Font)defaultTable.get(key);

					self.eastButton.getStyle().setFont(boxButtonFont0);

					key = "boxButton.sel#font";
					Font boxButtonFont1 = (Font)defaultTable.get(key);

					self.eastButton.getSelectedStyle().setFont(boxButtonFont1);

					key = "boxButton.press#font";
					Font boxButtonFont2 = (Font)defaultTable.get(key);
					self.eastButton.getPressedStyle().setFont(boxButtonFont2);

					key = "boxButton.border";
					Border boxButtonBorder0 = (Border)defaultTable
							.get(key);
					self.eastButton.getStyle().setBorder(boxButtonBorder0);

					key = "boxButton.sel#border";
					Border boxButtonBorder1 = (Border)defaultTable
							.get(key);
					self.eastButton.getSelectedStyle().setBorder(boxButtonBorder1);

					key = "boxButton.press#border";
					Border boxButtonBorder2 = (Border)defaultTable
							.get(key);
					self.eastButton.getPressedStyle().setBorder(boxButtonBorder2);
					}
			}

			/* locateBackColor */
			key = "bgColor";
			// Screen-wide colors use the unprefixed keys bgColor and fgColor and set only the
			// screen's normal style.
			item = (String) defaultTable.get(key);
			self.getStyle().setBgColor(GraphicsContext.parseHex(item, 16));

			/* locateForeColor */
			key = "fgColor";
			item = (String) defaultTable.get(key);
			self.getStyle().setFgColor(GraphicsContext.parseHex(item, 16));

		}
		{
			// Init buttonImages
			Theme theme = (Theme)self.midlet.getModel()
					.getContext();
			// Each image is loaded with loadImage under a key equal to its field name, for example
			// votesImage from "votesImage". Only submitImage, voteImage and cancelImage become
			// button icons below; the rest are reached through the static accessors, such as
			// getSubmitFocusImage for submitsImage, or through setTitleVisible and
			// setTitlesVisible.
			self.submitImage = loadImage(theme, "submitImage");
			self.submitsImage = loadImage(theme, "submitsImage");
			self.voteImage = loadImage(theme, "voteImage");
			self.votesImage = loadImage(theme, "votesImage");
			self.cancelImage = loadImage(theme, "cancelImage");
			self.cancelsImage = loadImage(theme, "cancelsImage");
			self.titleImage = loadImage(theme, "titleImage");
			self.titlesImage = loadImage(theme, "titlesImage");
			self.optionImage = loadImage(theme, "optionImage");
			self.optionsImage = loadImage(theme, "optionsImage");

			// Within this class these four are read only by access$20, access$22, access$24 and
			// access$25.
			self.meetImage = loadImage(theme, "meetImage");
			self.custImage = loadImage(theme, "custImage");
			self.genImage = loadImage(theme, "genImage");
			self.descrImage = loadImage(theme, "descrImage");

			// Set the button images
			if (self.submitButton != null) {
				// Icons are the plain images; the s-suffixed images loaded next to them are not
				// applied here.
				self.submitButton.setIcon(self.submitImage);
			}
			if (self.voteButton != null) {
				self.voteButton.setIcon(self.voteImage);
			}
			if (self.cancelButton != null) {
				self.cancelButton.setIcon(self.cancelImage);
			}
			
			// Focus navigation between the buttons and the cancel item
			if (self.submitButton != null) {
				// Focus chain, traced: right goes submit to vote to cancel and stays on cancel;
				// left goes cancel to vote to submit and stays on submit. Up and down from any of
				// the three lead to cancelCommand, so these links never lead to submitCommand.
				self.submitButton.setNextFocusRight(self.voteButton);
				self.submitButton.setNextFocusLeft(self.submitButton);
				self.submitButton.setNextFocusUp(self.cancelCommand);
				self.submitButton.setNextFocusDown(self.cancelCommand);

			}
			if (self.voteButton != null) {
				self.voteButton.setNextFocusRight(self.cancelButton);
				self.voteButton.setNextFocusLeft(self.submitButton);
				self.voteButton.setNextFocusUp(self.cancelCommand);
				self.voteButton.setNextFocusDown(self.cancelCommand);
			}
			if (self.cancelButton != null) {
				self.cancelButton.setNextFocusRight(self.cancelButton);
				self.cancelButton.setNextFocusLeft(self.voteButton);
				self.cancelButton.setNextFocusUp(self.cancelCommand);
				self.cancelButton.setNextFocusDown(self.cancelCommand);
			}
		}

		// Called last so every component and image exists before onResume resets the strings and
		// queues AnswerListsRefresher; it requires strings to already be an AnswerEvent.
		self.onResume();
	}

	/**
	 * Resumes the screen, shows the main view and passes the submit value to the controller
	 */
	public final void startUpdate() {
		// onResume also refreshes the strings and queues the enter task, so that task is queued
		// ahead of ReloadTask.
		onResume();
		Runnable runnable = new ReloadTask(this);
		midlet.getDisplay().callSerially(runnable);
		// The answer is read on the calling thread right after queuing, from strings that onResume
		// has just reset, and handed to the controller. Both casts require strings to be an
		// AnswerEvent and controller an AnswerController.
		String answer = ((AnswerEvent) strings)
				.getSelectedAnswer();
		((AnswerController) controller).onAppStarted(answer);
	}

	/**
	 * Shows the help view on the display thread
	 */
	public final void showHelp() {
		// Queues the same ReloadTask type as startUpdate, but without the onResume call or the
		// controller notice.
		Runnable runnable = new ReloadTask(this);
		midlet.getDisplay().callSerially(runnable);
	}

	/**
	 * Shows the settings view on the display thread and notifies the controller
	 */
	public final void showSettings() {
		// ClearStateTask is queued first; stopWorker is then called on the calling thread once the
		// task is queued.
		Runnable runnable = new ClearStateTask(this);
		midlet.getDisplay().callSerially(runnable);
		controller.stopWorker();
	}

	/**
	 * Returns the label of the ok command
	 * 
	 * @return the submit label
	 */
	public final String getOkLabel() {
		// The ok label is the submit text, not UiStrings.okLabel, which the dialog's west button
		// shows.
		return UiStrings.submitLabel;
	}

	/**
	 * Returns the label of the cancel command
	 * 
	 * @return the cancel label
	 */
	public final String getCancelLabel() {
		// Same text as the cancel button and the dialog's east button.
		return UiStrings.cancelLabel;
	}

	/**
	 * Creates the strings of the screen unless they already exist
	 * 
	 * @param table Hashtable object with the arguments for the strings
	 * 
	 * @return object of UiStrings
	 */
	public final UiStrings createStrings(Hashtable table) {
		// While strings is null a new AnswerEvent is built from table on each call and not stored
		// here; once strings is set it is returned unchanged and table is ignored. Other methods
		// cast strings to AnswerEvent, so this must stay the type produced.
		if (strings == null) {
			return new AnswerEvent(table);
		}

		return strings;
	}

	/**
	 * Creates the controller of the screen unless it already exists
	 * 
	 * @return object of controller
	 */
	public final BackgroundTask createController() {
		// When controller is null, a new AnswerController is returned on each call, because nothing
		// here keeps it.
		if (controller == null) {
			return new AnswerController(this);
		}

		// Once controller is set, the same instance is returned and no new one is built.
		return controller;
	}

	/**
	 * Creates the event listener of the screen unless it already exists
	 * 
	 * @return object of ScreenListener
	 */
	public final ScreenListener createListener() {
		// If controller is still null, createController returns a fresh AnswerController that is
		// handed only to the router; nothing here stores it in the controller field.
		if (eventHandler == null) {
			// The router is built around the result of createController, and the cast requires
			// that result to be an AnswerController; any other BackgroundTask fails here with a
			// ClassCastException.
			return new AnswerListener(
					(AnswerController) createController());
		}

		// Once eventHandler is set it is returned as is and createController is not called.
		return eventHandler;
	}
	
	/**
	 * Runs the enter task on the display thread
	 */
	public final void onEnter() {
		// A fresh AnswerListsRefresher is queued on every call, so repeated onEnter calls queue
		// repeated refreshes.
		Runnable runnable = new AnswerListsRefresher(this);
		midlet.getDisplay().callSerially(runnable);
	}

	/**
	 * Method which is called for exit for the screen
	 */
	public final void onExit() {
		// Nothing
	}

	/**
	 * Refreshes the strings and enters the screen
	 */
	public final void onResume() {
		((AnswerEvent) strings).reset();
		// The reset comes before the refresher is queued, so that task works with the reset
		// strings.
		onEnter();
	}

	/**
	 * Refreshes the strings and enters the screen
	 */
	public final void onSuspend() {

		((AnswerEvent) strings).reset();
		// Suspending does the same work as resuming: reset the strings, then queue a refresh.
		onEnter();
	}

	/**
	 * Shows a status on the display thread
	 * 
	 * @param domain first status value
	 * @param addr second status value
	 */
	public final void showStatus(String domain, String addr) {

		// The task receives addr before domain, the reverse of this method's parameter order.
		Runnable runnable = new DisplayLayoutTask(this, addr, domain);
		midlet.getDisplay().callSerially(runnable);
	}

	/**
	 * Sets the visibility of the given image on the display thread
	 * 
	 * @param visible display status of the image
	 * @param icon image to show or hide
	 */
	private void setImageVisible(boolean visible, Image icon) {

		// Visibility and image are captured in a DeferredSelectTask and handed to callSerially;
		// this method changes nothing itself.
		Runnable runnable = new DeferredSelectTask(this,
				visible, icon);
		midlet.getDisplay().callSerially(runnable);
	}

	/**
	 * Sets the visibility of the titleImage
	 * 
	 * @param visible display status of the image
	 */
	public final void setTitleVisible(boolean visible) {

		// Passes titleImage; setTitlesVisible differs only in passing titlesImage.
		setImageVisible(visible, titleImage);
	}

	/**
	 * Sets the visibility of the titlesImage
	 * 
	 * @param visible display status of the image
	 */
	public final void setTitlesVisible(boolean visible) {

		setImageVisible(visible, titlesImage);
	}

	/**
	 * Returns the name of the screen, also used as its theme key
	 */
	public final String toString() {
		// This fixed name selects the theme's style table in the constructor.
		return "UpdateScreen";
	}

	/**
	 * Static, package-private reads of private and inherited fields, each taking the screen as an
	 * argument, so other classes in this package can reach its components, images, strings and
	 * midlet.
	 */
	static  SelectableItem getSubmitCommand( UpdateScreen screen )
	{
		return screen.submitCommand;
	}
	
	/**
	 * Returns the AnswerOptionList built in the constructor.
	 */
	static  SelectableItem getCancelCommand( UpdateScreen screen )
	{
		return screen.cancelCommand;
	}
	
	/**
	 * getMidlet and every access$N typed Midlet return the same inherited midlet field.
	 */
	static  Midlet getMidlet( UpdateScreen screen )
	{
		return screen.midlet;
	}

	/**
	 * Returns the third status button, whose right focus points back to itself.
	 */
	static  Button getCancelButton( UpdateScreen screen )
	{
		return screen.cancelButton;
	}

	/**
	 * Returns exactly what getMidlet returns.
	 */
	static  Midlet access$4( UpdateScreen screen )
	{
		return screen.midlet;
	}

	/**
	 * Same midlet again.
	 */
	static  Midlet access$5( UpdateScreen screen )
	{
		return screen.midlet;
	}

	static  Midlet access$6( UpdateScreen screen )
	{
		return screen.midlet;
	}

	/**
	 * getAnswers and every access$N typed UiStrings return the inherited strings field unchanged;
	 * a caller needing AnswerEvent must cast it as the screen does.
	 */
	static  UiStrings getAnswers( UpdateScreen screen )
	{
		return screen.strings;
	}

	/**
	 * Same strings field as getAnswers.
	 */
	static UiStrings access$8( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$9( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$10( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$11( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$12( UpdateScreen screen )
	{
		return screen.strings;
	}

	/**
	 * Same midlet as getMidlet.
	 */
	static  Midlet access$13( UpdateScreen screen )
	{
		return screen.midlet;
	}

	static  Midlet access$14( UpdateScreen screen )
	{
		return screen.midlet;
	}

	/**
	 * Returns the dialog's read-only text area.
	 */
	static  TextArea getBoxArea( UpdateScreen screen )
	{
		return screen.boxArea;
	}

	/**
	 * The constructor builds this dialog but never shows it; this accessor is how the package
	 * reaches it.
	 */
	static  Dialog getBoxPanel( UpdateScreen screen )
	{
		return screen.boxPanel;
	}

	/**
	 * Returns the title component set on the screen in the constructor.
	 */
	static  TitleLabel getTitleLabel( UpdateScreen screen )
	{
		return screen.titleLabel;
	}

	static  Midlet access$18( UpdateScreen screen )
	{
		return screen.midlet;
	}

	static UiStrings access$19( UpdateScreen screen )
	{
		return screen.strings;
	}

	/**
	 * Returns meetImage, loaded under the key "meetImage".
	 */
	static  Image access$20( UpdateScreen screen )
	{
		return screen.meetImage;
	}

	static UiStrings access$21( UpdateScreen screen )
	{
		return screen.strings;
	}

	/**
	 * Returns custImage, loaded under "custImage".
	 */
	static  Image access$22( UpdateScreen screen )
	{
		return screen.custImage;
	}

	static UiStrings access$23( UpdateScreen screen )
	{
		return screen.strings;
	}

	/**
	 * Returns genImage, loaded under "genImage".
	 */
	static  Image access$24( UpdateScreen screen )
	{
		return screen.genImage;
	}

	/**
	 * Returns descrImage, loaded under "descrImage".
	 */
	static  Image access$25( UpdateScreen screen )
	{
		return screen.descrImage;
	}

	static  Midlet access$26( UpdateScreen screen )
	{
		return screen.midlet;
	}

	static  Midlet access$27( UpdateScreen screen )
	{
		return screen.midlet;
	}

	static  Midlet access$28( UpdateScreen screen )
	{
		return screen.midlet;
	}

	/**
	 * Returns optionImage; getSelectedImage below returns its partner optionsImage.
	 */
	static  Image getDefaultImage( UpdateScreen screen )
	{
		return screen.optionImage;
	}

	static  Image getSelectedImage( UpdateScreen screen )
	{
		return screen.optionsImage;
	}

	static  Midlet access$31( UpdateScreen screen )
	{
		return screen.midlet;
	}

	/**
	 * Returns the first status button, the left end of the focus chain.
	 */
	static  Button getSubmitButton( UpdateScreen screen )
	{
		return screen.submitButton;
	}

	/**
	 * Returns submitsImage, loaded next to submitImage but not set as an icon here.
	 */
	static  Image getSubmitFocusImage( UpdateScreen screen )
	{
		return screen.submitsImage;
	}

	/**
	 * Returns cancelsImage, the partner of the cancel button's icon.
	 */
	static  Image getCancelFocusImage( UpdateScreen screen )
	{
		return screen.cancelsImage;
	}

	/**
	 * Returns the middle status button.
	 */
	static  Button getVoteButton( UpdateScreen screen )
	{
		return screen.voteButton;
	}

	/**
	 * Returns votesImage, the partner of the vote button's icon.
	 */
	static  Image getVoteFocusImage( UpdateScreen screen )
	{
		return screen.votesImage;
	}

	/**
	 * Returns the icon placed on the submit button in the constructor.
	 */
	static  Image getSubmitImage( UpdateScreen screen )
	{
		return screen.submitImage;
	}

	/**
	 * Returns the icon placed on the cancel button.
	 */
	static  Image getCancelImage( UpdateScreen screen )
	{
		return screen.cancelImage;
	}

	/**
	 * Returns the icon placed on the vote button.
	 */
	static  Image getVoteImage( UpdateScreen screen )
	{
		return screen.voteImage;
	}

	/**
	 * Returns the inherited ok command of the given screen.
	 */
	static  NamedItem getOkItem( UpdateScreen screen )
	{
		return screen.okItem;
	}

	static  Midlet access$41( UpdateScreen screen )
	{
		return screen.midlet;
	}

	/**
	 * Returns the dialog's west button, labelled with okLabel.
	 */
	static  Button getWestButton( UpdateScreen screen )
	{
		return screen.westButton;
	}

	/**
	 * Returns the dialog's east button, labelled with cancelLabel.
	 */
	static  Button getEastButton( UpdateScreen screen )
	{
		return screen.eastButton;
	}

	/**
	 * Returns the inherited cancel command of the given screen.
	 */
	static  NamedItem getCancelItem( UpdateScreen screen )
	{
		return screen.cancelItem;
	}

	/**
	 * Same strings field as getAnswers.
	 */
	static UiStrings access$45( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$46( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$47( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$48( UpdateScreen screen )
	{
		return screen.strings;
	}

	/**
	 * Same midlet as getMidlet.
	 */
	static  Midlet access$49( UpdateScreen screen )
	{
		return screen.midlet;
	}

	static UiStrings access$50( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$51( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$52( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$53( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$54( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$55( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$56( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$57( UpdateScreen screen )
	{
		return screen.strings;
	}

	/**
	 * This and the following Midlet accessors all return the one midlet field.
	 */
	static  Midlet access$58( UpdateScreen screen )
	{
		return screen.midlet;
	}

	static  Midlet access$59( UpdateScreen screen )
	{
		return screen.midlet;
	}

	static  Midlet access$60( UpdateScreen screen )
	{
		return screen.midlet;
	}

	static  Midlet access$61( UpdateScreen screen )
	{
		return screen.midlet;
	}

	static  Midlet access$62( UpdateScreen screen )
	{
		return screen.midlet;
	}

	static  Midlet access$63( UpdateScreen screen )
	{
		return screen.midlet;
	}

	static  Midlet access$64( UpdateScreen screen )
	{
		return screen.midlet;
	}

	/**
	 * This and the remaining accessors all return the one strings field.
	 */
	static UiStrings access$65( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$66( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$67( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$68( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$69( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$70( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$71( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$72( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$73( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$74( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$75( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$76( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$77( UpdateScreen screen )
	{
		return screen.strings;
	}

	static UiStrings access$78( UpdateScreen screen )
	{
		return screen.strings;
	}

	/**
	 * Last of the strings accessors; like the others it reads the field without any check.
	 */
	static UiStrings access$79( UpdateScreen screen )
	{
		return screen.strings;
	}
}
