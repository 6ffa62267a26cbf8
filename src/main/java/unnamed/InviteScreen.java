/*
 * Builds and runs an invite form: a title bar, a scrollable body with three read-only text areas
 * above a growing list of phone number rows, and a bottom bar with send, phonebook and back
 * buttons. The constructor creates every widget, places it in a BorderLayout, applies theme
 * styles, loads images, sets key focus links and then calls onResume to add the first row. Work
 * that must touch the display is wrapped in action objects and queued with callSerially instead of
 * running inline. The inherited strings and controller are cast to InviteData and InviteController
 * throughout, so the screen only works with those types. Package-level static getters expose the
 * private widgets and images to other classes in the package.
 */
package unnamed;

import com.valrenix.main.BaseScreen;
import com.valrenix.main.Midlet;
import com.valrenix.main.UiStrings;
import com.valrenix.main.BackgroundTask;
import com.valrenix.main.ScreenListener;

import java.util.Hashtable;

/**
 * 邀请界面
 */
public final class InviteScreen extends BaseScreen {  

	/**
	 * Every widget field has no initializer, and only the constructor assigns it. Each null check
	 * in the constructor therefore passes, and each widget is built once per screen.
	 */
	private TitleLabel titleLabel;
	private Panel contentPanel;
	private Panel buttonPanel;
	/**
	 * Declared as Message but always holds a PhoneNumberList. Each of its rows is mirrored by an
	 * entry in the InviteData model.
	 */
	private Message inviteList;
	private TextArea textArea;
	private TextArea nameArea;
	private TextArea messageArea;
	private Button sendButton;
	private Button phoneButton;
	private Button backButton;

    /**
     * Filled by layoutImage from the theme. layoutButtonImage puts sendImage, phoneImage and
     * backImage on the buttons, and titleImage and titlesImage go through setImageVisible.
     */
    private Image sendImage;
    private Image sendsImage;
    private Image phoneImage;
    private Image phonesImage;
    private Image backImage;
    private Image backsImage;
    private Image titleImage;
    private Image titlesImage;
    /**
     * arrowImage and addImage are not used in this class. Other classes reach them through
     * getArrowImage and getAddImage.
     */
    private Image arrowImage;
    private Image addImage;

    
   
