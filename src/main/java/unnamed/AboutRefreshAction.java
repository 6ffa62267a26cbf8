package unnamed;

/**
 * Lays the About screen out and paints it again.
 */
final class AboutRefreshAction implements Runnable {

	private final AboutScreen screen;

	AboutRefreshAction(AboutScreen screen) {
		this.screen = screen;
	}

	/**
	 * Queued by showMenu through callSerially; it only calls refresh.
	 */
	public final void run() {
		this.screen.refresh();
	}
}
