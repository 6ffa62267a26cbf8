package unnamed;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

/** About, from the main menu. */
public class AboutTest {
	@Test
	public void aboutShowsTheNameVersionAndWebAddressAndOkGoesBack() throws Exception {
		AppDriver.start("Ann");
		AppDriver.waitFor(MainScreen.class);
		AppDriver.press(new int[] { Canvas.LEFT, Canvas.FIRE });
		String texts = AppDriver.texts(AppDriver.waitFor(WelcomeScreen2.class));
		assertTrue(texts, texts.indexOf("Event Organizer\nv 1.2.0\nwww.eventapps.example\n") >= 0);
		AppDriver.press(new int[] { Canvas.FIRE });
		assertTrue(AppDriver.waitFor(MainScreen.class) instanceof MainScreen);
	}
}
