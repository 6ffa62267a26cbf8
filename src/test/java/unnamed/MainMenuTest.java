/*
 * Starts the app for an existing account and drives its main menu. It first polls until the
 * server's banner image and server path have both arrived. It then checks the path against the
 * stub server's port, opens and leaves two screens, and taps Close, waiting until this app is no
 * longer the current MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valrenix.main.Midlet;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** The main menu of a user who has an account (About and Configuration have their own tests). */
public class MainMenuTest {
	@Test
	public void bannerAndServerPathComeFromTheServerButtonsOpenTheirScreensAndCloseEnds() throws Exception {
		AppDriver.start("Ann");
		MainScreen menu = (MainScreen) AppDriver.waitFor(MainScreen.class);
		MainMenuStrings model = (MainMenuStrings) MainScreen.getCurrentModel(menu);
		// Polls in 10 ms steps for up to about five seconds. A path shorter than two characters
		// counts as not loaded yet, and the label must hold the very image object of the model,
		// not just an equal one.
		for (int i = 0; i < 500 && (model.getServerUrl().length() < 2 || MainScreen.getNewsLabel(menu).getImage() != model.getNewsImage()); i++) {
			Thread.sleep(10);
		}
		assertNotNull("the server's banner", model.getNewsImage());
		assertSame(model.getNewsImage(), MainScreen.getNewsLabel(menu).getImage());
		String base = "127.0.0.1:" + AppDriver.server.getPort() + "/eventorganizer/";
		assertEquals("the server path", base, model.getServerUrl());

		AppDriver.tap("My Events");
		AppDriver.waitFor(EventScreen.class);
		AppDriver.tap("Back");
		AppDriver.waitFor(MainScreen.class);
		// Record slot 5 must still hold the same server path after leaving the main menu and
		// coming back to it.
		assertEquals("the server path is kept", base, AppDriver.record(5));
		AppDriver.tap("Join us !");
		AppDriver.waitFor(InviteScreen.class);
		AppDriver.tap("Back");
		AppDriver.waitFor(MainScreen.class);
		AppDriver.tap("Close");
		for (int i = 0; i < 500 && MIDletBridge.getCurrentMIDlet() instanceof Midlet; i++) {
			Thread.sleep(10);
		}
		assertTrue("Close ends the MIDlet", !(MIDletBridge.getCurrentMIDlet() instanceof Midlet));
	}
}
