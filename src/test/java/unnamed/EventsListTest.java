package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** My events: the list, opening an event, and joining one by id and password. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EventsListTest {
	static EventScreen list;
	static String[] bob, picnic;

	@BeforeClass
	public static void start() throws Exception {
		Phone.start("Ann");
		bob = Phone.post("CREATEUSER_DELIVER", "username=Bob").split("\\|");
		picnic = Phone.post("MANAGEINVITE_DELIVER", Phone.cred(bob[3], bob[4]) + "&op_id=1&inv_name=Picnic&inv_desc=Park"
				+ "&inv_type=0&inv_actopt=1&inv_votelock=1&inv_sec=0&inv_opt1date=2024-06-01 12:00:00&inv_opt1name=Noon").split("\\|");
	}

	static void myEvents() throws Exception {
		Phone.fire((Component) Phone.field(Phone.waitFor(MainScreen.class), "eventButton"));
		list = (EventScreen) Phone.waitFor(EventScreen.class);
		Phone.settle();
	}

	static String message() throws Exception {
		return (String) Phone.field(EventScreen.getList(list), "message");
	}

	@Test
	public void a_myEventsAreDownloadedWithTheirCountsBackAndNewLeave() throws Exception {
		myEvents();
		assertEquals(0, EventScreen.getList(list).getSize());
		assertEquals(EventList.emptyMessage, message());
		Phone.post("MANAGEINVITE_DELIVER", Phone.cred(Phone.id, Phone.password) + "&op_id=1&inv_name=Dinner&inv_desc=Home"
				+ "&inv_type=2&inv_actopt=1&inv_votelock=0&inv_sec=0&inv_opt1date=&inv_opt1name=Mon");
		Phone.fire(EventScreen.getBackButton(list));
		myEvents();
		SettingsEntry row = (SettingsEntry) EventScreen.getList(list).getModel().getItem(0);
		assertEquals("Dinner Home 0 answers", row.name + " " + row.value + " " + row.text);
		Phone.fire(EventScreen.getNewButton(list));
		assertTrue(Phone.waitFor(TemplateScreen.class) != null);
		Phone.fire(TemplateScreen.getBackButton((TemplateScreen) Phone.current()));
		assertTrue(Phone.waitFor(EventScreen.class) != null);
	}

	@Test
	public void b_joinRefusesAnEmptyIdShowsTheServersErrorAndListsTheJoinedEvent() throws Exception {
		Phone.fire(EventScreen.getJoinButton(list));
		Phone.fire(EventScreen.getPopupButton(list));
		assertTrue("nothing is sent for an empty id", Phone.current() == list);
		Phone.fire(EventScreen.getJoinButton(list));
		Phone.type(EventScreen.getPopupField(list), picnic[3]);
		Phone.type(EventScreen.getPopupField2(list), "x");
		Phone.fire(EventScreen.getPopupButton(list));
		assertTrue(Phone.until(() -> "Wrong invitation password".equals(EventScreen.getBoxArea(list).getText())));
		Phone.fire(EventScreen.getBoxButton(list));
		Phone.fire(EventScreen.getJoinButton(list));
		Phone.type(EventScreen.getPopupField2(list), picnic[4]);
		Phone.fire(EventScreen.getPopupButton(list));
		assertTrue(Phone.until(() -> "You joined Picnic".equals(EventScreen.getBoxArea(list).getText())));
		assertTrue("synced again", Phone.until(() -> EventScreen.getList(list).getSize() == 2));
		Phone.fire(EventScreen.getBoxButton(list));
	}

	@Test
	public void c_myEventOpensTheManageScreenAnotherTheAnswerScreen() throws Exception {
		// Bob's Picnic (the older invite) is row 0, my Dinner row 1
		Phone.choose(EventScreen.getList(list), 1);
		UpdateScreen2 mine = (UpdateScreen2) Phone.waitFor(UpdateScreen2.class);
		assertTrue(Phone.until(() -> "Dinner".equals(((UpdateEvent) UpdateScreen2.getModel(mine)).getPrimaryText())));
		Phone.fire(UpdateScreen2.getCancelButton(mine));
		Phone.waitFor(EventScreen.class);
		Phone.choose(EventScreen.getList(list), 0);
		assertTrue(Phone.waitFor(UpdateScreen.class) != null);
	}
}
