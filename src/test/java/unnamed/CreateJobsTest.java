/*
 * Drives the event-creation screens by key presses, as a user would, and checks the template list,
 * the text editor, the date picker, the refusal of incomplete forms, and what the stub server
 * stores after a submit. The class setup starts the app once for Ann, builds the credential
 * fragment `me`, and walks from the main screen through my events to the templates. The @After
 * step brings every test back to the templates, so each test can start there. The helpers open a
 * template by moving the focus to its button, edit the focused row through the input screen, and
 * read Meet Now rows back. create() fills and submits a whole Generic or Custom form, then fetches
 * the stored invite's detail fields from the server. All tests share the one running app and the
 * static `me`, so they rely on that @After step.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of the templates, the text editor, the date picker and the Meet Now, Generic and Custom
 * Event forms, run from the MIDlet as a user would: Ann has an account and the stub as server.
 */
public class CreateJobsTest {
	/**
	 * Query-string credentials built from records 2 and 3 of the app's store; they start every
	 * direct server post below.
	 */
	static String me;

	@BeforeClass
	public static void start() throws Exception {
		AppDriver.start("Ann");
		me = "user_id=" + AppDriver.record(2) + "&user_pwd=" + AppDriver.record(3);
		AppDriver.waitFor(MainScreen.class);
		// From the main screen FIRE opens my events, where the left soft key (-6) opens the
		// templates.
		key(Canvas.FIRE);
		AppDriver.waitFor(EventScreen.class);
		key(-6);
		AppDriver.waitFor(TemplateScreen.class);
	}

	/** Each job ends back on the templates. */
	@After
	public void back() throws Exception {
		// Guarded because the right soft key on the templates themselves would leave to my events,
		// as the first test shows, and the next test would then not start on the templates.
		if (!(form() instanceof TemplateScreen)) {
			key(-7);
			AppDriver.waitFor(TemplateScreen.class);
		}
	}

	private static Object form() {
		return DisplayManager.getInstance().getCurrent();
	}

	/** Presses the game actions' keys, or a soft key for -6 (left) and -7 (right). */
	private static void key(int... actions) throws Exception {
		AppDriver.press(actions);
	}

	private static Component focused() {
		// Assumes the current screen is a Form; any other screen makes this cast throw.
		return ((Form) form()).getFocusedComponent();
	}

	/** True when the focused component is a label, such as a button, with that text. */
	private static boolean focused(String text) {
		// A null or non-label focus gives false rather than an exception, because instanceof is
		// false for null.
		return focused() instanceof Label && text.equals(((Label) focused()).getText());
	}

	/** From the templates, moves the focus down to the template's button and opens its form. */
	private static Form open(String template, Class screen) throws Exception {
		// At most four DOWN presses; FIRE is pressed whatever has the focus, and waitFor then
		// decides whether the right screen came.
		for (int i = 0; i < 4 && !focused(template); i++) {
			key(Canvas.DOWN);
		}
		key(Canvas.FIRE);
		return AppDriver.waitFor(screen);
	}

	/** Opens the editor of the focused row, types the text and leaves with Done, or Cancel. */
	static void edit(String text, boolean done) throws Exception {
		// The screen is remembered before FIRE so the method can wait for the return to the same
		// form class.
		Class screen = form().getClass();
		key(Canvas.FIRE);
		AppDriver.waitFor(InputScreen.class);
		AppDriver.type(text);
		// DOWN moves off the typed text to the editor's buttons; FIRE there picks Done, and RIGHT
		// first steps over to Cancel.
		key(Canvas.DOWN);
		if (!done) {
			key(Canvas.RIGHT);
		}
		key(Canvas.FIRE);
		AppDriver.waitFor(screen);
	}

	/** Opens Meet Now with its first row selected, as the form keeps the row chosen last time. */
	static MeetNowScreen meetNow() throws Exception {
		open("Meet Now", MeetNowScreen.class);
		// No limit on the presses: UP is repeated until a list with row 0 selected has the focus.
		while (!(focused() instanceof Message && ((Message) focused()).getSelectedIndex() == 0)) {
			key(Canvas.UP);
		}
		return (MeetNowScreen) form();
	}

	static String row(int index) {
		// Row texts of the Meet Now command list; the tests use index 0 for the name, 2 for the
		// place and 3 for the date and time.
		return ((ListEntry) MeetNowScreen.getCommandList((MeetNowScreen) form()).getModel().getItem(index)).getText();
	}

