/*
 * Hides the title image of the given TemplateScreen when run.
 */
package unnamed;

final class StatusRefresher implements Runnable {

	private final TemplateScreen screen;

	StatusRefresher(final TemplateScreen targetScreen) {
		screen = targetScreen;
	}

	public final void run() {
		screen.setTitleImageVisible(false);
	}
}
