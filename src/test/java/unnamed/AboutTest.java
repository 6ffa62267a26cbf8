/*
 * Walks the About screen: it opens it from the main menu, checks the name, version and web address
 * lines, and moves down to the credits text. It then scrolls until the end of that text is in view
 * and returns to the main menu with OK.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrenix.main.UiStrings;
import javax.microedition.lcdui.Canvas;
import org.junit.Test;

/** About, from the main menu. */
public class AboutTest {
	@Test
	public void aboutShowsTheNameVersionAndWebAddressScrollsDownToTheTrademarkTextAndOkGoesBack() throws Exception {
		AppDriver.start("Ann");
		AppDriver.waitFor(MainScreen.class);
		AppDriver.tap("About");
		Form about = AppDriver.waitFor(AboutScreen.class);
		String texts = AppDriver.texts(about);
		assertTrue(texts, texts.indexOf("Event Organizer\nv 1.2.0\nwww.eventapps.example\n") >= 0);
		AppDriver.press(new int[] { Canvas.DOWN, Canvas.DOWN });
		TextArea credits = (TextArea) about.getFocusedComponent();
		assertTrue(credits.getText().startsWith(AboutStrings.creditsText));
		Panel centre = credits.getParent();
		assertTrue("the text ends below the view", centre.getHeight() < credits.getY() + credits.getHeight());
		// Presses DOWN until the view's bottom reaches the text's bottom, at most twenty times, so
		// a scroll that stops short fails the assertion below rather than looping.
		for (int i = 0; i < 20 && centre.getScrollY() + centre.getHeight() < credits.getY() + credits.getHeight(); i++) {
			AppDriver.press(new int[] { Canvas.DOWN });
		}
		assertEquals("the trademark text at the end is in view", credits.getY() + credits.getHeight(), centre.getScrollY() + centre.getHeight());
		AppDriver.tap(UiStrings.okLabel);
		AppDriver.waitFor(MainScreen.class);
	}
}
