/*
 * Builds and themes a date-and-time picker screen made of a calendar spinner, a time spinner, two
 * headings and done/cancel buttons. The constructor creates each component, nests them in
 * border-layout panels, and then styles them. Colors, fonts, borders and images come from the
 * theme's style table, which is keyed by this screen's toString value. It then sizes both spinners
 * from the display height left over and wires a key-focus graph across them. Key events are
 * filtered by isKeyAllowed before they reach the base screen. Back, save and enter actions queue
 * task objects with callSerially, and the static accessors at the end give those tasks and the
 * controller access to the private fields.
 */
package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.BaseScreen;
import com.valrenix.main.Midlet;
import com.valrenix.main.ScreenListener;
import com.valrenix.main.UiStrings;

import java.util.Hashtable;

/**
 * Subclass of BaseScreen whose create methods supply the strings, controller and listener that the
 * base class and the tasks use.
 */
public final class DateScreen extends BaseScreen
{
	/**
	 * Date spinner container; on non-touch displays it also holds the reset, reset-alt and today
	 * buttons.
	 */
	private Calendar dateCalendar;
	private TitleLabel titleLabel;
	private Label dateHeading;
	private Label timeHeading;
	/**
	 * Time spinner holding hour and minute fields; its time label's font height sets how many rows
	 * both spinners show.
	 */
	private TimeSpinner timeField;
	/**
	 * Bottom bar with the ok button on the west side and the cancel button on the east side.
	 */
	private Panel statusPanel;
	/**
	 * Center area with the date section above the time section.
	 */
	private Panel contentPanel;
	private Button okButton;
	private Button cancelButton;
	/**
	 * Unselected and selected button images loaded from the theme; only the unselected ones are
	 * set on the buttons.
	 */
	private Image okImage;
	private Image okSelImage;
	private Image cancelImage;
	private Image cancelSelImage;

	/**
	 * Constructs a new DateScreen instance.
	 *
	 * @param midlet The parent midlet.
	 */

