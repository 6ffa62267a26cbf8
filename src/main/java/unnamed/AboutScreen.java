/*
 * Builds and styles an about screen: a splash image on top, a scrollable middle stack holding a
 * version line, website text and credits plus trademark text, and an OK button at the bottom left.
 * The constructor creates each widget only when its field is null and lays them out. It then
 * applies colours, fonts and borders from a style table the theme returns for this screen's
 * toString key, loads images and links the focus order. Menu, info and enter hooks hand small
 * action objects to the display's callSerially instead of changing widgets directly.
 * Package-static accessors expose the private button, images and midlet to other classes in the
 * package.
 */
package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.BaseScreen;
import com.valrenix.main.Midlet;
import com.valrenix.main.ScreenListener;
import com.valrenix.main.UiStrings;

import java.util.Hashtable;

public final class AboutScreen extends BaseScreen
{
	public AboutScreen(final Midlet midlet,
	                      final Hashtable params)
	{
		// The midlet and eventHandler fields used below are not declared in this class, so they
		// must already hold usable values once the superclass constructor returns.
		super(midlet, params);
		this.midlet.getDisplay().beginUpdate();
		this.midlet.getDisplay().endUpdate();
		if (titleBar == null)
		{
			// The title has zeroed margins and cannot take focus, so key navigation never stops on
			// it.
			titleBar = new TitleLabel(AboutStrings.titleText);
			titleBar.getStyle().setMargin(0, 0, 0, 0);
			titleBar.getSelectedStyle().setMargin(0, 0, 0, 0);
			titleBar.setAlignment(4);
			titleBar.setTextPosition(1);
			titleBar.setOpaque(true);
			titleBar.setFocusable(false);
		}
		if (splashLabel == null)
		{
			// The splash label starts with empty text; its only content is the splash image set
			// after the images load.
			splashLabel = new Label("");
			splashLabel.getStyle().setPadding(5, 0, 5, 5);
			splashLabel.getSelectedStyle().setPadding(5, 0, 5, 5);
			splashLabel.getStyle().setMargin(0, 0, 0, 0);
			splashLabel.getSelectedStyle().setMargin(0, 0, 0, 0);
			splashLabel.setAlignment(4);
			splashLabel.setFocusable(false);
		}
		if (versionLabel == null)
		{
			versionLabel = new Label(AboutStrings.versionText);
			versionLabel.setAlignment(4);
			versionLabel.getStyle().setMargin(0, 0, 0, 0);
			versionLabel.getSelectedStyle().setMargin(0, 0, 0, 0);
			versionLabel.setFocusable(false);
		}
		if (websiteArea == null)
		{
			// The website and credits areas are read-only but focusable, so navigation can reach
			// them, and wrapping keeps long text inside the panel width.
			websiteArea = new TextArea(AboutStrings.websiteText);
			websiteArea.getStyle().setMargin(0, 0, 0, 0);
			websiteArea.getSelectedStyle().setMargin(0, 0, 0, 0);
			websiteArea.setEditable(false);
			websiteArea.setFocusable(true);
			websiteArea.setWrap(true);
			websiteArea.setLineSpacing(4);
		}
		if (contentLabel == null)
		{
			// Credits and trademark text share one area, separated by a blank line.
			contentLabel = new TextArea(AboutStrings.creditsText + "\n\n"
			                         + AboutStrings.trademarkText);
			contentLabel.getStyle().setMargin(0, 0, 0, 0);
			contentLabel.getSelectedStyle().setMargin(0, 0, 0, 0);
			contentLabel.setEditable(false);
			contentLabel.setFocusable(true);
			contentLabel.setWrap(true);
		}
		if (commandButton == null)
		{
			commandButton = new Button(UiStrings.okLabel);
			commandButton.setTextPosition(2);
			commandButton.setAlignment(4);
			commandButton.setFocusable(true);
			// The same eventHandler is registered as both listeners, so it must implement
			// ActionListener and FocusListener or these casts throw ClassCastException.
			commandButton.addCommandListener((ActionListener) this.eventHandler);
			commandButton.addAppEventListener((FocusListener) this.eventHandler);
		}
		if (centerArea == null)
		{
			centerArea = new Panel();
			centerArea.setLayout(new StackLayout(2));
			// Only this middle panel scrolls, because the screen itself is set not scrollable
			// below; the splash and the button panel therefore keep their places while long
			// credits move.
			centerArea.setScrollable(true);
			centerArea.setFocusable(false);
			centerArea.getStyle().setOpacity(255);
			centerArea.getSelectedStyle().setOpacity(255);
			// Stack order is version, website, then the credits.
			centerArea.add(versionLabel);
			centerArea.add(websiteArea);
			centerArea.add(contentLabel);
		}
		if (statusArea == null)
		{
			statusArea = new Panel();
			statusArea.setLayout(new BorderLayout());
			statusArea.getStyle().setMargin(0, 0, 0, 0);
			statusArea.getSelectedStyle().setMargin(0, 0, 0, 0);
			statusArea.getStyle().setOpacity(255);
			statusArea.getSelectedStyle().setOpacity(255);
			// The status panel holds just the OK button, on its West side.
			statusArea.addWithConstraint("West", commandButton);
		}
		this.setTitleComponent(titleBar);
		this.setLayout(new BorderLayout());
		this.setScrollable(false);
		this.setFocusable(false);
		// Border layout puts the splash North, the scrollable stack in the Center and the button
		// panel South.
		this.addWithConstraint("North", splashLabel);
		this.addWithConstraint("Center", centerArea);
		this.addWithConstraint("South", statusArea);
		Theme theme;
		Hashtable hashtable;
		// The theme is the model's context, and getStyles is keyed by toString(), which is
		// WelcomeScreen, so every key below is read from that style set. Values are cast straight
		// to String, Byte, Font or Border, so a wrong type throws ClassCastException, and a
		// missing bgType entry throws NullPointerException when unboxed.
		hashtable = (theme = (Theme) this.midlet.getModel().getContext()).getStyles(this.toString());
		if (titleBar != null)
		{
			final String titleBgColor = (String) hashtable.get("titleLabel.bgColor");
			// Colour strings from the table are parsed as base-16 numbers before being set.
			titleBar.getStyle().setBgColor(GraphicsContext.parseHex(titleBgColor, 16));
			final String titleFgColor = (String) hashtable.get("titleLabel.fgColor");
			titleBar.getStyle().setFgColor(GraphicsContext.parseHex(titleFgColor, 16));
			final byte titleBgType = ((Byte) hashtable.get("titleLabel.bgType")).byteValue();
			titleBar.getStyle().setBgType(titleBgType);
			final Font font = (Font) hashtable.get("titleLabel.font");
			titleBar.getStyle().setFont(font);
			final Border border = (Border) hashtable.get("titleLabel.border");
			titleBar.getStyle().setBorder(border);
			Style style = titleBar.getStyle();
			final Style selectedStyle = titleBar.getSelectedStyle();
			// The gradient is fixed in code rather than read from the table, and the selected
			// style gets identical values, so the title looks the same selected or not.
			style.setGradientStartColor(0xffffff);
			style.setGradientEndColor(0x5599);
			style.setGradientRelativeSize(1.0F);
			style.setGradientRelativeX(0.5F);
			style.setGradientRelativeY(0.5F);
			selectedStyle.setGradientStartColor(0xffffff);
			selectedStyle.setGradientEndColor(0x5599);
			selectedStyle.setGradientRelativeSize(1.0F);
			selectedStyle.setGradientRelativeX(0.5F);
			selectedStyle.setGradientRelativeY(0.5F);
		}
		if (versionLabel != null)
		{
			// The version label takes the content area's colours and border but has its own font key.
			final String versionBgColor = (String) hashtable.get("contentArea.bgColor");
			versionLabel.getStyle().setBgColor(GraphicsContext.parseHex(versionBgColor, 16));
			final String versionFgColor = (String) hashtable.get("contentArea.fgColor");
			versionLabel.getStyle().setFgColor(GraphicsContext.parseHex(versionFgColor, 16));
			final Font versionFont = (Font) hashtable.get("nameLabel.font");
			versionLabel.getStyle().setFont(versionFont);
			final Border versionBorder = (Border) hashtable.get("contentArea.border");
			versionLabel.getStyle().setBorder(versionBorder);
		}
		if (commandButton != null)
		{
			// The button has three looks, each with its own background, text colour, font and
			// border: plain keys for the normal style, sel# keys for the selected style and press#
			// keys for the pressed style.
			final String buttonBgColor = (String) hashtable.get("commandButton.bgColor");
			commandButton.getStyle().setBgColor(GraphicsContext.parseHex(buttonBgColor, 16));
			final String buttonSelBgColor = (String) hashtable.get("commandButton.sel#bgColor");
			commandButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(buttonSelBgColor, 16));
			final String buttonPressBgColor = (String) hashtable.get("commandButton.press#bgColor");
			commandButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(buttonPressBgColor, 16));
			final String buttonFgColor = (String) hashtable.get("commandButton.fgColor");
			commandButton.getStyle().setFgColor(GraphicsContext.parseHex(buttonFgColor, 16));
			final String buttonSelFgColor = (String) hashtable.get("commandButton.sel#fgColor");
			commandButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(buttonSelFgColor, 16));
			final String buttonPressFgColor = (String) hashtable.get("commandButton.press#fgColor");
			commandButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(buttonPressFgColor, 16));
			final Font buttonFont = (Font) hashtable.get("commandButton.font");
			commandButton.getStyle().setFont(buttonFont);
			final Font buttonSelFont = (Font) hashtable.get("commandButton.sel#font");
			commandButton.getSelectedStyle().setFont(buttonSelFont);
			final Font buttonPressFont = (Font) hashtable.get("commandButton.press#font");
			commandButton.getPressedStyle().setFont(buttonPressFont);
			final Border buttonBorder = (Border) hashtable.get("commandButton.border");
			commandButton.getStyle().setBorder(buttonBorder);
			final Border buttonSelBorder = (Border) hashtable.get("commandButton.sel#border");
			commandButton.getSelectedStyle().setBorder(buttonSelBorder);
			final Border buttonPressBorder = (Border) hashtable.get("commandButton.press#border");
			commandButton.getPressedStyle().setBorder(buttonPressBorder);
		}
		if (websiteArea != null)
		{
			// Normal and selected styles get the same values because this area can take focus;
			// focusing it then leaves its look unchanged.
			final String websiteBgColor = (String) hashtable.get("contentArea.bgColor");
			websiteArea.getStyle().setBgColor(GraphicsContext.parseHex(websiteBgColor, 16));
			websiteArea.getSelectedStyle().setBgColor(GraphicsContext.parseHex(websiteBgColor, 16));
			final String websiteFgColor = (String) hashtable.get("contentArea.fgColor");
			websiteArea.getStyle().setFgColor(GraphicsContext.parseHex(websiteFgColor, 16));
			websiteArea.getSelectedStyle().setFgColor(GraphicsContext.parseHex(websiteFgColor, 16));
			// The website text uses the title font, while the credits below use the content font.
			final Font websiteFont = (Font) hashtable.get("titleLabel.font");
			websiteArea.getStyle().setFont(websiteFont);
			websiteArea.getSelectedStyle().setFont(websiteFont);
			final Border websiteBorder = (Border) hashtable.get("contentArea.border");
			websiteArea.getStyle().setBorder(websiteBorder);
			websiteArea.getSelectedStyle().setBorder(websiteBorder);
		}
		if (contentLabel != null)
		{
			final String creditsBgColor = (String) hashtable.get("contentArea.bgColor");
			contentLabel.getStyle().setBgColor(GraphicsContext.parseHex(creditsBgColor, 16));
			contentLabel.getSelectedStyle().setBgColor(GraphicsContext.parseHex(creditsBgColor, 16));
			final String creditsFgColor = (String) hashtable.get("contentArea.fgColor");
			contentLabel.getStyle().setFgColor(GraphicsContext.parseHex(creditsFgColor, 16));
			contentLabel.getSelectedStyle().setFgColor(GraphicsContext.parseHex(creditsFgColor, 16));
			final Font creditsFont = (Font) hashtable.get("contentArea.font");
			contentLabel.getStyle().setFont(creditsFont);
			contentLabel.getSelectedStyle().setFont(creditsFont);
			final Border creditsBorder = (Border) hashtable.get("contentArea.border");
			contentLabel.getStyle().setBorder(creditsBorder);
			contentLabel.getSelectedStyle().setBorder(creditsBorder);
		}
		if (statusArea != null)
		{
			// Only the normal style is set for the status panel; it gets no separate selected
			// look.
			final String statusBgColor = (String) hashtable.get("statusArea.bgColor");
			statusArea.getStyle().setBgColor(GraphicsContext.parseHex(statusBgColor, 16));
			final String statusFgColor = (String) hashtable.get("statusArea.fgColor");
			statusArea.getStyle().setFgColor(GraphicsContext.parseHex(statusFgColor, 16));
			final Font statusFont = (Font) hashtable.get("statusArea.font");
			statusArea.getStyle().setFont(statusFont);
			final Border statusBorder = (Border) hashtable.get("statusArea.border");
			statusArea.getStyle().setBorder(statusBorder);
		}
		// The screen's own background and text colours come from the welcomeArea keys.
		final String screenBgColor = (String) hashtable.get("welcomeArea.bgColor");
		this.getStyle().setBgColor(GraphicsContext.parseHex(screenBgColor, 16));
		final String screenFgColor = (String) hashtable.get("welcomeArea.fgColor");
		this.getStyle().setFgColor(GraphicsContext.parseHex(screenFgColor, 16));
		theme = (Theme) this.midlet.getModel().getContext();
		// Images are loaded from the theme by key: okImage goes on the button and splashingImage
		// on the splash label, while oksImage is only kept for getOksImage.
		okImage = this.loadImage(theme, "okImage");
		oksImage = this.loadImage(theme, "oksImage");
		splashImage = this.loadImage(theme, "splashingImage");
		if (commandButton != null)
		{
			commandButton.setImage(okImage);
		}
		if (splashLabel != null)
		{
			splashLabel.setImage(splashImage);
		}
		if (commandButton != null)
		{
			// Left and right keep focus on the button; up and down move to the website text.
			commandButton.setNextFocusRight(commandButton);
			commandButton.setNextFocusLeft(commandButton);
			commandButton.setNextFocusUp(websiteArea);
			commandButton.setNextFocusDown(websiteArea);
		}
		if (websiteArea != null)
		{
			// Down goes from the website text to the content, and content keeps focus on further down
			// presses, so the vertical chain stops at the content.
			websiteArea.setNextFocusDown(contentLabel);
			websiteArea.setNextFocusUp(websiteArea);
			websiteArea.setNextFocusRight(commandButton);
			websiteArea.setNextFocusLeft(commandButton);
		}
		if (contentLabel != null)
		{
			contentLabel.setNextFocusDown(contentLabel);
			// Up from the content returns to the website text, and left or right jump to the OK
			// button, matching the website text's sideways links.
			contentLabel.setNextFocusUp(websiteArea);
			contentLabel.setNextFocusRight(commandButton);
			contentLabel.setNextFocusLeft(commandButton);
		}
	}

	/**
	 * Queues an AboutRefreshAction through callSerially rather than acting at once, so the work
	 * runs when the display processes its serial queue.
	 */
	public final void showMenu()
	{
		AboutRefreshAction menuAction = new AboutRefreshAction(this);
		midlet.getDisplay().callSerially(menuAction);
	}

	/**
	 * Queues a RestoreOkImageAction the same way, through callSerially.
	 */
	public final void showInfo()
	{
		RestoreOkImageAction info = new RestoreOkImageAction(this);
		midlet.getDisplay().callSerially(info);
	}

	/**
	 * Both labels come from the shared UiStrings constants, not from the screen's own strings
	 * object.
	 */
	public final String getOkLabel()
	{
		return UiStrings.okLabel;
	}

	public final String getCancelLabel()
	{
		return UiStrings.cancelLabel;
	}

	/**
	 * Returns the existing strings when set; otherwise a new AboutStrings that is not stored.
	 */
	public final UiStrings createStrings(Hashtable hashtable)
	{
		if (strings == null)
		{
			return new AboutStrings(hashtable);
		}
		else
		{
			return strings;
		}
	}

	/**
	 * Returns the stored controller when set; otherwise it returns a fresh AppSwitchHandler that
	 * is not saved, so each call while the field is null builds a new one.
	 */
	public final BackgroundTask createController()
	{
		if (controller == null)
		{
			return new AppSwitchHandler(this);
		}
		else
		{
			return controller;
		}
	}

	/**
	 * With no stored handler, wraps a controller from createController in a new, unsaved
	 * ButtonEventRouter. The cast holds for a fresh AppSwitchHandler but throws ClassCastException
	 * if the stored controller is another BackgroundTask type.
	 */
	public final ScreenListener createListener()
	{
		if (eventHandler == null)
		{
			return new ButtonEventRouter((AppSwitchHandler)this.createController());
		}
		else
		{
			return eventHandler;
		}
	}

	/**
	 * Entering the screen queues an AboutEnterAction, like showMenu does.
	 */
	public final void onEnter()
	{
		AboutEnterAction enterAction = new AboutEnterAction(this);
		midlet.getDisplay().callSerially(enterAction);
	}

	/**
	 * Exit, resume and suspend need no work on this screen.
	 */
	public final void onExit()
	{}

	public final void onResume()
	{}

	public final void onSuspend()
	{}

	/**
	 * This string is the style-table key read in the constructor; changing it changes which style
	 * set is loaded.
	 */
	public final String toString()
	{
		return "WelcomeScreen";
	}

	private TitleLabel titleBar;
	private Label      splashLabel;
	private Label      versionLabel;
	private Panel      statusArea;
	private Panel      centerArea;
	private TextArea    websiteArea;
	private TextArea    contentLabel;
	private Button     commandButton;
	/**
	 * Images loaded from the theme in the constructor; all three stay null until then.
	 */
	private Image      okImage;
	private Image      oksImage;
	private Image      splashImage;

	/**
	 * These static accessors give other classes in the package read access to private fields.
	 */
	static Button getCommandButton(final AboutScreen screen)
	{
		return screen.commandButton;
	}

	static Image getOksImage(final AboutScreen screen)
	{
		return screen.oksImage;
	}

	static Image getOkImage(final AboutScreen screen)
	{
		return screen.okImage;
	}

	static NamedItem getNamedItem(final AboutScreen screen)
	{
		return screen.okItem;
	}

	static Midlet getMidlet(final AboutScreen screen)
	{
		return screen.midlet;
	}
}
