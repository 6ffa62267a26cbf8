package unnamed;

/**
 * Runnable that refreshes the template screen layout.
 */
final class RefreshTask3 implements Runnable {

	private final TemplateScreen screen;

	RefreshTask3(final TemplateScreen targetScreen) {
		screen = targetScreen;
	}

	public final void run() {
		screen.refresh();
	}
}
