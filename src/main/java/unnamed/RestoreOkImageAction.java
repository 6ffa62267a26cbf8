package unnamed;

/**
 * Gives the OK button of the About screen its plain image back.
 */
final class RestoreOkImageAction implements Runnable {

	private final AboutScreen screen;

	RestoreOkImageAction(AboutScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		// The image is fetched when this runs, not when it is built.
		AboutScreen.getCommandButton(this.screen).setImage(AboutScreen.getOkImage(this.screen));
	}
}
