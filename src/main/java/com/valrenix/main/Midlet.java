/*
 * Serves as the MIDlet entry point: it builds shared state, creates every screen and routes each
 * screen's commands to the next screen. The constructor loads properties and the theme into the
 * shared AppState, seeds its item store and picks the server address. startApp then wraps the
 * stored language's table in one LocalizedTable, hands it to all screens and shows the splash
 * screen. switchApp passes a SwitchTask for a screen to the display manager's callSerially.
 * switchApplication compares the reporting screen with each screen field and reads the label,
 * index or kind that the screen's listener recorded. Stored preferences sit at fixed positions in
 * the model's item list: they are read through readRecord and written with setItem or addItem.
 */
package com.valrenix.main;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

import unnamed.Localization;
import unnamed.EventList;
import unnamed.AttendeeList;
import unnamed.GenericEventData;
import unnamed.EditorStrings;
import unnamed.Theme;
import unnamed.Platform;
import unnamed.DateTimeStrings;
import unnamed.InviteScreen;
import unnamed.WelcomeScreen;
import unnamed.SplashScreen;
import unnamed.UpdateScreen;
import unnamed.MainMenuStrings;
import unnamed.AboutScreen;
import unnamed.MainScreen;
import unnamed.InputScreen;
import unnamed.ConfigSettings;
import unnamed.EventScreen;
import unnamed.WelcomeSettings;
import unnamed.MeetNowListener;
import unnamed.EventsListener;
import unnamed.AttendeesScreen;
import unnamed.ConnectionWrapper;
import unnamed.MeetNowScreen;
import unnamed.ManageEventScreen;
import unnamed.DisplayManager;
import unnamed.AnswerListener;
import unnamed.TemplateSettings;
import unnamed.GenericEventScreen;
import unnamed.DateScreen;
import unnamed.AttendeesListener;
import unnamed.ConfigListener;
import unnamed.CustomEventScreen;
import unnamed.ConfigScreen;
import unnamed.AnswerEvent;
import unnamed.UpdateEvent;
import unnamed.TemplateListener;
import unnamed.ManageEventListener;
import unnamed.DateListener;
import unnamed.InviteListener;
import unnamed.GenericEventListener;
import unnamed.CustomEventListener;
import unnamed.MainApp;
import unnamed.TemplateScreen;
import unnamed.MainScreenListener;
import unnamed.InviteData;
import unnamed.CreateEventForm;
import unnamed.CustomEventData;

/**
 * Each screen field is matched by identity in switchApplication, so adding a screen needs both a
 * field assigned in startApp and a branch there that casts its listener and strings to the right
 * types.
 */
