package com.valrenix.main;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

import unnamed.Localization;
import unnamed.EventList;
import unnamed.AttendeeList;
import unnamed.EventOptions;
import unnamed.EditField;
import unnamed.Theme;
import unnamed.Platform;
import unnamed.Constants;
import unnamed.InviteScreen;
import unnamed.WelcomeScreen;
import unnamed.SplashScreen;
import unnamed.UpdateScreen;
import unnamed.AppConfig;
import unnamed.WelcomeScreen2;
import unnamed.MainScreen;
import unnamed.InputScreen;
import unnamed.ConfigSettings;
import unnamed.EventScreen;
import unnamed.WelcomeSettings;
import unnamed.ContentListener;
import unnamed.ViewListener;
import unnamed.EventScreen2;
import unnamed.ConnectionWrapper;
import unnamed.CreateScreen2;
import unnamed.UpdateScreen2;
import unnamed.KeyMapper;
import unnamed.ScreenEventRouter;
import unnamed.TemplateSettings;
import unnamed.CreateScreen3;
import unnamed.DateScreen;
import unnamed.MessageHandlerListener;
import unnamed.Handler;
import unnamed.CreateScreen4;
import unnamed.ConfigScreen;
import unnamed.AnswerEvent;
import unnamed.UpdateEvent;
import unnamed.ControllerScreenListener;
import unnamed.View;
import unnamed.CommandListener3;
import unnamed.ControllerListener;
import unnamed.GroupDispatcher;
import unnamed.EventDispatcher;
import unnamed.MainApp;
import unnamed.TemplateScreen;
import unnamed.ScreenHolder;
import unnamed.InviteData;
import unnamed.CreateEventForm;
import unnamed.CustomEventData;

