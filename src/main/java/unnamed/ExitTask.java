package unnamed;

/**
 * Clears the invitation id and password fields once a join has gone through.
 */
final class ExitTask implements Runnable {
	private final EventScreen screen;

	ExitTask(EventScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		// Both fields are emptied, so the next join starts from blank fields.
		EventScreen.getPopupField(screen).setText("");
		EventScreen.getPopupField2(screen).setText("");
	}
}