public class Midlet
extends MIDlet
{
    /**
     * Server address for the app. The constructor replaces it with a stored value longer than one
     * character, and switchURL replaces it with an address that both parses and serializes.
     */
    public String URL="www.organizer.example/eventorganizer/";
    /**
     * These singletons are fetched during field initialization, which the language runs before the
     * constructor body, so the display reference is taken before DisplayManager.init(this) is
     * called below.
     */
    private AppState model=AppState.getInstance();
    private PayloadCodec codec=PayloadCodec.getInstance();
    private DisplayManager display=DisplayManager.getInstance();
    /**
     * Screen recorded by the repeat filter at the top of switchApplication. It starts null, so a
     * first request from a non-null screen is not dropped by that filter.
     */
    BaseScreen previousScreen=null;

    //screens; they are all created in startApp
    private MainScreen mainMenuScreen;
    private WelcomeScreen registerScreen;
    private EventScreen eventListScreen;
    private AttendeesScreen attendeesScreen;
    private TemplateScreen templateScreen;
    private InviteScreen inviteFriendsScreen;
    /**
     * A single editor screen is shared by the meet now, custom, generic, invite, update and answer
     * flows. Its strings are overwritten each time it is opened, and its parent screen decides
     * where the edited text goes back.
     */
    private InputScreen editorScreen;
    /**
     * Shared in the same way as the editor screen. Its date and time values are written back to
     * whichever form opened it.
     */
    private DateScreen dateTimeScreen;
    private MeetNowScreen meetNowScreen;
    private CustomEventScreen customEventScreen;
    private GenericEventScreen genericEventScreen;
    private ManageEventScreen updateEventScreen;
    private UpdateScreen answerEventScreen;
    private SplashScreen splashScreen;
    private AboutScreen aboutScreen;
    private ConfigScreen settingsScreen;

    /**
     * Prepares state in a fixed order: platform start and display init, then properties, then the
     * theme, then the item store. The language and server checks at the end read slots of that
     * store, so they must come after initItems.
     */
    public Midlet()
    {
	MainApp.start();
	DisplayManager.init(this);
        model.loadResources(this.getClass().getResourceAsStream("/res/properties.cfg"));
        // The loaded theme is kept as the model's context and also applied to the platform.
        // getLang later casts this context back to Theme to load the L10N tables, so the context
        // must stay a Theme.
        model.setContext(Theme.load("/res/lwuit.res"));
        Platform.getInstance().setTheme((Theme) model.getContext());
        model.initItems("invite100");
        // check if language is set on startup
        String lang=getLanguageRecord();
        // A missing language code, or one that is not exactly two characters long, such as "eng"
        // or "", makes the default language get added with addItem rather than written to slot 0
        // with setItem.
        if (lang==null ||
                lang.length()!=2)
            model.addItem(ConfigSettings.defaultLanguage);

	// check if server URL was entered on startup
        String uri=getServerRecord();
        // Only a stored server value of two or more characters replaces the default URL. A null,
        // empty or one-character value keeps it.
        if (uri!=null &&
            uri.length()>1)
            URL=uri;
    }
    public AppState getModel()
    {return model;}
    public PayloadCodec getMobile()
    {return codec;}
    public DisplayManager getDisplay()
    {return display;}
    /**
     * Each record accessor reads one fixed slot of the model's item list: 0 language, 1 user name,
     * 2 user id, 3 password, 4 secure invites, 5 server, 6 version. The register branch of
     * switchApplication fills slots 1 to 6 in this same order.
     */
    public String getLanguageRecord()
    {return readRecord(0);}
    public String getUsernameRecord()
    {return readRecord(1);}
    public String getUseridRecord()
    {return readRecord(2);}
    public String getPasswordRecord()
    {return readRecord(3);}
    public String getSecureInvitesRecord()
    {return readRecord(4);}
    public String getServerRecord()
    {return readRecord(5);}
    public String getVersionRecord()
    {return readRecord(6);}
    /**
     * Returns null when the store is null or shorter than idx+1. For example, a store of 3 items
     * gives null for idx 5. Otherwise it returns the toString of the stored object.
     */
    private String readRecord(int idx)
    {
	Object[] items;

	if ((items=model.getItems())!=null &&
	    items.length>idx)
	    return items[idx].toString();
	return null;
    }
    public synchronized Hashtable getLanguage()
    {return Localization.getInstance().getTable();}
    /**
     * Looks the key up in the current Localization table, so a key absent from it yields null, as
     * Hashtable.get returns null for unknown keys.
     */
    public synchronized String getLanguage(String key)
    {return (String)getLanguage().get(key);}
    /**
     * Loads the L10N table for the given language code from the theme stored as the model context
     * in the constructor. startApp passes the code stored in slot 0.
     */
    public synchronized Hashtable getLang(String language)
    {return ((Theme)model.getContext()).loadTable("L10N", language);}
    public synchronized String getLang(String language, String key)
    {return (String)getLang(language).get(key);}

    /**
     * Builds every screen from one LocalizedTable over the stored language's table, so all screens
     * share that strings source. Each call replaces every screen field, and switchApplication
     * compares against whatever instances these fields hold.
     */
    public synchronized void startApp()
    {
	Hashtable table=getLang(getLanguageRecord());
	LocalizedTable strings=new LocalizedTable(this, table);
	
	mainMenuScreen=new MainScreen(this, strings);
	registerScreen=new WelcomeScreen(this, strings);
	eventListScreen=new EventScreen(this, strings);
	attendeesScreen=new AttendeesScreen(this, strings);
	templateScreen=new TemplateScreen(this, strings);
	inviteFriendsScreen=new InviteScreen(this, strings);
	editorScreen=new InputScreen(this, strings);
	dateTimeScreen=new DateScreen(this, strings);
	meetNowScreen=new MeetNowScreen(this, strings);
	customEventScreen=new CustomEventScreen(this, strings);
	genericEventScreen=new GenericEventScreen(this, strings);
	updateEventScreen=new ManageEventScreen(this, strings);
	answerEventScreen=new UpdateScreen(this, strings);
	splashScreen=new SplashScreen(this, strings);
	aboutScreen=new AboutScreen(this, strings);
	settingsScreen=new ConfigScreen(this, strings);

	// The splash screen is shown only after all screens exist, because the splash branch of
	// switchApplication goes on to mainMenuScreen or registerScreen.
	splashScreen.show();	
	splashScreen.startLoading();
    }
    public synchronized void pauseApp()
    {}
    /**
     * Calls notifyDestroyed directly whatever the unconditional flag is. The save-and-exit and
     * close branches of switchApplication end the MIDlet through this method.
     */
    public synchronized void destroyApp(boolean unconditional)
    {notifyDestroyed();}
    /**
     * Accepts the address only when PayloadCodec.parse returns non-null and serializing that
     * result is also non-null. In any other case the current URL is kept. Either way the current
     * URL is returned, so a caller can compare it with its input to tell whether the address was
     * taken.
     */
    public String switchURL(String address)
    {
        ConnectionWrapper parsed=PayloadCodec.parse(address);
        String serialized=PayloadCodec.serialize(parsed);
        if (parsed!=null &&
            serialized!=null)
            URL=address;
        return URL;
    }
    /**
     * Does not route at once. It wraps the screen in a SwitchTask and hands it to the display
     * manager's callSerially, so routing is deferred to the display rather than run in the
     * caller's stack.
     */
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
	// Listener and strings come from scr, not from the displayed screen. Every branch below casts
	// them to the types its screen uses, so each screen's listener and strings classes must match
	// the branch that handles it.
	ScreenListener listener=scr.getEventHandler();
	UiStrings strings=scr.getStrings();

	// A non-empty stored user name means registration already happened, so the main menu is
	// shown. Otherwise the first-run register screen is shown.
	if (scr==splashScreen)
	{
	    String username=getUsernameRecord();
	    if (username!=null &&
		username.length()!=0)
	    {
		mainMenuScreen.showMainMenu();
		mainMenuScreen.show();
	    }
	    else
	    {
		registerScreen.refreshDisplay();
		registerScreen.show();
	    }
	}
	else if (scr==settingsScreen)
	{
	    // The label recorded by the settings listener selects the action. A label other than save
	    // or save-and-exit skips saving and just closes settings back to the main menu.
	    String action=((ConfigListener)listener).getLabel();
	    // save user preferences for future login sessions
	    if (UiStrings.CMD_SAVE.equals(action) ||
		UiStrings.CMD_SAVE_EXIT.equals(action))
	    {
		// Writes the chosen language to slot 0, the user id value to slot 1 and the secure invites
		// value to slot 4. setItem is used, so these slots must already exist in the store.
		model.setItem(((ConfigSettings)strings).getLanguage(), 0);
		model.setItem(((ConfigSettings)strings).getUserId(), 1);
		model.setItem(((ConfigSettings)strings).getSecureInvitesValue(), 4);
		if (UiStrings.CMD_SAVE_EXIT.equals(action))
		{
		    // Save-and-exit returns right after destroyApp, so the settings screen is not closed
		    // and the main menu is not shown.
		    destroyApp(false);
		    return;
		}
	    }
	    settingsScreen.closeScreen();
	    mainMenuScreen.showMainMenu();
	    mainMenuScreen.show();
	}
	else if (scr==aboutScreen)
	{
	    aboutScreen.refresh();
	    mainMenuScreen.showMainMenu();
	    mainMenuScreen.show();
	}
	else if (scr==registerScreen)
	{
	    // save first run user data here, at slots 1 to 6 whatever the store holds already
	    WelcomeSettings settings=(WelcomeSettings)strings;
	    // Six values map to slots by position plus one. For example, data[0], the guest name, goes
	    // to slot 1 and data[5], the version, goes to slot 6, which match the record accessors
	    // above.
	    String[] data={settings.getGuestName(), settings.getUserId(), settings.getPassword(),
		settings.getSecureInvites(), settings.getServerPath(), settings.getVersion()};
	    // The store length is re-read on each pass: an existing slot is overwritten and a missing
	    // one is appended. With a store holding only the language, the length is 1, so every value
	    // is appended in turn. With a store of 4 items, slots 1 to 3 are overwritten and the last
	    // three values are appended.
	    for (int i=0; i<data.length; i++)
		if (model.getItems().length>i+1)
		    model.setItem(data[i], i+1);
		else model.addItem(data[i]);
	    registerScreen.refreshAndFinish();
	    // switch back to the main menu
	    mainMenuScreen.showMainMenu();
	    mainMenuScreen.show();
	}
	else if (scr==mainMenuScreen)
	{
	    // A server value from the main menu is stored at slot 5 under the same
	    // longer-than-one-character rule as in the constructor. Only the stored record changes
	    // here; the URL field is left as it is.
	    String kind=((MainMenuStrings)strings).getServerUrl();
	    if (kind!=null &&
		kind.length()>1)
		model.setItem(kind, 5);
	    kind=((MainScreenListener)listener).getLabel();
	    // Each recognised label first calls showConfirmDialog on the main menu and then opens its
	    // target. An unrecognised label does nothing further.
	    if (MainMenuStrings.eventsTitle.equals(kind))
	    {
		mainMenuScreen.showConfirmDialog();
		eventListScreen.showTitleDialog();
	    }
	    else if (MainMenuStrings.joinTitle.equals(kind))
	    {
		// Join reuses the invite form in register mode with register focus. Mode and focus are set
		// on its shared strings before onExit and show.
		mainMenuScreen.showConfirmDialog();
		((InviteData)inviteFriendsScreen.getStrings()).setMode(InviteData.MODE_REGISTER);
		((InviteData)inviteFriendsScreen.getStrings()).setFocus(InviteData.REGISTER_FOCUS);
		inviteFriendsScreen.onExit();
		inviteFriendsScreen.show();
	    }
	    else if (MainMenuStrings.configTitle.equals(kind))
	    {
		mainMenuScreen.showConfirmDialog();
		settingsScreen.onEnter();
		settingsScreen.show();
	    }
	    else if (MainMenuStrings.aboutTitle.equals(kind))
	    {
		mainMenuScreen.showConfirmDialog();
		aboutScreen.onEnter();
		aboutScreen.show();
	    }
	    // Close on the main menu ends the application
	    else if (UiStrings.CMD_CLOSE.equals(kind))
	    {
		mainMenuScreen.showConfirmDialog();
		destroyApp(false);
	    }
	}
	else if (scr==templateScreen)
	{
	    // Same rule as on the main menu: only a value longer than one character overwrites
	    // index 5.
	    String kind=((TemplateSettings)strings).getKind();
	    if (kind!=null &&
		kind.length()>1)
		model.setItem(kind, 5);
	    String action=((TemplateListener)listener).getLabel();

	    // Back refreshes the template screen and returns to the event list through
	    // showTitleDialog, not through show.
	    if (UiStrings.CMD_BACK.equals(action))
	    {
		templateScreen.refresh();
		eventListScreen.showTitleDialog();
	    }
	    else if (UiStrings.CMD_RELOAD.equals(action))
	    {
		// nothing to do for this command
	    }
	    // load meet now editor
	    else if (TemplateSettings.meetNowLabel.equals(action))
	    {
		// Each editor choice refreshes the template screen, then resumes and shows the chosen
		// editor. The three branches differ only in which editor screen they open.
		templateScreen.refresh();
		meetNowScreen.onResume();
		meetNowScreen.show();
	    }
	    // load custom event editor
	    else if (TemplateSettings.customEventLabel.equals(action))
	    {
		templateScreen.refresh();
		customEventScreen.onResume();
		customEventScreen.show();
	    }
	    // load generic event editor
	    else if (TemplateSettings.genericEventLabel.equals(action))
	    {
		templateScreen.refresh();
		genericEventScreen.onResume();
		genericEventScreen.show();
	    }
	}
	else if (scr==eventListScreen)
	{
	    // A server value from the event list is stored at slot 5 under the same
	    // longer-than-one-character rule as on the main menu and template screens.
	    String kind=((EventList)strings).getServerUrl();
	    if (kind!=null &&
		kind.length()>1)
		model.setItem(kind, 5);
	    String action=((EventsListener)listener).getLabel();

	    if (UiStrings.CMD_BACK.equals(action))
	    {
		eventListScreen.hide();
		mainMenuScreen.show();
	    }
	    else if (UiStrings.CMD_MENU.equals(action))
	    {
		eventListScreen.hide();
		templateScreen.show();
	    }
	    else if (UiStrings.CMD_REFRESH.equals(action))
	    {
	    }
	    else if (UiStrings.CMD_OPEN.equals(action))
	    {
		eventListScreen.hide();
		// The selected row's detail is compared with the stored user id from slot 2. A matching
		// owner gets the update screen, and any other owner gets the answer screen, each primed
		// with the row's title.
		int idx=((EventsListener)listener).getIndex();
		String ownerId=((EventList)strings).getItemDetail(idx);
		// updateEventScreen for my events and answerEventScreen for the others
		if (getUseridRecord().equals(ownerId))
		{
		    ((UpdateEvent)updateEventScreen.getStrings()).setSelectedValue(((EventList)strings).getItemTitle(idx));
		    // The update screen is not shown here; submit is called instead. The answer branch
		    // calls startUpdate and then show.
		    updateEventScreen.submit();
		}
		else
		{
		    ((AnswerEvent)answerEventScreen.getStrings()).setSelectedAnswer(((EventList)strings).getItemTitle(idx));
		    answerEventScreen.startUpdate();
		    answerEventScreen.show();
		}
	    }
	}
	else if (scr==meetNowScreen)
	{
	    String action=((MeetNowListener)listener).getLabel();
	    // return to templateScreen
	    if (UiStrings.CMD_RETURN.equals(action))
	    {
		meetNowScreen.refresh();
		templateScreen.show();
	    }
	    // pass the entered data to inviteFriendsScreen
	    else if (UiStrings.CMD_DONE.equals(action))
	    {
		// Done copies three form values into the shared invite data: option name as name, tag as
		// key and extra as password. It then switches the form to add mode with mode focus.
		InviteData d=(InviteData)inviteFriendsScreen.getStrings();
		d.setName(((CreateEventForm)strings).getOptionName());
		d.setKey(((CreateEventForm)strings).getTag());
		d.setPassword(((CreateEventForm)strings).getExtra());
		((InviteData)inviteFriendsScreen.getStrings()).setMode(InviteData.MODE_ADD);
		((InviteData)inviteFriendsScreen.getStrings()).setFocus(InviteData.MODE_FOCUS);
		meetNowScreen.refresh();
		inviteFriendsScreen.onExit();
		inviteFriendsScreen.show();
	    }
	    // edit the chosen field
	    else if (UiStrings.CMD_EDIT.equals(action))
	    {
		// The index is read from the handler after refresh, and it stays on the handler. The
		// editor and date branches read it again when editing ends, so the result is written back
		// to the same field.
		meetNowScreen.refresh();
		int idx=((MeetNowListener)meetNowScreen.getEventHandler()).getIndex();
		EditorStrings d=null;

		// Indices 0 to 2 are text fields edited in the shared editor screen. Index 3 is the
		// date and time pair, edited in the date and time screen. Any other index opens nothing.
		switch (idx)
		{
		case 0:
		    d=(EditorStrings)editorScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_NAME);
		    d.setText(((CreateEventForm)strings).getOptionName());
		    editorScreen.onEnter();
		    editorScreen.show();
		    break;
		case 1:
		    d=(EditorStrings)editorScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_MESSAGE);
		    d.setText(((CreateEventForm)strings).getEventName());
		    editorScreen.onEnter();
		    editorScreen.show();
		    break;
		case 2:
		    d=(EditorStrings)editorScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_NOTE);
		    d.setText(((CreateEventForm)strings).getSubtitle());
		    editorScreen.onEnter();
		    editorScreen.show();
		    break;
		// Case 3 fills the date from getEventTitle and the time from getEventNote. The date screen
		// branch writes them back through setEventTitle and setEventNote.
		case 3:
		    DateTimeStrings c=(DateTimeStrings)dateTimeScreen.getStrings();
		    c.setDate(((CreateEventForm)strings).getEventTitle());
		    c.setTime(((CreateEventForm)strings).getEventNote());
		    dateTimeScreen.onEnter();
		    dateTimeScreen.show();
		    break;
		}
	    }
	}
	else if (scr==customEventScreen)
	{
	    String action=((CustomEventListener)listener).getLabel();
	    // return to templateScreen
	    if (UiStrings.CMD_RETURN.equals(action))
	    {
		customEventScreen.refresh();
		templateScreen.show();
	    }
	    // pass the entered data to inviteFriendsScreen
	    else if (UiStrings.CMD_DONE.equals(action))
	    {
		// Done maps the event name to name, the description to key and the note to password before
		// switching the invite form to add mode.
		InviteData d=(InviteData)inviteFriendsScreen.getStrings();
		d.setName(((CustomEventData)strings).getEventName());
		d.setKey(((CustomEventData)strings).getDescription());
		d.setPassword(((CustomEventData)strings).getNote());
		((InviteData)inviteFriendsScreen.getStrings()).setMode(InviteData.MODE_ADD);
		((InviteData)inviteFriendsScreen.getStrings()).setFocus(InviteData.MODE_FOCUS);
		customEventScreen.refresh();
		inviteFriendsScreen.onExit();
		inviteFriendsScreen.show();
	    }
	    // edit name or message
	    else if (UiStrings.CMD_EDIT.equals(action))
	    {
		// Index 0 edits the event name and index 1 edits the title. Any other index refreshes the
		// screen but opens nothing.
		customEventScreen.refresh();
		int idx=((CustomEventListener)customEventScreen.getEventHandler()).getIndex();
		EditorStrings d=null;

		switch (idx)
		{
		case 0:
		    d=(EditorStrings)editorScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_NAME);
		    d.setText(((CustomEventData)strings).getEventName());
		    editorScreen.onEnter();
		    editorScreen.show();
		    break;
		case 1:
		    d=(EditorStrings)editorScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_MESSAGE);
		    d.setText(((CustomEventData)strings).getTitle());
		    editorScreen.onEnter();
		    editorScreen.show();
		    break;
		}
	    }
	    // edit the chosen list item
	    else if (UiStrings.CMD_OPEN.equals(action))
	    {
		customEventScreen.refresh();
		int idx=((CustomEventListener)customEventScreen.getEventHandler()).getIndex();
		// Index and kind come from the handler, the same values the editor and date branches read
		// back later to store the result at the same list position.
		String kind=((CustomEventListener)customEventScreen.getEventHandler()).getValue();
		// The list item's kind picks the editor: text items use the editor screen and date and time
		// items use the date and time screen. Any other kind does nothing.
		if (kind.equals(UiStrings.KIND_TEXT))
		{
		    EditorStrings d=(EditorStrings)editorScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_ITEM);
		    d.setText(((CustomEventData)strings).getOptionName(idx));
		    editorScreen.onEnter();
		    editorScreen.show();
		}
		else if (kind.equals(UiStrings.KIND_DATE_TIME))
		{
		    DateTimeStrings c=(DateTimeStrings)dateTimeScreen.getStrings();
		    c.setDate(((CustomEventData)strings).getOptionValue(idx));
		    c.setTime(((CustomEventData)strings).getOptionDetail(idx));
		    dateTimeScreen.onEnter();
		    dateTimeScreen.show();
		}
	    }
	}
	else if (scr==genericEventScreen)
	{
	    String action=((GenericEventListener)listener).getLabel();
	    // return to templateScreen
	    if (UiStrings.CMD_RETURN.equals(action))
	    {
		genericEventScreen.refresh();
		templateScreen.show();
	    }
	    // pass the entered data to inviteFriendsScreen
	    else if (UiStrings.CMD_DONE.equals(action))
	    {
		// Done maps the event name to name, the notes to key and the tag to password before
		// switching the invite form to add mode.
		InviteData d=(InviteData)inviteFriendsScreen.getStrings();
		d.setName(((GenericEventData)strings).getEventName());
		d.setKey(((GenericEventData)strings).getNotes());
		d.setPassword(((GenericEventData)strings).getTag());
		((InviteData)inviteFriendsScreen.getStrings()).setMode(InviteData.MODE_ADD);
		((InviteData)inviteFriendsScreen.getStrings()).setFocus(InviteData.MODE_FOCUS);
		genericEventScreen.refresh();
		inviteFriendsScreen.onExit();
		inviteFriendsScreen.show();
	    }
	    // edit name or description
	    else if (UiStrings.CMD_EDIT.equals(action))
	    {
		// Index 0 edits the event name and index 1 edits the category. Any other index refreshes
		// the screen but opens nothing.
		genericEventScreen.refresh();
		int idx=((GenericEventListener)genericEventScreen.getEventHandler()).getIndex();
		EditorStrings d=null;

		switch (idx)
		{
		case 0:
		    d=(EditorStrings)editorScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_NAME);
		    d.setText(((GenericEventData)strings).getEventName());
		    editorScreen.onEnter();
		    editorScreen.show();
		    break;
		case 1:
		    d=(EditorStrings)editorScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_MESSAGE);
		    d.setText(((GenericEventData)strings).getCategory());
		    editorScreen.onEnter();
		    editorScreen.show();
		    break;
		}
	    }
	    // edit the chosen list item
	    else if (UiStrings.CMD_OPEN.equals(action))
	    {
		// Mirrors the custom event branch, except that the time comes from getOptionDescription
		// rather than getOptionDetail.
		genericEventScreen.refresh();
		int idx=((GenericEventListener)genericEventScreen.getEventHandler()).getIndex();
		String kind=((GenericEventListener)genericEventScreen.getEventHandler()).getValue();
		if (kind.equals(UiStrings.KIND_TEXT))
		{
		    EditorStrings d=(EditorStrings)editorScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_ITEM);
		    d.setText(((GenericEventData)strings).getOptionName(idx));
		    editorScreen.onEnter();
		    editorScreen.show();
		}
		else if (kind.equals(UiStrings.KIND_DATE_TIME))
		{
		    DateTimeStrings c=(DateTimeStrings)dateTimeScreen.getStrings();
		    c.setDate(((GenericEventData)strings).getOptionValue(idx));
		    c.setTime(((GenericEventData)strings).getOptionDescription(idx));
		    dateTimeScreen.onEnter();
		    dateTimeScreen.show();
		}
	    }
	}
	else if (scr==editorScreen)
	{
	    // The parent recorded by the editor screen decides which form receives the text.
	    // setRestoring runs on it before the command is checked, so commands other than apply or
	    // return still mark it.
	    BaseScreen previous=editorScreen.getParentScreen();
	    previous.setRestoring();

	    // Only apply and return write back. Any other command leaves the parent marked but shows
	    // no screen from this branch.
	    String command=((unnamed.InputListener)listener).getLabel();
	    // apply edited text to the screen that opened the editor
	    if (UiStrings.CMD_APPLY.equals(command) ||
		UiStrings.CMD_RETURN.equals(command))
	    {
		if (previous==meetNowScreen)
		{
		    // The meet now handler's index, unchanged since the edit was opened, picks the field:
		    // 0 option name, 1 event name, 2 subtitle. Index 3 belongs to the date screen, so it
		    // is skipped here and only the screens are shown again.
		    int idx=((MeetNowListener)meetNowScreen.getEventHandler()).getIndex();

		    switch (idx)
		    {
		    case 0:
			((CreateEventForm)meetNowScreen.getStrings()).setOptionName(((EditorStrings)strings).getText());
			break;
		    case 1:
			((CreateEventForm)meetNowScreen.getStrings()).setEventName(((EditorStrings)strings).getText());
			break;
		    case 2:
			((CreateEventForm)meetNowScreen.getStrings()).setSubtitle(((EditorStrings)strings).getText());
			break;
		    }
		    editorScreen.refresh();
		    meetNowScreen.onEnter();
		    meetNowScreen.show();
		}
		else if (previous==customEventScreen)
		{
		    // The label, kind and index are read back from the custom event screen's handler. This tells
		    // apart a name or message edit from a list item edit.
		    String action=((CustomEventListener)customEventScreen.getEventHandler()).getLabel();
		    String kind=((CustomEventListener)customEventScreen.getEventHandler()).getValue();
		    int idx=((CustomEventListener)customEventScreen.getEventHandler()).getIndex();
		    if (action.equals(UiStrings.CMD_EDIT))
		    {
			switch (idx)
			{
			case 0:
			    ((CustomEventData)customEventScreen.getStrings()).setEventName(((EditorStrings)strings).getText());
			    break;
			case 1:
			    ((CustomEventData)customEventScreen.getStrings()).setTitle(((EditorStrings)strings).getText());
			    break;
			}
		    }
		    else if (action.equals(UiStrings.CMD_OPEN))
		    {
			// For an open command, the kind chooses between two writes: the edited text as the
			// item name at idx, or the date screen's current date and time copied into the item at
			// idx.
			if (kind.equals(UiStrings.KIND_TEXT))
			{
			    ((CustomEventData)customEventScreen.getStrings()).setOptionName(((EditorStrings)strings).getText(), idx);
			}
			else if (kind.equals(UiStrings.KIND_DATE_TIME))
			{
			    ((CustomEventData)customEventScreen.getStrings()).setOptionValue(((DateTimeStrings)dateTimeScreen.getStrings()).getDate(), idx);
			    ((CustomEventData)customEventScreen.getStrings()).setOptionDetail(((DateTimeStrings)dateTimeScreen.getStrings()).getTime(), idx);
			}
		    }
		    editorScreen.refresh();
		    customEventScreen.onEnter();
		    customEventScreen.show();
		}
		else if (previous==genericEventScreen)
		{
		    String action=((GenericEventListener)genericEventScreen.getEventHandler()).getLabel();
		    String kind=((GenericEventListener)genericEventScreen.getEventHandler()).getValue();
		    int idx=((GenericEventListener)genericEventScreen.getEventHandler()).getIndex();
		    // Same write-back rules as the custom event branch, with the category in place of the
		    // title and the option description in place of the option detail.
		    if (action.equals(UiStrings.CMD_EDIT))
		    {
			switch (idx)
			{
			case 0:
			    ((GenericEventData)genericEventScreen.getStrings()).setEventName(((EditorStrings)strings).getText());
			    break;
			case 1:
			    ((GenericEventData)genericEventScreen.getStrings()).setCategory(((EditorStrings)strings).getText());
			    break;
			}
		    }
		    else if (action.equals(UiStrings.CMD_OPEN))
		    {
			if (kind.equals(UiStrings.KIND_TEXT))
			{
			    ((GenericEventData)genericEventScreen.getStrings()).setOptionName(((EditorStrings)strings).getText(), idx);
			}
			else if (kind.equals(UiStrings.KIND_DATE_TIME))
			{
			    ((GenericEventData)genericEventScreen.getStrings()).setOptionValue(((DateTimeStrings)dateTimeScreen.getStrings()).getDate(), idx);
			    ((GenericEventData)genericEventScreen.getStrings()).setOptionDescription(((DateTimeStrings)dateTimeScreen.getStrings()).getTime(), idx);
			}
		    }
		    editorScreen.refresh();
		    genericEventScreen.onEnter();
		    genericEventScreen.show();
		}
		else if (previous==inviteFriendsScreen)
		{
		    // apply the edited field of the invite friends form
		    int idx=((InviteListener)inviteFriendsScreen.getEventHandler()).getIndex();
		    // A negative index means no field was chosen, so nothing is written. The invite form
		    // is still queued to accept and shown again.
		    if (idx>=0)
			((InviteData)inviteFriendsScreen.getStrings()).setItemValue(((EditorStrings)strings).getText(), idx);
		    editorScreen.refresh();
		    inviteFriendsScreen.queueAcceptAction();
		    inviteFriendsScreen.show();
		}
		else if (previous==updateEventScreen)
		{
		    int idx=((ManageEventListener)updateEventScreen.getEventHandler()).getIndex();
		    String action=((ManageEventListener)updateEventScreen.getEventHandler()).getLabel();

		    if (action.equals(UiStrings.CMD_EDIT))
		    {
			// The edited text is stored only when a row was selected, but the screens are
			// shown again in either case.
			if (idx>=0)
			    ((UpdateEvent)updateEventScreen.getStrings()).setSecondaryText(((EditorStrings)strings).getText());
			editorScreen.refresh();
			updateEventScreen.show();
		    }
		    else if (action.equals(UiStrings.CMD_DONE))
		    {
			// Done on the update screen reaches the editor only through the unsaved-changes
			// confirmation, so finishing the editor returns to the event list instead of the
			// update screen.
			editorScreen.refresh();
			eventListScreen.showTitleDialog();
		    }
		}
		else if (previous==answerEventScreen)
		{
		    int idx=((AnswerListener)answerEventScreen.getEventHandler()).getIndex();
		    String action=((AnswerListener)answerEventScreen.getEventHandler()).getLabel();

		    // Edit stores the text as the hint text when a row is selected. The answer screen is
		    // then refreshed in place rather than shown again.
		    if (action.equals(UiStrings.CMD_EDIT))
		    {
			if (idx>=0)
			    ((AnswerEvent)answerEventScreen.getStrings()).setHintText(((EditorStrings)strings).getText());
			editorScreen.refresh();
			answerEventScreen.refresh();
		    }
		    else if (action.equals(UiStrings.CMD_DONE))
		    {
			editorScreen.refresh();
			eventListScreen.showTitleDialog();
		    }
		}
	    }
	}
	else if (scr==dateTimeScreen)
	{
	    // As in the editor branch, the parent is marked restoring before the command is checked,
	    // and only apply or return write the values back.
	    BaseScreen previous=dateTimeScreen.getParentScreen();
	    previous.setRestoring();

	    String command=((DateListener)listener).getLabel();
	    // apply the edited date and time to the screen that opened the editor
	    if (UiStrings.CMD_APPLY.equals(command) ||
		UiStrings.CMD_RETURN.equals(command))
	    {
		if (previous==meetNowScreen)
		{
		    int idx=((MeetNowListener)meetNowScreen.getEventHandler()).getIndex();

		    // Only index 3, the date and time pair, is edited in the date and time screen. Any other
		    // index returns without changes.
		    switch (idx)
		    {
		    case 3:
			((CreateEventForm)meetNowScreen.getStrings()).setEventTitle(((DateTimeStrings)strings).getDate());
			((CreateEventForm)meetNowScreen.getStrings()).setEventNote(((DateTimeStrings)strings).getTime());
			break;
		    }
		    dateTimeScreen.refresh();
		    meetNowScreen.onEnter();
		    meetNowScreen.show();
		}
		else if (previous==customEventScreen)
		{
		    String kind=((CustomEventListener)customEventScreen.getEventHandler()).getValue();
		    int idx=((CustomEventListener)customEventScreen.getEventHandler()).getIndex();
		    // The date and time editor is reached for date and time items, so the kind recorded on the
		    // parent decides whether text or the first and second values are written back at idx.
		    if (kind.equals(UiStrings.KIND_TEXT))
		    {
			((CustomEventData)customEventScreen.getStrings()).setOptionName(((EditorStrings)editorScreen.getStrings()).getText(), idx);
		    }
		    else if (kind.equals(UiStrings.KIND_DATE_TIME))
		    {
			((CustomEventData)customEventScreen.getStrings()).setOptionValue(((DateTimeStrings)strings).getDate(), idx);
			((CustomEventData)customEventScreen.getStrings()).setOptionDetail(((DateTimeStrings)strings).getTime(), idx);
		    }
		    dateTimeScreen.refresh();
		    customEventScreen.onEnter();
		    customEventScreen.show();
		}
		else if (previous==genericEventScreen)
		{
		    String kind=((GenericEventListener)genericEventScreen.getEventHandler()).getValue();
		    int idx=((GenericEventListener)genericEventScreen.getEventHandler()).getIndex();
		    // Same rules as the custom event branch: text items take the editor screen's text, and
		    // date and time items take this screen's date and the time stored as the option
		    // description.
		    if (kind.equals(UiStrings.KIND_TEXT))
		    {
			((GenericEventData)genericEventScreen.getStrings()).setOptionName(((EditorStrings)editorScreen.getStrings()).getText(), idx);
		    }
		    else if (kind.equals(UiStrings.KIND_DATE_TIME))
		    {
			((GenericEventData)genericEventScreen.getStrings()).setOptionValue(((DateTimeStrings)strings).getDate(), idx);
			((GenericEventData)genericEventScreen.getStrings()).setOptionDescription(((DateTimeStrings)strings).getTime(), idx);
		    }
		    dateTimeScreen.refresh();
		    genericEventScreen.onEnter();
		    genericEventScreen.show();
		}
	    }
	}
	else if (scr==inviteFriendsScreen)
	{
	    // The parent recorded by the invite form decides the return target for close and back.
	    // Back also recognises the update screen, which opens the form in view mode through the
	    // details command.
	    BaseScreen previous=inviteFriendsScreen.getParentScreen();
	    String action=((InviteListener)listener).getLabel();

	    // Closing returns to the main menu when the form was opened from it, and to the
	    // event list in every other case.
	    if (UiStrings.CMD_CLOSE.equals(action))
	    {
		// return to the main menu if the form was opened from mainMenuScreen
		if (previous==mainMenuScreen)
		{
		    inviteFriendsScreen.hide();
		    mainMenuScreen.show();
		}
		else
		{
		    inviteFriendsScreen.hide();
		    eventListScreen.showTitleDialog();
		}
	    }
	    else if (UiStrings.CMD_BACK.equals(action))
	    {
		if (previous==mainMenuScreen)
		{
		    inviteFriendsScreen.hide();
		    mainMenuScreen.show();
		}
		// return to updateEventScreen if the form was opened from updateEventScreen
		else if (previous==updateEventScreen)
		{
		    inviteFriendsScreen.hide();
		    updateEventScreen.show();
		}
		else
		{
		    inviteFriendsScreen.hide();
		    eventListScreen.showTitleDialog();
		}
	    }
	    // edit the chosen field of the form
	    else if (UiStrings.CMD_OPEN.equals(action))
	    {
		// The form is hidden before the index is checked. A negative index leaves the editor's
		// previous title and text in place, but the editor is still opened.
		inviteFriendsScreen.hide();
		int idx=((InviteListener)inviteFriendsScreen.getEventHandler()).getIndex();
		if (idx>=0)
		{
		    EditorStrings d=(EditorStrings)editorScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_VALUE);
		    d.setText(((InviteData)strings).getItemValue(idx));
		}
		editorScreen.onEnter();
		editorScreen.show();
	    }
	}
	else if (scr==updateEventScreen)
	{
	    String action=((ManageEventListener)listener).getLabel();

	    // leaving my event; confirm if anything was changed
	    if (UiStrings.CMD_DONE.equals(action))
	    {
		// Unsaved changes route through the editor screen as a confirmation: empty text, the
		// event's values as name, email and phone, and input marked required.
		if (((UpdateEvent)strings).isChanged())
		{
		    EditorStrings d=(EditorStrings)editorScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_CONFIRM);
		    d.setText(new String());
		    String inviteId=((UpdateEvent)strings).getSelectedValue();
		    String password=((UpdateEvent)strings).getErrorText();
		    String votes=((UpdateEvent)strings).getThirdValue();
		    // The editor receives the selected value as invite id, the error text as password and
		    // the third value as votes. Apply or return in the editor then leads to the event list
		    // through the update screen case of the editor branch.
		    d.setInviteId(inviteId);
		    d.setPassword(password);
		    d.setVotes(votes);
		    d.setRequired(true);
		    updateEventScreen.hide();
		    editorScreen.onEnter();
		    editorScreen.show();
		}
		else
		{
		    updateEventScreen.hide();
		    eventListScreen.showTitleDialog();
		}
	    }
	    else if (UiStrings.CMD_NEW.equals(action))
	    {
	    }
	    // go back to eventListScreen
	    else if (UiStrings.CMD_LIST.equals(action))
	    {
		updateEventScreen.hide();
		eventListScreen.showTitleDialog();
		return;
	    }
	    // show the invite codes in inviteFriendsScreen
	    else if (UiStrings.CMD_DETAILS.equals(action))
	    {
		// Details reuses the invite form in view mode: primary text as name, hint text as key and
		// error text as password.
		InviteData d=(InviteData)inviteFriendsScreen.getStrings();
		d.setName(((UpdateEvent)strings).getPrimaryText());
		d.setKey(((UpdateEvent)strings).getHintText());
		d.setPassword(((UpdateEvent)strings).getErrorText());
		((InviteData)inviteFriendsScreen.getStrings()).setMode(InviteData.MODE_VIEW);
		((InviteData)inviteFriendsScreen.getStrings()).setFocus(InviteData.MODE_FOCUS);
		updateEventScreen.hide();
		inviteFriendsScreen.onExit();
		inviteFriendsScreen.show();
	    }
	    else if (UiStrings.CMD_HOME.equals(action))
	    {
		updateEventScreen.hide();
		eventListScreen.showTitleDialog();
	    }
	    else if (UiStrings.CMD_RETURN.equals(action))
	    {
		updateEventScreen.hide();
		eventListScreen.showTitleDialog();
	    }
	    // edit the chosen field
	    else if (UiStrings.CMD_EDIT.equals(action))
	    {
		updateEventScreen.hide();
		switch (((ManageEventListener)listener).getIndex())
		{
		case 0:
		    // the event's name is not edited here: its screen is shown again
		    updateEventScreen.show();
		    break;
		// Index 1 edits the secondary text. The editor branch writes it back with setSecondaryText
		// when its command is edit, and any index other than 0 or 1 leaves the update screen
		// hidden.
		case 1:
		    EditorStrings d=(EditorStrings)editorScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_MESSAGE);
		    d.setText(((UpdateEvent)strings).getSecondaryText());
		    editorScreen.onEnter();
		    editorScreen.show();
		    break;
		}
	    }
	    // show the chosen answer in attendeesScreen
	    else if (UiStrings.CMD_OPEN.equals(action))
	    {
		// An index of -1 returns before the update screen is hidden. Any other index copies the
		// selected value, the status text and the answer at idx into the attendee list strings.
		int idx=((ManageEventListener)listener).getIndex();

		if (idx==-1)
		    return;
		String caption=((UpdateEvent)strings).getSelectedValue();
		String status=((UpdateEvent)strings).getStatusText();
		String link=((UpdateEvent)strings).getAnswer(idx);
		AttendeeList c=(AttendeeList)attendeesScreen.getStrings();
		c.setUser(caption);
		c.setDate(status);
		c.setNote(link);
		updateEventScreen.hide();
		// connect runs before show. The attendees back branch calls disconnect before showing this
		// screen again.
		attendeesScreen.connect();
		attendeesScreen.show();
	    }
	}
	else if (scr==answerEventScreen)
	{
	    AnswerListener answerListener=(AnswerListener)listener;
	    String action=((AnswerListener)listener).getLabel();
	    AnswerEvent answerStrings=(AnswerEvent)strings;

	    // leaving the answer list; confirm if anything was changed
	    if (UiStrings.CMD_DONE.equals(action))
	    {
		// Same confirmation route as the update event screen, using this screen's answer, hint and second
		// value.
		if (answerStrings.isChanged())
		{
		    EditorStrings d=(EditorStrings)editorScreen.getStrings();
		    d.setTitle(UiStrings.TITLE_CONFIRM);
		    d.setText(new String());
		    // Here the selected answer serves as invite id, the hint text as password and the
		    // second value as votes.
		    String inviteId=answerStrings.getSelectedAnswer();
		    String password=answerStrings.getHintText();
		    String votes=answerStrings.getSecondValue();
		    d.setInviteId(inviteId);
		    d.setPassword(password);
		    d.setVotes(votes);
		    d.setRequired(true);
		    answerEventScreen.hide();
		    editorScreen.onEnter();
		    editorScreen.show();
		}
		else
		{
		    answerEventScreen.hide();
		    eventListScreen.showTitleDialog();
		}
	    }
	    else if (UiStrings.CMD_NEW.equals(action))
	    {
	    }
	    // go back to eventListScreen
	    else if (UiStrings.CMD_RETURN.equals(action))
	    {
		answerEventScreen.hide();
		eventListScreen.showTitleDialog();
		// This return ends handling right after the event list is shown.
		return;
	    }
	    else if (UiStrings.CMD_EDIT.equals(action))
	    {
	    }
	    // show the chosen answer in attendeesScreen
	    else if (UiStrings.CMD_OPEN.equals(action))
	    {
		int idx=answerListener.getIndex();

		// An index of -1 means no row is selected, so the attendees screen is not opened.
		if (idx==-1)
		    return;
		String caption=answerStrings.getSelectedAnswer();
		// The date for the attendee list comes from getErrorText here, whereas the update branch
		// uses getStatusText.
		String status=answerStrings.getErrorText();
		String link=answerStrings.getAnswer(idx);
		AttendeeList c=(AttendeeList)attendeesScreen.getStrings();
		c.setUser(caption);
		c.setDate(status);
		c.setNote(link);
		answerEventScreen.hide();
		attendeesScreen.connect();
		attendeesScreen.show();
	    }
	}
	else if (scr==attendeesScreen)
	{
	    // Back returns only to the update or answer screen, disconnecting first. With any other
	    // parent or any other label, nothing is shown and disconnect is not called.
	    BaseScreen previous=attendeesScreen.getParentScreen();
	    String action=((AttendeesListener)listener).getLabel();

	    // return to the screen that opened attendeesScreen
	    if (UiStrings.CMD_BACK.equals(action))
	    {
		if (previous==updateEventScreen)
		{
		    attendeesScreen.disconnect();
		    updateEventScreen.show();
		}
		else if (previous==answerEventScreen)
		{
		    attendeesScreen.disconnect();
		    answerEventScreen.show();
		}
	    }
	}
    }
}