	/**
	 * The steps run in a fixed order. The widgets must exist before layoutTheme styles them,
	 * layoutImage must fill the image fields before layoutButtonImage reads them, and onResume
	 * runs last because it needs inviteList and strings.
	 */
	public InviteScreen(Midlet midlet, Hashtable link) {
		// midlet, strings, controller and eventHandler are inherited and read below. eventHandler
		// must already be set when the super constructor returns, because the widgets register it
		// and cast it right away.
		super(midlet, link);
		
		{
			//暂停显示
			this.midlet.getDisplay().beginUpdate();
			
			//恢复显示
			this.midlet.getDisplay().endUpdate();
		}
		
		//标题标签
		if (titleLabel == null) {
			// The title text is a static field of InviteData, so it is read before any model
			// instance is used.
			titleLabel = new TitleLabel(InviteData.titleText);
			{
				//状态
				titleLabel.getStyle().setPadding(0, 0, 0, 0);
				titleLabel.getSelectedStyle().setPadding(0, 0, 0, 0);
				
				//层次
				titleLabel.setAlignment(4);
				titleLabel.setTextPosition(1);
				
				//动作
				titleLabel.setScrollVisible(true);
				// Not focusable, so the title never takes part in the focus links set at the end
				// of the constructor.
				titleLabel.setFocusable(false);
			}
		}
		
		//邀请信息列表
		if (inviteList == null) {
			// The list gets the screen itself, and InvitePanel below also gets the screen as its
			// list listener.
			inviteList = new PhoneNumberList(this);
			{
				//状态
				inviteList.setSpacing(5);
				inviteList.getStyle().setPadding(5, 5, 0, 0);
				// Normal and selected styles get the same padding, margin and alpha, so selecting
				// the list does not change its spacing.
				inviteList.getSelectedStyle().setPadding(5, 5, 0, 0);
				inviteList.getStyle().setMargin(0, 0, 0, 0);
				inviteList.getSelectedStyle().setMargin(0, 0, 0, 0);
				inviteList.getStyle().setAlpha(0x00);
				inviteList.getSelectedStyle().setAlpha(0x00);
			
				//方法
				inviteList.setListListener(new InvitePanel(this));
				// The list does not scroll by itself; listPanel, which holds it, is the scrolling
				// container.
				inviteList.setScrollable(false);
				
				//动作
				inviteList.setWrap(false);
				inviteList.setFocusable(true);
				// The cast to ActionListener fails at run time if eventHandler does not implement
				// it.
				inviteList.addCommandListener((ActionListener)eventHandler);
			}
		}
		
		//文本域
		if (textArea == null) {
			// The key and password labels sit on separate lines with a trailing newline. Four rows
			// leave room for that text once it wraps.
			textArea = new TextArea(InviteData.keyLabel
					+ "\n" + InviteData.passwordLabel
					+ "\n");
			{
				//状态
				textArea.setEditable(false);
				
				//动作
				textArea.setFocusable(false);
				textArea.setWrap(true);
				textArea.setRows(4);
			}
		}
		
		//名称域
		if (nameArea == null) {
			// Header text in a one-row, read-only, unfocusable area; messageArea below is set up
			// the same way with the footer text.
			nameArea = new TextArea(InviteData.headerText);
			{
				//状态
				nameArea.setEditable(false);
				
				//动作
				nameArea.setFocusable(false);
				nameArea.setWrap(true);
				nameArea.setRows(1);
			}
		}
		
		//消息域
		if (messageArea == null) {
			messageArea = new TextArea(InviteData.footerText);
			{
				//状态
				messageArea.setEditable(false);
				
				//动作
				messageArea.setFocusable(false);
				messageArea.setWrap(true);
				messageArea.setRows(1);
			}
		}
		
		//消息发送按钮
		if (sendButton == null) {
			// Its label is the same string that getOkLabel returns.
			sendButton = new Button(UiStrings.sendLabel);
			{
				//状态
				sendButton.setTextPosition(2);
				sendButton.setAlignment(4);
				
				//动作
				sendButton.setFocusable(true);
				sendButton.addCommandListener((ActionListener)eventHandler);
				// Besides command events, each button sends focus events to the same handler, cast
				// to FocusListener.
				sendButton.addAppEventListener((FocusListener)eventHandler);
			}
		}
		
		//电话簿按钮
		if (phoneButton == null) {
			phoneButton = new Button(UiStrings.phonebookLabel);
			{
				//状态
				phoneButton.setTextPosition(2);
				phoneButton.setAlignment(4);
				
				//动作
				phoneButton.setFocusable(true);
				// Starts hidden, and nothing in this class makes it visible.
				phoneButton.setVisible(false);
				phoneButton.addCommandListener((ActionListener)eventHandler);
				phoneButton.addAppEventListener((FocusListener)eventHandler);
			}
		}
		
		//返回按钮
		if (backButton == null) {
			backButton = new Button(UiStrings.backLabel);
			{
				backButton.setTextPosition(2);
				backButton.setAlignment(4);
				
				//动作
				backButton.setFocusable(true);
				backButton.addCommandListener((ActionListener)eventHandler);
				backButton.addAppEventListener((FocusListener)eventHandler);
			}
		}
		
		//主要面板
		if (contentPanel == null) {
			contentPanel = new Panel();
			{
				//层次
				contentPanel.setFocusable(true);
				
				//布局
				contentPanel.setLayout(new StackLayout(2));
				
				//动作
				contentPanel.setScrollable(false);
				contentPanel.setFocusable(true);
				
				//内容
				contentPanel.addView(nameArea);
				contentPanel.addView(textArea);
				contentPanel.addView(messageArea);
			}
		}
		
		//底部按钮面板
		if (buttonPanel == null) {			
			// Each button sits in its own padded panel with its own WrapLayout argument. The three
			// panels go West, Center and East of buttonPanel.
			Panel sendPanel = new Panel(new WrapLayout(1));
			{
				sendPanel.addView(sendButton);
				
				sendPanel.getStyle().setPadding(1, 1, 1, 1);
				sendPanel.getSelectedStyle().setPadding(1, 1, 1, 1);
			}
			
			Panel phonePanel = new Panel(new WrapLayout(4));
			{
				phonePanel.addView(phoneButton);
				
				phonePanel.getStyle().setPadding(1, 1, 1, 1);
				phonePanel.getSelectedStyle().setPadding(1, 1, 1, 1);
			}
			
			Panel backPanel = new Panel(new WrapLayout(3));
			{
				backPanel.addView(backButton);
				
				backPanel.getStyle().setPadding(1, 1, 1, 1);
				backPanel.getSelectedStyle().setPadding(1, 1, 1, 1);
			}
			
			buttonPanel = new Panel();
			buttonPanel.setLayout(new BorderLayout());
			
			
			buttonPanel.getStyle().setPadding(0, 0, 0, 0);
			buttonPanel.getSelectedStyle().setPadding(0, 0, 0, 0);
			// Alpha 255 on both styles, while inviteList uses 0x00.
			buttonPanel.getStyle().setAlpha(255);
			buttonPanel.getSelectedStyle().setAlpha(255);
			buttonPanel.setScrollVisible(true);
			buttonPanel.addWithConstraint("West", sendPanel);
			buttonPanel.addWithConstraint("Center", phonePanel);
			buttonPanel.addWithConstraint("East", backPanel);
		}
		
		//列表面板
		Panel listPanel = new Panel();
		{
			// Built on every construction with no null check, because it is a local. It holds the
			// text block first and then the list, and it is the part of the screen that scrolls.
			listPanel.setLayout(new StackLayout(2));
			listPanel.setScrollable(true);
			listPanel.setSelectable(true);
			
			listPanel.addView(contentPanel);
			listPanel.addView(inviteList);
		}
		
		this.setTitleComponent(titleLabel);
		// The title goes to the title bar. South and Center of the BorderLayout are given to the
		// buttons and the list.
		this.setLayout(new BorderLayout());
		// The screen starts disabled, and nothing in this class calls setEnabled(true).
		this.setEnabled(false);
		
		this.addWithConstraint("South", buttonPanel);
		this.addWithConstraint("Center", listPanel);
		
		//设置主题
		layoutTheme();
		
		//加载图片
		layoutImage();
		
		//设置按钮图像
		layoutButtonImage();
		
		//设置焦点导航目标，以便按键导航能够在各行之间移动
		InviteScreen parent = this;
		// parent is just this. From sendButton, up goes to backButton, down stays on sendButton,
		// and left or right go to the list. backButton's up link points to itself, and
		// contentPanel's left link keeps focus where it is.
		if (parent.sendButton != null) {
			parent.sendButton.setNextFocusUp(parent.backButton);
			parent.sendButton.setNextFocusDown(parent.sendButton);
			parent.sendButton.setNextFocusLeft(parent.inviteList);
			parent.sendButton.setNextFocusRight(parent.inviteList);
		}
		if (parent.phoneButton != null) {
			parent.phoneButton.setNextFocusUp(parent.backButton);
			parent.phoneButton.setNextFocusDown(parent.sendButton);
			parent.phoneButton.setNextFocusLeft(parent.inviteList);
			parent.phoneButton.setNextFocusRight(parent.inviteList);
		}
		if (parent.backButton != null) {
			parent.backButton.setNextFocusUp(parent.backButton);
			parent.backButton.setNextFocusDown(parent.sendButton);
			parent.backButton.setNextFocusLeft(parent.inviteList);
			parent.backButton.setNextFocusRight(parent.inviteList);
		}
		if (parent.contentPanel != null) {
			parent.contentPanel.setNextFocusUp(parent.backButton);
			parent.contentPanel.setNextFocusDown(parent.backButton);
			parent.contentPanel.setNextFocusLeft(parent.contentPanel);
			parent.contentPanel.setNextFocusRight(parent.inviteList);
		}
		
		// Adds the first empty number row and queues the enter action.
		onResume();
	}

