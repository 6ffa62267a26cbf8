package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Full-screen canvas that paints the splash screen while the start-up delay runs.
 */
final class SplashCanvas extends Canvas {

	private final SplashScreen screen;

	SplashCanvas(SplashScreen screen) {
		this.screen = screen;
		// Set in the constructor, so the splash paints over the whole display from the first
		// frame.
		setFullScreenMode(true);
	}

	protected final void paint(Graphics g) {
		// Each paint wraps the platform Graphics for the screen's own paint code.
		screen.paint(new GraphicsContext(g));
	}
}