	@Test
	public void newShowsTheTemplatesEachOpensItsFormAndBackReturns() throws Exception {
		// Parallel arrays: each button label must also be the title of the form that the screen at
		// the same index shows.
		String[] forms = { "Meet Now", "Custom Event", "Generic Event" };
		Class[] screens = { MeetNowScreen.class, CustomEventScreen.class, GenericEventScreen.class };
		for (int i = 0; i < forms.length; i++) {
			open(forms[i], screens[i]);
			assertEquals(forms[i], ((Form) form()).getTitleComponent().getText());
			key(-7);
			AppDriver.waitFor(TemplateScreen.class);
		}
		// After the loop the templates are showing: Back goes to my events and New (-6) opens the
		// templates again.
		key(-7);
		AppDriver.waitFor(EventScreen.class);
		key(-6);
		AppDriver.waitFor(TemplateScreen.class);
	}

	@Test
	public void theEditorShowsTheFieldAndDoneWritesItBackWhileCancelKeepsIt() throws Exception {
		meetNow();
		edit("Lunch", true);
		assertEquals("Lunch", row(0));
		// The editor is opened again to check that it loads the stored value; Brunch is then typed
		// and left with Cancel (DOWN, RIGHT, FIRE), so row 0 must still read Lunch.
		key(Canvas.FIRE);
		AppDriver.waitFor(InputScreen.class);
		InputScreen editor = (InputScreen) form();
		assertEquals("Event name", InputScreen.getTitleBar(editor).getText());
		assertEquals("Lunch", InputScreen.getInputLabel(editor).getText());
		key(-7);
		AppDriver.type("Brunch");
		key(Canvas.DOWN);
		key(Canvas.RIGHT);
		key(Canvas.FIRE);
		AppDriver.waitFor(MeetNowScreen.class);
		assertEquals("Lunch", row(0));
	}

	@Test
	public void aRowLeftOnItsHintInTheEditorStaysUnsetSoMeetNowIsRefused() throws Exception {
		MeetNowScreen form = meetNow();
		// Two DOWN presses reach row 2, the place row, which FIRE opens in the editor.
		key(Canvas.DOWN, Canvas.DOWN, Canvas.FIRE);
		AppDriver.waitFor(InputScreen.class);
		assertEquals("the focused field shows no hint", "", InputScreen.getInputLabel((InputScreen) form()).getText());
		// Done without typing leaves the row on its hint, which counts as unset.
		key(Canvas.DOWN, Canvas.FIRE);
		AppDriver.waitFor(MeetNowScreen.class);
		assertEquals(com.valrenix.main.UiStrings.placeHint, row(2));
		// Back to row 0 to fill the name; the submit with -6 is still refused because the place
		// row is unset.
		key(Canvas.UP, Canvas.UP);
		edit("quick test", true);
		key(-6);
		assertEquals(CreateEventForm.requiredFieldsMessage, MeetNowScreen.getBoxArea(form).getText());
		// DOWN then FIRE closes the refusal and returns to the form.
		key(Canvas.DOWN, Canvas.FIRE);
		AppDriver.waitFor(MeetNowScreen.class);
	}

	@Test
	public void thePickerWritesTheChosenDateAndTimeOnDoneAndNothingOnCancel() throws Exception {
		meetNow();
		// Three DOWN presses reach row 3, the date row.
		for (int i = 0; i < 3; i++) {
			key(Canvas.DOWN);
		}
		key(Canvas.FIRE);
		AppDriver.waitFor(DateScreen.class);
		DateScreen picker = (DateScreen) form();
		Message days = (Message) DateScreen.getDateCalendar(picker).getCalendar();
		int shown = days.getSelectedIndex();
		AppDriver.tap(days);
		// For example, a shown index of 5 must become 6 after the tap.
		assertEquals("a tap on the shown date moves on to the next day", shown + 1, days.getSelectedIndex());
		key(Canvas.UP);
		key(Canvas.UP);
		String date = ((Label) DateScreen.getDateCalendar(picker).getSelectedItem()).getText();
		String time = ((Label) DateScreen.getTimeField(picker).getSelectedItem()).getText();
		// The left soft key is Done: the row becomes the date label, " / ", then the time label,
		// with a default time of 12:00.
		key(-6);
		AppDriver.waitFor(MeetNowScreen.class);
		assertEquals(date + " / " + time, row(3));
		assertEquals("12:00", time);

		// The picker is reopened and changed with UP, then left with Cancel (-7); row 3 must keep
		// the earlier value.
		key(Canvas.FIRE);
		AppDriver.waitFor(DateScreen.class);
		key(Canvas.UP);
		key(-7);
		AppDriver.waitFor(MeetNowScreen.class);
		assertEquals(date + " / " + time, row(3));
	}

