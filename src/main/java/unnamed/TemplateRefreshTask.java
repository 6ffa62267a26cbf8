/*
 * Asks the given TemplateScreen to refresh itself when run.
 */
package unnamed;

final class TemplateRefreshTask implements Runnable {

	private final TemplateScreen screen;

	TemplateRefreshTask(final TemplateScreen targetScreen) {
		screen = targetScreen;
	}

	public final void run() {
		screen.refresh();
	}
}
