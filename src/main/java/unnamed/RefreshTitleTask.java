package unnamed;

/**
 * Sets the title of the configuration screen again from its strings.
 */
final class RefreshTitleTask implements Runnable {

	private final ConfigScreen screen;

	RefreshTitleTask(ConfigScreen screen) {
		this.screen = screen;
	}

	/**
	 * The title is read when the task runs, so a later change to configTitle still shows.
	 */
	public final void run() {
		ConfigScreen.getTitleBar(this.screen).setText(ConfigSettings.configTitle);
	}
}