	public DateScreen(final Midlet midlet, final Hashtable data)
	{
		// Runs the base setup first. The midlet, eventHandler, controller and strings used below
		// are inherited fields, and the code dereferences midlet and registers eventHandler
		// straight away.
		super(midlet, data);

		this.midlet.getDisplay().getWidth();
		this.midlet.getDisplay().getHeight();

		// Each component block runs only while its field is still null, so each component is
		// created and configured once.
		if (this.titleLabel == null)
		{
			// Padding is cleared in both the normal and selected styles, and the label is made
			// unfocusable so key navigation skips it.
			this.titleLabel = new TitleLabel(DateTimeStrings.dateTitle);
			this.titleLabel.getStyle().setPadding(0, 0, 0, 0);
			this.titleLabel.getSelectedStyle().setPadding(0, 0, 0, 0);
			this.titleLabel.setAlignment(4);
			this.titleLabel.setTextPosition(1);
			this.titleLabel.setAlignment(4);
			this.titleLabel.setFocusable(false);
		}

		if (this.dateHeading == null)
		{
			this.dateHeading = new Label(DateTimeStrings.chooseDateLabel);
			// Heading width is three quarters of the display width; for example 3 * 240 / 4 = 180
			// pixels on a 240-pixel-wide display.
			this.dateHeading.setWidth(3 * this.midlet.getDisplay().getWidth() / 4);
			this.dateHeading.getStyle().setPadding(0, 0, 0, 0);
			this.dateHeading.setAlignment(4);
			this.dateHeading.setFocusable(false);
		}

		if (this.timeHeading == null)
		{
			this.timeHeading = new Label(DateTimeStrings.timeLabel);
			this.timeHeading.setWidth(3 * this.midlet.getDisplay().getWidth() / 4);
			this.timeHeading.getStyle().setPadding(0, 0, 0, 0);
			this.timeHeading.setAlignment(4);
			this.timeHeading.setFocusable(false);
		}

		if (this.dateCalendar == null)
		{
			// thirtyDays is 30 * 24 * 60 * 60 * 1000 = 2,592,000,000 ms. That is above the int
			// maximum of 2,147,483,647, so the 30L literal keeps the product in long arithmetic.
			// The calendar is bounded thirty days before and after the current instant.
			final long currentTime = System.currentTimeMillis();
			final long thirtyDays = 30L * 24 * 60 * 60 * 1000;

			this.dateCalendar = new Calendar(currentTime, currentTime - thirtyDays, currentTime + thirtyDays);

			// Only non-touch displays get the reset, reset-alt and today buttons. On touch
			// displays the calendar has none of them, so the extra height counted later is zero
			// and the simpler focus wiring is chosen.
			if (!this.midlet.getDisplay().isTouchSupported())
			{
				this.dateCalendar.add(this.dateCalendar.getResetButton());
				this.dateCalendar.add(this.dateCalendar.getResetAltButton());
				this.dateCalendar.add(this.dateCalendar.getTodayButton());
			}

			// Calendar spinner events go to the shared eventHandler. Layout, listeners and
			// component links are set after the conditional adds, so they see the final set of
			// children.
			this.dateCalendar.getCalendar().addAppEventListener(super.eventHandler);
			((Spinner) this.dateCalendar.getCalendar()).setScrollable(false);
			this.dateCalendar.updateLayout();
			this.dateCalendar.addListeners();
			this.dateCalendar.linkComponents();
		}

		if (this.timeField == null)
		{
			// These products are 86400, 43200 and 900, built from 60-second and 60-minute factors.
			final int oneDay = 24 * 60 * 60;
			final int twelveHours = 12 * 60 * 60;
			final int fifteenMinutes = 15 * 60;

			// The hour and minute fields are added before refresh. The spinner reports to the same
			// eventHandler as the calendar and is made non-scrollable like it.
			this.timeField = new TimeSpinner(0, oneDay, twelveHours, fifteenMinutes);
			this.timeField.add(this.timeField.getHourField());
			this.timeField.add(this.timeField.getMinuteField());
			this.timeField.getContent().addAppEventListener(super.eventHandler);
			((Spinner) this.timeField.getContent()).setScrollable(false);
			this.timeField.refresh();
		}

		if (this.contentPanel == null)
		{
			// Each chooser is wrapped in its own WrapLayout panel. It is then paired with its
			// heading in a BorderLayout panel, with the heading to the north and the chooser in
			// the center.
			final Panel dateChooser = new Panel(new WrapLayout(4));
			dateChooser.add(this.dateCalendar);

			final Panel timeChooser = new Panel(new WrapLayout(4));
			timeChooser.add(this.timeField);

			final Panel datePanel = new Panel(new BorderLayout());
			datePanel.addWithConstraint("North", this.dateHeading);
			datePanel.addWithConstraint("Center", dateChooser);
			final Panel timePanel = new Panel(new BorderLayout());
			timePanel.addWithConstraint("North", this.timeHeading);
			timePanel.addWithConstraint("Center", timeChooser);
			// The date section goes north and the time section takes the center. Transparency is
			// set to 255 here, but the contentArea theme transparency read further down replaces
			// it.
			this.contentPanel = new Panel();
			this.contentPanel.setLayout(new BorderLayout());
			this.contentPanel.getStyle().setPadding(0, 0, 0, 0);
			this.contentPanel.getSelectedStyle().setPadding(0, 0, 0, 0);
			this.contentPanel.getStyle().setTransparency(255);
			this.contentPanel.getSelectedStyle().setTransparency(255);
			this.contentPanel.setScrollable(false);
			this.contentPanel.addWithConstraint("North", datePanel);
			this.contentPanel.addWithConstraint("Center", timePanel);
		}

		if (this.okButton == null)
		{
			// Both buttons register eventHandler as both command listener and event listener, so
			// one handler receives events from either button.
			this.okButton = new Button(UiStrings.doneLabel);
			this.okButton.setTextPosition(2);
			this.okButton.setAlignment(4);
			this.okButton.setFocusable(true);
			this.okButton.addCommandListener(super.eventHandler);
			this.okButton.setEventListener(super.eventHandler);
		}

		if (this.cancelButton == null)
		{
			this.cancelButton = new Button(UiStrings.cancelLabel);
			this.cancelButton.setTextPosition(2);
			this.cancelButton.setAlignment(4);
			this.cancelButton.setFocusable(true);
			this.cancelButton.addCommandListener(super.eventHandler);
			this.cancelButton.setEventListener(super.eventHandler);
		}

		if (this.statusPanel == null)
		{
			// Status bar padding is cleared and its transparency set to 255. Ok sits west and
			// cancel east, which matches the left/right focus links set at the end.
			this.statusPanel = new Panel();
			this.statusPanel.setLayout(new BorderLayout());
			this.statusPanel.getStyle().setPadding(0, 0, 0, 0);
			this.statusPanel.getSelectedStyle().setPadding(0, 0, 0, 0);
			this.statusPanel.getStyle().setTransparency(255);
			this.statusPanel.getSelectedStyle().setTransparency(255);
			this.statusPanel.addWithConstraint("West", this.okButton);
			this.statusPanel.addWithConstraint("East", this.cancelButton);
		}

		// The title goes in the title slot, the content panel in the center and the status bar to
		// the south. The screen itself does not scroll.
		super.setTitleComponent(this.titleLabel);
		super.setLayout(new BorderLayout());
		super.setScrollable(false);
		super.addWithConstraint("Center", this.contentPanel);
		super.addWithConstraint("South", this.statusPanel);

		// Styles come from the Theme stored as the model's context, looked up by toString(), which
		// returns "DateScreen". Renaming that string changes which style table is read.
		final Theme theme = (Theme) this.midlet.getModel().getContext();
		final Hashtable style = theme.getStyles(this.toString());
		final String key = "font";

		// These locals are reused by every styling block. Normal-style keys are
		// "<component>.<property>", selected-style keys insert "sel#" and pressed-style keys
		// insert "press#", as in "resetLabel.press#bgColor".
		String bgColor;
		String fgColor;
		Font font;
			Border border;
		Style selectedStyle;
		Style normalStyle;
		
			String selBgColor;
			String pressBgColor;
			String selFgColor;
			String pressFgColor;
			Font selFont;
			Font pressFont;
			Border selBorder;
			Border pressBorder;

		if (this.titleLabel != null)
		{
			// Color strings are parsed by parseHex with radix 16. The bgType entry is cast to Byte
			// and unboxed, so the table must contain it or byteValue throws a
			// NullPointerException.
			bgColor = (String) style.get("titleLabel.bgColor");
			this.titleLabel.getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
			fgColor = (String) style.get("titleLabel.fgColor");
			this.titleLabel.getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));

