package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrenix.main.Midlet;
import org.junit.Test;

/** The MIDlet started as the device starts it. */
public class StartTest {
	/** Waits up to ten seconds for the display (or the form shown on it) to be of the type. */
	static boolean waitFor(Class type, boolean form) throws Exception {
		// Polls for up to 1000 × 10 ms = 10 s.
		for (int i = 0; i < 1000; i++) {
			// With form set, this checks DisplayManager's current form. Otherwise it checks the
			// MIDP display, which is where the splash canvas is shown.
			if (type.isInstance(form ? DisplayManager.getInstance().getCurrent() : AppController.display.getCurrent())) {
				return true;
			}
			Thread.sleep(10);
		}
		return false;
	}

	@Test
	public void aNewUserSeesTheSplashThenTheAccountScreen() throws Exception {
		Emulator.startMidlet(Midlet.class);
		assertTrue("the splash is shown", waitFor(SplashCanvas.class, false));
		assertTrue("then the account screen", waitFor(WelcomeScreen.class, true));
		// Being current is not yet being shown, so this waits up to 5 s more.
		for (int i = 0; i < 500 && !DisplayManager.getInstance().isShown(); i++) {
			Thread.sleep(10);
		}
		assertTrue("on the display", DisplayManager.getInstance().isShown());
		WelcomeScreen screen = (WelcomeScreen) DisplayManager.getInstance().getCurrent();
		assertEquals("the theme's colour reaches the title", 0x1f4e79,
				WelcomeScreen.getTitleLabel(screen).getStyle().getColor());
	}
}
