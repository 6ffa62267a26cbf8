package unnamed;

/**
 * Shows the message box of AttendeesScreen with the given text under the given title.
 */
final class StatusUpdateTask implements Runnable {
	private final AttendeesScreen screen;
	private final String text;
	private final String title;

	StatusUpdateTask(AttendeesScreen screen, String text, String title) {
		this.screen = screen;
		this.text = text;
		this.title = title;
	}

	/**
	 * The box is placed a quarter of the height from the top and bottom on a portrait display.
	 */
	public final void run() {
		int height = AttendeesScreen.getMidlet(screen).getDisplay().getHeight();
		int width = AttendeesScreen.getMidlet(screen).getDisplay().getWidth();
		AttendeesScreen.getBoxArea(screen).setText(text);
		AttendeesScreen.getBoxPanel(screen).setTitle(title);
		// On a display taller than wide, such as 320 by 240, the first two bounds are 80;
		// otherwise they are 10.
		AttendeesScreen.getBoxPanel(screen).setBounds(height - width > 0 ? height / 4 : 10, height - width > 0 ? height / 4 : 10, 10, 10, true);
	}
}