    // PUBLIC
    public final void queueSendAction() {
        // The send is queued, so onSuspend runs first and may append a row before SendAction
        // executes.
        SendAction action = new SendAction(this);
        midlet.getDisplay().callSerially(action);
        onSuspend();
    }

    public final void queueAcceptAction() {
        // Follows the same pattern as send: queue the action, then let onSuspend decide whether to
        // grow the list.
        AcceptAction action = new AcceptAction(this);
        midlet.getDisplay().callSerially(action);
        onSuspend();
    }

    public final void queueCloseAction() {
        // The worker is stopped at once, while CloseAction runs later from the display queue.
        CloseAction action = new CloseAction(this);
        midlet.getDisplay().callSerially(action);
        // The cast needs controller to be an InviteController, which is what createController
        // builds.
        InviteController controller = (InviteController) (super.controller);
        controller.stopWorker();
    }

    public final String getOkLabel() {
        // The send button shows this same label.
        return UiStrings.sendLabel;
    }

    public final String getCancelLabel() {
        return UiStrings.backLabel;
    }

    public final UiStrings createStrings(Hashtable link) {
        if (strings == null) {
            // When strings is null, a fresh InviteData is returned each call and is not stored
            // here, so whoever calls this must keep the result.
            return new InviteData(link);
        }
        return strings;
    }

