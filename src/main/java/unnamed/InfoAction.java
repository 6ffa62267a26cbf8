package unnamed;

/**
 * Gives the OK button of the About screen its plain image back.
 */
final class InfoAction implements Runnable {

	private final WelcomeScreen2 screen;

	InfoAction(WelcomeScreen2 screen) {
		this.screen = screen;
	}

	public final void run() {
		WelcomeScreen2.getCommandButton(this.screen).setImage(WelcomeScreen2.getOkImage(this.screen));
	}
}
