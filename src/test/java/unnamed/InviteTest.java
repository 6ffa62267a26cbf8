/*
 * Tests the invite screen opened from "Join us !": rows are edited in the text editor, the app is
 * recommended by SMS, and later an event's codes are sent one SMS per number. The methods run in
 * name order on one shared app, so the number stored in a_aRow is the one that b_ sends. edit()
 * chooses a row, returns the text the editor loaded, types unless given null, and leaves with
 * Done. Sent messages are read from Connection.SENT, whose entries hold the number at index 0 and
 * the text at index 1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrenix.main.UiStrings;
import java.util.Arrays;
import javax.microedition.lcdui.Canvas;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.cldc.sms.Connection;

/** The invite screen: a row edited in the text editor, the app recommended and the codes sent by SMS. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class InviteTest {
	static InviteScreen screen;

	@BeforeClass
	public static void start() throws Exception {
		AppDriver.start("Ann");
		AppDriver.waitFor(MainScreen.class);
		AppDriver.tap("Join us !");
		screen = (InviteScreen) AppDriver.waitFor(InviteScreen.class);
	}

	/** Opens the row in the editor, and types the number there unless it is null. */
	static String edit(int row, String number) throws Exception {
		AppDriver.choose(InviteScreen.getInviteList(screen), row);
		InputScreen editor = (InputScreen) AppDriver.waitFor(InputScreen.class);
		// Read before typing, so the caller sees what the editor loaded from the row.
		String loaded = InputScreen.getInputLabel(editor).getText();
		if (number != null) {
			AppDriver.type(number);
		}
		AppDriver.tap(UiStrings.doneLabel);
		AppDriver.waitFor(InviteScreen.class);
		return loaded;
	}

	static String rows() {
		return Arrays.asList(InviteScreen.getData(screen).getItemValues()).toString();
	}

	@Test
	public void a_aRowIsEditedInTheEditorAndAFilledLastRowAddsOne() throws Exception {
		edit(0, "5551234");
		// Filling the last row appends a new row showing the phone hint.
		assertEquals("[5551234, " + UiStrings.phoneNumberHint + "]", rows());
		assertEquals("the editor shows the row's number", "5551234", edit(0, null));
		// Done with an empty number on the hint row must not add a row.
		edit(1, "");
		assertEquals("an empty number adds no row", "[5551234, " + UiStrings.phoneNumberHint + "]", rows());
	}

	@Test
	public void a_upFromTheFirstNumberScrollsBackToTheHeader() throws Exception {
		// Two parents up from the header's area is the scrolling panel that holds the header.
		Panel view = InviteScreen.getNameArea(screen).getParent().getParent();
		for (int i = 0; i < 10; i++) {
			AppDriver.press(new int[] { Canvas.UP });
		}
		assertEquals("the header is at the top of the view", 0, view.getScrollY());
		assertTrue(InviteScreen.getInviteList(screen).isFocused());
	}

	@Test
	public void b_joinUsSendsTheRecommendationToEachNumber() throws Exception {
		assertEquals(InviteData.introText, InviteScreen.getNameArea(screen).getText());
		Connection.SENT.clear();
		AppDriver.tap(UiStrings.sendLabel);
		// Waits up to five seconds for the first SMS.
		for (int i = 0; i < 500 && Connection.SENT.size() < 1; i++) {
			Thread.sleep(10);
		}
		assertEquals(1, Connection.SENT.size());
		// The one number gets the intro text, the website text and the closing text joined in that
		// order.
		assertEquals("[5551234, " + InviteData.smsTexts[0] + AboutStrings.websiteText + InviteData.smsTexts[1] + "]",
				Arrays.asList(Connection.SENT.get(0)).toString());
		AppDriver.tap(UiStrings.backLabel);
		AppDriver.waitFor(MainScreen.class);
	}

	@Test
	public void c_plusFriendSendsTheCodesOfMyEventByOneSmsPerNumber() throws Exception {
		// The event is created straight on the server with a fixed date; reply fields 3 and 4 are
		// its id and password.
		String[] event = AppDriver.post("MANAGEINVITE_DELIVER", "user_id=" + AppDriver.record(2) + "&user_pwd=" + AppDriver.record(3)
				+ "&op_id=1&inv_name=Picnic&inv_desc=Lake&inv_type=2&inv_actopt=1&inv_votelock=0&inv_sec=0"
				+ "&inv_opt1date=2030-05-01 12:00:00&inv_opt1name=Sat").split("\\|");
		AppDriver.tap("My Events");
		EventScreen events = (EventScreen) AppDriver.waitFor(EventScreen.class);
		AppDriver.choose(EventScreen.getList(events), 0);
		AppDriver.waitFor(ManageEventScreen.class);
		// Up to five seconds for the factory's connection list to empty before Invite is tapped.
		for (int i = 0; i < 500 && !ConnectionFactory.getConnections().isEmpty(); i++) {
			Thread.sleep(10); // the event's details are downloading
		}
		AppDriver.tap(UiStrings.inviteLabel);
		AppDriver.waitFor(InviteScreen.class);
		assertEquals(InviteData.keyLabel + event[3] + "\n" + InviteData.passwordLabel + event[4], InviteScreen.getTextArea(screen).getText());
		// Only a single hint row shows here, so the number stored earlier is not carried over.
		assertEquals("a new use starts with one blank row", "[" + UiStrings.phoneNumberHint + "]", rows());
		edit(0, "5550001");
		edit(1, "5550002");
		Connection.SENT.clear();
		AppDriver.tap(UiStrings.sendLabel);
		for (int i = 0; i < 500 && Connection.SENT.size() < 2; i++) {
			Thread.sleep(10);
		}
		assertEquals(2, Connection.SENT.size());
		for (int i = 0; i < 2; i++) {
			assertEquals("555000" + (i + 1), Connection.SENT.get(i)[0]);
			// Each text starts with the first message part and the event name, and contains the id
			// followed by the password label and the password.
			assertTrue(Connection.SENT.get(i)[1], Connection.SENT.get(i)[1].startsWith(InviteData.messageTexts[0] + "Picnic"));
			assertTrue(Connection.SENT.get(i)[1].indexOf(event[3] + InviteData.passwordLabel + event[4]) > 0);
		}
		AppDriver.tap(UiStrings.backLabel);
		AppDriver.waitFor(ManageEventScreen.class);
	}
}
