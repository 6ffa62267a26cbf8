package unnamed;

/**
 * Closes the message box of the configuration screen.
 */
final class CloseScreenTask implements Runnable {

	private final ConfigScreen screen;

	CloseScreenTask(ConfigScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		// Only the box is hidden; the configuration screen stays open.
		ConfigScreen.getBoxPanel(this.screen).hide();
	}
}
