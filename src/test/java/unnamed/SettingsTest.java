/*
 * Walks the configuration screen from the main menu. A name ending in & is refused with the
 * server's error. Then the name Bob, the second language and the secure-invite option are applied,
 * and the app exits. The test checks the stored records and the server's copy of the name, then
 * checks that a fresh start shows French menu text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrenix.main.Midlet;
import com.valrenix.main.UiStrings;
import javax.microedition.lcdui.Canvas;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Configuration, from the main menu. */
public class SettingsTest {
	@Test
	public void theRenameIsSentLanguageAndSecureInvitesAreKeptAndTheRestartShowsFrench() throws Exception {
		AppDriver.start("Ann");
		AppDriver.waitFor(MainScreen.class);
		AppDriver.tap(MainMenuStrings.configTitle);
		ConfigScreen screen = (ConfigScreen) AppDriver.waitFor(ConfigScreen.class);
		assertEquals("filled from the records", "Ann", ConfigScreen.getInputLabel(screen).getText());
		assertTrue(ConfigScreen.getItemLabelPrimary(screen).isSelected() && !ConfigScreen.getOptionLabel(screen).isMarked());
		AppDriver.press(new int[] { Canvas.DOWN });
		AppDriver.type("&");
		AppDriver.tap(UiStrings.applyLabel);
		AppDriver.waitFor(Dialog.class);
		assertEquals("the server's error (the & ends the name field of the form)", "Missing user name", ConfigScreen.getBoxArea(screen).getText());
		AppDriver.tap(UiStrings.okLabel);
		AppDriver.press(new int[] { Canvas.UP });
		AppDriver.type("Bob");
		// Picks the second language by its displayed name, then DOWN and FIRE toggle the
		// secure-invite option.
		AppDriver.tap(ConfigSettings.languageNames[1]);
		AppDriver.press(new int[] { Canvas.DOWN, Canvas.FIRE });
		AppDriver.tap(UiStrings.applyLabel);
		AppDriver.waitFor(Dialog.class);
		AppDriver.tap(UiStrings.okLabel);
		// Polls until this app is no longer the current MIDlet before reading its records.
		for (int i = 0; i < 500 && MIDletBridge.getCurrentMIDlet() instanceof Midlet; i++) {
			Thread.sleep(10);
		}
		// Records 0, 1 and 4 are expected to hold the language code, the user name and the
		// secure-invite flag.
		assertEquals("fr Bob 1", AppDriver.record(0) + " " + AppDriver.record(1) + " " + AppDriver.record(4));
		String cred = "user_id=" + AppDriver.record(2) + "&user_pwd=" + AppDriver.record(3);
		// Creates an event only so that its detail reply, whose field 2 the test reads as the
		// name, shows the server-side name.
		String id = AppDriver.post("MANAGEINVITE_DELIVER", cred + "&op_id=1&inv_name=Tea&inv_type=0").split("\\|")[3];
		assertEquals("the server has the new name", "Bob", AppDriver.post("GETINVITE_DETAIL_RETRIEVER", cred + "&inv_id=" + id).split("\\|")[2]);

		// Starting again reads the stored language, so the main menu text must now be French.
		Emulator.startMidlet(Midlet.class);
		assertTrue(AppDriver.texts(AppDriver.waitFor(MainScreen.class)).indexOf("Mes \u00e9v\u00e9nements") >= 0);
	}
}
