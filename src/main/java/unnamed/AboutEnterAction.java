package unnamed;

/**
 * Moves the focus to the OK button of the About screen.
 */
final class AboutEnterAction implements Runnable {

	private final AboutScreen screen;

	AboutEnterAction(AboutScreen screen) {
		this.screen = screen;
	}

	/**
	 * Queued by onEnter through callSerially, so the focus change runs on the display thread.
	 */
	public final void run() {
		AboutScreen.getCommandButton(this.screen).requestFocus();
	}
}