	@Test
	public void meetNowIsRefusedWithoutANameThenCreatedAndItsCodesLeadOnToTheInviteScreen() throws Exception {
		MeetNowScreen form = meetNow();
		// The first submit, made with every row empty, must be refused.
		key(-6);
		assertEquals(CreateEventForm.requiredFieldsMessage, MeetNowScreen.getBoxArea(form).getText());
		key(Canvas.DOWN);
		key(Canvas.FIRE);
		AppDriver.waitFor(MeetNowScreen.class);
		key(Canvas.UP);
		String[] texts = { "Lunch", "At noon", "Cafe" };
		// Fills rows 0 to 2 (name, description, place) in turn; the FIRE after the loop opens the
		// date row's picker, where Done accepts the defaults.
		for (int i = 0; i < texts.length; i++) {
			edit(texts[i], true);
			key(Canvas.DOWN);
		}
		key(Canvas.FIRE);
		AppDriver.waitFor(DateScreen.class);
		key(-6);
		AppDriver.waitFor(MeetNowScreen.class);
		key(-6);
		AppDriver.waitFor(InviteScreen.class);
		// The invite list is split on "INV|" and the last entry is taken as the newly created
		// invite; its '|' fields 0, 2, 3 and 4 are the id, type, name and description.
		String[] list = AppDriver.post("INVITESLIST_RETRIEVER", me).split("INV\\|");
		String[] invite = list[list.length - 1].split("\\|");
		assertEquals("Lunch|At noon|0", invite[3] + "|" + invite[4] + "|" + invite[2]);
		// In the detail reply field 20 holds the place, field 19 the date ending at noon, and
		// field 4 the password that the invite screen must show next to the id.
		String[] detail = AppDriver.post("GETINVITE_DETAIL_RETRIEVER", me + "&inv_id=" + invite[0]).split("\\|");
		assertEquals("Cafe", detail[20]);
		assertTrue(detail[19].endsWith(" 12:00:00"));
		InviteData codes = InviteScreen.getData((InviteScreen) form());
		assertEquals(invite[0] + " " + detail[4], codes.getKey() + " " + codes.getPassword());
		backToTemplates();
	}

	/** From the invite codes, Back shows my events, where New opens the templates again. */
	static void backToTemplates() throws Exception {
		// No limit: DOWN is pressed until a label reading Back has the focus.
		while (!focused("Back")) {
			key(Canvas.DOWN);
		}
		key(Canvas.FIRE);
		AppDriver.waitFor(EventScreen.class);
		key(-6);
		AppDriver.waitFor(TemplateScreen.class);
	}

	/**
	 * Fills a name, a description and dated options on a Generic or Custom Event form, then sets my
	 * choice on the last option with the keys that reach My Choice from it, and submits.
	 */
	static String[] create(String template, Class screen, String name, String[] options, int[] toMyChoice) throws Exception {
		open(template, screen);
		key(-6);
		// Submitting before any field is filled must open a Dialog; DOWN then FIRE closes it.
		assertEquals("the form is refused without a name", "Dialog", form().getClass().getSimpleName());
		key(Canvas.DOWN);
		key(Canvas.FIRE);
		AppDriver.waitFor(screen);
		// Up to eight UP presses to reach the name row, found as a focused list whose toString is
		// "Event" with row 0 selected.
		for (int i = 0; i < 8 && !(focused() instanceof Message && "Event".equals(focused().toString())
				&& ((Message) focused()).getSelectedIndex() == 0); i++) {
			key(Canvas.UP);
		}
		edit(name, true);
		key(Canvas.DOWN);
		edit("Bring food", true);
		key(Canvas.DOWN);
		// For each option: DOWN to its name row (except for the first, which the description step
		// already reached), type the name, DOWN to its date row, FIRE opens the picker, and Done
		// keeps the default date.
		for (int i = 0; i < options.length; i++) {
			if (i > 0) {
				key(Canvas.DOWN);
			}
			edit(options[i], true);
			key(Canvas.DOWN);
			key(Canvas.FIRE);
			AppDriver.waitFor(DateScreen.class);
			key(-6);
			AppDriver.waitFor(screen);
		}
		// The given keys lead from the last option's date row to My Choice; FIRE sets it and -6
		// submits.
		key(toMyChoice);
		key(Canvas.FIRE);
		key(-6);
		AppDriver.waitFor(InviteScreen.class);
		String[] invite = AppDriver.post("INVITESLIST_RETRIEVER", me).split("INV\\|");
		// The id is read while the invite screen shows, and the app returns to the templates
		// before the detail fetch, so the @After step finds nothing to undo.
		String id = invite[invite.length - 1].split("\\|")[0];
		backToTemplates();
		return AppDriver.post("GETINVITE_DETAIL_RETRIEVER", me + "&inv_id=" + id).split("\\|");
	}

