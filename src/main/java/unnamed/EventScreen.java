package unnamed;

import com.valrenix.main.BackgroundTask;
import com.valrenix.main.BaseScreen;
import com.valrenix.main.Midlet;
import com.valrenix.main.ScreenListener;
import com.valrenix.main.UiStrings;

import java.util.Hashtable;

/**
 * 
 * This is the EventScreen class that extends the BaseScreen class.
 * It holds the event list, the new/join/back command buttons, the input popup
 * dialog and the message box, and applies the theme to each of them.
 *
 */
final public class EventScreen extends BaseScreen
{
	private TitleLabel titleLabel; 
	private Panel statusArea;		// panel control
	private TextArea boxArea;		    // boxarea area
	private WrappedTextItem contentPanel;	    // event list
	
	// button
	private Button commandButton;
	private Button joinButton;

	private Button backButton;
	private Button popupButton;
	private Button popupCancelButton;
	private Button boxButton;
	private Button boxButton2;	
	private EditableTextField popupField;	  	// input textfield
	private EditableTextField passwordField;
	
	private Dialog popupDialog;           // popup dialog
	private Dialog boxTitle;
	
	private Image newImage;
	private Image newsImage;
	private Image joinImage;
	private Image joinsImage;
	private Image backImage;
	private Image backsImage;
	private Image titleImage;
	private Image titlesImage;
	private Image ownerImage;
	private Image ownersImage;
	private Image guestImage;
	private Image guestsImage;
	private Image arrowImage;
	