    /**
     * Returns the existing controller if there is one. Otherwise it returns a new InviteController
     * that this method does not store, so the caller must keep it.
     */
    public final BackgroundTask createController() {
        if (super.controller == null) {
            return new InviteController(this);
        }
        return super.controller;
    }

    public final ScreenListener createListener() {
        if (eventHandler == null) {
            // The listener shares the controller of the screen. The constructor casts eventHandler to ActionListener and
            // FocusListener, so whatever is returned must implement both.
            return new InviteListener((InviteController) createController());
        }
        return eventHandler;
    }

    public final void onEnter() {
        // Queued each time a row is appended, both from onResume and from onSuspend.
        EnterAction action = new EnterAction(this);
        midlet.getDisplay().callSerially(action);
    }

    public final void onExit() {
        // Only queues ExitAction. It does not stop the worker the way queueCloseAction does.
        ExitAction action = new ExitAction(this);
        midlet.getDisplay().callSerially(action);
    }
	
	public final void onResume() {
		// Each entry is added to the view and then appended to the model in the same order, which
		// keeps list positions and model positions matched. The cast means strings must be an
		// InviteData here.
		PhoneNumberItem item = new PhoneNumberItem(UiStrings.phoneNumberHint,2,1);
		
		// No checks come first, so each call adds one more row. That also holds when onResume is
		// called again after the constructor.
		inviteList.addItem(item);
		
		//添加到模型中
		((InviteData)strings).addItem(item);
		
		// Queued after the row exists in both the list and the model, so EnterAction sees them
		// matched.
		onEnter();
	}

	public final void onSuspend() {
        //选中最后一行且未满 100 行时追加新的一行
        int index;
        // A row is added only when the last row is selected. With 3 rows and index 2, 2 >= 2
        // passes. With index 1, 1 >= 2 fails and nothing is added.
        if ((index = inviteList.getSelectedIndex()) >= inviteList.getSize() - 1) {
			// Caps the list at 100 rows. When the size is already 100, no row is added and no
			// EnterAction is queued.
			if(inviteList.getSize() < 100){
				// A row is appended only when the model holds a number at the selected index. This
				// check comes after the count check, so the model is not asked once
				// the list is full.
				if (((InviteData)strings).hasItemValue(index)) {
					// Uses the same hint and arguments as the first row in onResume, so every row
					// starts out alike.
					PhoneNumberItem item = new PhoneNumberItem(UiStrings.phoneNumberHint,2,1);
					
					inviteList.addItem(item);
					
					//添加到模型中
					((InviteData)strings).addItem(item);

					onEnter();
				}
			}
        }
	}
	
