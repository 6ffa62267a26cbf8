package unnamed;

/**
 * Lays the About screen out and paints it again.
 */
final class MenuAction implements Runnable {

	private final WelcomeScreen2 screen;

	MenuAction(WelcomeScreen2 screen) {
		this.screen = screen;
	}

	public final void run() {
		this.screen.refresh();
	}
}