	@Test
	public void aGenericEventIsCreatedWithFourOptionsAndMyChoice() throws Exception {
		String[] detail = create("Generic Event", GenericEventScreen.class, "Picnic", new String[] { "Sat", "Sun", "Mon", "Tue" }, new int[] { Canvas.RIGHT, Canvas.RIGHT });
		// Detail fields 10, 11, 15 and 16 are the name, description, type and option count; the
		// option names sit three fields apart from 20 on.
		assertEquals("Picnic|Bring food|2|4", detail[10] + "|" + detail[11] + "|" + detail[15] + "|" + detail[16]);
		assertEquals("Sat Sun Mon Tue", detail[20] + " " + detail[23] + " " + detail[26] + " " + detail[29]);
		assertEquals("my choice is the last option, after it comes the new empty row", "01000", detail[8]);
	}

	@Test
	public void aGenericEventTakesUpToTenOptions() throws Exception {
		String[] options = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" };
		String[] detail = create("Generic Event", GenericEventScreen.class, "Ten", options, new int[] { Canvas.RIGHT, Canvas.RIGHT });
		assertEquals("10", detail[16]);
		assertEquals("no empty row follows the tenth option", "1000000000", detail[8]);
	}

	/** Paints the form, then gives the texts of the shown text areas in the row the list last prepared. */
	static String shownRow(Form form, Message list) {
		// Painting to an offscreen image the size of the display makes the list's renderer lay out
		// a row, which is then read.
		form.render(Image.createImage(DisplayManager.getInstance().getWidth(), DisplayManager.getInstance().getHeight(), 0).getCanvas());
		return shown((Component) list.getRenderer());
	}

	private static String shown(Component c) {
		// Depth-first: visible text areas give their text, and the children of visible panels are
		// added in order, so a hidden branch gives "".
		String text = c.isVisible() && c instanceof TextArea ? ((TextArea) c).getText() : "";
		for (int i = 0; c.isVisible() && c instanceof Panel && i < ((Panel) c).getComponentCount(); i++) {
			text += shown(((Panel) c).getComponent(i));
		}
		return text;
	}

	@Test
	public void theSelectedGenericOptionShowsItsNameRowOrItsDateRowAndDownSwapsThem() throws Exception {
		GenericEventScreen form = (GenericEventScreen) open("Generic Event", GenericEventScreen.class);
		final Message options = GenericEventScreen.getCancelCommand(form);
		// Focus is requested on the event thread, and settle() waits until that call has run.
		DisplayManager.getInstance().callSerially(() -> options.requestFocus());
		AppDriver.settle();
		String name = com.valrenix.main.UiStrings.optionHint;
		String date = com.valrenix.main.UiStrings.dateLabel + " / " + com.valrenix.main.UiStrings.timeHint;
		String first = shownRow(form, options);
		// Either row may show first; the next check only needs DOWN to swap to the other.
		assertTrue(first, first.equals(name) || first.equals(date));
		key(Canvas.DOWN);
		assertEquals(first.equals(name) ? date : name, shownRow(form, options));
	}

	@Test
	public void aGenericEventKeepsAmpersandsEqualsAndPlusSignsInItsTexts() throws Exception {
		String[] detail = create("Generic Event", GenericEventScreen.class, "Fish & Chips", new String[] { "Sat", "1+1=2" }, new int[] { Canvas.RIGHT, Canvas.RIGHT });
		// These characters are special in form encoding, so they must arrive unchanged in the name
		// and in the second option's name.
		assertEquals("Fish & Chips|1+1=2", detail[10] + "|" + detail[23]);
	}