	/**
	 * Class constructor of the EventScreen class.
	 * This constructor will initialize all the components and set the default values
	 * for each control. This will be also where all the components are added into
	 * the screen. 
	 * @param midlet		the Midlet
	 * @param props		 	Hashtable instance, this contains all the properties 
	 * 						for this current screen
	 */
	public EventScreen(final Midlet midlet, final Hashtable props)
	{
		super(midlet, props);
		
		Theme theme;

		this.midlet.getDisplay().getHeight();
		this.midlet.getDisplay().getWidth();
		// Create or update title label.
		if (titleLabel == null)
		{
			this.titleLabel = new TitleLabel(EventList.galleryTitle);
			this.titleLabel.getStyle().setPadding(0, 0, 0, 0);
			this.titleLabel.getSelectedStyle().setPadding(0, 0, 0, 0);
			this.titleLabel.setAlignment(4);
			this.titleLabel.setTextPosition(1);
			this.titleLabel.setOpaque(true);
			this.titleLabel.setFocusable(false);

		}
		// Create or update main content list.
		if (contentPanel == null)
		{
			this.contentPanel = new EventListView(this);
			
			this.contentPanel.setTextAlignment(0);
			this.contentPanel.getStyle().setPadding(0, 0, 0, 0);
			this.contentPanel.getStyle().setMargin(0, 0, 0, 0);
			this.contentPanel.getSelectedStyle().setPadding(0, 0, 0, 0);
			this.contentPanel.getSelectedStyle().setMargin(0, 0, 0, 0);
			this.contentPanel.setScrollVisible(false);
			this.contentPanel.setFocusable(true);
			// The listener returned by createListener() must implement ActionListener,
			// FocusListener and DataChangeListener, since it is cast to each of them; otherwise these
			// casts throw ClassCastException.
			this.contentPanel.addCommandListener((ActionListener) eventHandler);
			// The list's rows are drawn by an EventRowRenderer bound to this screen.
			this.contentPanel.setListListener(new EventRowRenderer(this));
			// This text is shown while the list holds no items.
			this.contentPanel.setMessage(EventList.downloadingMessage);
		}
		// Create or update new button.
		if (this.commandButton == null)
		{
			this.commandButton = new Button(UiStrings.newLabel);
			this.commandButton.setTextPosition(2);
			this.commandButton.setAlignment(4);
			this.commandButton.setFocusable(true);
			this.commandButton.addCommandListener((ActionListener) eventHandler);
			this.commandButton.addAppEventListener((FocusListener) eventHandler);
		}
		// Create or update join button.
		if (this.joinButton == null)
		{
			this.joinButton = new Button(UiStrings.joinLabel);
			this.joinButton.setTextPosition(2);
			this.joinButton.setAlignment(4);
			this.joinButton.setFocusable(true);
			this.joinButton.addCommandListener((ActionListener) eventHandler);
			this.joinButton.addAppEventListener((FocusListener) eventHandler);
		}
		// Create or update back button.
		if (this.backButton == null)
		{
			this.backButton = new Button(UiStrings.backLabel);
			this.backButton.setTextPosition(2);
			this.backButton.setAlignment(4);
			this.backButton.setFocusable(true);
			this.backButton.addCommandListener((ActionListener) eventHandler);
			this.backButton.addAppEventListener((FocusListener) eventHandler);
		}		
		// Create the status area holding the command buttons.
		if (this.statusArea == null)
		{
			Panel buttons = new Panel();
			buttons.setLayout(new StackLayout(1));
			buttons.add(commandButton);
			buttons.add(joinButton);
			
			this.statusArea = new Panel();
			this.statusArea.setLayout(new BorderLayout());
			this.statusArea.getStyle().setPadding(0, 0, 0, 0);
			this.statusArea.getSelectedStyle().setPadding(0, 0, 0, 0);
			// 0xff is 255, the top of the byte range; both normal and selected styles get it so
			// the bar looks the same whether or not it holds focus.
			this.statusArea.getStyle().setOpacity(0xff);
			this.statusArea.getSelectedStyle().setOpacity(0xff);
			// The new and join buttons sit together on the left of the bar and the back button
			// alone on the right.
			this.statusArea.addWithConstraint("West", buttons);
			this.statusArea.addWithConstraint("East", backButton);
		}
		// Create or update popup dialog.
		if (popupDialog == null)
		{
			// These are static defaults, so they must be set before the two EditableTextField instances
			// are created for both fields to start as plain, unmasked text.
			EditableTextField.setDeleteAllMode(false);
			EditableTextField.releaseLeft(false);
			popupField = new EditableTextField(EventList.invitationIdLabel);
			popupField.setValue(EventList.invitationIdLabel);
			popupField.setEditable(true);
			popupField.setFocusable(true);
			popupField.addViewListener((DataChangeListener) eventHandler);
			this.passwordField = new EditableTextField(EventList.invitationPasswordLabel);
			passwordField.setValue(EventList.invitationPasswordLabel);
			passwordField.setEditable(true);
			passwordField.setFocusable(true);
			passwordField.addViewListener((DataChangeListener) eventHandler);
			this.popupButton = new Button(UiStrings.okLabel);
			this.popupButton.getStyle().setPadding(1, 1, 5, 5);
			this.popupButton.getSelectedStyle().setPadding(1, 1, 5, 5);
			this.popupButton.setAlignment(4);
			this.popupButton.setFocusable(true);
			this.popupButton.addCommandListener((ActionListener) eventHandler);
			this.popupCancelButton = new Button(UiStrings.cancelLabel);
			this.popupCancelButton.getStyle().setPadding(1, 1, 5, 5);
			this.popupCancelButton.getSelectedStyle().setPadding(1, 1, 5, 5);
			this.popupCancelButton.setAlignment(4);
			this.popupCancelButton.setFocusable(true);
			this.popupCancelButton.addCommandListener((ActionListener) eventHandler);
			Panel popupButtons = new Panel();
			popupButtons.setLayout(new BorderLayout());
			popupButtons.addWithConstraint("West", popupButton);
			popupButtons.addWithConstraint("East", popupCancelButton);		
			// popup
			Panel popupContainer = new Panel();
			popupContainer.setLayout(new StackLayout(2));
			popupContainer.add(popupField);
			popupContainer.add(passwordField);
			this.popupDialog = new Dialog();
			this.popupDialog.setLayout(new BorderLayout());
			this.popupDialog.addWithConstraint("Center", popupContainer);
			this.popupDialog.addWithConstraint("South", popupButtons);

		}
		// Create or update the message box.		
		if (boxTitle == null)
		{
			
			this.boxButton = new Button(UiStrings.okLabel);
			this.boxButton.getStyle().setPadding(1, 1, 5, 5);
			this.boxButton.getSelectedStyle().setPadding(1, 1, 5, 5);
			this.boxButton.setAlignment(4);
			this.boxButton.setFocusable(true);
			this.boxButton.addCommandListener((ActionListener) eventHandler);
			this.boxButton2 = new Button(UiStrings.cancelLabel);
			this.boxButton2.getStyle().setPadding(1, 1, 5, 5);
			this.boxButton2.getSelectedStyle().setPadding(1, 1, 5, 5);
			this.boxButton2.setAlignment(4);
			this.boxButton2.setFocusable(true);
			this.boxButton2.addCommandListener((ActionListener) eventHandler);
			this.boxArea = new TextArea("");
			this.boxArea.setFocusable(true);
			this.boxArea.setEditable(false);
			this.boxArea.setScrollVisible(false);
			Panel boxButtons = new Panel();
			boxButtons.setLayout(new BorderLayout());
			boxButtons.addWithConstraint("West", boxButton);
			boxButtons.addWithConstraint("East", boxButton2);		
			// popup
			Panel popupContainer = new Panel();
			popupContainer.setLayout(new BorderLayout());
			// The inner panel passes no focus, so focus moves between the text area and the box
			// buttons.
			popupContainer.setFocusable(false);
			popupContainer.setScrollable(false);
			popupContainer.setScrollVisible(true);
			popupContainer.addWithConstraint("Center", boxArea);
			this.boxTitle = new Dialog();
			this.boxTitle.setLayout(new BorderLayout());
			this.boxTitle.addWithConstraint("Center", popupContainer);
			this.boxTitle.addWithConstraint("South", boxButtons);
		}
		
		
		
		// Every component must already exist here, since the title, list and status area are
		// attached to the screen only after the creation blocks above.
		setTitleComponent(titleLabel);
		
		setLayout(new BorderLayout());
		setScrollVisible(false); 
		// The list fills the centre and the button bar sits at the bottom of the screen.
		addWithConstraint("Center", contentPanel);
		addWithConstraint("South", statusArea);
		theme = (Theme)this.midlet.getModel().getContext();
		// The theme properties are looked up by this screen's toString() value, so renaming the
		// string returned there changes which entries every key below is read from.
		Hashtable prop = theme.getStyles(this.toString());
		
		// Set background color for title.
		if (titleLabel != null)
		{
			String themeColor = (String)prop.get("titleLabel.bgColor");
			// Theme colours are stored as hexadecimal strings and parsed base 16, so a value such
			// as "ffffff" becomes 0xffffff.
			titleLabel.getStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
			// Set foreground color for title.
			themeColor = (String)prop.get("titleLabel.fgColor");
			titleLabel.getStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
			
			// The bgType entry must be stored as a Byte; any other type fails the cast, and a
			// missing entry throws NullPointerException at byteValue().
			Byte bgType = (Byte)prop.get("titleLabel.bgType");
			titleLabel.getStyle().setBgType(bgType.byteValue());
			
			// Set font for title.
			Font themeFont = (Font)prop.get("titleLabel.font");
			titleLabel.getStyle().setFont(themeFont);
			
			// Set border for title.
			Border themeBorder = (Border)prop.get("titleLabel.border");
			titleLabel.getStyle().setBorder(themeBorder);
			
			Style style = titleLabel.getStyle();
			Style selectedStyle = titleLabel.getSelectedStyle();
			// The gradient is fixed in code rather than read from the theme, and is set on both
			// normal and selected styles so focusing the title does not change how it looks.
			style.setGradientStartColor(0xffffff);
			style.setGradientEndColor(0x5599);
			style.setGradientRelativeSize(1F);
			style.setGradientRelativeX(0.5F);
			style.setGradientRelativeY(0.5F);
			selectedStyle.setGradientStartColor(0xffffff);
			selectedStyle.setGradientEndColor(0x5599);
			selectedStyle.setGradientRelativeSize(1F);
			selectedStyle.setGradientRelativeX(0.5F);
			selectedStyle.setGradientRelativeY(0.5F);
		}
		// Set background color for new button.
		if (commandButton != null)
		{
			String themeColor = (String)prop.get("commandButton.bgColor");
			commandButton.getStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
			
			themeColor = (String)prop.get("commandButton.sel#bgColor");
			commandButton.getSelectedStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
			themeColor = (String)prop.get("commandButton.press#bgColor");
			commandButton.getPressedStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
			themeColor = (String)prop.get("commandButton.fgColor");
			commandButton.getStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
			themeColor = (String)prop.get("commandButton.sel#fgColor");
			commandButton.getSelectedStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
			themeColor = (String)prop.get("commandButton.press#fgColor");
			commandButton.getPressedStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
			
			Font themeFont = (Font)prop.get("commandButton.font");
			commandButton.getStyle().setFont(themeFont);
			
			themeFont = (Font)prop.get("commandButton.sel#font");
			commandButton.getSelectedStyle().setFont(themeFont);
			
			themeFont = (Font)prop.get("commandButton.press#font");
			commandButton.getPressedStyle().setFont(themeFont);
			
			// Set border for new button.
			Border themeBorder = (Border)prop.get("commandButton.border");
			commandButton.getStyle().setBorder(themeBorder);
			
			themeBorder = (Border)prop.get("commandButton.sel#border");
			commandButton.getSelectedStyle().setBorder(themeBorder);
			themeBorder = (Border)prop.get("commandButton.press#border");
			commandButton.getPressedStyle().setBorder(themeBorder);
		}
		// Set background color for join button.
		if (joinButton != null)
		{
			// The join button reads the same "commandButton.*" keys as the new button, so all
			// three command buttons share one look and one set of theme entries.
			String themeColor = (String)prop.get("commandButton.bgColor");
			joinButton.getStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
			
			themeColor = (String)prop.get("commandButton.sel#bgColor");
			joinButton.getSelectedStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
			themeColor = (String)prop.get("commandButton.press#bgColor");
			joinButton.getPressedStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
			themeColor = (String)prop.get("commandButton.fgColor");
			joinButton.getStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
			themeColor = (String)prop.get("commandButton.sel#fgColor");
			joinButton.getSelectedStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
			themeColor = (String)prop.get("commandButton.press#fgColor");
			joinButton.getPressedStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
			
			Font themeFont = (Font)prop.get("commandButton.font");
			joinButton.getStyle().setFont(themeFont);
			
			themeFont = (Font)prop.get("commandButton.sel#font");
			joinButton.getSelectedStyle().setFont(themeFont);
			
			themeFont = (Font)prop.get("commandButton.press#font");
			joinButton.getPressedStyle().setFont(themeFont);
			
			// Set border for join button.
			Border themeBorder = (Border)prop.get("commandButton.border");
			joinButton.getStyle().setBorder(themeBorder);
			
			themeBorder = (Border)prop.get("commandButton.sel#border");
			joinButton.getSelectedStyle().setBorder(themeBorder);
			themeBorder = (Border)prop.get("commandButton.press#border");
			joinButton.getPressedStyle().setBorder(themeBorder);
		}
		
		// Set background color for back button.
		if(backButton != null){
			// The back button also reads the "commandButton.*" keys; a separate look for it would
			// need its own keys here and in the theme.
			String themeColor = (String)prop.get("commandButton.bgColor");
			backButton.getStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
			
			themeColor = (String)prop.get("commandButton.sel#bgColor");
			backButton.getSelectedStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
			themeColor = (String)prop.get("commandButton.press#bgColor");
			backButton.getPressedStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
			themeColor = (String)prop.get("commandButton.fgColor");
			backButton.getStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
			themeColor = (String)prop.get("commandButton.sel#fgColor");
			backButton.getSelectedStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
			themeColor = (String)prop.get("commandButton.press#fgColor");
			backButton.getPressedStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
			
			Font themeFont = (Font)prop.get("commandButton.font");
			backButton.getStyle().setFont(themeFont);
			
			themeFont = (Font)prop.get("commandButton.sel#font");
			backButton.getSelectedStyle().setFont(themeFont);
			
			themeFont = (Font)prop.get("commandButton.press#font");
			backButton.getPressedStyle().setFont(themeFont);
			
			// Set border for back button.
			Border themeBorder = (Border)prop.get("commandButton.border");
			backButton.getStyle().setBorder(themeBorder);
			
			themeBorder = (Border)prop.get("commandButton.sel#border");
			backButton.getSelectedStyle().setBorder(themeBorder);
			themeBorder = (Border)prop.get("commandButton.press#border");
			backButton.getPressedStyle().setBorder(themeBorder);
			
		}
		if(statusArea != null){
			// Set background color for status area.
			String themeColor = (String)prop.get("statusArea.bgColor");
			statusArea.getStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
			// Set foreground color for status area.
			themeColor = (String)prop.get("statusArea.fgColor");
			statusArea.getStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
			
			// Set font for status area.
			Font themeFont = (Font)prop.get("statusArea.font");
			statusArea.getStyle().setFont(themeFont);
			
			// Set border for status area.
			Border themeBorder = (Border)prop.get("statusArea.border");
			statusArea.getStyle().setBorder(themeBorder);
		}		
		if (popupDialog != null)
		{
			if (popupField != null)
			{
				// Set background color for popup input textfield.
				String themeColor = (String)prop.get("popupField.bgColor");
				popupField.getStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
				themeColor = (String)prop.get("popupField.sel#bgColor");
				popupField.getSelectedStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
				// Set foreground color for popup input textfield.
				themeColor = (String)prop.get("popupField.fgColor");
				popupField.getStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
				themeColor = (String)prop.get("popupField.sel#fgColor");
				popupField.getSelectedStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
				
				// Set font for popup input textfield.
				Font themeFont = (Font)prop.get("popupField.font");
				popupField.getStyle().setFont(themeFont);
				// Set font for selected popup input textfield.
				themeFont = (Font)prop.get("popupField.sel#font");
				popupField.getSelectedStyle().setFont(themeFont);
				
				// Set border for popup input textfield.
				Border themeBorder = (Border)prop.get("popupField.border");
				popupField.getStyle().setBorder(themeBorder);
				// Set border for selected popup input textfield.
				themeBorder = (Border)prop.get("popupField.sel#border");
				popupField.getSelectedStyle().setBorder(themeBorder);
			}
			if (passwordField != null)
			{
				// Set background color for popup input textfield.
				String themeColor = (String)prop.get("popupField.bgColor");
				passwordField.getStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
				themeColor = (String)prop.get("popupField.sel#bgColor");
				passwordField.getSelectedStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
				// Set foreground color for popup input textfield.
				themeColor = (String)prop.get("popupField.fgColor");
				passwordField.getStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
				themeColor = (String)prop.get("popupField.sel#fgColor");
				passwordField.getSelectedStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
				
				// Set font for popup input textfield.
				Font themeFont = (Font)prop.get("popupField.font");
				passwordField.getStyle().setFont(themeFont);
				// Set font for selected popup input textfield.
				themeFont = (Font)prop.get("popupField.sel#font");
				passwordField.getSelectedStyle().setFont(themeFont);
				
				// Set border for popup input textfield.
				Border themeBorder = (Border)prop.get("popupField.border");
				passwordField.getStyle().setBorder(themeBorder);
				// Set border for selected popup input textfield.
				themeBorder = (Border)prop.get("popupField.sel#border");
				passwordField.getSelectedStyle().setBorder(themeBorder);
			}
			if (popupButton != null)
			{
				// Set background color for popup button.
				String themeColor = (String)prop.get("popupButton.bgColor");
				popupButton.getStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
				themeColor = (String)prop.get("popupButton.sel#bgColor");
				popupButton.getSelectedStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
				themeColor = (String)prop.get("popupButton.press#bgColor");
				popupButton.getPressedStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
				// Set foreground color for popup button.
				themeColor = (String)prop.get("popupButton.fgColor");
				popupButton.getStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
				themeColor = (String)prop.get("popupButton.sel#fgColor");
				popupButton.getSelectedStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
				themeColor = (String)prop.get("popupButton.press#fgColor");
				popupButton.getPressedStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
				
				// Set font for popup button.
				Font themeFont = (Font)prop.get("popupButton.font");
				popupButton.getStyle().setFont(themeFont);
				// Set font for selected popup button.
				themeFont = (Font)prop.get("popupButton.sel#font");
				popupButton.getSelectedStyle().setFont(themeFont);
				themeFont = (Font)prop.get("popupButton.press#font");
				popupButton.getPressedStyle().setFont(themeFont);
				
				// Set border for popup button.
				Border themeBorder = (Border)prop.get("popupButton.border");
				popupButton.getStyle().setBorder(themeBorder);
				// Set border for selected popup button.
				themeBorder = (Border)prop.get("popupButton.sel#border");
				popupButton.getSelectedStyle().setBorder(themeBorder);
				themeBorder = (Border)prop.get("popupButton.press#border");
				popupButton.getPressedStyle().setBorder(themeBorder);
			}
			if (popupCancelButton != null)
			{
				// Set background color for popup button.
				String themeColor = (String)prop.get("popupButton.bgColor");
				popupCancelButton.getStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
				themeColor = (String)prop.get("popupButton.sel#bgColor");
				popupCancelButton.getSelectedStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
				themeColor = (String)prop.get("popupButton.press#bgColor");
				popupCancelButton.getPressedStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
				// Set foreground color for popup button.
				themeColor = (String)prop.get("popupButton.fgColor");
				popupCancelButton.getStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
				themeColor = (String)prop.get("popupButton.sel#fgColor");
				popupCancelButton.getSelectedStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
				themeColor = (String)prop.get("popupButton.press#fgColor");
				popupCancelButton.getPressedStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
				
				// Set font for popup button.
				Font themeFont = (Font)prop.get("popupButton.font");
				popupCancelButton.getStyle().setFont(themeFont);
				// Set font for selected popup button.
				themeFont = (Font)prop.get("popupButton.sel#font");
				popupCancelButton.getSelectedStyle().setFont(themeFont);
				themeFont = (Font)prop.get("popupButton.press#font");
				popupCancelButton.getPressedStyle().setFont(themeFont);
				
				// Set border for popup button.
				Border themeBorder = (Border)prop.get("popupButton.border");
				popupCancelButton.getStyle().setBorder(themeBorder);
				// Set border for selected popup button.
				themeBorder = (Border)prop.get("popupButton.sel#border");
				popupCancelButton.getSelectedStyle().setBorder(themeBorder);
				themeBorder = (Border)prop.get("popupButton.press#border");
				popupCancelButton.getPressedStyle().setBorder(themeBorder);
			}
			// Set background color for popup dialog.
			String themeColor = (String)prop.get("popupDialog.bgColor");
			popupDialog.getStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
			// Set foreground color for popup dialog.
			themeColor = (String)prop.get("popupDialog.fgColor");
			popupDialog.getStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
			
			// Set font for popup dialog.
			Font themeFont = (Font)prop.get("popupDialog.font");
			popupDialog.getStyle().setFont(themeFont);
			// Set border for popup dialog.
			Border themeBorder = (Border)prop.get("popupDialog.border");
			popupDialog.getStyle().setBorder(themeBorder);
		}
		
		if (boxTitle != null)
		{
			// Set background color for the message box title.
			String themeColor = (String)prop.get("boxTitle.bgColor");
			// Colours, background type and font go on the message box's title bar, not on the
			// container; the container itself gets no theme style.
			boxTitle.getTitleComponent().getStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
			// Set foreground color for the message box title.
			themeColor = (String)prop.get("boxTitle.fgColor");
			boxTitle.getTitleComponent().getStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
			
			// As with the title label, this entry must be a Byte or construction fails here.
			Byte bgType = (Byte)prop.get("boxTitle.bgType");
		    boxTitle.getTitleComponent().getStyle().setBgType(bgType.byteValue());
			
			// Set font for the message box title.
			Font themeFont = (Font)prop.get("boxTitle.font");
			boxTitle.getTitleComponent().getStyle().setFont(themeFont);
			
			Style style = boxTitle.getTitleComponent().getStyle();
			Style selectedStyle = boxTitle.getTitleComponent().getSelectedStyle();
			style.setGradientStartColor(0xffffff);
			style.setGradientEndColor(0x5599);
			style.setGradientRelativeSize(1F);
			style.setGradientRelativeX(0.5F);
			style.setGradientRelativeY(0.5F);
			selectedStyle.setGradientStartColor(0xffffff);
			selectedStyle.setGradientEndColor(0x5599);
			selectedStyle.setGradientRelativeSize(1F);
			selectedStyle.setGradientRelativeX(0.5F);
			selectedStyle.setGradientRelativeY(0.5F);
			if (boxArea != null)
			{
				// Set background color for boxArea area.
				themeColor = (String)prop.get("boxArea.bgColor");
				// The same value goes on normal and selected styles so the read-only text area
				// does not change look when it takes focus.
				boxArea.getStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
				boxArea.getSelectedStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
				// Set foreground color for boxArea area.
				themeColor = (String)prop.get("boxArea.fgColor");
				boxArea.getStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
				boxArea.getSelectedStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
				
				// Set font for boxArea area.
				Font fntBoxArea = (Font)prop.get("boxArea.font");
				boxArea.getStyle().setFont(fntBoxArea);
				boxArea.getSelectedStyle().setFont(fntBoxArea);
				
				// Set border for boxArea area.
				Border brdBoxArea = (Border)prop.get("boxArea.border");
				boxArea.getStyle().setBorder(brdBoxArea);
				boxArea.getSelectedStyle().setBorder(brdBoxArea);
			}
			if (boxButton != null)
			{
				// Set background color for box button.
				themeColor = (String)prop.get("boxButton.bgColor");
				boxButton.getStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
				themeColor = (String)prop.get("boxButton.sel#bgColor");
				boxButton.getSelectedStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
				themeColor = (String)prop.get("boxButton.press#bgColor");
				boxButton.getPressedStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
				// Set foreground color for box button.
				themeColor = (String)prop.get("boxButton.fgColor");
				boxButton.getStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
				themeColor = (String)prop.get("boxButton.sel#fgColor");
				boxButton.getSelectedStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
				themeColor = (String)prop.get("boxButton.press#fgColor");
				boxButton.getPressedStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
				
				// Set font for box button.
				themeFont = (Font)prop.get("boxButton.font");
				boxButton.getStyle().setFont(themeFont);
				// Set font for selected box button.
				themeFont = (Font)prop.get("boxButton.sel#font");
				boxButton.getSelectedStyle().setFont(themeFont);
				themeFont = (Font)prop.get("boxButton.press#font");
				boxButton.getPressedStyle().setFont(themeFont);
				
				// Set border for box button.
				Border themeBorder = (Border)prop.get("boxButton.border");
				boxButton.getStyle().setBorder(themeBorder);
				// Set border for selected box button.
				themeBorder = (Border)prop.get("boxButton.sel#border");
				boxButton.getSelectedStyle().setBorder(themeBorder);
				themeBorder = (Border)prop.get("boxButton.press#border");
				boxButton.getPressedStyle().setBorder(themeBorder);
			}
			if (boxButton2 != null)
			{
				// Set background color for box button.
				themeColor = (String)prop.get("boxButton.bgColor");
				boxButton2.getStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
				themeColor = (String)prop.get("boxButton.sel#bgColor");
				boxButton2.getSelectedStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
				themeColor = (String)prop.get("boxButton.press#bgColor");
				boxButton2.getPressedStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
				// Set foreground color for box button.
				themeColor = (String)prop.get("boxButton.fgColor");
				boxButton2.getStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
				themeColor = (String)prop.get("boxButton.sel#fgColor");
				boxButton2.getSelectedStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
				themeColor = (String)prop.get("boxButton.press#fgColor");
				boxButton2.getPressedStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));
				
				// Set font for box button.
				themeFont = (Font)prop.get("boxButton.font");
				boxButton2.getStyle().setFont(themeFont);
				// Set font for selected box button.
				themeFont = (Font)prop.get("boxButton.sel#font");
				boxButton2.getSelectedStyle().setFont(themeFont);
				themeFont = (Font)prop.get("boxButton.press#font");
				boxButton2.getPressedStyle().setFont(themeFont);
				
				// Set border for box button.
				Border themeBorder = (Border)prop.get("boxButton.border");
				boxButton2.getStyle().setBorder(themeBorder);
				// Set border for selected box button.
				themeBorder = (Border)prop.get("boxButton.sel#border");
				boxButton2.getSelectedStyle().setBorder(themeBorder);
				themeBorder = (Border)prop.get("boxButton.press#border");
				boxButton2.getPressedStyle().setBorder(themeBorder);
			}			
		}
		
		// Set background color for the Screen.
		String themeColor = (String)prop.get("bgColor");
		// The screen's own colours come from the plain "bgColor" and "fgColor" keys, with no
		// component prefix.
		getStyle().setBgColor(NumberUtil.parseInt(themeColor, 16));
		// Set foreground color for the Screen.
		themeColor = (String)prop.get("fgColor");
		getStyle().setFgColor(NumberUtil.parseInt(themeColor, 16));

		/* Images */
		theme = (Theme)this.midlet.getModel().getContext();
		this.newImage = this.loadImage(theme, "newImage");
		this.newsImage = this.loadImage(theme, "newsImage");
		this.joinImage = this.loadImage(theme, "joinImage");
		this.joinsImage = this.loadImage(theme, "joinsImage");
		this.backImage = this.loadImage(theme, "backImage");
		this.backsImage = this.loadImage(theme, "backsImage");
		this.titleImage = this.loadImage(theme, "titleImage");
		this.titlesImage = this.loadImage(theme, "titlesImage");
		this.ownerImage = this.loadImage(theme, "ownerImage");
		this.ownersImage = this.loadImage(theme, "ownersImage");
		this.guestImage = this.loadImage(theme, "guestImage");
		this.guestsImage = this.loadImage(theme, "guestsImage");
		this.arrowImage = this.loadImage(theme, "arrowImage");
		// Set new button image.
		if (commandButton != null)
		{
			// Only the plain images are given to the buttons here; the second image of each pair
			// is loaded but not set on any button in this constructor.
			this.commandButton.setImage(this.newImage);
		}
		// Set join button image.
		if (joinButton != null)
		{
			this.joinButton.setImage(this.joinImage);
		}
		// Set back button image.
		if (backButton != null)
		{
			this.backButton.setImage(this.backImage);
		}
		/* Focus navigation between the command buttons */
		// Start with new button.
		if (commandButton != null)
		{
			// Left from the new button points to itself and right from the back button points to
			// itself, so horizontal focus stops at both ends of the bar instead of wrapping.
			this.commandButton.setNextFocusRight(joinButton);
			this.commandButton.setNextFocusLeft(commandButton);
			// Up and down from any command button both lead back to the event list.
			this.commandButton.setNextFocusUp(contentPanel);
			this.commandButton.setNextFocusDown(contentPanel);
		}
		// Next is join button.
		if (joinButton != null)
		{
			this.joinButton.setNextFocusRight(backButton);
			this.joinButton.setNextFocusLeft(commandButton);
			this.joinButton.setNextFocusUp(contentPanel);
			this.joinButton.setNextFocusDown(contentPanel);
		}
		// Then back button, which stays on itself to the right.
		if (backButton != null)
		{
			this.backButton.setNextFocusRight(backButton);
			this.backButton.setNextFocusLeft(joinButton);
			this.backButton.setNextFocusUp(contentPanel);
			this.backButton.setNextFocusDown(contentPanel);
		}
	}
	
	/**
	 * This will create and show the title dialog by call ReturnTask.
	 */
	public final void showTitleDialog()
	{		
		// The task is handed to the display first, then syncing is started on the controller,
		// which must be an EventsController or the cast fails.
		ReturnTask task = new ReturnTask(this);
		midlet.getDisplay().callSerially(task);
		((EventsController)this.controller).startSync();
	}	
	
	/**
	 * This will create and show the help dialog by call ShowEventsTask.
	 */
	public final void showHelpDialog()
	{
		ShowEventsTask task = new ShowEventsTask(this);
		midlet.getDisplay().callSerially(task);
		((EventsController)controller).startSync();
	}
	
	/**
	 * This will create and show the about dialog by call HideEventTask.
	 */
	public final void showAboutDialog()
	{
		// Unlike the other two dialogs, this one stops syncing after its task is scheduled.
		HideEventTask task = new HideEventTask(this);
		midlet.getDisplay().callSerially(task);
		((EventsController)controller).stopWorker();
	}
	
	/**
	 * Returns the label of the new button.
	 */
	public final String getOkLabel()
	{
		// Returns the text of the new button, not of an OK button.
		return UiStrings.newLabel;
	}
	
	/**
	 * Returns the label of the back button.
	 */
	public final String getCancelLabel()
	{
		// Returns the text of the back button, not of a cancel button.
		return UiStrings.backLabel;
	}
	/**
	 * This will create or update the strings instance.	
	 */
	public final UiStrings createStrings(final Hashtable props)
	{
		// An existing strings instance is reused; a new EventList is built from the properties
		// only when none exists yet.
		return (strings == null) ? new EventList(props) : strings;
	}	
	/**
	 * This will initialize the EventsController instance for this screen.	
	 */
	public final BackgroundTask createController()
	{
		// An existing controller is reused; otherwise a new EventsController is made for this screen.
		return (controller == null) ? new EventsController(this) : controller;
	}
	/**
	 * Create or get the current listener instance for this screen.
	 */
	public final ScreenListener createListener()
	{	
		// An existing listener is reused; otherwise the screen's EventsController is wrapped in a
		// EventsListener.
		return (eventHandler == null) ? new EventsListener((EventsController) controller) : eventHandler;
	}	
	/**
	 * Called when the screen is entered; schedules a ListRefresher on the display.
	 */
	public final void onEnter()
	{
		// Each entry into the screen schedules a fresh ListRefresher on the display.
		ListRefresher task = new ListRefresher(this);
		midlet.getDisplay().callSerially(task);
	}
	
	/**
	 * Called when the controller is exiting the Form.
	 */
	public final void onExit()
	{
		// Leaving the screen schedules an ExitTask on the display.
		ExitTask task = new ExitTask(this);
		midlet.getDisplay().callSerially(task);
	}

	public final void onSuspend()
	{
		

	}
	
	public final void onResume()
	{
	
	}
	
	/**
	 * Shows the popup dialog, laid out from the display width and the heights of its
	 * input field and button.
	 */
    public final void layoutPopupDialog()
    {
    	// Nothing is laid out before the popup dialog exists; popupField and popupButton are
    	// created together with it in the constructor.
    	if (popupDialog != null)
    	{	
    		int displayWidth = midlet.getDisplay().getWidth();
    		int displayHeight = midlet.getDisplay().getHeight();
    		int fieldHeight = popupField.getPreferredHeight();
			int buttonHeight = popupButton.getPreferredHeight();
			popupButton.getPreferredWidth();
			// The same value is used for the top and bottom insets and 10 for the left and right.
			// For example, with a display height of 320, a field height of 30 and a button height
			// of 25, the top and bottom insets are each (320 - 60 - 25 - 20) / 2 = 107.
			popupDialog.setBounds((displayHeight - fieldHeight * 2 - buttonHeight - 20) / 2, (displayHeight - fieldHeight * 2 - buttonHeight - 20) / 2, 10, 10, true);
    	}
    }   
	
    /**
     * This is used to show an information message
     * @param message The message to show.
     * @param messageTitle The title to show.
     */
    public final void showMessage(final String message, final String messageTitle)
    {
        // The message and title are passed to a LabelUpdateTask run by the display rather than set
        // directly here.
        LabelUpdateTask task = new LabelUpdateTask(this, messageTitle, message);
        midlet.getDisplay().callSerially(task);
    }    
    
    /**
     * Wraps the flag and image in an ImageTask and hands it to the display to run.
     */
    private void runImageTask(final boolean flag, final Image image)
    {
        ImageTask task = new ImageTask(this, flag, image);
        midlet.getDisplay().callSerially(task);
    }	
	/**
	 * Runs an ImageTask with the title image.
	 */
	public final void setTitleVisible(final boolean flag)
	{
		// Passes the title image with the given flag.
		runImageTask(flag, this.titleImage);
		
	}
    
	/**
	 * Runs an ImageTask with the selected title image.
	 */
	public final void setTitlesVisible(boolean flag)
	{
		// Passes the selected title image with the given flag.
		runImageTask(flag, this.titlesImage);
		
	}
	
	/**
	 * This exact text is the key used to fetch this screen's theme properties in the constructor;
	 * the theme must hold an entry under the same name.
	 */
	public final String toString()
	{
		return "EventScreen";
	}

	/**
	 * Static accessors for the classes that work on this screen's fields.
	 */
	static Midlet getMidlet(final EventScreen screen)
	{
		return screen.midlet;
	}

	static UiStrings getModel(final EventScreen screen)
	{
		return screen.strings;
	}

	static WrappedTextItem getList(final EventScreen screen)
	{
		return screen.contentPanel;
	}

	static Button getNewButton(final EventScreen screen)
	{
		return screen.commandButton;
	}

	static Button getJoinButton(final EventScreen screen)
	{
		return screen.joinButton;
	}

	static Button getBackButton(final EventScreen screen)
	{
		return screen.backButton;
	}

	static NamedItem getNewItem(final EventScreen screen)
	{
		return screen.okItem;
	}

	static NamedItem getBackItem(final EventScreen screen)
	{
		return screen.cancelItem;
	}

	static EditableTextField getPopupField(final EventScreen screen)
	{
		return screen.popupField;
	}

	static EditableTextField getPopupField2(final EventScreen screen)
	{
		return screen.passwordField;
	}

	static Button getPopupButton(final EventScreen screen)
	{
		return screen.popupButton;
	}

	static Button getPopupButton2(final EventScreen screen)
	{
		return screen.popupCancelButton;
	}

	static Dialog getPopupDialog(final EventScreen screen)
	{
		return screen.popupDialog;
	}

	static TextArea getBoxArea(final EventScreen screen)
	{
		return screen.boxArea;
	}

	static Button getBoxButton(final EventScreen screen)
	{
		return screen.boxButton;
	}

	static Button getBoxButton2(final EventScreen screen)
	{
		return screen.boxButton2;
	}

	static Dialog getBoxTitle(final EventScreen screen)
	{
		return screen.boxTitle;
	}

	static Image getNewImage(final EventScreen screen)
	{
		return screen.newImage;
	}

	static Image getNewsImage(final EventScreen screen)
	{
		return screen.newsImage;
	}

	static Image getJoinImage(final EventScreen screen)
	{
		return screen.joinImage;
	}

	static Image getJoinsImage(final EventScreen screen)
	{
		return screen.joinsImage;
	}

	static Image getBackImage(final EventScreen screen)
	{
		return screen.backImage;
	}

	static Image getBacksImage(final EventScreen screen)
	{
		return screen.backsImage;
	}

	static Image getOwnerImage(final EventScreen screen)
	{
		return screen.ownerImage;
	}

	static Image getOwnersImage(final EventScreen screen)
	{
		return screen.ownersImage;
	}

	static Image getGuestImage(final EventScreen screen)
	{
		return screen.guestImage;
	}

	static Image getGuestsImage(final EventScreen screen)
	{
		return screen.guestsImage;
	}

	static Image getArrowImage(final EventScreen screen)
	{
		return screen.arrowImage;
	}
}
