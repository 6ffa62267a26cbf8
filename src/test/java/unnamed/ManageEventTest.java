/*
 * Builds one event on the stub server and walks it through its owner's management screen. The
 * tests run in name order, and each relies on the state the earlier ones leave: the shared screen,
 * the second user's credentials and the reply fields of the dinner. Setup creates a second user
 * and posts a two-option dinner, then has that user join and vote before opening My Events. Later
 * tests edit the description, vote, lock and delete the event, and the last one builds a
 * ten-option event.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrenix.main.UiStrings;
import javax.microedition.lcdui.Canvas;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Managing my event: details, who chose an answer, + Friend, description, my choice, lock, delete. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ManageEventTest {
	/**
	 * me and bob hold ready-made credential query strings. dinner holds the pipe-split creation
	 * reply, whose index 3 is the event id and index 4 its password, as every later post uses
	 * them.
	 */
	static String me, bob, dinner[];
	/**
	 * The open management screen, reassigned by open() and by the ten-option test, so model()
	 * always reads the latest one.
	 */
	static ManageEventScreen event;

	@BeforeClass
	public static void start() throws Exception {
		AppDriver.start("Ann");
		// Records 2 and 3 supply the stored user id and password that the server expects as
		// user_id and user_pwd.
		me = "user_id=" + AppDriver.record(2) + "&user_pwd=" + AppDriver.record(3);
		// The creation reply is pipe-separated; fields 3 and 4 are the new user's id and password.
		String[] user = AppDriver.post("CREATEUSER_DELIVER", "username=Bob").split("\\|");
		bob = "user_id=" + user[3] + "&user_pwd=" + user[4];
		// op_id 1 creates an event; inv_actopt 2 declares two options, each given as a date and a
		// name.
		dinner = AppDriver.post("MANAGEINVITE_DELIVER", me + "&op_id=1&inv_name=Dinner&inv_desc=Home&inv_type=2&inv_actopt=2"
				+ "&inv_votelock=0&inv_sec=0&inv_opt1date=2024-05-01 19:30:00&inv_opt1name=Mon&inv_opt2date=2024-05-02 19:30:00"
				+ "&inv_opt2name=Tue").split("\\|");
		// op_id 1 joins the event with its password, and it has to come before the vote at op_id
		// 2.
		AppDriver.post("MANAGEVOTE_DELIVER", bob + "&op_id=1&inv_id=" + dinner[3] + "&inv_pwd=" + dinner[4]);
		// The assertions here read the vote string from the last option to the first: "10" marks
		// Tue, the second option, which test a then counts as 1 and Mon as 0.
		AppDriver.post("MANAGEVOTE_DELIVER", bob + "&op_id=2&inv_id=" + dinner[3] + "&inv_pwd=" + dinner[4] + "&inv_votes=10");
		AppDriver.waitFor(MainScreen.class);
		AppDriver.tap("My Events");
		open();
	}

	static void open() throws Exception {
		AppDriver.choose(EventScreen.getList((EventScreen) AppDriver.waitFor(EventScreen.class)), 0);
		event = (ManageEventScreen) AppDriver.waitFor(ManageEventScreen.class);
		// Waits until both option rows are listed and every pending connection is released, so the
		// details are loaded before any test reads the model.
		AppDriver.until(() -> ManageEventScreen.getCommandBar(event).getSize() == 2 && ConnectionFactory.getConnections().isEmpty());
	}

	static UpdateEvent model() {
		return (UpdateEvent) ManageEventScreen.getModel(event);
	}

	static String detail(int field) throws Exception {
		// Fetches the event's detail record afresh from the server and returns one pipe-separated
		// field. The tests read field 11 as the description, 8 as the owner's vote string and 5 as
		// the lock flag.
		return AppDriver.post("GETINVITE_DETAIL_RETRIEVER", me + "&inv_id=" + dinner[3]).split("\\|")[field];
	}

	@Test
	public void a_detailsShowNameDescriptionAndOptionsWithDatesAndCounts() {
		assertEquals("Dinner Home", model().primaryView.getName() + " " + model().secondaryView.getName());
		// Each option's name carries its date on a second line in day/month/year form, and its
		// value is the vote count.
		assertEquals("Mon\n01/05/2024 / 19:30 0", model().views[0].getName() + " " + model().views[0].getValue());
		assertEquals("Tue\n02/05/2024 / 19:30 1", model().views[1].getName() + " " + model().views[1].getValue());
	}

	@Test
	public void ab_anOptionRowIsPaintedOnceTheListHasScrolledDownToIt() throws Exception {
		final Message options = ManageEventScreen.getCommandBar(event);
		DisplayManager.getInstance().callSerially(() -> options.requestFocus());
		// One DOWN moves the selection to row 1, which must also scroll the list.
		AppDriver.press(new int[] { Canvas.DOWN });
		assertTrue("the list scrolled to the second row", options.getSelectedIndex() == 1 && options.getScrollY() > 0);
		Image screen = Image.createImage(DisplayManager.getInstance().getWidth(), DisplayManager.getInstance().getHeight(), 0);
		event.render(screen.getCanvas());
		java.util.HashSet<Integer> colors = new java.util.HashSet<>();
		// Samples every pixel of the list area except the scroll bar strip; more than one distinct
		// colour means something besides the background was painted.
		for (int y = options.getAbsoluteY(); y < options.getAbsoluteY() + options.getHeight(); y++) {
			for (int x = 0; x < options.getWidth() - Renderer.SCROLL_BAR; x++) {
				colors.add(screen.getPixels()[y * screen.getWidth() + x]);
			}
		}
		assertTrue("the row has its texts drawn, not only its background", colors.size() > 1);
	}

	@Test
	public void b_anOptionListsWhoChoseItOrTheEmptyText() throws Exception {
		// Row 1 is Tue, the option the second user chose, so exactly one attendee row should
		// appear.
		AppDriver.choose(ManageEventScreen.getCommandBar(event), 1);
		final AttendeesScreen who = (AttendeesScreen) AppDriver.waitFor(AttendeesScreen.class);
		assertTrue(AppDriver.until(() -> AttendeesScreen.getMessageArea(who).getSize() == 1));
		AttendeeItem bob = ((AttendeeRow) AttendeesScreen.getMessageArea(who).getModel().getItem(0)).item;
		assertEquals("Bob Tue", bob.user + " " + bob.note);
		// The vote time is shown with a GMT suffix.
		assertTrue(bob.date.endsWith(" GMT"));
		AppDriver.tap(UiStrings.backLabel);
		AppDriver.waitFor(ManageEventScreen.class);
		// Row 0, Mon, has no votes and must show the list's empty text.
		AppDriver.choose(ManageEventScreen.getCommandBar(event), 0);
		AppDriver.waitFor(AttendeesScreen.class);
		assertTrue(AppDriver.until(() -> AttendeeList.emptyMessage.equals(AppDriver.message(AttendeesScreen.getMessageArea(who)))));
		AppDriver.tap(UiStrings.backLabel);
		AppDriver.waitFor(ManageEventScreen.class);
	}

	@Test
	public void c_plusFriendOpensTheCodesScreenWithTheIdAndPassword() throws Exception {
		AppDriver.tap(UiStrings.inviteLabel);
		InviteScreen codes = (InviteScreen) AppDriver.waitFor(InviteScreen.class);
		// The codes screen shows the event id and password exactly as the creation reply gave
		// them.
		assertEquals(dinner[3] + " " + dinner[4], InviteScreen.getData(codes).getKey() + " " + InviteScreen.getData(codes).getPassword());
		TextArea footer = InviteScreen.getMessageArea(codes);
		AppDriver.press(new int[] { Canvas.DOWN });
		// After DOWN the footer must be laid out at its full preferred height, and its panel's
		// parent must have scrolled.
		assertTrue("the text under the codes is laid out whole and scrolled towards", footer.getHeight() == footer.getPreferredHeight()
				&& InviteScreen.getContentPanel(codes).getParent().getScrollY() > 0);
		AppDriver.tap(UiStrings.backLabel);
		AppDriver.waitFor(ManageEventScreen.class);
	}

	@Test
	public void d_anEditedDescriptionIsSubmittedAndShownOnReopening() throws Exception {
		// Row 1 of the detail list opens the description for editing.
		AppDriver.choose(ManageEventScreen.getList(event), 1);
		AppDriver.waitFor(InputScreen.class);
		AppDriver.type("In the garden");
		AppDriver.tap(UiStrings.doneLabel);
		AppDriver.waitFor(ManageEventScreen.class);
		// Submit returns to My Events. The server's field 11 must then hold the new text, and
		// reopening must show it again.
		AppDriver.tap(UiStrings.submitLabel);
		AppDriver.waitFor(EventScreen.class);
		assertEquals("In the garden", detail(11));
		open();
		assertEquals("In the garden", model().secondaryView.getName());
	}

	@Test
	public void e_myChoiceIsVotedAfterTheConfirmStep() throws Exception {
		// Selection is set on the event thread so that My Choice marks option 0, Mon.
		DisplayManager.getInstance().callSerially(() -> ManageEventScreen.getCommandBar(event).setSelectedIndex(0));
		AppDriver.tap(UiStrings.myChoiceLabel);
		assertTrue(model().views[0].isVisible());
		// Submit passes through a confirming input screen before the vote goes out.
		AppDriver.tap(UiStrings.submitLabel);
		AppDriver.waitFor(InputScreen.class);
		AppDriver.tap(UiStrings.doneLabel);
		AppDriver.waitFor(EventScreen.class);
		// The owner's vote on Mon reads back as "01", in the same last-to-first order, and raises
		// Mon's count to 1.
		assertEquals("01", detail(8));
		open();
		assertEquals("1", model().views[0].getValue());
	}

	@Test
	public void f_afterLockAGuestsVoteIsRefused() throws Exception {
		AppDriver.tap(UiStrings.lockLabel);
		// Polls because the lock reaches the server after the tap returns; field 5 turns "1" once
		// locked.
		assertTrue(AppDriver.until(() -> "1".equals(detail(5))));
		assertEquals("BAS-ERR:The event is locked",
				AppDriver.post("MANAGEVOTE_DELIVER", bob + "&op_id=2&inv_id=" + dinner[3] + "&inv_pwd=" + dinner[4] + "&inv_votes=01"));
	}

	@Test
	public void g_aDeletedEventLeavesMyEvents() throws Exception {
		AppDriver.tap(UiStrings.deleteLabel);
		final EventScreen list = (EventScreen) AppDriver.waitFor(EventScreen.class);
		// Polls until the list has been refreshed with no rows left.
		assertTrue(AppDriver.until(() -> EventScreen.getList(list).getSize() == 0));
	}

	@Test
	public void h_anEventWithTenOptionsShowsAllTen() throws Exception {
		// inv_actopt 10 declares ten options, whose fields AppDriver.tenOptions appends. The event
		// is posted outside the app, so the app has to go back and reopen My Events to fetch it.
		AppDriver.post("MANAGEINVITE_DELIVER", me + "&op_id=1&inv_name=Ten&inv_desc=Many&inv_type=2&inv_actopt=10&inv_votelock=0&inv_sec=0" + AppDriver.tenOptions());
		AppDriver.tap(UiStrings.backLabel);
		AppDriver.waitFor(MainScreen.class);
		AppDriver.tap("My Events");
		// The dinner was deleted in test g, so row 0 can only be the new event.
		AppDriver.choose(EventScreen.getList((EventScreen) AppDriver.waitFor(EventScreen.class)), 0);
		event = (ManageEventScreen) AppDriver.waitFor(ManageEventScreen.class);
		assertTrue(AppDriver.until(() -> ManageEventScreen.getCommandBar(event).getSize() == 10));
		// Index 9 is the tenth option, whose name is followed by an empty second line.
		assertEquals("O10\n", model().views[9].getName());
	}
}
