package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.BaseScreen;
import com.valrenix.main.Midlet;
import com.valrenix.main.ScreenListener;
import com.valrenix.main.UiStrings;

import java.util.Hashtable;

/**
 * Welcome screen: a title bar, a splash image on top, scrollable text in the centre and one OK
 * button at the bottom, all styled from theme properties.
 */
public final class WelcomeScreen2 extends BaseScreen
{
	public WelcomeScreen2(final Midlet midlet,
	                      final Hashtable params)
	{
		// The display's screen and commands are reset before any component is built or placed.
		super(midlet, params);
		this.midlet.getDisplay().beginUpdate();
		this.midlet.getDisplay().endUpdate();
		if (titleBar == null)
		{
			titleBar = new TitleLabel(AboutStrings.titleText);
			titleBar.getStyle().setMargin(0, 0, 0, 0);
			titleBar.getSelectedStyle().setMargin(0, 0, 0, 0);
			// Shared alignment constants; 4 is used for every horizontally aligned component here.
			titleBar.setAlignment(4);
			titleBar.setTextPosition(1);
			titleBar.setOpaque(true);
			titleBar.setFocusable(false);
		}
		if (northArea == null)
		{
			northArea = new Label("");
			northArea.getStyle().setPadding(5, 0, 5, 5);
			northArea.getSelectedStyle().setPadding(5, 0, 5, 5);
			northArea.getStyle().setMargin(0, 0, 0, 0);
			northArea.getSelectedStyle().setMargin(0, 0, 0, 0);
			northArea.setAlignment(4);
			northArea.setFocusable(false);
		}
		if (nameLabel == null)
		{
			nameLabel = new Label(AboutStrings.versionText);
			nameLabel.setAlignment(4);
			nameLabel.getStyle().setMargin(0, 0, 0, 0);
			nameLabel.getSelectedStyle().setMargin(0, 0, 0, 0);
			nameLabel.setFocusable(false);
		}
		if (titleLabel == null)
		{
			titleLabel = new BoxArea(AboutStrings.websiteText);
			titleLabel.getStyle().setMargin(0, 0, 0, 0);
			titleLabel.getSelectedStyle().setMargin(0, 0, 0, 0);
			titleLabel.setEditable(false);
			titleLabel.setFocusable(true);
			titleLabel.setWrap(true);
			titleLabel.setLineSpacing(4);
		}
		if (contentLabel == null)
		{
			contentLabel = new BoxArea(AboutStrings.creditsText + "\n\n"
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
			// The listener is cast to both handler types, so createListener must return an object
			// that implements each.
			commandButton.addCommandListener((CommandListener2) this.eventHandler);
			commandButton.addAppEventListener((AppEventListener) this.eventHandler);
		}
		if (centerArea == null)
		{
			centerArea = new Panel();
			centerArea.setLayout(new StackLayout(2));
			centerArea.setScrollable(true);
			centerArea.setFocusable(false);
			centerArea.getStyle().setOpacity(255);
			centerArea.getSelectedStyle().setOpacity(255);
			// Stack order is name, heading, then the intro and detail text.
			centerArea.add(nameLabel);
			centerArea.add(titleLabel);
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
			statusArea.addWithConstraint("West", commandButton);
		}
		this.setTitleComponent(titleBar);
		this.setLayout(new BorderLayout());
		this.setScrollable(false);
		this.setFocusable(false);
		this.addWithConstraint("North", northArea);
		this.addWithConstraint("Center", centerArea);
		this.addWithConstraint("South", statusArea);
		Theme theme;
		Hashtable hashtable;
		// Theme properties are looked up under toString(), "WelcomeScreen", so changing toString
		// changes which styling is found.
		hashtable = (theme = (Theme) this.midlet.getModel().getContext()).getStyles(this.toString());
		if (titleBar != null)
		{
			final String s = (String) hashtable.get("titleLabel.bgColor");
			// Colours are stored as hex strings and parsed with radix 16.
			titleBar.getStyle().setBgColor(CanvasItem.parseHex(s, 16));
			final String s1 = (String) hashtable.get("titleLabel.fgColor");
			titleBar.getStyle().setFgColor(CanvasItem.parseHex(s1, 16));
			// Unlike the other lookups this is unboxed, so a missing "titleLabel.bgType" entry
			// throws NullPointerException.
			final byte byte0 = ((Byte) hashtable.get("titleLabel.bgType")).byteValue();
			titleBar.getStyle().setBgType(byte0);
			final Font font = (Font) hashtable.get("titleLabel.font");
			titleBar.getStyle().setFont(font);
			final Border border = (Border) hashtable.get("titleLabel.border");
			titleBar.getStyle().setBorder(border);
			Style style = titleBar.getStyle();
			final Style style1 = titleBar.getSelectedStyle();
			// The gradient is fixed here rather than themed: white to 0x5599, centred at (0.5,
			// 0.5) with radius 1.0, same for both states.
			style.setGradientStartColor(0xffffff);
			style.setGradientEndColor(0x5599);
			style.setGradientRelativeSize(1.0F);
			style.setGradientRelativeX(0.5F);
			style.setGradientRelativeY(0.5F);
			style1.setGradientStartColor(0xffffff);
			style1.setGradientEndColor(0x5599);
			style1.setGradientRelativeSize(1.0F);
			style1.setGradientRelativeX(0.5F);
			style1.setGradientRelativeY(0.5F);
		}
		if (nameLabel != null)
		{
			// The name label takes the content area's colours and border but has its own font key.
			final String s2 = (String) hashtable.get("contentArea.bgColor");
			nameLabel.getStyle().setBgColor(CanvasItem.parseHex(s2, 16));
			final String s3 = (String) hashtable.get("contentArea.fgColor");
			nameLabel.getStyle().setFgColor(CanvasItem.parseHex(s3, 16));
			final Font font1 = (Font) hashtable.get("nameLabel.font");
			nameLabel.getStyle().setFont(font1);
			final Border border1 = (Border) hashtable.get("contentArea.border");
			nameLabel.getStyle().setBorder(border1);
		}
		if (commandButton != null)
		{
			final String s4 = (String) hashtable.get("commandButton.bgColor");
			commandButton.getStyle().setBgColor(CanvasItem.parseHex(s4, 16));
			final String s5 = (String) hashtable.get("commandButton.sel#bgColor");
			commandButton.getSelectedStyle().setBgColor(CanvasItem.parseHex(s5, 16));
			final String s6 = (String) hashtable.get("commandButton.press#bgColor");
			commandButton.getPressedStyle().setBgColor(CanvasItem.parseHex(s6, 16));
			final String s7 = (String) hashtable.get("commandButton.fgColor");
			commandButton.getStyle().setFgColor(CanvasItem.parseHex(s7, 16));
			final String s8 = (String) hashtable.get("commandButton.sel#fgColor");
			commandButton.getSelectedStyle().setFgColor(CanvasItem.parseHex(s8, 16));
			final String s9 = (String) hashtable.get("commandButton.press#fgColor");
			commandButton.getPressedStyle().setFgColor(CanvasItem.parseHex(s9, 16));
			final Font font2 = (Font) hashtable.get("commandButton.font");
			commandButton.getStyle().setFont(font2);
			final Font font3 = (Font) hashtable.get("commandButton.sel#font");
			commandButton.getSelectedStyle().setFont(font3);
			final Font font4 = (Font) hashtable.get("commandButton.press#font");
			commandButton.getPressedStyle().setFont(font4);
			final Border border2 = (Border) hashtable.get("commandButton.border");
			commandButton.getStyle().setBorder(border2);
			final Border border3 = (Border) hashtable.get("commandButton.sel#border");
			commandButton.getSelectedStyle().setBorder(border3);
			final Border border4 = (Border) hashtable.get("commandButton.press#border");
			commandButton.getPressedStyle().setBorder(border4);
		}
		if (titleLabel != null)
		{
			// Both normal and selected styles get the same values, so focusing these text boxes
			// does not change how they look.
			final String s10 = (String) hashtable.get("contentArea.bgColor");
			titleLabel.getStyle().setBgColor(CanvasItem.parseHex(s10, 16));
			titleLabel.getSelectedStyle().setBgColor(CanvasItem.parseHex(s10, 16));
			final String s11 = (String) hashtable.get("contentArea.fgColor");
			titleLabel.getStyle().setFgColor(CanvasItem.parseHex(s11, 16));
			titleLabel.getSelectedStyle().setFgColor(CanvasItem.parseHex(s11, 16));
			final Font font5 = (Font) hashtable.get("titleLabel.font");
			titleLabel.getStyle().setFont(font5);
			titleLabel.getSelectedStyle().setFont(font5);
			final Border border5 = (Border) hashtable.get("contentArea.border");
			titleLabel.getStyle().setBorder(border5);
			titleLabel.getSelectedStyle().setBorder(border5);
		}
		if (contentLabel != null)
		{
			final String s12 = (String) hashtable.get("contentArea.bgColor");
			contentLabel.getStyle().setBgColor(CanvasItem.parseHex(s12, 16));
			contentLabel.getSelectedStyle().setBgColor(CanvasItem.parseHex(s12, 16));
			final String s13 = (String) hashtable.get("contentArea.fgColor");
			contentLabel.getStyle().setFgColor(CanvasItem.parseHex(s13, 16));
			contentLabel.getSelectedStyle().setFgColor(CanvasItem.parseHex(s13, 16));
			final Font font6 = (Font) hashtable.get("contentArea.font");
			contentLabel.getStyle().setFont(font6);
			contentLabel.getSelectedStyle().setFont(font6);
			final Border border6 = (Border) hashtable.get("contentArea.border");
			contentLabel.getStyle().setBorder(border6);
			contentLabel.getSelectedStyle().setBorder(border6);
		}
		if (statusArea != null)
		{
			final String s14 = (String) hashtable.get("statusArea.bgColor");
			statusArea.getStyle().setBgColor(CanvasItem.parseHex(s14, 16));
			final String s15 = (String) hashtable.get("statusArea.fgColor");
			statusArea.getStyle().setFgColor(CanvasItem.parseHex(s15, 16));
			final Font font7 = (Font) hashtable.get("statusArea.font");
			statusArea.getStyle().setFont(font7);
			final Border border7 = (Border) hashtable.get("statusArea.border");
			statusArea.getStyle().setBorder(border7);
		}
		final String s16 = (String) hashtable.get("welcomeArea.bgColor");
		this.getStyle().setBgColor(CanvasItem.parseHex(s16, 16));
		final String s17 = (String) hashtable.get("welcomeArea.fgColor");
		this.getStyle().setFgColor(CanvasItem.parseHex(s17, 16));
		theme = (Theme) this.midlet.getModel().getContext();
		// oksImage is loaded but not set on any component here; it is kept for getOksImage.
		okImage = this.loadForm(theme, "okImage");
		oksImage = this.loadForm(theme, "oksImage");
		splashImage = this.loadForm(theme, "splashingImage");
		if (commandButton != null)
		{
			// The button starts with okImage.
			commandButton.setImage(okImage);
		}
		if (northArea != null)
		{
			northArea.setImage(splashImage);
		}
		if (commandButton != null)
		{
			// Left and right keep focus on the button; up and down move to the heading.
			commandButton.setNextFocusRight(commandButton);
			commandButton.setNextFocusLeft(commandButton);
			commandButton.setNextFocusUp(titleLabel);
			commandButton.setNextFocusDown(titleLabel);
		}
		if (titleLabel != null)
		{
			// Down goes from heading to content, and content keeps focus on further down presses,
			// so the vertical chain stops at the content.
			titleLabel.setNextFocusDown(contentLabel);
			titleLabel.setNextFocusUp(titleLabel);
			titleLabel.setNextFocusRight(commandButton);
			titleLabel.setNextFocusLeft(commandButton);
		}
		if (contentLabel != null)
		{
			contentLabel.setNextFocusDown(contentLabel);
			contentLabel.setNextFocusUp(titleLabel);
			contentLabel.setNextFocusRight(commandButton);
			contentLabel.setNextFocusLeft(commandButton);
		}
	}

	/**
	 * Posted with runLater so the action runs on the display's event thread, not the caller's.
	 */
	public final void showMenu()
	{
		MenuAction menuAction = new MenuAction(this);
		midlet.getDisplay().callSerially(menuAction);
	}

	public final void showInfo()
	{
		InfoAction info = new InfoAction(this);
		midlet.getDisplay().callSerially(info);
	}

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
	 * Returns a new AppSwitchHandler each time while the controller field is null.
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

	public final ScreenListener createListener()
	{
		if (eventHandler == null)
		{
			// The router wraps whatever createController returns, which may be a fresh handler
			// rather than the stored one.
			return new ButtonEventRouter((AppSwitchHandler)this.createController());
		}
		else
		{
			return eventHandler;
		}
	}

	public final void onEnter()
	{
		AboutEnterAction enterAction = new AboutEnterAction(this);
		midlet.getDisplay().callSerially(enterAction);
	}

	public final void onExit()
	{}

	public final void onResume()
	{}

	public final void onSuspend()
	{}

	/**
	 * Also serves as the theme property key.
	 */
	public final String toString()
	{
		return "WelcomeScreen";
	}

	private TitleLabel titleBar;
	private Label      northArea;
	private Label      nameLabel;
	private Panel      statusArea;
	private Panel      centerArea;
	private BoxArea    titleLabel;
	private BoxArea    contentLabel;
	private Button     commandButton;
	private Image      okImage;
	private Image      oksImage;
	private Image      splashImage;

	static Button getCommandButton(final WelcomeScreen2 screen)
	{
		return screen.commandButton;
	}

	static Image getOksImage(final WelcomeScreen2 screen)
	{
		return screen.oksImage;
	}

	static Image getOkImage(final WelcomeScreen2 screen)
	{
		return screen.okImage;
	}

	static NamedItem getNamedItem(final WelcomeScreen2 screen)
	{
		return screen.okItem;
	}

	static Midlet getMidlet(final WelcomeScreen2 screen)
	{
		return screen.midlet;
	}
}