	@Test
	public void afterARefusedSubmitTheLeftKeyTakesTheFocusFromTheButtonsBackIntoTheCustomOptions() throws Exception {
		CustomEventScreen form = (CustomEventScreen) open("Custom Event", CustomEventScreen.class);
		// The submit is refused; DOWN then FIRE closes the dialog and leaves the focus on the
		// buttons, from where LEFT must reach the option list.
		AppDriver.tap("Submit");
		key(Canvas.DOWN, Canvas.FIRE);
		AppDriver.waitFor(CustomEventScreen.class);
		key(Canvas.LEFT);
		assertSame(CustomEventScreen.getOptionList(form), focused());
	}

	@Test
	public void aCustomEventIsCreatedWithTwoOptionsAndMyChoice() throws Exception {
		String[] detail = create("Custom Event", CustomEventScreen.class, "Party", new String[] { "Fri", "Sat" }, new int[] { Canvas.RIGHT, Canvas.DOWN });
		assertEquals("Party|Bring food|1|2", detail[10] + "|" + detail[11] + "|" + detail[15] + "|" + detail[16]);
		assertEquals("Fri Sat", detail[20] + " " + detail[23]);
		assertEquals("010", detail[8]);
	}

	@Test
	public void aCustomEventKeepsAmpersandsEqualsAndPlusSignsInItsTexts() throws Exception {
		String[] detail = create("Custom Event", CustomEventScreen.class, "Fish & Chips", new String[] { "Fri", "1+1=2" }, new int[] { Canvas.RIGHT, Canvas.DOWN });
		assertEquals("Fish & Chips|1+1=2", detail[10] + "|" + detail[23]);
	}

	/**
	 * Submits the filled form while the server is held busy by a request whose body has not come
	 * yet, and cancels: the send is stopped and lets its connection go before any answer.
	 */
	static void cancelWhileSending() throws Exception {
		// A raw POST declaring a one-byte body and sending none, so the server waits for that
		// byte.
		java.net.Socket hold = new java.net.Socket("127.0.0.1", AppDriver.server.getPort());
		hold.getOutputStream().write(("POST /eventorganizer/" + AppDriver.paths.getProperty("INVITESLIST_RETRIEVER")
				+ " HTTP/1.1\r\nHost: 127.0.0.1\r\nContent-Length: 1\r\n\r\n").getBytes());
		// Gives the server time to take the held request before the app submits.
		Thread.sleep(300);
		key(-6);
		// The submit counts as sending once the factory lists a connection.
		assertTrue(AppDriver.until(() -> !ConnectionFactory.getConnections().isEmpty()));
		// the send holds its connection once it has it from the list
		Thread.sleep(200);
		key(-7);
		AppDriver.waitFor(TemplateScreen.class);
		// Sampled before the held request is completed, so no answer can have reached the app yet.
		boolean released = ConnectionFactory.getConnections().isEmpty();
		// Sending the missing byte and reading the first byte of the reply frees the server; the
		// following post waits until requests are served again, for the next test.
		hold.getOutputStream().write('x');
		hold.getInputStream().read();
		hold.close();
		AppDriver.post("INVITESLIST_RETRIEVER", me);
		// Asserted last, so that a failure still leaves the socket closed and the server free.
		assertTrue("the cancelled send let its connection go", released);
	}

	@Test
	public void cancelWhileMeetNowIsSentStopsTheSend() throws Exception {
		meetNow();
		edit("Late", true);
		// From the name row two DOWN presses reach the place row.
		key(Canvas.DOWN, Canvas.DOWN);
		edit("Bar", true);
		cancelWhileSending();
	}

	@Test
	public void cancelWhileAGenericEventIsSentStopsTheSend() throws Exception {
		open("Generic Event", GenericEventScreen.class);
		// The same search for the name row as in create().
		for (int i = 0; i < 8 && !(focused() instanceof Message && "Event".equals(focused().toString())
				&& ((Message) focused()).getSelectedIndex() == 0); i++) {
			key(Canvas.UP);
		}
		edit("Hold", true);
		// Two DOWN presses pass the description row and reach the first option's name row.
		key(Canvas.DOWN, Canvas.DOWN);
		edit("Sat", true);
		cancelWhileSending();
	}
}
