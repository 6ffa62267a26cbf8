/*
 * Drives the first-run account screen with no stored user. Focus moves between the about text, the
 * name field and OK. Then an empty name, a single space and a real name are tried in turn. The
 * tests share one started app and run in name order, and b picks up focus where a left it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.valrenix.main.UiStrings;
import javax.microedition.lcdui.Canvas;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** A new user creates the account on the account screen. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountTest {
	static WelcomeScreen screen;

	@BeforeClass
	public static void start() throws Exception {
		// With null, only the language record is written, so the app opens on the first-run
		// screen.
		AppDriver.start(null);
		screen = (WelcomeScreen) AppDriver.waitFor(WelcomeScreen.class);
	}

	@Test
	public void a_downFromTheNameGoesToOkBelowItAndUpToTheAboutTextAbove() throws Exception {
		DisplayManager.getInstance().callSerially(() -> WelcomeScreen.getNameLabel(screen).requestFocus());
		AppDriver.press(new int[] { Canvas.DOWN });
		assertSame(WelcomeScreen.getWestButton(screen), screen.getFocusedComponent());
		AppDriver.press(new int[] { Canvas.UP, Canvas.UP });
		assertEquals(WelcomeSettings.aboutText, ((TextArea) screen.getFocusedComponent()).getText());
		AppDriver.press(new int[] { Canvas.DOWN });
		assertSame(WelcomeScreen.getNameLabel(screen), screen.getFocusedComponent());
	}

	@Test
	public void b_theNameIsSentAndTheServersUserIdAndPasswordAreKeptInTheirSlots() throws Exception {
		// DOWN then UP brings focus back to the name field from OK, where a left it.
		AppDriver.press(new int[] { Canvas.DOWN, Canvas.UP });
		AppDriver.type("");
		AppDriver.tap(UiStrings.okLabel);
		// An empty name sends nothing, so the same screen instance is still shown.
		assertSame("an empty name is not sent", screen, AppDriver.waitFor(WelcomeScreen.class));
		AppDriver.press(new int[] { Canvas.UP });
		AppDriver.type(" ");
		AppDriver.tap(UiStrings.okLabel);
		AppDriver.waitFor(Dialog.class);
		// A single space passes the client's empty check and is sent, and the error the server
		// returns fills the notice box.
		assertEquals("the server's error", "Missing user name", WelcomeScreen.getBoxArea(screen).getText());
		AppDriver.tap(UiStrings.okLabel);
		AppDriver.press(new int[] { Canvas.UP });
		AppDriver.type("Ann");
		AppDriver.tap(UiStrings.okLabel);
		AppDriver.waitFor(MainScreen.class);
		// Slots 2 and 3 are compared with themselves here; the real check is the request below,
		// which the server must accept with the stored id and password.
		String[] slots = { "Ann", AppDriver.record(2), AppDriver.record(3), "0", "127.0.0.1:" + AppDriver.server.getPort() + "/eventorganizer/", "100" };
		for (int i = 0; i < slots.length; i++) {
			assertEquals("slot " + (i + 1), slots[i], AppDriver.record(i + 1));
		}
		assertEquals("the server knows the stored user id and password", "BAS-OK",
				AppDriver.post("MANAGEUSER_DELIVER", "user_id=" + slots[1] + "&user_pwd=" + slots[2] + "&op_id=2&username=Ann").substring(0, 6));
	}
}
