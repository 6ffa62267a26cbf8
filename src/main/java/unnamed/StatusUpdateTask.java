package unnamed;

/**
 * Shows the message box of EventScreen2 with the given text under the given title.
 */
final class StatusUpdateTask implements Runnable {
	private final EventScreen2 screen;
	private final String text;
	private final String title;

	StatusUpdateTask(EventScreen2 screen, String text, String title) {
		this.screen = screen;
		this.text = text;
		this.title = title;
	}

	/**
	 * The box is placed a quarter of the height from the top and bottom on a portrait display.
	 */
	public final void run() {
		int height = EventScreen2.getMidlet(screen).getDisplay().getHeight();
		int width = EventScreen2.getMidlet(screen).getDisplay().getWidth();
		EventScreen2.getBoxArea(screen).setText(text);
		EventScreen2.getBoxPanel(screen).setTitle(title);
		EventScreen2.getBoxPanel(screen).setBounds(height - width > 0 ? height / 4 : 10, height - width > 0 ? height / 4 : 10, 10, 10, true);
	}
}