				final Byte bgType = (Byte) style.get("titleLabel.bgType");
				this.titleLabel.getStyle().setBgType(bgType.byteValue());

			font = (Font) style.get("titleLabel." + key);
			this.titleLabel.getStyle().setFont(font);

				// The border comes from the theme, but the gradient colors, a relative size of 1.0
				// and a relative X and Y of 0.5 are fixed in code. They are applied the same way
				// to the normal and selected styles.
				border = (Border) style.get("titleLabel.border");
				this.titleLabel.getStyle().setBorder(border);
				normalStyle = this.titleLabel.getStyle();
				selectedStyle = this.titleLabel.getSelectedStyle();
				normalStyle.setGradientStartColor(0xffffff);
					normalStyle.setGradientEndColor(0x5599);
				normalStyle.setGradientRelativeSize(1.0f);
				normalStyle.setGradientRelativeX(0.5f);
				normalStyle.setGradientRelativeY(0.5f);
				selectedStyle.setGradientStartColor(0xffffff);
					selectedStyle.setGradientEndColor(0x5599);
				selectedStyle.setGradientRelativeSize(1.0f);
				selectedStyle.setGradientRelativeX(0.5f);
				selectedStyle.setGradientRelativeY(0.5f);
		}

		if (this.dateHeading != null)
		{
			// The date heading reads the chooseLabel keys for both its normal and selected styles,
			// and the time heading block below reads the same keys, so the two headings are styled
			// identically.
			bgColor = (String) style.get("chooseLabel.bgColor");
			this.dateHeading.getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
				selBgColor = (String) style.get("chooseLabel.sel#bgColor");
				this.dateHeading.getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColor, 16));
			fgColor = (String) style.get("chooseLabel.fgColor");
			this.dateHeading.getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
				selFgColor = (String) style.get("chooseLabel.sel#fgColor");
				this.dateHeading.getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColor, 16));

			font = (Font) style.get("chooseLabel." + key);
			this.dateHeading.getStyle().setFont(font);
				selFont = (Font) style.get("chooseLabel.sel#" + key);
				this.dateHeading.getSelectedStyle().setFont(selFont);

				border = (Border) style.get("chooseLabel.border");
				this.dateHeading.getStyle().setBorder(border);
				selBorder = (Border) style.get("chooseLabel.sel#border");
				this.dateHeading.getSelectedStyle().setBorder(selBorder);
		}

		if (this.timeHeading != null)
		{
			bgColor = (String) style.get("chooseLabel.bgColor");
			this.timeHeading.getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
				selBgColor = (String) style.get("chooseLabel.sel#bgColor");
				this.timeHeading.getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColor, 16));
			fgColor = (String) style.get("chooseLabel.fgColor");
			this.timeHeading.getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
				selFgColor = (String) style.get("chooseLabel.sel#fgColor");
				this.timeHeading.getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColor, 16));

			font = (Font) style.get("chooseLabel." + key);
			this.timeHeading.getStyle().setFont(font);
				selFont = (Font) style.get("chooseLabel.sel#" + key);
				this.timeHeading.getSelectedStyle().setFont(selFont);

				border = (Border) style.get("chooseLabel.border");
				this.timeHeading.getStyle().setBorder(border);
				selBorder = (Border) style.get("chooseLabel.sel#border");
				this.timeHeading.getSelectedStyle().setBorder(selBorder);
		}

		if (this.dateCalendar != null)
		{
			// The calendar's title label gets its normal colors, font and border from the dayLabel
			// keys.
			if (this.dateCalendar.getTitleLabel() != null)
			{
				bgColor = (String) style.get("dayLabel.bgColor");
				this.dateCalendar.getTitleLabel().getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
				fgColor = (String) style.get("dayLabel.fgColor");
				this.dateCalendar.getTitleLabel().getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));

				font = (Font) style.get("dayLabel." + key);
				this.dateCalendar.getTitleLabel().getStyle().setFont(font);

				border = (Border) style.get("dayLabel.border");
				this.dateCalendar.getTitleLabel().getStyle().setBorder(border);
			}

			// The reset button is styled from resetLabel keys in all three states. Only Button has
			// a pressed style, so getResetButton must return a Button or the cast throws.
			if (this.dateCalendar.getResetButton() != null)
			{
				bgColor = (String) style.get("resetLabel.bgColor");
				this.dateCalendar.getResetButton().getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
					selBgColor = (String) style.get("resetLabel.sel#bgColor");
					this.dateCalendar.getResetButton().getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColor, 16));
					pressBgColor = (String) style.get("resetLabel.press#bgColor");
					((Button) this.dateCalendar.getResetButton()).getPressedStyle().setBgColor(GraphicsContext.parseHex(pressBgColor, 16));
				fgColor = (String) style.get("resetLabel.fgColor");
				this.dateCalendar.getResetButton().getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
					selFgColor = (String) style.get("resetLabel.sel#fgColor");
					this.dateCalendar.getResetButton().getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColor, 16));
					pressFgColor = (String) style.get("resetLabel.press#fgColor");
					((Button) this.dateCalendar.getResetButton()).getPressedStyle().setFgColor(GraphicsContext.parseHex(pressFgColor, 16));

				font = (Font) style.get("resetLabel." + key);
				this.dateCalendar.getResetButton().getStyle().setFont(font);
					selFont = (Font) style.get("resetLabel.sel#" + key);
					this.dateCalendar.getResetButton().getSelectedStyle().setFont(selFont);
					pressFont = (Font) style.get("resetLabel.press#" + key);
					((Button) this.dateCalendar.getResetButton()).getPressedStyle().setFont(pressFont);

				border = (Border) style.get("resetLabel.border");
				this.dateCalendar.getResetButton().getStyle().setBorder(border);
					selBorder = (Border) style.get("resetLabel.sel#border");
					this.dateCalendar.getResetButton().getSelectedStyle().setBorder(selBorder);
					pressBorder = (Border) style.get("resetLabel.press#border");
					((Button) this.dateCalendar.getResetButton()).getPressedStyle().setBorder(pressBorder);
			}

			// The reset-alt button reads the same resetLabel keys, so both reset buttons look
			// alike in every state.
			if (this.dateCalendar.getResetAltButton() != null)
			{
				bgColor = (String) style.get("resetLabel.bgColor");
				this.dateCalendar.getResetAltButton().getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
					selBgColor = (String) style.get("resetLabel.sel#bgColor");
					this.dateCalendar.getResetAltButton().getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColor, 16));
					pressBgColor = (String) style.get("resetLabel.press#bgColor");
					((Button) this.dateCalendar.getResetAltButton()).getPressedStyle().setBgColor(GraphicsContext.parseHex(pressBgColor, 16));
				fgColor = (String) style.get("resetLabel.fgColor");
				this.dateCalendar.getResetAltButton().getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
					selFgColor = (String) style.get("resetLabel.sel#fgColor");
					this.dateCalendar.getResetAltButton().getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColor, 16));
					pressFgColor = (String) style.get("resetLabel.press#fgColor");
					((Button) this.dateCalendar.getResetAltButton()).getPressedStyle().setFgColor(GraphicsContext.parseHex(pressFgColor, 16));

				font = (Font) style.get("resetLabel." + key);
				this.dateCalendar.getResetAltButton().getStyle().setFont(font);
					selFont = (Font) style.get("resetLabel.sel#" + key);
					this.dateCalendar.getResetAltButton().getSelectedStyle().setFont(selFont);
					pressFont = (Font) style.get("resetLabel.press#" + key);
					((Button) this.dateCalendar.getResetAltButton()).getPressedStyle().setFont(pressFont);

				border = (Border) style.get("resetLabel.border");
				this.dateCalendar.getResetAltButton().getStyle().setBorder(border);
					selBorder = (Border) style.get("resetLabel.sel#border");
					this.dateCalendar.getResetAltButton().getSelectedStyle().setBorder(selBorder);
					pressBorder = (Border) style.get("resetLabel.press#border");
					((Button) this.dateCalendar.getResetAltButton()).getPressedStyle().setBorder(pressBorder);
			}

			// The title label also receives dateLabel colors and fonts for both styles, with
			// padding and margin cleared and transparency set to 0.
			if (this.dateCalendar.getTitleLabel() != null)
			{
				bgColor = (String) style.get("dateLabel.bgColor");
				this.dateCalendar.getTitleLabel().getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
					selBgColor = (String) style.get("dateLabel.sel#bgColor");
					this.dateCalendar.getTitleLabel().getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColor, 16));
				fgColor = (String) style.get("dateLabel.fgColor");
				this.dateCalendar.getTitleLabel().getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
					selFgColor = (String) style.get("dateLabel.sel#fgColor");
					this.dateCalendar.getTitleLabel().getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColor, 16));

				font = (Font) style.get("dateLabel." + key);
				this.dateCalendar.getTitleLabel().getStyle().setFont(font);
					selFont = (Font) style.get("dateLabel.sel#" + key);
					this.dateCalendar.getTitleLabel().getSelectedStyle().setFont(selFont);

				this.dateCalendar.getTitleLabel().getStyle().setPadding(0, 0, 0, 0);
				this.dateCalendar.getTitleLabel().getSelectedStyle().setPadding(0, 0, 0, 0);
				this.dateCalendar.getTitleLabel().getStyle().setMargin(0, 0, 0, 0);
				this.dateCalendar.getTitleLabel().getSelectedStyle().setMargin(0, 0, 0, 0);
				this.dateCalendar.getTitleLabel().getStyle().setTransparency(0);
				this.dateCalendar.getTitleLabel().getSelectedStyle().setTransparency(0);
			}

			// The calendar spinner reads the dateLabel keys, including the normal and selected
			// borders.
			if (this.dateCalendar.getCalendar() != null)
			{
				bgColor = (String) style.get("dateLabel.bgColor");
				this.dateCalendar.getCalendar().getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
					selBgColor = (String) style.get("dateLabel.sel#bgColor");
					this.dateCalendar.getCalendar().getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColor, 16));
				fgColor = (String) style.get("dateLabel.fgColor");
				this.dateCalendar.getCalendar().getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
					selFgColor = (String) style.get("dateLabel.sel#fgColor");
					this.dateCalendar.getCalendar().getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColor, 16));

				font = (Font) style.get("dateLabel." + key);
				this.dateCalendar.getCalendar().getStyle().setFont(font);
					selFont = (Font) style.get("dateLabel.sel#" + key);
					this.dateCalendar.getCalendar().getSelectedStyle().setFont(selFont);

				border = (Border) style.get("dateLabel.border");
				this.dateCalendar.getCalendar().getStyle().setBorder(border);
					selBorder = (Border) style.get("dateLabel.sel#border");
					this.dateCalendar.getCalendar().getSelectedStyle().setBorder(selBorder);
			}
		}

		if (this.timeField != null)
		{
			if (this.timeField.getTimeLabel() != null)
			{
				// The time label mirrors the calendar title label, using timeLabel keys with zero
				// padding, zero margin and transparency 0.
				bgColor = (String) style.get("timeLabel.bgColor");
				this.timeField.getTimeLabel().getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
					selBgColor = (String) style.get("timeLabel.sel#bgColor");
					this.timeField.getTimeLabel().getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColor, 16));
				fgColor = (String) style.get("timeLabel.fgColor");
				this.timeField.getTimeLabel().getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
					selFgColor = (String) style.get("timeLabel.sel#fgColor");
					this.timeField.getTimeLabel().getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColor, 16));

				font = (Font) style.get("timeLabel." + key);
				this.timeField.getTimeLabel().getStyle().setFont(font);
					selFont = (Font) style.get("timeLabel.sel#" + key);
					this.timeField.getTimeLabel().getSelectedStyle().setFont(selFont);

				this.timeField.getTimeLabel().getStyle().setPadding(0, 0, 0, 0);
				this.timeField.getTimeLabel().getSelectedStyle().setPadding(0, 0, 0, 0);
				this.timeField.getTimeLabel().getStyle().setMargin(0, 0, 0, 0);
				this.timeField.getTimeLabel().getSelectedStyle().setMargin(0, 0, 0, 0);
				this.timeField.getTimeLabel().getStyle().setTransparency(0);
				this.timeField.getTimeLabel().getSelectedStyle().setTransparency(0);
			}

			if (this.timeField.getContent() != null)
			{
				// The time spinner content uses timeLabel keys for colors, fonts and borders in
				// both styles.
				bgColor = (String) style.get("timeLabel.bgColor");
				this.timeField.getContent().getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
					selBgColor = (String) style.get("timeLabel.sel#bgColor");
					this.timeField.getContent().getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColor, 16));
				fgColor = (String) style.get("timeLabel.fgColor");
				this.timeField.getContent().getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
					selFgColor = (String) style.get("timeLabel.sel#fgColor");
					this.timeField.getContent().getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColor, 16));

				font = (Font) style.get("timeLabel." + key);
				this.timeField.getContent().getStyle().setFont(font);
					selFont = (Font) style.get("timeLabel.sel#" + key);
					this.timeField.getContent().getSelectedStyle().setFont(selFont);

				border = (Border) style.get("timeLabel.border");
				this.timeField.getContent().getStyle().setBorder(border);
					selBorder = (Border) style.get("timeLabel.sel#border");
					this.timeField.getContent().getSelectedStyle().setBorder(selBorder);
			}
		}

		if (this.okButton != null)
		{
			// The ok and cancel buttons share the commandButton keys for their normal, selected
			// and pressed styles.
			bgColor = (String) style.get("commandButton.bgColor");
			this.okButton.getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
				selBgColor = (String) style.get("commandButton.sel#bgColor");
				this.okButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColor, 16));
				pressBgColor = (String) style.get("commandButton.press#bgColor");
				this.okButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(pressBgColor, 16));
			fgColor = (String) style.get("commandButton.fgColor");
			this.okButton.getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
				selFgColor = (String) style.get("commandButton.sel#fgColor");
				this.okButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColor, 16));
				pressFgColor = (String) style.get("commandButton.press#fgColor");
				this.okButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(pressFgColor, 16));

			font = (Font) style.get("commandButton." + key);
			this.okButton.getStyle().setFont(font);
				selFont = (Font) style.get("commandButton.sel#" + key);
				this.okButton.getSelectedStyle().setFont(selFont);
				pressFont = (Font) style.get("commandButton.press#" + key);
				this.okButton.getPressedStyle().setFont(pressFont);

			border = (Border) style.get("commandButton.border");
			this.okButton.getStyle().setBorder(border);
				selBorder = (Border) style.get("commandButton.sel#border");
				this.okButton.getSelectedStyle().setBorder(selBorder);
				pressBorder = (Border) style.get("commandButton.press#border");
				this.okButton.getPressedStyle().setBorder(pressBorder);
		}

		if (this.cancelButton != null)
		{
			bgColor = (String) style.get("commandButton.bgColor");
			this.cancelButton.getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
				selBgColor = (String) style.get("commandButton.sel#bgColor");
				this.cancelButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColor, 16));
				pressBgColor = (String) style.get("commandButton.press#bgColor");
				this.cancelButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(pressBgColor, 16));
			fgColor = (String) style.get("commandButton.fgColor");
			this.cancelButton.getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
				selFgColor = (String) style.get("commandButton.sel#fgColor");
				this.cancelButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColor, 16));
				pressFgColor = (String) style.get("commandButton.press#fgColor");
				this.cancelButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(pressFgColor, 16));

			font = (Font) style.get("commandButton." + key);
			this.cancelButton.getStyle().setFont(font);
				selFont = (Font) style.get("commandButton.sel#" + key);
				this.cancelButton.getSelectedStyle().setFont(selFont);
				pressFont = (Font) style.get("commandButton.press#" + key);
				this.cancelButton.getPressedStyle().setFont(pressFont);

			border = (Border) style.get("commandButton.border");
			this.cancelButton.getStyle().setBorder(border);
				selBorder = (Border) style.get("commandButton.sel#border");
				this.cancelButton.getSelectedStyle().setBorder(selBorder);
				pressBorder = (Border) style.get("commandButton.press#border");
				this.cancelButton.getPressedStyle().setBorder(pressBorder);
		}

		if (this.contentPanel != null)
		{
			// For colors, font and border, the selected style reads the same keys as the normal
			// style. Only bgType and transparency have separate sel# entries.
			bgColor = (String) style.get("contentArea.bgColor");
			this.contentPanel.getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
				selBgColor = (String) style.get("contentArea.bgColor");
				this.contentPanel.getSelectedStyle().setBgColor(GraphicsContext.parseHex(selBgColor, 16));
			fgColor = (String) style.get("contentArea.fgColor");
			this.contentPanel.getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));
				selFgColor = (String) style.get("contentArea.fgColor");
				this.contentPanel.getSelectedStyle().setFgColor(GraphicsContext.parseHex(selFgColor, 16));
				final Byte bgType = (Byte) style.get("contentArea.bgType");
				this.contentPanel.getStyle().setBgType(bgType.byteValue());
				final Byte selBgType = (Byte) style.get("contentArea.sel#bgType");
				this.contentPanel.getSelectedStyle().setBgType(selBgType.byteValue());

				// Transparency arrives as a string and is converted with parseIntSafe. It replaces
				// the 255 set when the panel was built.
				final String transparency = (String) style.get("contentArea.transparency");
				this.contentPanel.getStyle().setTransparency(GraphicsContext.parseIntSafe(transparency));
				final String selTransparency = (String) style.get("contentArea.sel#transparency");
				this.contentPanel.getSelectedStyle().setTransparency(GraphicsContext.parseIntSafe(selTransparency));

			font = (Font) style.get("contentArea." + key);
			this.contentPanel.getStyle().setFont(font);
				selFont = (Font) style.get("contentArea." + key);
				this.contentPanel.getSelectedStyle().setFont(selFont);

			border = (Border) style.get("contentArea.border");
			this.contentPanel.getStyle().setBorder(border);
				selBorder = (Border) style.get("contentArea.border");
				this.contentPanel.getSelectedStyle().setBorder(selBorder);
				normalStyle = this.contentPanel.getStyle();
				selectedStyle = this.contentPanel.getSelectedStyle();
				normalStyle.setGradientStartColor(0xffffff);
					normalStyle.setGradientEndColor(0x999999);
				normalStyle.setGradientRelativeSize(1.0f);
				normalStyle.setGradientRelativeX(0.5f);
				normalStyle.setGradientRelativeY(0.5f);
				selectedStyle.setGradientStartColor(0xffffff);
					selectedStyle.setGradientEndColor(0x999999);
				selectedStyle.setGradientRelativeSize(1.0f);
				selectedStyle.setGradientRelativeX(0.5f);
				selectedStyle.setGradientRelativeY(0.5f);
		}

		if (this.statusPanel != null)
		{
			// Only the normal style of the status bar is themed.
			bgColor = (String) style.get("statusArea.bgColor");
			this.statusPanel.getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
			fgColor = (String) style.get("statusArea.fgColor");
			this.statusPanel.getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));

			font = (Font) style.get("statusArea." + key);
			this.statusPanel.getStyle().setFont(font);

			border = (Border) style.get("statusArea.border");
			this.statusPanel.getStyle().setBorder(border);
		}

		// The screen's own colors use unprefixed keys in the same table.
		bgColor = (String) style.get("bgColor");
		super.getStyle().setBgColor(GraphicsContext.parseHex(bgColor, 16));
		fgColor = (String) style.get("fgColor");
		super.getStyle().setFgColor(GraphicsContext.parseHex(fgColor, 16));

		// Images are looked up by the keys okImage, oksImage, cancelImage and cancelsImage.
		final Theme theme_ = (Theme) this.midlet.getModel().getContext();
		this.okImage = loadImage(theme_, "okImage");
		this.okSelImage = loadImage(theme_, "oksImage");
		this.cancelImage = loadImage(theme_, "cancelImage");
		this.cancelSelImage = loadImage(theme_, "cancelsImage");

		// Only the unselected images are put on the buttons; the selected images are reachable
		// only through the accessors.
		if (this.okButton != null)
		{
			this.okButton.setImage(this.okImage);
		}

		if (this.cancelButton != null)
		{
			this.cancelButton.setImage(this.cancelImage);
		}

		
		// Heights are read after all the styling above. The reset getters are dereferenced without
		// checks, so the calendar must supply both reset components even on touch displays, where
		// they are not added.
		final int titleHeight = this.titleLabel.getPreferredHeight();
		final int statusHeight = this.statusPanel.getPreferredHeight();
		final int monthHeight = this.dateHeading.getPreferredHeight();
		final int yearHeight = this.timeHeading.getPreferredHeight();
		final int dayHeight = this.dateCalendar.getTitleLabel().getPreferredHeight();
		final int resetHeight = this.dateCalendar.getResetButton().getPreferredHeight();
		final int resetAltHeight = this.dateCalendar.getResetAltButton().getPreferredHeight();
		final int displayHeight = this.midlet.getDisplay().getHeight();
		int rows = 0;

		int h = 0;

		// Only one reset height is counted: the reset button's if it is a child of the calendar,
		// otherwise the alt button's if that is a child, otherwise zero.
		if (this.dateCalendar.containsComponent(this.dateCalendar.getResetButton()))
		{
			h = h + resetHeight;
		}
		else if (this.dateCalendar.containsComponent(this.dateCalendar.getResetAltButton()))
		{
			h = h + resetAltHeight;
		}

		// Visible rows of both spinners: half of the remaining height in text lines, kept odd
		final int maxRows = displayHeight - titleHeight - statusHeight - monthHeight - yearHeight - dayHeight - h;
		// Example: with a display height of 320, title 30, status 40, headings 20 each, day label
		// 20 and reset 20, the remainder is 170. With a 15-pixel time-label font, 170 / 15 = 11
		// and 11 / 2 = 5, which is odd and stays. A result of 6 would drop to 5.
		rows = maxRows / this.timeField.getTimeLabel().getStyle().getFont().getHeight() / 2;
		if (rows % 2 == 0)
		{
			rows--;
		}

		// A result of 0 is even, drops to -1 and is lifted to 1 here. When the fixed parts exceed
		// the display, for example -30 / 15 / 2 = -1, the value is odd and only this check raises
		// it to 1.
		if (rows <= 0)
		{
			rows = 1;
		}

		((Spinner) this.timeField.getContent()).setSpacing(0);
		// Both spinners get zero spacing, two thirds of the display width (160 pixels on a
		// 240-pixel display) and a height of rows times their own font height. They show the same
		// row count when their fonts match.
		this.timeField.getContent().setPreferredWidth(2 * this.midlet.getDisplay().getWidth() / 3);
		this.timeField.getContent().setPreferredHeight(rows * this.timeField.getContent().getStyle().getFont().getHeight());
		((Spinner) this.dateCalendar.getCalendar()).setSpacing(0);
		this.dateCalendar.getCalendar().setPreferredWidth(2 * this.midlet.getDisplay().getWidth() / 3);
		this.dateCalendar.getCalendar().setPreferredHeight(rows * this.dateCalendar.getCalendar().getStyle().getFont().getHeight());

		// These casts require the reset getters to return Buttons and getCalendar to return a
		// Spinner.
		final Button resetButton = (Button) this.dateCalendar.getResetButton();
		final Button resetAltButton = (Button) this.dateCalendar.getResetAltButton();
		final Spinner dateText = (Spinner) this.dateCalendar.getCalendar();
		final Spinner timeText = this.timeField.getContent();

		if (this.dateCalendar != null && this.timeField != null)
		{
			// When both reset buttons are present, the reset button takes the initial focus. Left
			// and right swap between the two reset buttons, up leads to the date spinner and down
			// to the time spinner. From the date spinner, left reaches reset-alt and right reaches
			// reset.
			if (this.dateCalendar.containsComponent(this.dateCalendar.getResetButton()) && this.dateCalendar.containsComponent(this.dateCalendar.getResetAltButton()))
			{
				resetButton.requestFocus();
				resetButton.setNextFocusLeft(resetAltButton);
				resetButton.setNextFocusRight(resetAltButton);
				resetButton.setNextFocusUp(dateText);
				resetButton.setNextFocusDown(timeText);
				resetAltButton.setNextFocusLeft(resetButton);
				resetAltButton.setNextFocusRight(resetButton);
				resetAltButton.setNextFocusUp(dateText);
				resetAltButton.setNextFocusDown(timeText);
				dateText.setNextFocusLeft(resetAltButton);
				dateText.setNextFocusRight(resetButton);
				timeText.setNextFocusLeft(this.okButton);
				timeText.setNextFocusRight(this.cancelButton);
			}
			else
			{
				// Without the reset pair, left and right on the date spinner both jump to the time
				// spinner. In both branches, left from the time spinner goes to ok and right goes
				// to cancel.
				dateText.setNextFocusLeft(timeText);
				dateText.setNextFocusRight(timeText);
				timeText.setNextFocusLeft(this.okButton);
				timeText.setNextFocusRight(this.cancelButton);
			}
		}

		if (this.okButton != null)
		{
			this.okButton.setNextFocusLeft(this.okButton);
			// The ok button points left to itself and the cancel button points right to itself, so
			// focus stays put at the outer edges. Up and down from either button return to the
			// date spinner.
			this.okButton.setNextFocusRight(this.cancelButton);
			this.okButton.setNextFocusUp(dateText);
			this.okButton.setNextFocusDown(dateText);
		}

		if (this.cancelButton != null)
		{
			// The cancel button mirrors the ok button: left goes to ok, right keeps focus on
			// cancel, and up and down return to the date spinner.
			this.cancelButton.setNextFocusLeft(this.okButton);
			this.cancelButton.setNextFocusRight(this.cancelButton);
			this.cancelButton.setNextFocusUp(dateText);
			this.cancelButton.setNextFocusDown(dateText);
		}

		
	}

	@Override
	public final void keyPressed(final int keyCode)
	{
		// Presses, releases and ticks are all filtered by the same rule; rejected codes never
		// reach BaseScreen.
		if (isKeyAllowed(keyCode))
		{
			super.keyPressed(keyCode);
		}
	}

	@Override
	public final void keyReleased(final int keyCode)
	{
		if (isKeyAllowed(keyCode))
		{
			super.keyReleased(keyCode);
		}
	}

	@Override
	public final void onTick(final int keyCode)
	{
		if (isKeyAllowed(keyCode))
		{
			super.onTick(keyCode);
		}
	}

	private static boolean isKeyAllowed(final int keyCode)
	{
		boolean allowed = false;
		// The game action is resolved through the DisplayManager singleton. Actions 1, 2, 5, 6 and
		// 8 pass whatever the raw code is. For example, a positive code whose action is 0 reaches
		// the default branch and is dropped.
		final int action = DisplayManager.getInstance().getGameAction(keyCode);

		switch (action)
		{
			case 1:
			case 2:
			case 5:
			case 6:
			case 8:
			{
				allowed = true;
				break;
			}

			default:

				// Negative key codes are always let through
				if (keyCode < 0)
				{
					allowed = true;
				}

				break;
		}

		return allowed;
	}

	public final void goBack()
	{
		// Queues a DateRefreshTask on the display with callSerially instead of running it inline.
		// The task receives this screen, and package accessors below expose its fields.
		final DateRefreshTask m = new DateRefreshTask(this);
		this.midlet.getDisplay().callSerially(m);
	}

	public final void applyAndSave()
	{
		// Queues a ResetTask, then stops the controller's worker right away without waiting for
		// the task. The cast requires the controller to be a DateController.
		final ResetTask p = new ResetTask(this);
		this.midlet.getDisplay().callSerially(p);
		((DateController) super.controller).stopWorker();
	}

	public final String getCancelLabel()
	{
		// The cancel and ok labels are the shared UiStrings constants that were also used to build
		// the buttons.
		return UiStrings.cancelLabel;
	}

	public final String getOkLabel()
	{
		return UiStrings.doneLabel;
	}

	public final UiStrings createStrings(final Hashtable data)
	{
		// Returns the existing strings if set, otherwise a new DateTimeStrings built from data.
		// The new object is not stored by this method.
		return (this.strings == null) ? new DateTimeStrings(data) : this.strings;
	}

	public final BackgroundTask createController()
	{
		// Returns the existing controller if set, otherwise a new DateController bound to this
		// screen, again without storing it.
		return (super.controller == null) ? new DateController(this) : super.controller;
	}

	public final ScreenListener createListener()
	{
		// When there is no eventHandler yet, this builds a DateListener around createController(),
		// which returns the existing controller or a fresh one.
		if (this.eventHandler == null)
		{
			return new DateListener((DateController) createController());
		}

		return this.eventHandler;
	}

	public final void onEnter()
	{
		// Entering the screen queues a FocusCancelTask through callSerially.
		final FocusCancelTask m = new FocusCancelTask(this);
		this.midlet.getDisplay().callSerially(m);
	}

	/**
	 * Exit, resume and suspend are no-ops for this screen.
	 */
	public final void onExit()
	{}

	public final void onResume()
	{}

	public final void onSuspend()
	{}

	@Override
	public final String toString()
	{
		// This string is the key the constructor uses to fetch the theme style table.
		return "DateScreen";
	}

	// accessors used by the screen's controller and task classes

	static Midlet getMidlet(final DateScreen screen)
	{
		// Package-level static accessors let the controller and task classes read private and
		// inherited fields.
		return screen.midlet;
	}

	static UiStrings getState(final DateScreen screen)
	{
		// getStateB, getStateC and getStateD return this same strings object.
		return screen.strings;
	}

	static NamedItem getListener(final DateScreen screen)
	{
		// Returns the inherited okItem; the button itself comes from getOkButton.
		return screen.okItem;
	}

	static NamedItem getDisplayable(final DateScreen screen)
	{
		// Returns the inherited cancelItem; the button itself comes from getCancelButton.
		return screen.cancelItem;
	}

	static Calendar getDateCalendar(final DateScreen screen)
	{
		// Returns the calendar whose reset buttons and spinner were styled and sized in the
		// constructor.
		return screen.dateCalendar;
	}

	static TimeSpinner getTimeField(final DateScreen screen)
	{
		// Returns the time spinner, including the time label used for the row calculation.
		return screen.timeField;
	}

	static Label getDateHeading(final DateScreen screen)
	{
		return screen.dateHeading;
	}

	static Label getTimeHeading(final DateScreen screen)
	{
		return screen.timeHeading;
	}

	static Button getOkButton(final DateScreen screen)
	{
		return screen.okButton;
	}

	static Button getCancelButton(final DateScreen screen)
	{
		return screen.cancelButton;
	}

	static Image getOkImage(final DateScreen screen)
	{
		return screen.okImage;
	}

	static Image getOkSelImage(final DateScreen screen)
	{
		// The selected images are reachable only here and in getCancelSelImage.
		return screen.okSelImage;
	}

	static Image getCancelImage(final DateScreen screen)
	{
		return screen.cancelImage;
	}

	static Image getCancelSelImage(final DateScreen screen)
	{
		return screen.cancelSelImage;
	}

	static UiStrings getStateB(final DateScreen screen)
	{
		return screen.strings;
	}

	static UiStrings getStateC(final DateScreen screen)
	{
		return screen.strings;
	}

	static UiStrings getStateD(final DateScreen screen)
	{
		return screen.strings;
	}

	static Midlet getMidletRef(final DateScreen screen)
	{
		// Returns the same midlet reference as getMidlet.
		return screen.midlet;
	}
}