	private void setImageVisible(boolean visible, Image image) {
		// The visibility change and its image travel inside the action, which runs later on the
		// display queue.
		ButtonStateAction action = new ButtonStateAction(this, visible, image);
		midlet.getDisplay().callSerially(action);
	}
	
	public final void setTitleVisible(boolean visible) {
		// Shows titleImage; setTitlesVisible shows titlesImage. The change is queued on the display, so
		// it runs later and not inside this call.
		setImageVisible(visible, titleImage);
	}
	
	public final void setTitlesVisible(boolean visible) {
		// Shows or hides the second title image. Like setTitleVisible, it only queues the change.
		setImageVisible(visible, titlesImage);
	}

    private void layoutImage() {
        // Every image key must be present in the theme that the model returns. loadImage is called
        // with each key just as written.
        Theme theme = (Theme) midlet.getModel().getContext();
        // Each plain image has a matching "s" variant that is loaded straight after it, under its
        // own key.
        sendImage = loadImage(theme, "sendImage");
        sendsImage = loadImage(theme, "sendsImage");
        phoneImage = loadImage(theme, "phoneImage");
        phonesImage = loadImage(theme, "phonesImage");
        backImage = loadImage(theme, "backImage");
        backsImage = loadImage(theme, "backsImage");
        titleImage = loadImage(theme, "titleImage");
        titlesImage = loadImage(theme, "titlesImage");
        arrowImage = loadImage(theme, "arrowImage");
        addImage = loadImage(theme, "addImage");
    }

    /**
     * Must run after layoutImage; before that the image fields are still null. Only the plain
     * images are put on the buttons.
     */
    private void layoutButtonImage() {
        if (sendButton != null) {
            sendButton.setImage(sendImage);
        }
        if (phoneButton != null) {
            phoneButton.setImage(phoneImage);
        }
        if (backButton != null) {
            backButton.setImage(backImage);
        }
    }
	
