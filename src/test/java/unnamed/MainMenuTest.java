package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import com.valrenix.main.Midlet;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** The main menu of a user who has an account. */
public class MainMenuTest {
	@Test
	public void bannerAndServerPathComeFromTheServerButtonsOpenTheirScreensAndCloseEnds() throws Exception {
		AppDriver.start("Ann");
		MainScreen menu = (MainScreen) AppDriver.waitFor(MainScreen.class);
		AppConfig model = (AppConfig) MainScreen.getCurrentModel(menu);
		for (int i = 0; i < 500 && (model.getMode().length() < 2 || model.getSelection() == null); i++) {
			Thread.sleep(10);
		}
		AppDriver.settle();
		assertNotNull("the server's banner", model.getSelection());
		assertSame(model.getSelection(), MainScreen.getNewsLabel(menu).getImage());
		String base = "127.0.0.1:" + AppDriver.server.getPort() + "/eventorganizer/";
		assertEquals("the server path", base, model.getMode());

		AppDriver.press(new int[] { Canvas.LEFT, Canvas.FIRE });
		AppDriver.waitFor(WelcomeScreen2.class);
		AppDriver.press(new int[] { Canvas.FIRE });
		AppDriver.waitFor(MainScreen.class);
		AppDriver.press(new int[] { Canvas.LEFT, Canvas.FIRE });
		AppDriver.waitFor(ConfigScreen.class);
		AppDriver.press(new int[] { Canvas.FIRE });
		AppDriver.waitFor(MainScreen.class);
		AppDriver.press(new int[] { Canvas.RIGHT, Canvas.RIGHT, Canvas.FIRE });
		AppDriver.waitFor(EventScreen.class);
		AppDriver.press(new int[] { Canvas.RIGHT, Canvas.RIGHT, Canvas.RIGHT, Canvas.FIRE });
		AppDriver.waitFor(MainScreen.class);
		assertEquals("the server path is kept", base, AppDriver.record(5));
		AppDriver.press(new int[] { Canvas.DOWN, Canvas.FIRE });
		for (int i = 0; i < 500 && MIDletBridge.getCurrentMIDlet() instanceof Midlet; i++) {
			Thread.sleep(10);
		}
		assertTrue("Close ends the MIDlet", !(MIDletBridge.getCurrentMIDlet() instanceof Midlet));
	}
}
