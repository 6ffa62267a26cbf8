/*
 * Tests the answer screen for an event owned by another user. The setup creates Ann and her
 * two-option event through the server, has Bob join it, and opens it from My Events. The tests run
 * in name order on that shared screen, each starting where the one before stopped. They cover the
 * details, a vote through the confirm step, a vote refused on a locked event, who chose an option,
 * and an event of ten options.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valrenix.main.UiStrings;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Someone else's event, joined: its details, my vote after the confirm step, and who chose an answer. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AnswerTest {
	/**
	 * owner holds Ann's credentials as form fields; event holds the split reply to the event
	 * creation, with the id at index 3 and its password at index 4.
	 */
	static String owner, event[];
	static UpdateScreen screen;

	@BeforeClass
	public static void start() throws Exception {
		AppDriver.start("Bob");
		String[] ann = AppDriver.post("CREATEUSER_DELIVER", "username=Ann").split("\\|");
		owner = "user_id=" + ann[3] + "&user_pwd=" + ann[4];
		event = AppDriver.post("MANAGEINVITE_DELIVER", owner + "&op_id=1&inv_name=Picnic&inv_desc=Lake&inv_type=1&inv_actopt=2"
				+ "&inv_votelock=0&inv_sec=0&inv_opt1date=2030-05-01 12:00:00&inv_opt1name=Sat&inv_opt2date=&inv_opt2name=Sun").split("\\|");
		// Joining with op_id=1 under Bob's stored id and password puts the event on Bob's list.
		AppDriver.post("MANAGEVOTE_DELIVER", "user_id=" + AppDriver.record(2) + "&user_pwd=" + AppDriver.record(3) + "&op_id=1&inv_id="
				+ event[3] + "&inv_pwd=" + event[4]);
		AppDriver.waitFor(MainScreen.class);
		AppDriver.tap("My Events");
		open();
	}

	static void open() throws Exception {
		EventScreen events = (EventScreen) AppDriver.waitFor(EventScreen.class);
		AppDriver.choose(EventScreen.getList(events), 0);
		screen = (UpdateScreen) AppDriver.waitFor(UpdateScreen.class);
		// The option list fills after the screen shows, so this waits up to five seconds for both
		// rows.
		for (int i = 0; i < 500 && UpdateScreen.getCancelCommand(screen).getSize() < 2; i++) {
			Thread.sleep(10);
		}
	}

	static AnswerEvent answers() {
		return (AnswerEvent) UpdateScreen.getAnswers(screen);
	}

	/** Selects the option row, then My Choice and Submit. */
	static void vote(final int option) throws Exception {
		DisplayManager.getInstance().callSerially(new Runnable() {
			public void run() {
				// The option row is selected on the event thread through callSerially.
				UpdateScreen.getCancelCommand(screen).setSelectedIndex(option);
			}
		});
		AppDriver.tap(UiStrings.myChoiceLabel);
		AppDriver.tap(UiStrings.submitLabel);
	}

	@Test
	public void a_detailsShowTheNameDescriptionAndOptions() {
		assertEquals("Picnic Lake", answers().primaryView.getText() + " " + answers().secondaryView.getText());
		// The first option has a date, shown below its name as day/month/year and hour:minute; the
		// second was given an empty date and shows only its name and the line break.
		assertEquals("Sat\n01/05/2030 / 12:00", answers().views[0].getText());
		assertEquals("Sun\n", answers().views[1].getText());
	}

	@Test
	public void b_aVoteIsSentAfterTheConfirmStepAndShownWhenReopened() throws Exception {
		vote(1);
		AppDriver.waitFor(InputScreen.class);
		AppDriver.tap(UiStrings.doneLabel);
		AppDriver.waitFor(EventScreen.class);
		// Fields 21 and 24 of the owner's detail reply are read as the two options' counts; after
		// a vote for Sun they are 0 and 1.
		assertEquals("the owner's counts", "0 1", AppDriver.post("GETINVITE_DETAIL_RETRIEVER", owner + "&inv_id=" + event[3]).split("\\|")[21]
				+ " " + AppDriver.post("GETINVITE_DETAIL_RETRIEVER", owner + "&inv_id=" + event[3]).split("\\|")[24]);
		open();
		// The reopened screen marks my choice in italics, so only the second row is italic.
		assertEquals("my choice", "false true", answers().views[0].isItalic() + " " + answers().views[1].isItalic());

		AppDriver.tap(UiStrings.submitLabel);
		AppDriver.waitFor(EventScreen.class);
		open();
		// The owner locks the event with op_id=3 before the second vote, so Done ends in the error
		// box instead of the event list.
		AppDriver.post("MANAGEINVITE_DELIVER", owner + "&op_id=3&inv_id=" + event[3]);
		vote(0);
		InputScreen confirm = (InputScreen) AppDriver.waitFor(InputScreen.class);
		AppDriver.tap(UiStrings.doneLabel);
		AppDriver.waitFor(Dialog.class);
		assertEquals("The event is locked", InputScreen.getBoxArea(confirm).getText());
	}

	@Test
	public void c_anOptionRowListsWhoChoseIt() throws Exception {
		// OK closes the error box that b left open, and Cancel leads back to the event list before
		// the event is reopened.
		AppDriver.tap(UiStrings.okLabel);
		AppDriver.tap(UiStrings.cancelLabel);
		open();
		// FIRE on option row 1, Sun, opens the list of who chose it; Bob voted for it in b.
		AppDriver.choose(UpdateScreen.getCancelCommand(screen), 1);
		AttendeesScreen who = (AttendeesScreen) AppDriver.waitFor(AttendeesScreen.class);
		for (int i = 0; i < 500 && AttendeesScreen.getMessageArea(who).getSize() == 0; i++) {
			Thread.sleep(10);
		}
		assertEquals("Bob", ((AttendeeRow) AttendeesScreen.getMessageArea(who).getModel().getItem(0)).item.user);
		AppDriver.tap(UiStrings.backLabel);
		assertSame(screen, AppDriver.waitFor(UpdateScreen.class));
	}

	@Test
	public void d_anEventWithTenOptionsShowsAllTen() throws Exception {
		String[] ten = AppDriver.post("MANAGEINVITE_DELIVER", owner + "&op_id=1&inv_name=Ten&inv_desc=Many&inv_type=1&inv_actopt=10"
				+ "&inv_votelock=0&inv_sec=0" + AppDriver.tenOptions()).split("\\|");
		AppDriver.post("MANAGEVOTE_DELIVER", "user_id=" + AppDriver.record(2) + "&user_pwd=" + AppDriver.record(3) + "&op_id=1&inv_id="
				+ ten[3] + "&inv_pwd=" + ten[4]);
		// Cancel and Back return to the main menu, so My Events reloads the list with the new
		// event as its second row.
		AppDriver.tap(UiStrings.cancelLabel);
		AppDriver.waitFor(EventScreen.class);
		AppDriver.tap(UiStrings.backLabel);
		AppDriver.waitFor(MainScreen.class);
		AppDriver.tap("My Events");
		final EventScreen events = (EventScreen) AppDriver.waitFor(EventScreen.class);
		assertTrue(AppDriver.until(() -> EventScreen.getList(events).getSize() == 2));
		AppDriver.choose(EventScreen.getList(events), 1);
		screen = (UpdateScreen) AppDriver.waitFor(UpdateScreen.class);
		// All ten option rows must arrive; the last shows O10 with an empty date line.
		assertTrue(AppDriver.until(() -> UpdateScreen.getCancelCommand(screen).getSize() == 10));
		assertEquals("O10\n", answers().views[9].getText());
	}
}