	/**
	 * Reads the style table named by toString(), which is "InviteScreen". Colors are hex strings
	 * parsed with radix 16, bgType must be a Byte, and fonts and borders are stored as objects.
	 */
	private void layoutTheme() {
		InviteScreen parent = this;
		Theme theme = ((Theme)midlet.getModel().getContext());
		
		//获取主题表
		Hashtable styles = theme.getStyles(this.toString());
		
		String color;
    	Object object;
		
		//标题标签
		if(parent.titleLabel != null) {
			//背景色
			color = (String)styles.get("titleLabel.bgColor");
			// GraphicsContext.parseHex(color, 16) turns the theme's hex string into the color
			// value that setBgColor takes.
			parent.titleLabel.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
			
			//前景色
			color = (String)styles.get("titleLabel.fgColor");
			parent.titleLabel.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
			
			//背景类型
			object = styles.get("titleLabel.bgType");
			// A missing bgType entry leaves object null, and byteValue then throws
			// NullPointerException.
			parent.titleLabel.getStyle().setBgType(((Byte)object).byteValue());
			
			//字型
			object = styles.get("titleLabel.font");
			parent.titleLabel.getStyle().setFont((Font)object);
			
			//边框
			object = styles.get("titleLabel.border");
			parent.titleLabel.getStyle().setBorder((Border)object);
			
			//风格
			Style style = parent.titleLabel.getStyle();
			Style selStyle = parent.titleLabel.getSelectedStyle();
			// The gradient values are fixed here, not read from the theme, and both states get the
			// same ones.
			style.setGradientStartColor(0x00FFFFFF);
			style.setGradientEndColor(0x005599);
			style.setGradientRelativeSize(1.0f);
			style.setGradientRelativeX(0.5f);
			style.setGradientRelativeY(0.5f);
			selStyle.setGradientStartColor(0x00FFFFFF);
			selStyle.setGradientEndColor(0x005599);
			selStyle.setGradientRelativeSize(1.0f);
			selStyle.setGradientRelativeX(0.5f);
			selStyle.setGradientRelativeY(0.5f);
		}

		//文本域
		if (parent.textArea != null) {
			//背景色
			color = (String)styles.get("textArea.sel#bgColor");
			// textArea reads only the sel# keys and gives them to both its normal and selected
			// styles, so it looks the same either way.
			parent.textArea.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
			parent.textArea.getSelectedStyle().setBgColor(GraphicsContext.parseHex(color, 16));
			
			//前景色
			color = (String)styles.get("textArea.sel#fgColor");
			parent.textArea.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
			parent.textArea.getSelectedStyle().setFgColor(GraphicsContext.parseHex(color, 16));
			
			//字型
			object = styles.get("textArea.sel#font");
			parent.textArea.getStyle().setFont((Font)object);
			parent.textArea.getSelectedStyle().setFont((Font)object);
			
			//边框
			object = styles.get("textArea.sel#border");
			parent.textArea.getStyle().setBorder((Border)object);
			parent.textArea.getSelectedStyle().setBorder((Border)object);
			
			//状态
			parent.textArea.getStyle().setPadding(0, 0, 0, 0);
			parent.textArea.getSelectedStyle().setPadding(0, 0, 0, 0);
		}
		
		//发送按钮
		if (parent.sendButton != null) {
			//背景色
			color = (String)styles.get("commandButton.bgColor");
			// Each button reads three kinds of keys: plain for the normal style, sel# for selected
			// and press# for pressed.
			parent.sendButton.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
			
			color = (String)styles.get("commandButton.sel#bgColor");
			parent.sendButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(color, 16));
			
			color = (String)styles.get("commandButton.press#bgColor");
			parent.sendButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(color, 16));
			
			//前景色
			color = (String)styles.get("commandButton.fgColor");
			parent.sendButton.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
			
