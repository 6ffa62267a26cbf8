package unnamed;

/**
 * Moves the focus to the OK button of the About screen.
 */
final class AboutEnterAction implements Runnable {

	private final WelcomeScreen2 screen;

	AboutEnterAction(WelcomeScreen2 screen) {
		this.screen = screen;
	}

	public final void run() {
		WelcomeScreen2.getCommandButton(this.screen).requestFocus();
	}
}
