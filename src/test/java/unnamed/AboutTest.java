package unnamed;

import static org.junit.Assert.assertTrue;

import com.valrenix.main.UiStrings;
import org.junit.Test;

/** About, from the main menu. */
public class AboutTest {
	@Test
	public void aboutShowsTheNameVersionAndWebAddressAndOkGoesBack() throws Exception {
		AppDriver.start("Ann");
		AppDriver.waitFor(MainScreen.class);
		AppDriver.tap("About");
		String texts = AppDriver.texts(AppDriver.waitFor(WelcomeScreen2.class));
		assertTrue(texts, texts.indexOf("Event Organizer\nv 1.2.0\nwww.eventapps.example\n") >= 0);
		AppDriver.tap(UiStrings.okLabel);
		AppDriver.waitFor(MainScreen.class);
	}
}
