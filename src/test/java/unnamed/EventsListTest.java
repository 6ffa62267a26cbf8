/*
 * Tests my events: the list with its answer counts, joining an event by id and password, and
 * opening one. The methods run in name order and share the running app, so a, b and c build on
 * each other: a gives Ann a Dinner, b joins Bob's Picnic, and c expects both rows. start() creates
 * Bob and his Picnic straight on the server, keeps the reply fields, and opens the list. The
 * helpers fill the join popup and poll the list or the message box until they match.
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

/** My events: the list, joining an event by id and password, and opening an event. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EventsListTest {
	static EventScreen list;
	static String[] picnic;

	@BeforeClass
	public static void start() throws Exception {
		AppDriver.start("Ann");
		String[] bob = AppDriver.post("CREATEUSER_DELIVER", "username=Bob").split("\\|");
		// Bob's reply fields 3 and 4 act as his user id and password; the Picnic reply's fields 3
		// and 4 are used below as the invite id and password.
		picnic = AppDriver.post("MANAGEINVITE_DELIVER", "user_id=" + bob[3] + "&user_pwd=" + bob[4] + "&op_id=1&inv_name=Picnic"
				+ "&inv_desc=Park&inv_type=0&inv_actopt=1&inv_votelock=1&inv_sec=0&inv_opt1date=&inv_opt1name=Noon").split("\\|");
		myEvents();
	}

	static void myEvents() throws Exception {
		AppDriver.waitFor(MainScreen.class);
		AppDriver.tap("My Events");
		list = (EventScreen) AppDriver.waitFor(EventScreen.class);
	}

	static WrappedTextItem rows() {
		return EventScreen.getList(list);
	}

	/** Fills the join popup and taps its OK; an empty text leaves the field untouched. */
	static void join(String id, String password) throws Exception {
		AppDriver.tap(UiStrings.joinLabel);
		type(EventScreen.getPopupField(list), id);
		type(EventScreen.getPopupField2(list), password);
		AppDriver.tap(UiStrings.okLabel);
	}

	static void type(final Component field, String text) throws Exception {
		// Empty text skips both the focus and the typing, so join("", "") submits untouched
		// fields.
		if (text.length() > 0) {
			DisplayManager.getInstance().callSerially(() -> field.requestFocus());
			AppDriver.settle();
			AppDriver.type(text);
		}
	}

	static boolean box(final String text) throws Exception {
		// Polls, since the server's answer reaches the box asynchronously.
		return AppDriver.until(() -> text.equals(EventScreen.getBoxArea(list).getText()));
	}

	@Test
	public void a_myEventsAreListedWithTheirAnswerCountsBackAndNewLeaveTheList() throws Exception {
		assertTrue(AppDriver.until(() -> EventList.emptyMessage.equals(AppDriver.message(rows()))));
		AppDriver.post("MANAGEINVITE_DELIVER", "user_id=" + AppDriver.record(2) + "&user_pwd=" + AppDriver.record(3)
				+ "&op_id=1&inv_name=Dinner&inv_desc=Home&inv_type=2&inv_actopt=1&inv_votelock=0&inv_sec=0&inv_opt1date=&inv_opt1name=Mon");
		// Leaving and reopening the list makes it load the Dinner that was just created on the
		// server.
		AppDriver.tap(UiStrings.backLabel);
		myEvents();
		assertTrue(AppDriver.until(() -> rows().getSize() == 1));
		EventRow row = (EventRow) rows().getModel().getItem(0);
		assertEquals("Dinner Home 0 answers", row.name + " " + row.value + " " + row.text);
		AppDriver.tap(UiStrings.newLabel);
		AppDriver.waitFor(TemplateScreen.class);
		AppDriver.tap(UiStrings.backLabel);
		AppDriver.waitFor(EventScreen.class);
	}

	@Test
	public void b_joinRefusesAnEmptyIdShowsTheServersErrorAndListsTheJoinedEvent() throws Exception {
		join("", "");
		assertSame("nothing is sent for an empty id", list, DisplayManager.getInstance().getCurrent());
		// A wrong password must show the server's error, which OK closes.
		join(picnic[3], "x");
		assertTrue(box("Wrong invitation password"));
		AppDriver.tap(UiStrings.okLabel);
		join(picnic[3], picnic[4]);
		assertTrue(box("You joined Picnic"));
		assertTrue("synced again", AppDriver.until(() -> rows().getSize() == 2));
		AppDriver.tap(UiStrings.okLabel);
	}

	@Test
	public void c_myEventOpensTheManageScreenAnotherTheAnswerScreen() throws Exception {
		// Bob's Picnic (the older invite) is row 0, my Dinner row 1
		AppDriver.choose(rows(), 1);
		ManageEventScreen mine = (ManageEventScreen) AppDriver.waitFor(ManageEventScreen.class);
		// The manage screen fills its model asynchronously, so its primary text is polled.
		assertTrue(AppDriver.until(() -> "Dinner".equals(((UpdateEvent) ManageEventScreen.getModel(mine)).getPrimaryText())));
		AppDriver.tap(UiStrings.cancelLabel);
		AppDriver.waitFor(EventScreen.class);
		AppDriver.choose(rows(), 0);
		AppDriver.waitFor(UpdateScreen.class);
	}
}
