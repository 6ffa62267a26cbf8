package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Managing my event: details, who chose an answer, + Friend, description, my choice, lock, delete. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ManageEventTest {
	static String[] bob, dinner;
	static EventScreen list;
	static UpdateScreen2 event;

	@BeforeClass
	public static void start() throws Exception {
		Phone.start("Ann");
		bob = Phone.post("CREATEUSER_DELIVER", "username=Bob").split("\\|");
		dinner = Phone.post("MANAGEINVITE_DELIVER", Phone.cred(Phone.id, Phone.password) + "&op_id=1&inv_name=Dinner&inv_desc=Home"
				+ "&inv_type=2&inv_actopt=2&inv_votelock=0&inv_sec=0&inv_opt1date=2024-05-01 19:30:00&inv_opt1name=Mon"
				+ "&inv_opt2date=2024-05-02 19:30:00&inv_opt2name=Tue").split("\\|");
		Phone.post("MANAGEVOTE_DELIVER", bobCred() + "&op_id=1&inv_id=" + dinner[3] + "&inv_pwd=" + dinner[4]);
		Phone.post("MANAGEVOTE_DELIVER", bobCred() + "&op_id=2&inv_id=" + dinner[3] + "&inv_pwd=" + dinner[4] + "&inv_votes=10");
		Phone.fire((Component) Phone.field(Phone.waitFor(MainScreen.class), "eventButton"));
		list = (EventScreen) Phone.waitFor(EventScreen.class);
		open();
	}

	static String bobCred() {
		return Phone.cred(bob[3], bob[4]);
	}

	static UpdateEvent model() {
		return (UpdateEvent) UpdateScreen2.getModel(event);
	}

	static void open() throws Exception {
		Phone.until(() -> EventScreen.getList(list).getSize() == 1);
		Phone.choose(EventScreen.getList(list), 0);
		event = (UpdateScreen2) Phone.waitFor(UpdateScreen2.class);
		Phone.until(() -> UpdateScreen2.getCommandBar(event).getSize() == 2);
	}

	static String detail(int field) {
		return Phone.post("GETINVITE_DETAIL_RETRIEVER", Phone.cred(Phone.id, Phone.password) + "&inv_id=" + dinner[3]).split("\\|")[field];
	}

	@Test
	public void a_detailsShowNameDescriptionAndOptionsWithDatesAndCounts() {
		assertEquals("Dinner", model().primaryView.getName());
		assertEquals("Home", model().secondaryView.getName());
		assertEquals("Mon\n01/05/2024 / 19:30 0", model().views[0].getName() + " " + model().views[0].getValue());
		assertEquals("Tue\n02/05/2024 / 19:30 1", model().views[1].getName() + " " + model().views[1].getValue());
	}

	@Test
	public void b_anOptionListsWhoChoseItOrTheEmptyText() throws Exception {
		Phone.choose(UpdateScreen2.getCommandBar(event), 1);
		EventScreen2 who = (EventScreen2) Phone.waitFor(EventScreen2.class);
		assertTrue(Phone.until(() -> EventScreen2.getMessageArea(who).getSize() == 1));
		AttendeeItem bob = ((AttendeeRow) EventScreen2.getMessageArea(who).getModel().getItem(0)).item;
		assertEquals("Bob Tue", bob.user + " " + bob.note);
		assertTrue(bob.date.endsWith(" GMT"));
		Phone.fire(EventScreen2.getCommandButton(who));
		assertTrue(Phone.waitFor(UpdateScreen2.class) != null);
		Phone.choose(UpdateScreen2.getCommandBar(event), 0);
		Phone.waitFor(EventScreen2.class);
		assertTrue(Phone.until(() -> AttendeeList.emptyMessage.equals(Phone.field(EventScreen2.getMessageArea(who), "message"))));
		Phone.fire(EventScreen2.getCommandButton(who));
		Phone.waitFor(UpdateScreen2.class);
	}

	@Test
	public void c_plusFriendOpensTheCodesScreenWithTheIdAndPassword() throws Exception {
		Phone.fire(UpdateScreen2.getInviteButton(event));
		InviteScreen codes = (InviteScreen) Phone.waitFor(InviteScreen.class);
		assertEquals(dinner[3] + " " + dinner[4], InviteScreen.getData(codes).getKey() + " " + InviteScreen.getData(codes).getPassword());
		Phone.fire(InviteScreen.getBackButton(codes));
		Phone.waitFor(UpdateScreen2.class);
	}

	@Test
	public void d_anEditedDescriptionIsSubmittedAndShownOnReopening() throws Exception {
		Phone.choose(UpdateScreen2.getList(event), 1);
		InputScreen editor = (InputScreen) Phone.waitFor(InputScreen.class);
		Phone.type(InputScreen.getInputLabel(editor), "In the garden");
		Phone.fire(InputScreen.getWestButton(editor));
		Phone.waitFor(UpdateScreen2.class);
		Phone.fire(UpdateScreen2.getSubmitButton(event));
		Phone.waitFor(EventScreen.class);
		assertEquals("In the garden", detail(11));
		open();
		assertEquals("In the garden", model().secondaryView.getName());
	}

	@Test
	public void e_myChoiceIsVotedAfterTheConfirmStep() throws Exception {
		KeyMapper.getInstance().callSerially(() -> UpdateScreen2.getCommandBar(event).setSelectedIndex(0));
		Phone.fire(UpdateScreen2.getVoteButton(event));
		assertTrue(model().views[0].isVisible());
		Phone.fire(UpdateScreen2.getSubmitButton(event));
		InputScreen confirm = (InputScreen) Phone.waitFor(InputScreen.class);
		Phone.fire(InputScreen.getWestButton(confirm));
		Phone.waitFor(EventScreen.class);
		assertEquals("01", detail(8));
		open();
		assertEquals("1", model().views[0].getValue());
	}

	@Test
	public void f_afterLockAGuestsVoteIsRefused() throws Exception {
		Phone.fire(UpdateScreen2.getLockButton(event));
		assertTrue(Phone.until(() -> "1".equals(detail(5))));
		assertEquals("BAS-ERR:The event is locked",
				Phone.post("MANAGEVOTE_DELIVER", bobCred() + "&op_id=2&inv_id=" + dinner[3] + "&inv_pwd=" + dinner[4] + "&inv_votes=01"));
	}

	@Test
	public void g_aDeletedEventLeavesMyEvents() throws Exception {
		Phone.fire(UpdateScreen2.getDeleteButton(event));
		Phone.until(() -> Phone.post("INVITESLIST_RETRIEVER", Phone.cred(Phone.id, Phone.password)).startsWith("BAS-OK|0|"));
		Phone.fire(UpdateScreen2.getCancelButton(event));
		Phone.waitFor(EventScreen.class);
		assertTrue(Phone.until(() -> EventScreen.getList(list).getSize() == 0));
	}
}