public class Midlet
extends MIDlet
{
    public String URL="www.organizer.example/eventorganizer/";
    private AppState model=AppState.getInstance();
    private PayloadCodec mobile=PayloadCodec.getInstance();
    private KeyMapper display=KeyMapper.getInstance();
    BaseScreen previousScreen=null;

    //screens; they are all created in startApp
    private MainScreen loginScreen;
    private WelcomeScreen registerScreen;
    private EventScreen eventListScreen;
    private EventScreen2 addressScreen;
    private TemplateScreen profileScreen;
    private InviteScreen guestFormScreen;
    private InputScreen messageScreen;
    private DateScreen contactScreen;
    private CreateScreen2 inviteScreen;
    private CreateScreen4 groupScreen;
    private CreateScreen3 eventScreen;
    private UpdateScreen2 guestScreen;
    private UpdateScreen guestListScreen;
    private SplashScreen mainMenuScreen;
    private WelcomeScreen2 helpScreen;
    private ConfigScreen settingsScreen;

    public Midlet()
    {
	MainApp.start();
	KeyMapper.init(this);
        model.loadResources(this.getClass().getResourceAsStream("/res/properties.cfg"));
        model.setContext(Theme.load("/res/lwuit.res"));
        Platform.getInstance().setTheme((Theme) model.getContext());
        model.initItems("invite100");
        // check if language is set on startup
        String lang=getLanguageRecord();
        // Only a code of exactly two characters counts as a set language. A null, empty or longer
        // value appends the default language as a new item instead of replacing one.
        if (lang==null ||
                lang.length()!=2)
            model.addItem(ConfigSettings.defaultLanguage);

	// check if server URL was entered on startup
        String uri=getServerRecord();
        // The stored server replaces the built-in URL only when it has more than one character, so
        // an empty or one-character record keeps the default.
        if (uri!=null &&
            uri.length()>1)
            URL=uri;
    }
    public AppState getModel()
    {return model;}
    public PayloadCodec getMobile()
    {return mobile;}
    public KeyMapper getDisplay()
    {return display;}
    public String getLanguageRecord()
    {return readRecord(0);}
    public String getUsernameRecord()
    {return readRecord(1);}
    public String getUseridRecord()
    {return readRecord(2);}
    public String getPasswordRecord()
    {return readRecord(3);}
    public String getPassRecord()
    {return readRecord(4);}
    public String getServerRecord()
    {return readRecord(5);}
    public String getVersionRecord()
    {return readRecord(6);}
    private String readRecord(int idx)
    {
	Object[] params;

	// Returns null when no items are loaded or the list is shorter than idx+1. For example, with 3
	// items, readRecord(5) yields null. A stored element must be non-null, since toString is
	// called on it.
	if ((params=model.getItems())!=null &&
	    params.length>idx)
	    return params[idx].toString();
	return null;
    }
    public synchronized Hashtable getLanguage()
    {return Localization.getInstance().getTable();}
    public synchronized String getLanguage(String p)
    {return (String)getLanguage().get(p);}
    public synchronized Hashtable getLang(String p)
    {return ((Theme)model.getContext()).loadTable("L10N", p);}
    public synchronized String getLang(String p1, String p2)
    {return (String)getLang(p1).get(p2);}

    public synchronized void startApp()
    {
	// Every screen shares one LocalizedTable built from the stored language. The screen fields
	// stay null until this runs, so switchApplication must not be reached before startApp.
	Hashtable table=getLang(getLanguageRecord());
	LocalizedTable ls=new LocalizedTable(this, table);
	
	loginScreen=new MainScreen(this, ls);
	registerScreen=new WelcomeScreen(this, ls);
	eventListScreen=new EventScreen(this, ls);
	addressScreen=new EventScreen2(this, ls);
	profileScreen=new TemplateScreen(this, ls);
	guestFormScreen=new InviteScreen(this, ls);
	messageScreen=new InputScreen(this, ls);
	contactScreen=new DateScreen(this, ls);
	inviteScreen=new CreateScreen2(this, ls);
	groupScreen=new CreateScreen4(this, ls);
	eventScreen=new CreateScreen3(this, ls);
	guestScreen=new UpdateScreen2(this, ls);
	guestListScreen=new UpdateScreen(this, ls);
	mainMenuScreen=new SplashScreen(this, ls);
	helpScreen=new WelcomeScreen2(this, ls);
	settingsScreen=new ConfigScreen(this, ls);

	mainMenuScreen.show();	
	mainMenuScreen.startLoading();
    }
    public synchronized void pauseApp()
    {}
    public synchronized void destroyApp(boolean unconditional)
    {notifyDestroyed();}
    public String switchURL(String str)
    {
        // The new address is taken only if it both parses and serializes back to non-null. Either
        // way the URL now in effect is returned, so callers can tell by comparing it with their
        // input.
        ConnectionWrapper c=PayloadCodec.parse(str);
        String p=PayloadCodec.serialize(c);
        if (c!=null &&
            p!=null)
            URL=str;
        return URL;
    }
    public synchronized void switchApp(BaseScreen scr)
    {display.callSerially(new SwitchTask(this, scr));}
    /**
     * Moves on from the given screen according to the command chosen on it.
     * @param scr screen that issued the command
     */
    public synchronized void switchApplication(BaseScreen scr)
    {
	// ignore a second request coming from the same screen
	if (getDisplay().getCurrent() instanceof BaseScreen)
	{
	    // Repeat requests are filtered only while the display shows a BaseScreen. A request from
	    // the screen recorded last time is dropped once another screen is shown. Otherwise the
	    // currently displayed screen, which need not be scr, becomes the new reference.
	    if (previousScreen==scr && getDisplay().getCurrent()!=scr)
		return;
	    else previousScreen=(BaseScreen)getDisplay().getCurrent();
	}
	ScreenListener listener=scr.getEventHandler();
	UiStrings userData=scr.getStrings();

	// A non-empty stored user name means registration already happened, so the login screen is
	// shown. Otherwise the first-run register screen is shown.
	if (scr==mainMenuScreen)
	{
	    String userid=getUsernameRecord();
	    if (userid!=null &&
		userid.length()!=0)
	    {
		loginScreen.showMainMenu();
		loginScreen.show();
	    }
	    else
	    {
		registerScreen.refreshDisplay();
		registerScreen.show();
	    }
	}
	else if (scr==settingsScreen)
	{
	    String action=((Handler)listener).getLabel();
	    // save user preferences for future login sessions
	    if (UiStrings.CMD_SAVE.equals(action) ||
		UiStrings.CMD_SAVE_EXIT.equals(action))
	    {
		model.setItem(((ConfigSettings)userData).getPassword(), 0);
		model.setItem(((ConfigSettings)userData).getUserId(), 1);
		model.setItem(((ConfigSettings)userData).getAutoLoginValue(), 4);
		if (UiStrings.CMD_SAVE_EXIT.equals(action))
		{
		    // The return after destroyApp stops any screen from being shown once the application
		    // has been told to end.
		    destroyApp(false);
		    return;
		}
	    }
	    settingsScreen.closeScreen();
	    loginScreen.showMainMenu();
	    loginScreen.show();
	}
	else if (scr==helpScreen)
	{
	    helpScreen.refresh();
	    loginScreen.showMainMenu();
	    loginScreen.show();
	}
	else if (scr==registerScreen)
	{
	    // save first run user data here, at slots 1 to 6 whatever the store holds already
	    WelcomeSettings guest=(WelcomeSettings)userData;
	    String[] data={guest.getGuestName(), guest.getGuestEmail(), guest.getGuestPhone(),
		guest.getGuestStatus(), guest.getGuestType(), guest.getGuestQuota()};
	    for (int i=0; i<data.length; i++)
		if (model.getItems().length>i+1)
		    model.setItem(data[i], i+1);
		else model.addItem(data[i]);
	    registerScreen.refreshAndFinish();
	    // switch back to login screen
	    loginScreen.showMainMenu();
	    loginScreen.show();
	}
	else if (scr==loginScreen)
	{
	    // The server choice is stored at index 5, the slot getServerRecord reads. Values of one
	    // character or less leave the stored server as it was.
	    String kind=((AppConfig)userData).getMode();
	    if (kind!=null &&
		kind.length()>1)
		model.setItem(kind, 5);
	    kind=((ScreenHolder)listener).getLabel();
	    if (AppConfig.eventsTitle.equals(kind))
	    {
		loginScreen.showConfirmDialog();
		eventListScreen.showTitleDialog();
	    }
	    else if (AppConfig.joinTitle.equals(kind))
	    {
		loginScreen.showConfirmDialog();
		((InviteData)guestFormScreen.getStrings()).setMode(InviteData.MODE_REGISTER);
		((InviteData)guestFormScreen.getStrings()).setFocus(InviteData.REGISTER_FOCUS);
		guestFormScreen.onExit();
		guestFormScreen.show();
	    }
	    else if (AppConfig.configTitle.equals(kind))
	    {
		loginScreen.showConfirmDialog();
		settingsScreen.onEnter();
		settingsScreen.show();
	    }
	    else if (AppConfig.aboutTitle.equals(kind))
	    {
		loginScreen.showConfirmDialog();
		helpScreen.onEnter();
		helpScreen.show();
	    }
	    // Close on the main menu ends the application
	    else if (UiStrings.CMD_CLOSE.equals(kind))
	    {
		loginScreen.showConfirmDialog();
		destroyApp(false);
	    }
	}
	else if (scr==profileScreen)
	{
	    // Same rule as on the login screen: only a value longer than one character overwrites
	    // index 5.
	    String kind=((TemplateSettings)userData).getKind();
	    if (kind!=null &&
		kind.length()>1)
		model.setItem(kind, 5);
	    String action=((ControllerScreenListener)listener).getLabel();

	    if (UiStrings.CMD_BACK.equals(action))
	    {
		profileScreen.refresh();
		eventListScreen.showTitleDialog();
	    }
	    else if (UiStrings.CMD_RELOAD.equals(action))
	    {
		// nothing to do for this command
	    }
	    // load invitation editor
	    else if (TemplateSettings.meetNowLabel.equals(action))
	    {
		profileScreen.refresh();
		inviteScreen.onResume();
		inviteScreen.show();
	    }
	    // load group editor
	    else if (TemplateSettings.customEventLabel.equals(action))
	    {
		profileScreen.refresh();
		groupScreen.onResume();
		groupScreen.show();
	    }
	    // load event editor
	    else if (TemplateSettings.genericEventLabel.equals(action))
	    {
		profileScreen.refresh();
		eventScreen.onResume();
		eventScreen.show();
	    }
	}
	else if (scr==eventListScreen)
	{
	    String kind=((EventList)userData).getSelection();
	    if (kind!=null &&
		kind.length()>1)
		model.setItem(kind, 5);
	    String action=((ViewListener)listener).getLabel();

	    if (UiStrings.CMD_BACK.equals(action))
	    {
		eventListScreen.hide();
		loginScreen.show();
	    }
	    else if (UiStrings.CMD_MENU.equals(action))
	    {
		eventListScreen.hide();
		profileScreen.show();
	    }
	    else if (UiStrings.CMD_REFRESH.equals(action))
	    {
	    }
	    else if (UiStrings.CMD_OPEN.equals(action))
	    {
		eventListScreen.hide();
		int idx=((ViewListener)listener).getIndex();
		String mail=((EventList)userData).getItemDetail(idx);
		// guestScreen for my events and guestListScreen for the others
		if (getUseridRecord().equals(mail))
		{
		    ((UpdateEvent)guestScreen.getStrings()).setSelectedValue(((EventList)userData).getItemTitle(idx));
		    guestScreen.submit();
		}
		else
		{
		    ((AnswerEvent)guestListScreen.getStrings()).setSelectedAnswer(((EventList)userData).getItemTitle(idx));
		    guestListScreen.startUpdate();
		    guestListScreen.show();
		}
	    }
	}
	else if (scr==inviteScreen)
	{
	    String action=((ContentListener)listener).getLabel();
	    // return to profileScreen
	    if (UiStrings.CMD_RETURN.equals(action))
	    {
		inviteScreen.refresh();
		profileScreen.show();
	    }
	    // pass the entered data to guestFormScreen
	    else if (UiStrings.CMD_DONE.equals(action))
	    {
		InviteData d=(InviteData)guestFormScreen.getStrings();
		d.setName(((CreateEventForm)userData).getOptionName());
		d.setKey(((CreateEventForm)userData).getTag());
		d.setPassword(((CreateEventForm)userData).getExtra());
		((InviteData)guestFormScreen.getStrings()).setMode(InviteData.MODE_ADD);
		((InviteData)guestFormScreen.getStrings()).setFocus(InviteData.MODE_FOCUS);
		inviteScreen.refresh();
		guestFormScreen.onExit();
		guestFormScreen.show();
	    }
	    // edit the chosen field
	    else if (UiStrings.CMD_EDIT.equals(action))
	    {
		inviteScreen.refresh();
		int idx=((ContentListener)inviteScreen.getEventHandler()).getIndex();
		EditField d=null;

		// Indices 0 to 2 are text fields edited in the shared message screen. Index 3 is the
		// recipient pair, edited in the contact screen. Any other index opens nothing.
		switch (idx)
		{
		case 0:
		    d=(EditField)messageScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_NAME);
		    d.setText(((CreateEventForm)userData).getOptionName());
		    messageScreen.onEnter();
		    messageScreen.show();
		    break;
		case 1:
		    d=(EditField)messageScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_MESSAGE);
		    d.setText(((CreateEventForm)userData).getEventName());
		    messageScreen.onEnter();
		    messageScreen.show();
		    break;
		case 2:
		    d=(EditField)messageScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_NOTE);
		    d.setText(((CreateEventForm)userData).getSubtitle());
		    messageScreen.onEnter();
		    messageScreen.show();
		    break;
		case 3:
		    Constants c=(Constants)contactScreen.getStrings();
		    c.setDate(((CreateEventForm)userData).getEventTitle());
		    c.setTime(((CreateEventForm)userData).getEventNote());
		    contactScreen.onEnter();
		    contactScreen.show();
		    break;
		}
	    }
	}
	else if (scr==groupScreen)
	{
	    String action=((EventDispatcher)listener).getLabel();
	    // return to profileScreen
	    if (UiStrings.CMD_RETURN.equals(action))
	    {
		groupScreen.refresh();
		profileScreen.show();
	    }
	    // pass the entered data to guestFormScreen
	    else if (UiStrings.CMD_DONE.equals(action))
	    {
		InviteData d=(InviteData)guestFormScreen.getStrings();
		d.setName(((CustomEventData)userData).getEventName());
		d.setKey(((CustomEventData)userData).getDescription());
		d.setPassword(((CustomEventData)userData).getNote());
		((InviteData)guestFormScreen.getStrings()).setMode(InviteData.MODE_ADD);
		((InviteData)guestFormScreen.getStrings()).setFocus(InviteData.MODE_FOCUS);
		groupScreen.refresh();
		guestFormScreen.onExit();
		guestFormScreen.show();
	    }
	    // edit name or message
	    else if (UiStrings.CMD_EDIT.equals(action))
	    {
		groupScreen.refresh();
		int idx=((EventDispatcher)groupScreen.getEventHandler()).getIndex();
		EditField d=null;

		switch (idx)
		{
		case 0:
		    d=(EditField)messageScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_NAME);
		    d.setText(((CustomEventData)userData).getEventName());
		    messageScreen.onEnter();
		    messageScreen.show();
		    break;
		case 1:
		    d=(EditField)messageScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_MESSAGE);
		    d.setText(((CustomEventData)userData).getTitle());
		    messageScreen.onEnter();
		    messageScreen.show();
		    break;
		}
	    }
	    // edit the chosen list item
	    else if (UiStrings.CMD_OPEN.equals(action))
	    {
		groupScreen.refresh();
		int idx=((EventDispatcher)groupScreen.getEventHandler()).getIndex();
		String kind=((EventDispatcher)groupScreen.getEventHandler()).getValue();
		// The list item's kind picks the editor: text items use the message screen and contact
		// items use the contact screen. Any other kind does nothing.
		if (kind.equals(UiStrings.KIND_TEXT))
		{
		    EditField d=(EditField)messageScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_ITEM);
		    d.setText(((CustomEventData)userData).getOptionName(idx));
		    messageScreen.onEnter();
		    messageScreen.show();
		}
		else if (kind.equals(UiStrings.KIND_CONTACT))
		{
		    Constants c=(Constants)contactScreen.getStrings();
		    c.setDate(((CustomEventData)userData).getOptionValue(idx));
		    c.setTime(((CustomEventData)userData).getOptionDetail(idx));
		    contactScreen.onEnter();
		    contactScreen.show();
		}
	    }
	}
	else if (scr==eventScreen)
	{
	    String action=((GroupDispatcher)listener).getLabel();
	    // return to profileScreen
	    if (UiStrings.CMD_RETURN.equals(action))
	    {
		eventScreen.refresh();
		profileScreen.show();
	    }
	    // pass the entered data to guestFormScreen
	    else if (UiStrings.CMD_DONE.equals(action))
	    {
		InviteData d=(InviteData)guestFormScreen.getStrings();
		d.setName(((EventOptions)userData).getEventName());
		d.setKey(((EventOptions)userData).getNotes());
		d.setPassword(((EventOptions)userData).getTag());
		((InviteData)guestFormScreen.getStrings()).setMode(InviteData.MODE_ADD);
		((InviteData)guestFormScreen.getStrings()).setFocus(InviteData.MODE_FOCUS);
		eventScreen.refresh();
		guestFormScreen.onExit();
		guestFormScreen.show();
	    }
	    // edit name or description
	    else if (UiStrings.CMD_EDIT.equals(action))
	    {
		eventScreen.refresh();
		int idx=((GroupDispatcher)eventScreen.getEventHandler()).getIndex();
		EditField d=null;

		switch (idx)
		{
		case 0:
		    d=(EditField)messageScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_NAME);
		    d.setText(((EventOptions)userData).getEventName());
		    messageScreen.onEnter();
		    messageScreen.show();
		    break;
		case 1:
		    d=(EditField)messageScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_MESSAGE);
		    d.setText(((EventOptions)userData).getCategory());
		    messageScreen.onEnter();
		    messageScreen.show();
		    break;
		}
	    }
	    // edit the chosen list item
	    else if (UiStrings.CMD_OPEN.equals(action))
	    {
		eventScreen.refresh();
		int idx=((GroupDispatcher)eventScreen.getEventHandler()).getIndex();
		String kind=((GroupDispatcher)eventScreen.getEventHandler()).getValue();
		if (kind.equals(UiStrings.KIND_TEXT))
		{
		    EditField d=(EditField)messageScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_ITEM);
		    d.setText(((EventOptions)userData).getOptionName(idx));
		    messageScreen.onEnter();
		    messageScreen.show();
		}
		else if (kind.equals(UiStrings.KIND_CONTACT))
		{
		    Constants c=(Constants)contactScreen.getStrings();
		    c.setDate(((EventOptions)userData).getOptionValue(idx));
		    c.setTime(((EventOptions)userData).getOptionDescription(idx));
		    contactScreen.onEnter();
		    contactScreen.show();
		}
	    }
	}
	else if (scr==messageScreen)
	{
	    // The parent is marked as restoring before the command is read, so this happens even for
	    // commands that are not applied.
	    BaseScreen previous=messageScreen.getParentScreen();
	    previous.setRestoring();

	    String command=((unnamed.ScreenListener)listener).getLabel();
	    // apply edited text to the screen that opened the editor
	    if (UiStrings.CMD_APPLY.equals(command) ||
		UiStrings.CMD_RETURN.equals(command))
	    {
		// The parent's handler still holds the index chosen when the editor was opened. That index
		// selects the field that receives the edited text.
		if (previous==inviteScreen)
		{
		    int idx=((ContentListener)inviteScreen.getEventHandler()).getIndex();

		    switch (idx)
		    {
		    case 0:
			((CreateEventForm)inviteScreen.getStrings()).setOptionName(((EditField)userData).getText());
			break;
		    case 1:
			((CreateEventForm)inviteScreen.getStrings()).setEventName(((EditField)userData).getText());
			break;
		    case 2:
			((CreateEventForm)inviteScreen.getStrings()).setSubtitle(((EditField)userData).getText());
			break;
		    }
		    messageScreen.refresh();
		    inviteScreen.onEnter();
		    inviteScreen.show();
		}
		else if (previous==groupScreen)
		{
		    // The label, kind and index are read back from the group screen's handler. This tells
		    // apart a name or message edit from a list item edit.
		    String action=((EventDispatcher)groupScreen.getEventHandler()).getLabel();
		    String kind=((EventDispatcher)groupScreen.getEventHandler()).getValue();
		    int idx=((EventDispatcher)groupScreen.getEventHandler()).getIndex();
		    if (action.equals(UiStrings.CMD_EDIT))
		    {
			switch (idx)
			{
			case 0:
			    ((CustomEventData)groupScreen.getStrings()).setEventName(((EditField)userData).getText());
			    break;
			case 1:
			    ((CustomEventData)groupScreen.getStrings()).setTitle(((EditField)userData).getText());
			    break;
			}
		    }
		    else if (action.equals(UiStrings.CMD_OPEN))
		    {
			if (kind.equals(UiStrings.KIND_TEXT))
			{
			    ((CustomEventData)groupScreen.getStrings()).setOptionName(((EditField)userData).getText(), idx);
			}
			else if (kind.equals(UiStrings.KIND_CONTACT))
			{
			    ((CustomEventData)groupScreen.getStrings()).setOptionValue(((Constants)contactScreen.getStrings()).getDate(), idx);
			    ((CustomEventData)groupScreen.getStrings()).setOptionDetail(((Constants)contactScreen.getStrings()).getTime(), idx);
			}
		    }
		    messageScreen.refresh();
		    groupScreen.onEnter();
		    groupScreen.show();
		}
		else if (previous==eventScreen)
		{
		    String action=((GroupDispatcher)eventScreen.getEventHandler()).getLabel();
		    String kind=((GroupDispatcher)eventScreen.getEventHandler()).getValue();
		    int idx=((GroupDispatcher)eventScreen.getEventHandler()).getIndex();
		    if (action.equals(UiStrings.CMD_EDIT))
		    {
			switch (idx)
			{
			case 0:
			    ((EventOptions)eventScreen.getStrings()).setEventName(((EditField)userData).getText());
			    break;
			case 1:
			    ((EventOptions)eventScreen.getStrings()).setCategory(((EditField)userData).getText());
			    break;
			}
		    }
		    else if (action.equals(UiStrings.CMD_OPEN))
		    {
			if (kind.equals(UiStrings.KIND_TEXT))
			{
			    ((EventOptions)eventScreen.getStrings()).setOptionName(((EditField)userData).getText(), idx);
			}
			else if (kind.equals(UiStrings.KIND_CONTACT))
			{
			    ((EventOptions)eventScreen.getStrings()).setOptionValue(((Constants)contactScreen.getStrings()).getDate(), idx);
			    ((EventOptions)eventScreen.getStrings()).setOptionDescription(((Constants)contactScreen.getStrings()).getTime(), idx);
			}
		    }
		    messageScreen.refresh();
		    eventScreen.onEnter();
		    eventScreen.show();
		}
		else if (previous==guestFormScreen)
		{
		    // apply the edited field of the guest form
		    int idx=((ControllerListener)guestFormScreen.getEventHandler()).getIndex();
		    // A negative index means no field was selected, so the form keeps its values and is
		    // only redisplayed.
		    if (idx>=0)
			((InviteData)guestFormScreen.getStrings()).setItemValue(((EditField)userData).getText(), idx);
		    messageScreen.refresh();
		    guestFormScreen.queueAcceptAction();
		    guestFormScreen.show();
		}
		else if (previous==guestScreen)
		{
		    int idx=((View)guestScreen.getEventHandler()).getIndex();
		    String action=((View)guestScreen.getEventHandler()).getLabel();

		    if (action.equals(UiStrings.CMD_EDIT))
		    {
			// The edited text is stored only when a row was selected, but the screens are
			// shown again in either case.
			if (idx>=0)
			    ((UpdateEvent)guestScreen.getStrings()).setSecondaryText(((EditField)userData).getText());
			messageScreen.refresh();
			guestScreen.show();
		    }
		    else if (action.equals(UiStrings.CMD_DONE))
		    {
			messageScreen.refresh();
			eventListScreen.showTitleDialog();
		    }
		}
		else if (previous==guestListScreen)
		{
		    int idx=((ScreenEventRouter)guestListScreen.getEventHandler()).getIndex();
		    String action=((ScreenEventRouter)guestListScreen.getEventHandler()).getLabel();

		    if (action.equals(UiStrings.CMD_EDIT))
		    {
			if (idx>=0)
			    ((AnswerEvent)guestListScreen.getStrings()).setHintText(((EditField)userData).getText());
			messageScreen.refresh();
			guestListScreen.refresh();
		    }
		    else if (action.equals(UiStrings.CMD_DONE))
		    {
			messageScreen.refresh();
			eventListScreen.showTitleDialog();
		    }
		}
	    }
	}
	else if (scr==contactScreen)
	{
	    BaseScreen previous=contactScreen.getParentScreen();
	    previous.setRestoring();

	    String command=((CommandListener3)listener).getLabel();
	    // apply edited contacts to the screen that opened the editor
	    if (UiStrings.CMD_APPLY.equals(command) ||
		UiStrings.CMD_RETURN.equals(command))
	    {
		if (previous==inviteScreen)
		{
		    int idx=((ContentListener)inviteScreen.getEventHandler()).getIndex();

		    // Only index 3, the recipient pair, is edited in the contact screen. Any other index
		    // returns without changes.
		    switch (idx)
		    {
		    case 3:
			((CreateEventForm)inviteScreen.getStrings()).setEventTitle(((Constants)userData).getDate());
			((CreateEventForm)inviteScreen.getStrings()).setEventNote(((Constants)userData).getTime());
			break;
		    }
		    contactScreen.refresh();
		    inviteScreen.onEnter();
		    inviteScreen.show();
		}
		else if (previous==groupScreen)
		{
		    String kind=((EventDispatcher)groupScreen.getEventHandler()).getValue();
		    int idx=((EventDispatcher)groupScreen.getEventHandler()).getIndex();
		    // The contact editor is reached for contact items, so the kind recorded on the parent
		    // decides whether text or the first and second values are written back at idx.
		    if (kind.equals(UiStrings.KIND_TEXT))
		    {
			((CustomEventData)groupScreen.getStrings()).setOptionName(((EditField)messageScreen.getStrings()).getText(), idx);
		    }
		    else if (kind.equals(UiStrings.KIND_CONTACT))
		    {
			((CustomEventData)groupScreen.getStrings()).setOptionValue(((Constants)userData).getDate(), idx);
			((CustomEventData)groupScreen.getStrings()).setOptionDetail(((Constants)userData).getTime(), idx);
		    }
		    contactScreen.refresh();
		    groupScreen.onEnter();
		    groupScreen.show();
		}
		else if (previous==eventScreen)
		{
		    String kind=((GroupDispatcher)eventScreen.getEventHandler()).getValue();
		    int idx=((GroupDispatcher)eventScreen.getEventHandler()).getIndex();
		    if (kind.equals(UiStrings.KIND_TEXT))
		    {
			((EventOptions)eventScreen.getStrings()).setOptionName(((EditField)messageScreen.getStrings()).getText(), idx);
		    }
		    else if (kind.equals(UiStrings.KIND_CONTACT))
		    {
			((EventOptions)eventScreen.getStrings()).setOptionValue(((Constants)userData).getDate(), idx);
			((EventOptions)eventScreen.getStrings()).setOptionDescription(((Constants)userData).getTime(), idx);
		    }
		    contactScreen.refresh();
		    eventScreen.onEnter();
		    eventScreen.show();
		}
	    }
	}
	else if (scr==guestFormScreen)
	{
	    BaseScreen previous=guestFormScreen.getParentScreen();
	    String action=((ControllerListener)listener).getLabel();

	    // Closing returns to login when the form was opened from the login screen, and to the
	    // event list in every other case.
	    if (UiStrings.CMD_CLOSE.equals(action))
	    {
		// return to login if the form was opened from loginScreen
		if (previous==loginScreen)
		{
		    guestFormScreen.hide();
		    loginScreen.show();
		}
		else
		{
		    guestFormScreen.hide();
		    eventListScreen.showTitleDialog();
		}
	    }
	    else if (UiStrings.CMD_BACK.equals(action))
	    {
		if (previous==loginScreen)
		{
		    guestFormScreen.hide();
		    loginScreen.show();
		}
		// return to guestScreen if the form was opened from guestScreen
		else if (previous==guestScreen)
		{
		    guestFormScreen.hide();
		    guestScreen.show();
		}
		else
		{
		    guestFormScreen.hide();
		    eventListScreen.showTitleDialog();
		}
	    }
	    // edit the chosen field of the form
	    else if (UiStrings.CMD_OPEN.equals(action))
	    {
		guestFormScreen.hide();
		// The index is read from the form's handler after it is hidden. A negative index leaves
		// the editor's previous title and text in place.
		int idx=((ControllerListener)guestFormScreen.getEventHandler()).getIndex();
		if (idx>=0)
		{
		    EditField d=(EditField)messageScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_VALUE);
		    d.setText(((InviteData)userData).getItemValue(idx));
		}
		messageScreen.onEnter();
		messageScreen.show();
	    }
	}
	else if (scr==guestScreen)
	{
	    String action=((View)listener).getLabel();

	    // leaving guest management; confirm if anything was changed
	    if (UiStrings.CMD_DONE.equals(action))
	    {
		// Unsaved changes route through the message screen as a confirmation: empty text, the
		// event's values as name, email and phone, and input marked required.
		if (((UpdateEvent)userData).isChanged())
		{
		    EditField d=(EditField)messageScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_CONFIRM);
		    d.setText(new String());
		    String name=((UpdateEvent)userData).getSelectedValue();
		    String detail=((UpdateEvent)userData).getErrorText();
		    String extra=((UpdateEvent)userData).getThirdValue();
		    d.setName(name);
		    d.setEmail(detail);
		    d.setPhone(extra);
		    d.setRequired(true);
		    guestScreen.hide();
		    messageScreen.onEnter();
		    messageScreen.show();
		}
		else
		{
		    guestScreen.hide();
		    eventListScreen.showTitleDialog();
		}
	    }
	    else if (UiStrings.CMD_NEW.equals(action))
	    {
	    }
	    // go back to eventListScreen
	    else if (UiStrings.CMD_LIST.equals(action))
	    {
		guestScreen.hide();
		eventListScreen.showTitleDialog();
		// This return ends handling right after leaving for the event list.
		return;
	    }
	    // show guest details in guestFormScreen
	    else if (UiStrings.CMD_DETAILS.equals(action))
	    {
		InviteData d=(InviteData)guestFormScreen.getStrings();
		d.setName(((UpdateEvent)userData).getPrimaryText());
		d.setKey(((UpdateEvent)userData).getHintText());
		d.setPassword(((UpdateEvent)userData).getErrorText());
		((InviteData)guestFormScreen.getStrings()).setMode(InviteData.MODE_VIEW);
		((InviteData)guestFormScreen.getStrings()).setFocus(InviteData.MODE_FOCUS);
		guestScreen.hide();
		guestFormScreen.onExit();
		guestFormScreen.show();
	    }
	    else if (UiStrings.CMD_HOME.equals(action))
	    {
		guestScreen.hide();
		eventListScreen.showTitleDialog();
	    }
	    else if (UiStrings.CMD_RETURN.equals(action))
	    {
		guestScreen.hide();
		eventListScreen.showTitleDialog();
	    }
	    // edit the chosen field
	    else if (UiStrings.CMD_EDIT.equals(action))
	    {
		guestScreen.hide();
		switch (((View)listener).getIndex())
		{
		case 0:
		    // the event's name is not edited here: its screen is shown again
		    guestScreen.show();
		    break;
		case 1:
		    EditField d=(EditField)messageScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_MESSAGE);
		    d.setText(((UpdateEvent)userData).getSecondaryText());
		    messageScreen.onEnter();
		    messageScreen.show();
		    break;
		}
	    }
	    // show the chosen answer in addressScreen
	    else if (UiStrings.CMD_OPEN.equals(action))
	    {
		int idx=((View)listener).getIndex();

		// An index of -1 means no answer is selected, so nothing is opened.
		if (idx==-1)
		    return;
		String caption=((UpdateEvent)userData).getSelectedValue();
		String status=((UpdateEvent)userData).getStatusText();
		String link=((UpdateEvent)userData).getAnswer(idx);
		AttendeeList c=(AttendeeList)addressScreen.getStrings();
		c.setUser(caption);
		c.setDate(status);
		c.setNote(link);
		guestScreen.hide();
		addressScreen.connect();
		addressScreen.show();
	    }
	}
	else if (scr==guestListScreen)
	{
	    ScreenEventRouter listener2=(ScreenEventRouter)listener;
	    String action=((ScreenEventRouter)listener).getLabel();
	    AnswerEvent userData2=(AnswerEvent)userData;

	    // leaving the answer list; confirm if anything was changed
	    if (UiStrings.CMD_DONE.equals(action))
	    {
		// Same confirmation route as the guest screen, using this screen's answer, hint and second
		// value.
		if (userData2.isChanged())
		{
		    EditField d=(EditField)messageScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_CONFIRM);
		    d.setText(new String());
		    String name=userData2.getSelectedAnswer();
		    String detail=userData2.getHintText();
		    String extra=userData2.getSecondValue();
		    d.setName(name);
		    d.setEmail(detail);
		    d.setPhone(extra);
		    d.setRequired(true);
		    guestListScreen.hide();
		    messageScreen.onEnter();
		    messageScreen.show();
		}
		else
		{
		    guestListScreen.hide();
		    eventListScreen.showTitleDialog();
		}
	    }
	    else if (UiStrings.CMD_NEW.equals(action))
	    {
	    }
	    // go back to eventListScreen
	    else if (UiStrings.CMD_RETURN.equals(action))
	    {
		guestListScreen.hide();
		eventListScreen.showTitleDialog();
		// This return ends handling right after the event list is shown.
		return;
	    }
	    else if (UiStrings.CMD_EDIT.equals(action))
	    {
	    }
	    // show the chosen answer in addressScreen
	    else if (UiStrings.CMD_OPEN.equals(action))
	    {
		int idx=listener2.getIndex();

		// An index of -1 means no row is selected, so the address screen is not opened.
		if (idx==-1)
		    return;
		String caption=userData2.getSelectedAnswer();
		String status=userData2.getErrorText();
		String link=userData2.getAnswer(idx);
		AttendeeList c=(AttendeeList)addressScreen.getStrings();
		c.setUser(caption);
		c.setDate(status);
		c.setNote(link);
		guestListScreen.hide();
		addressScreen.connect();
		addressScreen.show();
	    }
	}
	else if (scr==addressScreen)
	{
	    BaseScreen previous=addressScreen.getParentScreen();
	    String action=((MessageHandlerListener)listener).getLabel();

	    // return to the screen that opened addressScreen
	    if (UiStrings.CMD_BACK.equals(action))
	    {
		// Going back refreshes whichever answer screen opened this one. Any other parent leaves
		// the display as it is.
		if (previous==guestScreen)
		{
		    addressScreen.disconnect();
		    guestScreen.show();
		}
		else if (previous==guestListScreen)
		{
		    addressScreen.disconnect();
		    guestListScreen.show();
		}
	    }
	}
    }
}