			color = (String)styles.get("commandButton.sel#fgColor");
			parent.sendButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(color, 16));
			
			color = (String)styles.get("commandButton.press#fgColor");
			parent.sendButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(color, 16));
			
			//字型
			object = styles.get("commandButton.font");
			parent.sendButton.getStyle().setFont((Font)object);
			
			object = styles.get("commandButton.sel#font");
			parent.sendButton.getSelectedStyle().setFont((Font)object);
			
			object = styles.get("commandButton.press#font");
			parent.sendButton.getPressedStyle().setFont((Font)object);
			
			//边框
			object = styles.get("commandButton.border");
			parent.sendButton.getStyle().setBorder((Border)object);
			
			object = styles.get("commandButton.sel#border");
			parent.sendButton.getSelectedStyle().setBorder((Border)object);
			
			object = styles.get("commandButton.press#border");
			parent.sendButton.getPressedStyle().setBorder((Border)object);
		}
		
		//电话簿按钮
		if (parent.phoneButton != null) {
			//背景色
			color = (String)styles.get("commandButton.bgColor");
			// The phonebook button reads the same commandButton keys as the send button, so the
			// buttons look alike.
			parent.phoneButton.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
			
			color = (String)styles.get("commandButton.sel#bgColor");
			parent.phoneButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(color, 16));
			
			color = (String)styles.get("commandButton.press#bgColor");
			parent.phoneButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(color, 16));
			
			//前景色
			color = (String)styles.get("commandButton.fgColor");
			parent.phoneButton.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
			
			color = (String)styles.get("commandButton.sel#fgColor");
			parent.phoneButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(color, 16));
			
			color = (String)styles.get("commandButton.press#fgColor");
			parent.phoneButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(color, 16));
			
			//字型
			object = styles.get("commandButton.font");
			parent.phoneButton.getStyle().setFont((Font)object);
			
			object = styles.get("commandButton.sel#font");
			parent.phoneButton.getSelectedStyle().setFont((Font)object);
			
			object = styles.get("commandButton.press#font");
			parent.phoneButton.getPressedStyle().setFont((Font)object);
			
			//边框
			object = styles.get("commandButton.border");
			parent.phoneButton.getStyle().setBorder((Border)object);
			
			object = styles.get("commandButton.sel#border");
			parent.phoneButton.getSelectedStyle().setBorder((Border)object);
			
			object = styles.get("commandButton.press#border");
			parent.phoneButton.getPressedStyle().setBorder((Border)object);
		}
		
		//返回按钮
		if (parent.backButton != null) {
			//背景色
			color = (String)styles.get("commandButton.bgColor");
			// The back button uses the same commandButton keys again, so changing them in the
			// theme restyles all three buttons.
			parent.backButton.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
			
			color = (String)styles.get("commandButton.sel#bgColor");
			parent.backButton.getSelectedStyle().setBgColor(GraphicsContext.parseHex(color, 16));
			
			color = (String)styles.get("commandButton.press#bgColor");
			parent.backButton.getPressedStyle().setBgColor(GraphicsContext.parseHex(color, 16));
			
			//前景色
			color = (String)styles.get("commandButton.fgColor");
			parent.backButton.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
			
			color = (String)styles.get("commandButton.sel#fgColor");
			parent.backButton.getSelectedStyle().setFgColor(GraphicsContext.parseHex(color, 16));
			
			color = (String)styles.get("commandButton.press#fgColor");
			parent.backButton.getPressedStyle().setFgColor(GraphicsContext.parseHex(color, 16));
			
			//字型
			object = styles.get("commandButton.font");
			parent.backButton.getStyle().setFont((Font)object);
			
			object = styles.get("commandButton.sel#font");
			parent.backButton.getSelectedStyle().setFont((Font)object);
			
			object = styles.get("commandButton.press#font");
			parent.backButton.getPressedStyle().setFont((Font)object);
			
			//边框
			object = styles.get("commandButton.border");
			parent.backButton.getStyle().setBorder((Border)object);
			
			object = styles.get("commandButton.sel#border");
			parent.backButton.getSelectedStyle().setBorder((Border)object);
			
			object = styles.get("commandButton.press#border");
			parent.backButton.getPressedStyle().setBorder((Border)object);
		}
		
		//名称域
		if(parent.nameArea != null){
			//背景色
			color = (String)styles.get("contentArea.bgColor");
			// nameArea and messageArea both read contentArea keys and get padding 1 on every side.
			parent.nameArea.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
			
			color = (String)styles.get("contentArea.sel#lbgColor");
			parent.nameArea.getSelectedStyle().setBgColor(GraphicsContext.parseHex(color, 16));
			
			//前景色
			color = (String)styles.get("contentArea.fgColor");
			parent.nameArea.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
			
			color = (String)styles.get("contentArea.sel#fgColor");
			parent.nameArea.getSelectedStyle().setFgColor(GraphicsContext.parseHex(color, 16));
			
			//字型
			object = styles.get("contentArea.font");
			parent.nameArea.getStyle().setFont((Font)object);
			
			object = styles.get("contentArea.sel#font");
			parent.nameArea.getSelectedStyle().setFont((Font)object);
						
			//边框
			object = styles.get("contentArea.border");
			parent.nameArea.getStyle().setBorder((Border)object);
			
			object = styles.get("contentArea.sel#border");
			parent.nameArea.getSelectedStyle().setBorder((Border)object);
			
			//状态
			parent.nameArea.getStyle().setPadding(1, 1, 1, 1);
			parent.nameArea.getSelectedStyle().setPadding(1, 1, 1, 1);
		}
		
		//消息域
		if(parent.messageArea != null){
			//背景色
			color = (String)styles.get("contentArea.bgColor");
			parent.messageArea.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
			
			color = (String)styles.get("contentArea.sel#bgColor");
			parent.messageArea.getSelectedStyle().setBgColor(GraphicsContext.parseHex(color, 16));
			
			//前景色
			color = (String)styles.get("contentArea.fgColor");
			parent.messageArea.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
			
			color = (String)styles.get("contentArea.sel#fgColor");
			parent.messageArea.getSelectedStyle().setFgColor(GraphicsContext.parseHex(color, 16));
			
			//字型
			object = styles.get("contentArea.font");
			parent.messageArea.getStyle().setFont((Font)object);
			
			object = styles.get("contentArea.sel#font");
			parent.messageArea.getSelectedStyle().setFont((Font)object);
						
			//边框
			object = styles.get("contentArea.border");
			parent.messageArea.getStyle().setBorder((Border)object);
			
			object = styles.get("contentArea.sel#border");
			parent.messageArea.getSelectedStyle().setBorder((Border)object);
			
			//状态
			parent.messageArea.getStyle().setPadding(1, 1, 1, 1);
			parent.messageArea.getSelectedStyle().setPadding(1, 1, 1, 1);
		}
		
		//按钮栏
		if(parent.buttonPanel != null) {
			//背景色
			color = (String)styles.get("statusArea.bgColor");
			// Only the normal style of the button bar is themed, from the statusArea keys.
			parent.buttonPanel.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
			
			//前景色
			color = (String)styles.get("statusArea.fgColor");
			parent.buttonPanel.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
			
			//字型
			object = styles.get("statusArea.font");
			parent.buttonPanel.getStyle().setFont((Font)object);
			
			//边框
			object = styles.get("statusArea.border");
			parent.buttonPanel.getStyle().setBorder((Border)object);
		}
					
		//屏幕
		color = (String)styles.get("bgColor");
		// The screen's own colors come from the top-level bgColor and fgColor keys of the same
		// table.
		parent.getStyle().setBgColor(GraphicsContext.parseHex(color, 16));
		
		color = (String)styles.get("fgColor");
		parent.getStyle().setFgColor(GraphicsContext.parseHex(color, 16));
	}

    public final String toString() {
        // This fixed name is the key layoutTheme uses to look up the style table. Changing it
        // changes which styles load.
        return "InviteScreen";
    }

    static Midlet getMidlet(InviteScreen screen) {
        // Static, package-level getters like this one let other classes in the package read the
        // screen's private state.
        return screen.midlet;
    }

    static InviteData getData(InviteScreen screen) {
        // The cast fails if strings is not an InviteData.
        return (InviteData) screen.strings;
    }

    static InviteController getController(InviteScreen screen) {
        // Returns the inherited controller cast to InviteController, the type createController
        // builds.
        return (InviteController) screen.controller;
    }

    static TitleLabel getTitleLabel(InviteScreen screen) {
        return screen.titleLabel;
    }

    static Message getInviteList(InviteScreen screen) {
        // Gives access to the PhoneNumberList as its declared Message type.
        return screen.inviteList;
    }

    static Panel getContentPanel(InviteScreen screen) {
        return screen.contentPanel;
    }

    static TextArea getNameArea(InviteScreen screen) {
        return screen.nameArea;
    }

    static TextArea getTextArea(InviteScreen screen) {
        return screen.textArea;
    }

    static TextArea getMessageArea(InviteScreen screen) {
        return screen.messageArea;
    }

    static Button getSendButton(InviteScreen screen) {
        return screen.sendButton;
    }

    static Button getBackButton(InviteScreen screen) {
        return screen.backButton;
    }

    static Image getAddImage(InviteScreen screen) {
        // Returns the image loaded under the "addImage" key. This class itself never draws it.
        return screen.addImage;
    }

    static Image getArrowImage(InviteScreen screen) {
        // Returns the image loaded under the "arrowImage" key, and like addImage it is only handed
        // out here.
        return screen.arrowImage;
    }
}
